/*
 * A RelativeLayout whose touch interception follows its doing flag. While doing is true it never
 * claims a gesture, so touch events go on to its children; otherwise the normal RelativeLayout
 * rules decide.
 */
package com.elnotra.view;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ixtetro.icontrol.util.Logger;

public class DialogViewExactMatchAsk extends RelativeLayout {

    private boolean doing;

    protected DialogViewExactMatchAsk() {
        super(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (doing) {
            Logger.debug("DialogViewExactMatchAsk", "onInterceptTouchEvent..............doing = true");
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }

    }

}
