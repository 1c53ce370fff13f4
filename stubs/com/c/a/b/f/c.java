/*
 * Stand-in for com.c.a.b.f.c, the shrunk name of Universal-Image-Loader's
 * com.nostra13.universalimageloader.core.listener.PauseOnScrollListener (served as
 * com.nostra13.universalimageloader:universal-image-loader:1.9.5): pauses loading while the list
 * scrolls and flings.
 */
package com.c.a.b.f;

import com.c.a.b.f_2;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class c extends PauseOnScrollListener {

    public c(f_2 imageLoader) {
        super(imageLoader, true, true);
    }
}
