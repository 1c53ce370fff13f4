/*
 * Keeps only the group just expanded open by collapsing every other group index, from 0 up to the
 * adapter's group count.
 */
package com.ixtetro.icontrol;

import android.widget.ExpandableListView;

final class DiyGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < activity.receivedAdapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                activity.receivedListView.collapseGroup(i);
            }
        }
    }

    DiyGroupExpandListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
