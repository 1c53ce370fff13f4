package com.ixtetro.icontrol;

import android.widget.ExpandableListView;

final class GroupExpandCollapseListener implements ExpandableListView.OnGroupExpandListener {
	final SyncMessageHandler handler;

	GroupExpandCollapseListener(SyncMessageHandler messageHandler) {
		handler = messageHandler;
	}

	// Keeps only one group expanded at a time
	@Override
	public final void onGroupExpand(int groupPosition) {
		// The loop is bound by activity.sceneAdapter's group count, which must belong to the adapter set
		// on sceneSettingsList.
		for (int i = 0; i < handler.activity.sceneAdapter.getGroupCount(); ++i) {
			if (groupPosition != i) {
				handler.activity.sceneSettingsList.collapseGroup(i);
			}
		}
	}
}
