/*
 * Handles a drag that moves one app from index from to index to. It reorders appState's list in
 * place, mirrors it into wifiItems, sends the move to the device on a new thread and redraws the
 * grid. Exceptions are printed and the change is dropped.
 */
package com.elnotra.ott;

import java.util.Collections;

/**
 * 应用顺序改变监听器
 */
final class AppOrderChangeListener implements OffsetListener {
    final WifiMainActivity activity;

    AppOrderChangeListener(WifiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(int from, int to) {
        try {
            if (activity.appState.getApps() != null && activity.appState.getApps().size() >= from && activity.appState.getApps().size() >= to) {
                // Adjacent swaps shift the moved item one slot at a time. For [A,B,C,D] with from
                // 1 and to 3, swaps (1,2) and (2,3) give [A,C,D,B]. Equal indices swap nothing.
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(activity.appState.getApps(), i, i + 1);
                    }
                } else {
                    if (from > to) {
                        for (int i = from; i > to; i--) {
                            Collections.swap(activity.appState.getApps(), i, i - 1);
                        }
                    }
                }

                // An empty list leaves wifiItems as it was.
                if (activity.appState.getApps().size() > 0) {
                    activity.wifiItems.clear();
                    activity.wifiItems.addAll(activity.appState.getApps());
                }

                new Thread(new AppOrderSaveTask(this, from, to)).start();
                activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
