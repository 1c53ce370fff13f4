/*
 * Defines a RelativeLayout subclass whose only member is a protected constructor.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;

public class AddRemoteNoticeView extends RelativeLayout {

    protected AddRemoteNoticeView() {
        super(null);
    }
}
