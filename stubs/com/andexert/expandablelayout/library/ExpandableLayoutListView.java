/*
 * Stand-in for com.andexert.expandablelayout.library.ExpandableLayoutListView of the
 * ExpandableLayout library (not served on Maven Central): a ListView of ExpandableLayoutItem rows.
 * Clicking a row opens it, or closes it if open, and closes the other rows, before the item click
 * listener is told.
 */
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ExpandableLayoutListView extends ListView {

    public ExpandableLayoutListView(Context context) {
        super(context);
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayoutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        int clicked = position - getFirstVisiblePosition();
        for (int index = 0; index < getChildCount(); index++) {
            ExpandableLayoutItem item = (ExpandableLayoutItem) getChildAt(index)
                    .findViewWithTag(ExpandableLayoutItem.class.getName());
            if (item == null) {
                continue;
            }
            if (index != clicked) {
                item.e();
            } else if (item.c()) {
                item.e();
            } else {
                item.d();
            }
        }
        return super.performItemClick(view, position, id);
    }
}
