/*
 * Main-thread handler that makes every change to the fragment's forenotices list during a load.
 * Message 1 inserts one ForenoticeGroup in type order: favorites first, recommended next, and
 * every other type appended in arrival order. Message 0 clears isLoading, hands the list to the
 * adapter and hides the spinner.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elnotra.tv.category.ForenoticeGroup;
import com.elnotra.tv.category.ForenoticeType;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.util.Logger;

final class ListUpdateHandler extends Handler {

    final TvForenoticeNowFragment fragment;

    ListUpdateHandler(TvForenoticeNowFragment tvForenoticeNowFragment) {
        fragment = tvForenoticeNowFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the host activity is gone or destroyed are dropped, so late
        // loader results never touch a dead UI.
        if (fragment.getActivity() == null
                || ((IControlBaseActivity) fragment.getActivity()).isDestroyed()) {
            Logger.info(TvForenoticeNowFragment.class.getSimpleName(), "activity destroyed!");
            return;
        }

        if (msg.what == 0) {

            Logger.info(TvForenoticeNowFragment.class.getSimpleName(), "list size is:" + fragment.forenotices.size());
            fragment.isLoading = false;
            fragment.adapter.updateData(fragment.forenotices);
            fragment.loadingView.setVisibility(View.GONE);
        } else if (msg.what == 1) {

            ForenoticeGroup fng = (ForenoticeGroup) msg.obj;
            // Uses ForenoticeGroup equality, so a group equal to one already in the list is
            // ignored.
            if (fragment.forenotices.contains(fng)) {
                return;
            }

            if (fng.getType() == ForenoticeType.Favorite) {
                fragment.forenotices.add(0, fng);
            } else if (fng.getType() == ForenoticeType.Recommend) {
                // 优先级/策略想把推荐放置到收藏之后、其它之前
                if (fragment.forenotices.size() > 0) {
                    // Example: for [Favorite, G] the recommended group goes to index 1, giving
                    // [Favorite, Recommend, G]. For [G] it goes to index 0.
                    if (fragment.forenotices.get(0).getType() == ForenoticeType.Favorite) {
                        fragment.forenotices.add(1, fng);
                    } else {
                        fragment.forenotices.add(0, fng);
                    }
                } else {
                    fragment.forenotices.add(0, fng);
                }
            } else {
                fragment.forenotices.add(fng);
            }


        }
    }

}
