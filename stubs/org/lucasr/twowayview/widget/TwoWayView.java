/*
 * Stand-in for org.lucasr.twowayview.widget.TwoWayView of the TwoWayView library (its RecyclerView
 * build is not served on Maven Central): a RecyclerView that lays its items out in a list with a
 * TwoWayLayoutManager, horizontal unless android:orientation="vertical" is given.
 */
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.lucasr.twowayview.TwoWayLayoutManager;

public class TwoWayView extends RecyclerView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int orientation = attrs == null ? LinearLayout.HORIZONTAL
                : attrs.getAttributeIntValue(ANDROID_NS, "orientation", LinearLayout.HORIZONTAL);
        setLayoutManager(new TwoWayLayoutManager(context, orientation));
    }

    /** The adapter position of the first visible item. */
    public int getFirstVisiblePosition() {
        return ((TwoWayLayoutManager) getLayoutManager()).getFirstVisiblePosition();
    }
}
