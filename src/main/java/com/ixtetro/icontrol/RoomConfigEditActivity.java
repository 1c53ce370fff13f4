/*
 * Drives a screen for choosing a room's scene, province, city, provider, remote and box, with
 * optional test keys for the chosen remote. Each start runs initView, which fills the scene and
 * province spinners, takes a config cached on app or else parses one from the intent JSON,
 * preselects matching rows and attaches the cascading selection listeners. Provider remotes are
 * fetched on a worker thread by loadCityProviderRemotes; refreshRemoteSpinner then rebuilds the
 * remote spinner and restores the saved remote, and showTestKeys shows up to four keys from
 * remoteKeysMap. buildRoomConfig turns the current selections back into a new RoomConfig.
 */
package com.ixtetro.icontrol;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.ott.OttClient;
import com.elnotra.ott.OttManager;
import com.elnotra.view.CityAdapter;
import com.elnotra.view.TestKeyAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.OttSpinnerAdapter;
import com.elnotra.view.ProviderSpinnerAdapter;
import com.elnotra.view.ProvinceSpinnerAdapter;
import com.elnotra.view.RemoteSpinnerAdapter;
import com.elnotra.view.SceneSpinnerAdapter;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;
import com.ixtetro.icontrol.tv.entity.City;
import com.ixtetro.icontrol.tv.entity.Province;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.JsonUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_room_config_edit)
public class RoomConfigEditActivity extends IControlBaseActivity {

    List<Remote> remotes;

    /**
     * Config taken from the app cache in initView. It stays non-null only until
     * refreshRemoteSpinner has restored its remote, then is cleared so later refreshes fall back
     * to roomConfig.
     */
    RoomConfig roomConfigEditing;

    Handler handler;

    /**
     * City found from the device location. It is looked up once and reused on later starts,
     * because initView checks it for null before querying.
     */
    City locateCity = null;

    /**
     * Created lazily and reused. Shown while provider remotes load; onOttBoxLoaded dismisses it if
     * it is still showing.
     */
    LoadingDialog loadingDialog;

    @ViewById(R.id.rlayout_left_btn)
    RelativeLayout leftBtnLayout;

    @ViewById(R.id.rlayout_right_btn)
    RelativeLayout rightBtnLayout;

    @ViewById(R.id.txtview_title)
    TextView titleView;

    @ViewById(R.id.btn_channel_config_next_step)
    Button nextStepBtn;

    @ViewById(R.id.edittxt_room_config_name)
    EditText roomNameEdit;

    @ViewById(R.id.spinner_room_config_select_scene)
    Spinner sceneSpinner;

    @ViewById(R.id.spinner_room_config_select_province)
    Spinner provinceSpinner;

    @ViewById(R.id.spinner_room_config_select_city)
    Spinner citySpinner;

    @ViewById(R.id.spinner_room_config_select_provider)
    Spinner providerSpinner;

    @ViewById(R.id.spinner_room_config_select_remote)
    Spinner remoteSpinner;

    @ViewById(R.id.btn_room_config_go_match_remote)
    Button goMatchRemoteBtn;

    @ViewById(R.id.progressbar_loading_test_key)
    ProgressBar testKeysProgress;

    @ViewById(R.id.gridview_test_keys)
    GridView testKeysGrid;

    @ViewById(R.id.rlayout_select_remote_and_test)
    RelativeLayout selectRemoteAndTestLayout;

    @ViewById(R.id.rlayout_select_ott)
    RelativeLayout selectOttLayout;

    @ViewById(R.id.spinner_room_config_select_ott)
    Spinner ottSpinner;

    @ViewById(R.id.edittext_room_config_select_provider_custom)
    EditText customProviderEdit;

    @ViewById(R.id.rlayout_room_config_select_provider_custom)
    RelativeLayout customProviderLayout;

    @ViewById(R.id.btn_room_config_select_provider_custom_ok)
    Button customProviderOkBtn;

    /**
     * Set to null before each load; refreshRemoteSpinner treats null and empty alike as "no
     * remotes".
     */
    List<CityProviderRemote> cityProviderRemotes;

    /**
     * Config being edited: the cached one or the one parsed from the intent, or null for a new
     * config.
     */
    RoomConfig roomConfig;

    /**
     * Test keys per remote id. showTestKeys trims these lists in place, so a trimmed list stays
     * trimmed for later calls.
     */
    Map<String, List<RemoteKey>> remoteKeysMap = new HashMap<String, List<RemoteKey>>();

