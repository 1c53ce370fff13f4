/*
 * A relative layout subclass with only a protected, null-context constructor.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;

public class SetGrandKeyView extends RelativeLayout {
    protected SetGrandKeyView() {
        super(null);
    }
}
