/*
 * Runnable that loads the locally stored remotes into the edit activity if it has none yet. It
 * then asks ForenoticeApi for the recommended remotes of the city and provider ids captured at
 * construction, and CityProviderLoadCallback receives the answer.
 */
package com.ixtetro.icontrol;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.util.Logger;

final class CityProviderLoadTask implements Runnable {
    final int cityId;
    final int providerId;
    final RoomConfigEditActivity activity;

    CityProviderLoadTask(RoomConfigEditActivity roomConfigEditActivity, int cityId, int providerId) {
        activity = roomConfigEditActivity;
        this.cityId = cityId;
        this.providerId = providerId;
    }

    @Override
    public final void run() {
        if (activity.remotes == null) {
            activity.remotes = DatabaseManager.getInstance().getRemotesWithDetails();
        }
        // No request is made unless both the city and the provider spinners have a selection, so
        // in that case no callback and no 1011 message follow.
        if (activity.citySpinner.getSelectedItem() != null && activity.providerSpinner.getSelectedItem() != null) {
            Logger.error("RoomConfigEditActivity", "loadCityProviderRemotes.............city_id = " + cityId + ",provider_id = " + providerId);
            ForenoticeApi.getInstance(activity.getApplicationContext()).loadCityProviderRemotes(cityId, providerId, new CityProviderLoadCallback(CityProviderLoadTask.this));
        }
    }
}
