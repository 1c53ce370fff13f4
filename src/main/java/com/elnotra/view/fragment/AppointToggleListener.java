/*
 * Toggles whether the fragment's current forenotice is a favorite appointment when the button is
 * clicked. If it is already a favorite, its reminder alarm is cancelled, the cached favorite and
 * its channelMap entry are removed, and the heart icon returns to normal. Otherwise the reverse
 * happens: it is saved, put in channelMap and the icon is shown selected.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.tv.FavoriteTvForenoticeCacher;
import com.elnotra.tv.ForenoticeAlarmScheduler;

import java.util.Date;

final class AppointToggleListener extends ExclusiveOnClickListener {

    final TvShowFragment fragment;

    AppointToggleListener(TvShowFragment tvShowFragment) {
        fragment = tvShowFragment;
    }

    @Override
    public final void onViewClick(View v) {
        // Nothing happens until the fragment has a forenotice to act on.
        if (fragment.forenotice != null) {
            if (FavoriteTvForenoticeCacher.isFavoriteForenotice(fragment.forenotice)) {
                Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.txt_tv_appoint_cancel, Toast.LENGTH_SHORT).show();
                ForenoticeAlarmScheduler.init();
                ForenoticeAlarmScheduler.cancelAlarm(fragment.forenotice);
                FavoriteTvForenoticeCacher.removeFavoriteForenotice(fragment.forenotice);
                fragment.channelMap.remove(fragment.forenotice.getId());
                fragment.favoriteButton.setBackgroundResource(R.drawable.abc_love_normal);
            } else {
                Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.txt_tv_appoint_ok, Toast.LENGTH_SHORT).show();

                // An alarm is scheduled only when the start time is unknown (null) or not earlier
                // than now. A show that already started is still saved as a favorite, just without
                // an alarm.
                if (fragment.forenotice.getPt() == null || !fragment.forenotice.getPt().before(new Date())) {
                    ForenoticeAlarmScheduler.init();
                    ForenoticeAlarmScheduler.scheduleAlarm(fragment.forenotice);
                }

                FavoriteTvForenoticeCacher.addFavoriteForenotice(fragment.forenotice);
                fragment.channelMap.put(fragment.forenotice.getId(), fragment.forenotice);
                fragment.favoriteButton.setBackgroundResource(R.drawable.abc_love_selected);

            }
        }
    }
}
