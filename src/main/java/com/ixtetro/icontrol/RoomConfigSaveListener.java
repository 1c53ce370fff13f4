/*
 * Turns the edit form into a room config when clicked, taking scene, province, city and provider
 * from the spinners' current positions. If the remote-selection layout is visible, the config is
 * serialized to JSON and passed with the scene id to RoomlConfigChannelNumActivity, and it is not
 * saved here. Otherwise it is treated as an OTT box config: it gets a fixed channel list, is saved
 * and enabled, and the main screen is opened.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.ott.OttClient;
import com.elnotra.view.CityAdapter;
import com.elnotra.view.ProviderSpinnerAdapter;
import com.elnotra.view.ProvinceSpinnerAdapter;
import com.elnotra.view.SceneSpinnerAdapter;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;
import com.ixtetro.icontrol.tv.entity.Province;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.entity.remote.RemoteScene;

import java.util.ArrayList;
import java.util.List;

final class RoomConfigSaveListener extends ExclusiveOnClickListener {
    final ProvinceSpinnerAdapter cityAdapter;
    final RoomConfigEditActivity activity;

    RoomConfigSaveListener(RoomConfigEditActivity roomConfigEditActivity, ProvinceSpinnerAdapter provinceSpinnerAdapter) {
        activity = roomConfigEditActivity;
        cityAdapter = provinceSpinnerAdapter;
    }

    @Override
    public final void onViewClick(View view) {
        // Clicks are ignored entirely once the activity is destroyed.
        if (!activity.isDestroyed()) {
        // A fresh RoomConfig is created when none is being edited, so the steps below can fill it
        // in place.
        if (activity.roomConfig == null) {
            activity.roomConfig = new RoomConfig();
        }
        // While the custom-provider layout is showing, only a toast appears and nothing is saved
        // or opened.
        if (activity.customProviderLayout.getVisibility() == View.VISIBLE) {
            Toast.makeText(activity.getApplicationContext(), R.string.txt_cannot_finish_custom_provider, Toast.LENGTH_SHORT).show();
        }
        else {
            RemoteScene scene = null;
            if (activity.providerSpinner != null && activity.providerSpinner.getAdapter() != null) {
                SceneSpinnerAdapter sceneSpinnerAdapter = (SceneSpinnerAdapter) activity.sceneSpinner.getAdapter();
                scene = sceneSpinnerAdapter.getScene(activity.sceneSpinner.getSelectedItemPosition());
            }
            // Without a selected scene the click has no further effect.
            if (scene != null) {
                activity.roomConfig.setConfig_name(scene.getName());
                Province cityByName =  cityAdapter.getProvince(activity.provinceSpinner.getSelectedItemPosition());
                activity.roomConfig.setProvince_id(cityByName.getProvince_id());
                // This local CityAdapter hides the cityAdapter field, which holds the
                // ProvinceSpinnerAdapter used on the line above.
                CityAdapter cityAdapter = (CityAdapter) activity.citySpinner.getAdapter();
                activity.roomConfig.setCity_id(cityAdapter.getCityAt(activity.citySpinner.getSelectedItemPosition()).getCity_id());
                ProviderSpinnerAdapter providerSpinnerAdapter = (ProviderSpinnerAdapter) activity.providerSpinner.getAdapter();
                if (providerSpinnerAdapter != null) {
                    Provider provider = providerSpinnerAdapter.getProvider(activity.providerSpinner.getSelectedItemPosition());
                    activity.roomConfig.setProvider_id(provider.getId());
                    activity.roomConfig.setProvider(provider);
                    if (activity.selectRemoteAndTestLayout.getVisibility() == View.VISIBLE) {
                        // The remote id is set only if a remote is selected; otherwise the JSON
                        // carries whatever remote id the config already had.
                        if (activity.remoteSpinner.getSelectedItem() != null) {
                            CityProviderRemote cpr = (CityProviderRemote) activity.remoteSpinner.getSelectedItem();
                            activity.roomConfig.setRemote_id(cpr.getRemote_id());
                        }
                        String roomConfigJson = JSON.toJSONString(activity.roomConfig);
                        Intent intent = new Intent(activity, RoomlConfigChannelNumActivity.class);
                        intent.putExtra("intent_params_roomconfig_json", roomConfigJson);
                        intent.putExtra("intent_params_scene_id", scene.getId());
                        activity.startActivity(intent);
                    }
                    else {
                        // The OTT client's address is used as the remote id, and the client also
                        // becomes the application's current remote info.
                        if (activity.ottSpinner.getSelectedItem() != null) {
                            OttClient ottClient = (OttClient) activity.ottSpinner.getSelectedItem();
                            activity.roomConfig.setRemote_id(ottClient.getAddress());
                            IControlApplication.setCurrentRemoteInfo(ottClient);
                        }
                        // One enabled ChannelNum is made for each integer in the
                        // ott_channels_tvhome array, so an array of three values gives three
                        // enabled channels, replacing any channels the config held.
                        int[] tvHomeChannels = activity.getResources().getIntArray(R.array.ott_channels_tvhome);
                        List<ChannelNum> channelNums = new ArrayList<ChannelNum>();
                        for (int chl : tvHomeChannels) {
                            ChannelNum channelNum = new ChannelNum(chl);
                            channelNum.setEnable(true);
                            channelNums.add(channelNum);
                        }
                        activity.roomConfig.setChannelNums(channelNums);
                        // Channels and the enable flag are set before the save so that both are
                        // stored, and enableRoomConfig runs afterwards on the saved config.
                        activity.roomConfig.setEnable(true);
                        DatabaseManager.getInstance().saveRoomConfig(activity.roomConfig);
                        DatabaseManager.getInstance().enableRoomConfig(activity.roomConfig);

                        activity.startActivity(new Intent(activity, RoomConfigMainActivity.class));
                    }
                }
            }
        }
    }
    }
}
