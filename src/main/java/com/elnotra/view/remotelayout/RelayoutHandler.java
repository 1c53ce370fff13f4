/*
 * Handles message 2011 by removing one key group, matched by id, from the RemoteLayout's group
 * list and from the screen now displayed. The removal is also recorded in the layout's added and
 * removed group lists, so that a group added and then removed cancels out rather than being listed
 * as removed.
 */
package com.elnotra.view.remotelayout;

import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;

final class RelayoutHandler extends Handler {

	final RemoteLayout remoteLayout;

	RelayoutHandler(RemoteLayout remoteLayout) {
		this.remoteLayout = remoteLayout;
	}

	@Override
	public final void handleMessage(Message msg) {
		// removes the first key group whose id is carried in msg.obj
		if (msg.what == 2011) {
			// With no group list there is nothing to remove, so the message is ignored.
			if (remoteLayout.keyGroups == null) {
				return;
			}

			for (BaseKeyGroup keyGroup : remoteLayout.keyGroups) {
				// msg.obj is compared by its toString() value with each group's id; null entries
				// in the list are skipped.
				if (keyGroup != null && keyGroup.getGroupId().equals(msg.obj.toString())) {
					Logger.e("RemoteLayout", "mRelayoutHandler................" + "删除group_id = " + keyGroup.getGroupId()
							+ " 的组合布局");
					// Only the first match is removed, and the method returns right after, so the
					// loop never continues over the changed list.
					remoteLayout.keyGroups.remove(keyGroup);
					keyGroup.clearPositions();

					if (remoteLayout.removedGroups == null) {
						remoteLayout.removedGroups = new ArrayList<>();
					}

					// A group is put on removedGroups only if addedGroups does not hold it; a
					// group that addedGroups holds is simply taken off that list below.
					if (remoteLayout.addedGroups == null || !remoteLayout.addedGroups.contains(keyGroup)) {
						remoteLayout.removedGroups.add(keyGroup);
					}

					if (remoteLayout.addedGroups != null) {
						remoteLayout.addedGroups.remove(keyGroup);
					}

					// screenLayouts is offset by one from the flipper's displayed child index,
					// e.g. child 0 maps to screenLayouts.get(1).
					remoteLayout.screenLayouts.get(remoteLayout.screenFlipper.getDisplayedChild() + 1).removeView(keyGroup);
					return;
				}
			}
		}
	}
}
