/*
 * Caches the form's room config on the application, opens BrandSelectActivity to pick a set-top
 * box brand and closes the edit screen. The intent carries the displayed scene id, the STB machine
 * type code and the match way from the incoming intent, which defaults to 2.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.elnotra.view.ProviderSpinnerAdapter;

final class StbSelectClickListener extends ExclusiveOnClickListener {
    final RoomConfigEditActivity activity;

    StbSelectClickListener(RoomConfigEditActivity roomConfigEditActivity) {
        activity = roomConfigEditActivity;
    }

    @Override
    public final void onViewClick(View view) {
        activity.app.setRoomConfigCache(activity.buildRoomConfig());
        Intent intent = new Intent(activity, BrandSelectActivity.class);
        intent.putExtra("intent_params_scene_id", IControlApplication.getDisplayedSceneId());
        intent.putExtra("intent_params_machine_type", MachineType.STB.getCode());
        ProviderSpinnerAdapter adapter = ((ProviderSpinnerAdapter) activity.providerSpinner.getAdapter());
        if (adapter != null) {
            Provider provider = adapter.getProvider(activity.providerSpinner.getSelectedItemPosition());
            // A provider name that contains "iptv" in any letter case adds the IPTV code as the
            // stb type; for example "My IPTV Service" matches once lowercased, and Locale.ROOT
            // keeps the lowercasing independent of the device language.
            if (provider != null && provider.getName() != null && provider.getName().toLowerCase(Locale.ROOT).contains("iptv")) {
                intent.putExtra("intent_params_stb_type", MachineType.IPTV.getCode());
            }
        }
        intent.putExtra("intent_params_match_way", activity.getIntent().getIntExtra("intent_params_match_way", 2));
        activity.startActivity(intent);
        activity.finish();
    }
}
