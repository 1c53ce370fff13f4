/*
 * Runnable that, when run, hands a loaded OTT box list to RoomConfigEditActivity_.onOttBoxLoaded
 * for the given activity; the list is kept as a raw List.
 */
package com.ixtetro.icontrol;

import java.util.List;

final class OttBoxListUpdateTask implements Runnable {
    final List list;
    final RoomConfigEditActivity_ activity;

    OttBoxListUpdateTask(RoomConfigEditActivity_ roomConfigEditActivity_, List list) {
        activity = roomConfigEditActivity_;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RoomConfigEditActivity_.onOttBoxLoaded(activity, list);
    }
}
