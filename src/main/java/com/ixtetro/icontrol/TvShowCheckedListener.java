/*
 * Stores the checked state of a compound button on the room-config main screen as the boolean
 * variables_need_go_tvshow in the state-variable preferences.
 */
package com.ixtetro.icontrol;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;

final class TvShowCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RoomConfigMainActivity activity;

    TvShowCheckedListener(RoomConfigMainActivity roomConfigMainActivity) {
        activity = roomConfigMainActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VariableManager.getInstance();
        PrefsProvider prefsProvider = PrefsProvider.getInstance();
        SharedPreferences.Editor edit = prefsProvider.getStateVariablePrefs().edit();
        // commit() writes synchronously on the calling thread, so the value is persisted before
        // this method returns.
        edit.putBoolean("variables_need_go_tvshow", isChecked).commit();
    }
}
