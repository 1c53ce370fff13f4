/*
 * Stand-in for org.lucasr.twowayview.TwoWayLayoutManager of the TwoWayView library (its
 * RecyclerView build is not served on Maven Central): a list layout manager, here recyclerview-v7's
 * LinearLayoutManager, with the library's names for the first and last visible positions.
 */
package org.lucasr.twowayview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class TwoWayLayoutManager extends LinearLayoutManager {

    public TwoWayLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition() {
        return findLastVisibleItemPosition();
    }
}