    /**
     * Runs off the UI thread in the subclass; the scan results go to an OttBoxLoadCallback holding
     * this activity.
     */
    @Background
    void loadOttBoxes() {
        Logger.e("RoomConfigEditActivity", "asynLoadOttBoxes..........异步执行获取“盒子”列表");
        OttManager.getInstance().scanDevices(new OttBoxLoadCallback(this), getApplicationContext());
    }

    final void hideTestKeys() {
        testKeysProgress.setVisibility(View.GONE);
        testKeysGrid.setVisibility(View.GONE);
    }

    /**
     * Does nothing if either id is 0, leaving the dialog hidden and the previous list in place.
     * Otherwise the list is cleared before the thread starts, so no stale list from an earlier
     * city or provider is visible while the load runs.
     */
    void loadCityProviderRemotes(int cityId, int providerId) {
        Logger.d("RoomConfigEditActivity", "loadCityProviderRemotes.......加载运营商的推荐遥控器及本地可选遥控器.......city_id = "
                + cityId + ",provider_id = " + providerId);
        if (cityId != 0 && providerId != 0) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setMessage(R.string.public_loading);
            }
            // Guarded so repeated calls during a load don't show the same dialog again.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            cityProviderRemotes = null;
            new Thread(new CityProviderLoadTask(this, cityId, providerId)).start();
        }
    }

    /**
     * Reads each spinner's adapter at its selected position. For example, province row 2 and city
     * row 0 give those rows' ids. Returns null when the provider spinner has no adapter yet.
     * Remote_id is set only when a remote row is selected, so it may be left unset.
     */
    RoomConfig buildRoomConfig() {
        RoomConfig config = new RoomConfig();
        config.setConfig_name(roomNameEdit.getEditableText().toString().trim());
        config.setProvince_id(((ProvinceSpinnerAdapter) provinceSpinner.getAdapter())
                .getProvince(provinceSpinner.getSelectedItemPosition()).getProvince_id());
        config.setCity_id(((CityAdapter) citySpinner.getAdapter())
                .getCityAt(citySpinner.getSelectedItemPosition()).getCity_id());
        ProviderSpinnerAdapter providerAdapter = (ProviderSpinnerAdapter) providerSpinner.getAdapter();
        if (providerAdapter == null) {
            config = null;
        } else {
            Provider provider = providerAdapter.getProvider(providerSpinner.getSelectedItemPosition());
            config.setProvider_id(provider.getId());
            config.setProvider(provider);
            if (remoteSpinner.getSelectedItem() != null) {
                CityProviderRemote selectedRemote = (CityProviderRemote) remoteSpinner.getSelectedItem();
                if (selectedRemote != null) {
                    config.setRemote_id(selectedRemote.getRemote_id());
                }
            }
        }
        return config;
    }

    /**
     * Uses the list filled by the load task. Non-empty: a new adapter, then the saved remote is
     * reselected by id. Empty: a notice, a cleared adapter, a disabled next step and a touch
     * listener for the empty spinner.
     */
    void refreshRemoteSpinner() {
        Logger.d("RoomConfigEditActivity",
                "refrashRemoteSpinner................mCityProviderRemotes = " + JsonUtils.toJson(cityProviderRemotes));
        if (cityProviderRemotes != null && cityProviderRemotes.size() != 0) {
            Logger.d("RoomConfigEditActivity",
                    "refrashRemoteSpinner................mCityProviderRemotes.size = " + cityProviderRemotes.size());
            RemoteSpinnerAdapter remoteAdapter = new RemoteSpinnerAdapter(getApplicationContext(), cityProviderRemotes);
            remoteAdapter.useDefaultDropDown();
            remoteSpinner.setAdapter(remoteAdapter);
            // The cached config takes priority and is used only once. After it is cleared, later
            // refreshes match against roomConfig. If no id matches, the spinner keeps its default
            // row.
            if (roomConfigEditing != null && roomConfigEditing.getRemote_id() != null) {
                for (int i = 0; i < cityProviderRemotes.size(); i++) {
                    CityProviderRemote remote = cityProviderRemotes.get(i);
                    if (remote.getRemote_id() != null && remote.getRemote_id().equals(roomConfigEditing.getRemote_id())) {
                        remoteSpinner.setSelection(i);
                        break;
                    }
                }
                roomConfigEditing = null;
            } else if (roomConfig != null && roomConfig.getRemote_id() != null) {
                for (int i = 0; i < cityProviderRemotes.size(); i++) {
                    CityProviderRemote remote = cityProviderRemotes.get(i);
                    if (remote.getRemote_id() != null && remote.getRemote_id().equals(roomConfig.getRemote_id())) {
                        remoteSpinner.setSelection(i);
                        break;
                    }
                }
            }
            remoteSpinner.setOnItemSelectedListener(new CityProviderSelectedListener(this, remoteAdapter));
        } else {
            Toast.makeText(getApplicationContext(), R.string.RoomConfigEditActivity_empty_remotes_notice,
                    Toast.LENGTH_LONG).show();
            if (remoteSpinner.getAdapter() != null) {
                ((RemoteSpinnerAdapter) remoteSpinner.getAdapter()).clear();
            }
            nextStepBtn.setEnabled(false);
            remoteSpinner.setOnTouchListener(new EmptyRemotesTouchListener(this));
        }
    }

    /**
     * Shows the spinner and hides the grid while keys for the selected remote load.
     */
    void showTestKeysLoading() {
        testKeysProgress.setVisibility(View.VISIBLE);
        testKeysGrid.setVisibility(View.GONE);
    }

    /**
     * Hides the key area unless the selected remote has a non-empty key list in remoteKeysMap. The
     * Remote built here shares that same list, so the filtering below also changes the map entry.
     */
    void showTestKeys() {
        if (remoteSpinner.getSelectedItem() == null) {
            hideTestKeys();
        } else {
            CityProviderRemote selectedRemote = (CityProviderRemote) remoteSpinner.getSelectedItem();
            if (selectedRemote != null && selectedRemote.getRemote_id() != null
                    && remoteKeysMap.get(selectedRemote.getRemote_id()) != null) {
                List<RemoteKey> keys = remoteKeysMap.get(selectedRemote.getRemote_id());
                if (keys != null && keys.size() != 0) {
                    Remote remote = new Remote();
                    remote.setId(selectedRemote.getRemote_id());
                    remote.setKeys(keys);
                    remote.setName(selectedRemote.getRemote_name());
                    // drop keys without infrared codes and the menu direction keys
                    for (int i = keys.size() - 1; i >= 0; i--) {
                        RemoteKey key = keys.get(i);
                        if (key == null || key.getKeyType() == null || key.getInfrareds() == null
                                || key.getInfrareds().size() == 0
                                || key.getKeyType() == KeyType.menu_down
                                || key.getKeyType() == KeyType.menu_up
                                || key.getKeyType() == KeyType.menu_right
                                || key.getKeyType() == KeyType.menu_left) {
                            keys.remove(i);
                        }
                    }
                    // Every key was filtered out, so nothing is left to test.
                    if (keys.size() == 0) {
                        hideTestKeys();
                    } else {
                        // show at most four test keys
                        if (keys.size() > 4) {
                            // Drops every index from 4 up. For example, 7 keys with 2
                            // menu-direction keys removed leave 5, and this keeps indices 0 to 3.
                            for (int i = keys.size() - 1; i >= 0; i--) {
                                if (i >= 4) {
                                    keys.remove(i);
                                }
                            }
                        }
                        testKeysProgress.setVisibility(View.GONE);
                        testKeysGrid.setVisibility(View.VISIBLE);
                        TestKeyAdapter keyTestAdapter = new TestKeyAdapter(getApplicationContext(),
                                new SoftReference<>(this), remote, keys, null, null);
                        testKeysGrid.setAdapter(keyTestAdapter);
                    }
                } else {
                    hideTestKeys();
                }
            } else {
                hideTestKeys();
            }
        }
    }

    /**
     * Runs on the main thread through the subclass. The adapter is set even for a null or empty
     * list. A box is reselected when its address equals roomConfig's remote id, so for a box that
     * field holds its address.
     */
    @UiThread
    void onOttBoxLoaded(List<OttClient> istbs) {

        Logger.e("RoomConfigEditActivity", "onOttBoxLoaded......UI执行....istbs = " + istbs);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        OttSpinnerAdapter ottAdapter = new OttSpinnerAdapter(getApplicationContext(), istbs);
        ottAdapter.useDefaultDropDown();
        ottSpinner.setAdapter(ottAdapter);
        if (roomConfig != null && roomConfig.getRemote_id() != null && istbs != null && istbs.size() > 0) {
            for (int i = 0; i < istbs.size(); i++) {
                OttClient box = istbs.get(i);
                if (box != null && box.getAddress() != null && box.getAddress().equals(roomConfig.getRemote_id())) {
                    ottSpinner.setSelection(i);
                    break;
                }
            }

        }
    }

    /**
     * Called on every start, so adapters and selections are rebuilt each time the screen returns.
     */
    @Override
    protected final void initView() {

        Logger.d("RoomConfigEditActivity", "initWidget...............................");
        List<RemoteScene> scenes = RemoteStateManager.getInstance().getScenes();
        SceneSpinnerAdapter sceneAdapter = new SceneSpinnerAdapter(getApplicationContext(), scenes);
        sceneAdapter.useDefaultDropDown();
        sceneSpinner.setAdapter(sceneAdapter);

        // The cache is cleared after it is read, so the next start parses the intent extra
        // instead.
        roomConfigEditing = app.getRoomConfigCache();
        if (roomConfigEditing != null) {
            Logger.d("RoomConfigEditActivity", "initWidget...............................是从自动匹配遥控器完成后跳转过来的.....mRoomConfigEditingInfo = ");
            roomConfig = roomConfigEditing;
            app.setRoomConfigCache((RoomConfig) null);
        } else {
            String jsonString = this.getIntent().getStringExtra("intent_params_roomconfg_json");
            roomConfig = JSON.parseObject(jsonString, RoomConfig.class);
            Logger.e("RoomConfigEditActivity", "initWidget.............mRoomConfig = ");
        }
        // An existing config not from the cache: its name becomes the title, the right button is
        // shown, the scene with the same name is selected, and the scene spinner is locked.
        if (roomConfig != null && roomConfigEditing == null) {

            titleView.setText(roomConfig.getConfig_name());
            rightBtnLayout.setVisibility(View.VISIBLE);

            if (scenes != null) {
                for (int i = 0; i < scenes.size(); i++) {
                    RemoteScene scene = scenes.get(i);
                    if (scene != null && scene.getName() != null && scene.getName().equals(roomConfig.getConfig_name())) {
                        sceneSpinner.setSelection(i);
                        break;
                    }
                }
            }

            sceneSpinner.setClickable(false);
        } else if (roomConfig == null && roomConfigEditing == null) {

            RemoteScene displayedScene = RemoteStateManager.getInstance().getDisplayScene();
            if (scenes != null && displayedScene != null) {
                for (int i = 0; i < scenes.size(); i++) {
                    RemoteScene scene = scenes.get(i);
                    if (scene != null && scene.getName() != null && scene.getName().equals(displayedScene.getName())) {
                        sceneSpinner.setSelection(i);
                        break;
                    }
                }
            }

            sceneSpinner.setClickable(true);
        }

        leftBtnLayout.setOnClickListener(new RoomConfigBackClickListener(this));
        rightBtnLayout.setOnClickListener(new RoomConfigDeleteClickListener(this));

        List<Province> provinces = DatabaseManager.getInstance().getProvinces();
        ProvinceSpinnerAdapter provinceAdapter = new ProvinceSpinnerAdapter(getApplicationContext(), provinces);
        provinceAdapter.useDefaultDropDown();
        provinceSpinner.setAdapter(provinceAdapter);
        // A non-zero city id selects the config's province; the loop has no break, so the last
        // matching row wins.
        if (roomConfig != null && roomConfig.getCity_id() != 0) {
            for (int i = 0; i < provinces.size(); i++) {
                if (roomConfig.getProvince_id() == provinces.get(i).getProvince_id()) {
                    provinceSpinner.setSelection(i);
                }
            }
        } else if (roomConfigEditing == null) {
            //没有电视省份和城市的配置，需要根据定位结果设置省份和城市
            Logger.i("RoomConfigEditActivity", "无配置时根据定位设定省份及城市...............");
            if ((LocationProvider.getInstance(getApplicationContext())).getLocation() != null) {
                if (locateCity == null) {
                    locateCity = DatabaseManager.getInstance().getCityByAddress((LocationProvider.getInstance(getApplicationContext())).getLocation());
                }
                Logger.e("RoomConfigEditActivity", "无配置时根据定位设定省份及城市...............locate_city = ");
                if (locateCity != null) {
                    for (int i = 0; i < provinces.size(); i++) {
                        if (locateCity.getProvince_id() == provinces.get(i).getProvince_id()) {

                            provinceSpinner.setSelection(i);
                        }
                    }
                }
            }
        }
        // Attached after the initial selection, so province and city changes cascade into the city
        // and provider spinners.
        provinceSpinner.setOnItemSelectedListener(new CitySpinnerSelectedListener(this, provinceAdapter));
        citySpinner.setOnItemSelectedListener(new ProviderSpinnerSelectedListener(this));

        nextStepBtn.setOnClickListener(new RoomConfigSaveListener(this, provinceAdapter));

        goMatchRemoteBtn.setOnClickListener(new StbSelectClickListener(this));

        handler = new RoomConfigEditHandler(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * initView runs here rather than in onCreate, so views bound during onCreate already exist.
     * The receiver is registered on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initView();

        registerRoomConfigReceiver();
    }

}
