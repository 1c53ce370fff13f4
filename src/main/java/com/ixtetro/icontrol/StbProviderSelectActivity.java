/*
 * Lets the user pick a set-top-box service provider for the city matched to the device location,
 * then either downloads that provider's cloud remote or forwards to brand selection. initView
 * reads the city from the database, edits its provider list in place, binds the list and starts
 * one asynchronous remote lookup per database provider. onProviderSelected reads providerRemotes
 * by provider id to choose between RemoteService.downloadRemote and openProviderBrands.
 * saveRemoteAndFinish stores a downloaded remote and links it to a scene. The scene id, match way,
 * launch type and room number extras this activity receives are passed on to whichever screen
 * comes next.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.tv.entity.City;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.irda.IrDAManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StbProviderSelectActivity extends IControlBaseActivity {

    /**
     * Created as a fresh empty map in loadProviderRemotes before the per-provider requests go out.
     * onProviderSelected reads it by provider id, and a missing entry or one without a remote id
     * means the brand screens are used instead.
     */
    Map<Integer, CityProviderRemote> providerRemotes;

    /**
     * City record matched to the current location. initView edits its provider list in place, and
     * the whole record is passed to getBrandByTvProvince when a provider falls back to the
     * province brand lookup.
     */
    City cityProviders;

    private ListView providerListView;

    /**
     * Created with the looper of the thread that constructs the activity; dialog show and dismiss
     * work is posted through it.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stb_provider_select);
        Logger.info("StbProviderSelectActivity", "onCreate........########..................Thread = " + Thread.currentThread());
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected final void initView() {
        findViewById(R.id.rlayout_left_btn).setOnClickListener(new CancelClickListener4(this));
        providerListView = (ListView) findViewById(R.id.listview_provider_select);
        providerListView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        providerListView.setDividerHeight(1);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            providerListView.setSelector(R.drawable.selector_list_item);

        // With no matching city or no provider list there is nothing to show. The caller's extras
        // are forwarded to BrandSelectActivity for a plain set-top-box search and the screen
        // closes. The return skips the list setup, which would dereference the null city.
        cityProviders = DatabaseManager.getInstance().getCityByAddress(LocationProvider.getInstance(getApplicationContext()).getLocation());
        if (cityProviders == null || cityProviders.getProviders() == null) {
            Intent intent = new Intent(this, BrandSelectActivity.class);
            intent.putExtra("intent_params_scene_id", getIntent().getStringExtra("intent_params_scene_id"));
            intent.putExtra("intent_params_machine_type", MachineType.STB.getCode());
            intent.putExtra("intent_params_match_way", getIntent().getIntExtra("intent_params_match_way", 2));
            intent.putExtra("intent_bundle_key_lounch_type", getIntent().getIntExtra("intent_bundle_key_lounch_type", 0));
            intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));
            startActivity(intent);
            finish();
            return;
        }

        Logger.error("StbProviderSelectActivity", "initViews...####....city = ");
        // The last database provider is dropped before the custom entries are appended, so a list
        // of five shows four of them; an empty list is left as it is.
        if (cityProviders.getProviders().size() > 0)
            cityProviders.getProviders().remove(cityProviders.getProviders().size() - 1);
        // A custom IPTV entry is appended only when no remaining provider name contains iptv in
        // any letter case, so this step never adds a second IPTV row.
        boolean has_iptv = false;
        for (Provider provider : cityProviders.getProviders()) {
            if (provider != null && provider.getName() != null && provider.getName().toLowerCase(Locale.ROOT).contains("iptv")) {
                has_iptv = true;
                break;
            }
        }
        if (!has_iptv) {
            Provider provider = new Provider();
            provider.setName("电信IPTV");
            provider.setId(0);
            provider.setCustom(true);
            cityProviders.getProviders().add(provider);
        }
        // The satellite/set-top-box and other-cable entries are always appended last. Every custom
        // entry has id 0 and isCustom true, which makes loadProviderRemotes skip it. With three
        // database providers left and none of them IPTV, the list ends with six rows.
        Provider provider = new Provider();
        provider.setName("卫星/机顶盒");
        provider.setId(0);
        provider.setCustom(true);
        cityProviders.getProviders().add(provider);
        provider = new Provider();
        provider.setName("其他有线");
        provider.setId(0);
        provider.setCustom(true);
        cityProviders.getProviders().add(provider);
        ProviderListAdapter listAdapter = new ProviderListAdapter(this, cityProviders.getProviders());
        providerListView.setAdapter(listAdapter);
        providerListView.setOnItemClickListener(new ProviderItemClickListener(this, listAdapter));
        loadProviderRemotes();
    }

    private void loadProviderRemotes() {
        if (cityProviders == null || cityProviders.getProviders() == null || cityProviders.getProviders().size() == 0) {
            return;
        }
        providerRemotes = new HashMap<>();
        for (Provider provider : cityProviders.getProviders()) {
            if (provider == null || provider.isCustom())
                continue;
            // Each database provider gets one request with its own callback object carrying this
            // activity and that provider, so a reply can be tied to its provider. Requests are not
            // awaited and may finish in any order, after the list is already clickable.
            ForenoticeApi.getInstance(getApplicationContext()).loadCityProviderRemotes(cityProviders.getCity_id(), provider.getId(), new ProviderRemotesCallback(this, provider));
        }
    }

    final void onProviderSelected(Provider provider) {
        if (provider == null)
            return;
        // A provider with no stored entry yet goes to openProviderBrands, as does one whose entry
        // has no remote id. All custom entries share id 0 and so read the same key.
        CityProviderRemote providerRemote = providerRemotes.get(provider.getId());
        if (providerRemote == null || providerRemote.getRemote_id() == null) {
            openProviderBrands(provider);
        } else {//直接从云端下载该运营商的遥控器，不需要该运营商旗下的品牌了
            // The loading dialog is created once and reused. show is skipped while it is already
            // up, so repeated taps do not stack it.
            if (loadingView == null)
                loadingView = new LoadingDialog(this);
            if (!loadingView.isShowing())

                loadingView.show();
            RemoteService.getInstance(getApplicationContext()).downloadRemote(providerRemote.getRemote_id(), "", new RemoteLoadCallback2(this, provider));

        }

    }

    final void openProviderBrands(Provider provider) {

        Intent intent = null;
        // Names containing iptv or the satellite text open BrandSelectActivity as IPTV set-top
        // boxes. A null provider or name, and any other name such as the other-cable entry, tries
        // a brand tied to the city's province and opens exact matching for it. When no such brand
        // exists, intent stays null and the default below applies.
        if (provider == null || provider.getName() == null || !provider.getName().toLowerCase(Locale.ROOT).contains("iptv") && !provider.getName().toLowerCase().contains("卫星"))//给前面的没有进行匹配的运营商使用IR的机顶盒遥控器
        {
            Brand brand = DatabaseManager.getInstance().getBrandByTvProvince(cityProviders);
            if (brand != null) {
                intent = new Intent(this, ExactMatchRemoteActivity_.class);
                intent.putExtra("intent_params_brand_json", JSON.toJSONString(brand));

            }
        } else {
            intent = new Intent(this, BrandSelectActivity.class);
            intent.putExtra("intent_params_stb_type", MachineType.IPTV.getCode());

        }

        //给前面的没有进行匹配的运营商使用默认机顶盒遥控器
        if (intent == null) {
            intent = new Intent(this, BrandSelectActivity.class);
            intent.putExtra("intent_params_stb_type", MachineType.STB.getCode());
        }
        // These extras are added after the target is chosen, so every branch forwards the same
        // values; when the caller gave none, the defaults are 2, 0 and -1.
        intent.putExtra("intent_params_machine_type", MachineType.STB.getCode());
        intent.putExtra("intent_params_scene_id", getIntent().getStringExtra("intent_params_scene_id"));
        intent.putExtra("intent_params_match_way", getIntent().getIntExtra("intent_params_match_way", 2));
        intent.putExtra("intent_bundle_key_lounch_type", getIntent().getIntExtra("intent_bundle_key_lounch_type", 0));
        intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));

        //关闭显示加载对话框
        handler.post(new DismissLoadingRunnable(this));

        // Finishing right after starting the next screen keeps the provider list out of the back
        // stack.
        startActivity(intent);
        finish();

    }

    final void saveRemoteAndFinish(Remote remote) {
        // A null remote or one without an id is not saved, and the activity stays open.
        if (remote == null || remote.getId() == null) {
            return;
        }

        Logger.debug("StbProviderSelectActivity", "保存下载的数据....");
        // Key positions are repaired before saving. Further down, the remote is read back by id as
        // realCtr, and that reloaded copy is what gets filled, styled and added to the scene.
        DatabaseManager.repairKeyPositions(remote);
        databaseManager.saveOrUpdateDownloadedRemote(remote);
        String scene_id = getIntent().getStringExtra("intent_params_scene_id");
        // The scene comes from the id the caller passed. An unknown or null id gives null, which
        // leads to the new-scene path unless the state check below replaces it.
        RemoteScene sceneModel = RemoteStateManager.getInstance().getSceneById(scene_id);
        int tcl_room_number = getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);
        Logger.error("StbProviderSelectActivity", "saveRemoteAndFinish..............TCL_FP.....room_number = " + tcl_room_number);

        //处理tcl私板 机顶盒必不为空， 保存到该房间
        if (VariableManager.getInstance().getState() == 1) {
            // While the VariableManager state is 1, the room's scene from IrDAManager replaces the
            // caller's scene and its id is saved as the displayed scene. This check runs before
            // the state is reset to 0 further down.
            sceneModel = IrDAManager.findRoomRemote(tcl_room_number);
            if (sceneModel != null && sceneModel.getId() != null) {
                IControlApplication.getInstance();
                IControlApplication.saveDisplayedSceneId(sceneModel.getId());
            }
        }
        if (sceneModel == null && remote != null) {//只下载了遥控器，没有场景，需要新建一个场景
            Logger.debug("StbProviderSelectActivity", "go to create a new scene ...");
            // The remote is already saved here, so AddSceneActivity gets only its id and the white
            // skin code to build a new scene around it.
            Intent intent = new Intent(this, AddSceneActivity.class);
            intent.putExtra("intent_params_selected_remote_id", remote.getId());
            intent.putExtra("intent_params_selected_remote_skin", SkinStyle.white.getCode());
            startActivity(intent);
            finish();

        } else {
            Logger.debug("StbProviderSelectActivity", "connect the scene and the controller..");
            boolean connected = false;
            for (Remote r : sceneModel.getRemotes()) {
                if (r.getId().equals(remote.getId())) {
                    connected = true;
                    break;
                }
            }
            if (connected) {
                DialogBuilder dlg = new DialogBuilder(this);
                dlg.setTitleBarVisibility(android.R.drawable.stat_sys_warning);
                dlg.setTitle(R.string.public_dialog_tittle_notice);
                dlg.setMessage(getString(R.string.SearcheControllers_notice_already_include_ctr_one) + sceneModel.getName() + " " + getString(R.string.SearcheControllers_notice_already_include_ctr_two));
                dlg.setNegativeButton(okButtonText, new EmptyDialogClickListener3(this));
                // The notice is posted rather than shown directly. The return skips the state
                // reset, the scene update and finish, so this screen stays open behind the dialog.
                handler.post(new ShowDialogRunnable(this, dlg));

                return;
            }

            Remote realCtr = databaseManager.getRemoteById(remote.getId());
            if (VariableManager.getInstance().getState() == 1) {
                // Room number -1, the default when the extra is absent, syncs the remote without a
                // room; any other number syncs it to that room. Setting the state back to 0 limits
                // the room handling to this one save.
                if (tcl_room_number != -1)
                    IrDAManager.getInstance(getApplicationContext()).syncRemoteToRoom(realCtr, tcl_room_number);
                else
                    IrDAManager.getInstance(getApplicationContext()).syncRemote(realCtr);

                VariableManager.getInstance().setState(0);

                Toast.makeText(getApplicationContext(), R.string.tcl_push_txt_syn_remote, Toast.LENGTH_SHORT).show();
            }

            databaseManager.fillDisableAndFeatureKeys(realCtr);
            databaseManager.fillRemoteKeyPositions(realCtr);
            Logger.info("StbProviderSelectActivity", "realCtr.getCtrModel().isMultiModel()=" + realCtr.getModel().isMultiModel());

            Logger.verbose("StbProviderSelectActivity", "saveRemoteAndFinish...........Device = " + DeviceUtil.getDeviceModel());

            if (DeviceUtil.getDeviceModel().contains("X6"))//X6设备使用黑色皮肤的遥控器
            {
                realCtr.setStyle(SkinStyle.black.getCode());

            } else
                realCtr.setStyle(SkinStyle.white.getCode());
            // The remote is linked to the scene in the database and also appended to the in-memory
            // remote list. It is then recorded as the displayed remote with type 0.
            databaseManager.addRemoteToScene(sceneModel, realCtr);
            sceneModel.getRemotes().add(realCtr);
            IControlApplication.saveDisplayedRemoteId(realCtr.getId());
            IControlApplication.getInstance();
            IControlApplication.saveDisplayedRemoteType(0);

            Intent intent = null;
            // A pending room configuration takes the new remote id and reopens its editor.
            // Otherwise the remote screen opens with CLEAR_TOP, which drops any activities above
            // an existing instance of it.
            if (app.getRoomConfigCache() != null) {
                app.getRoomConfigCache().setRemote_id(realCtr.getId());
                intent = new Intent(this, RoomConfigEditActivity_.class);
            } else {

                intent = new Intent(this, BaseRemoteActivity.class);

                RemoteMenuFragment.setWifiPlugShowing(false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            handler.post(new DismissProgressRunnable(this));
            startActivity(intent);
            //关闭品牌选择页面
            if (BrandSelectActivity.instance != null) {
                BrandSelectActivity.instance.finish();
                BrandSelectActivity.instance = null;
            }
            //关闭后台的机型选择页面
            if (MachineTypeSelectActivity.instance != null) {
                MachineTypeSelectActivity.instance.finish();
                MachineTypeSelectActivity.instance = null;
            }
            if (realCtr.getMachine().getMachineType() == MachineType.air_conditioner)//空调
            {
                RemoteStateManager.getInstance().createAirState(realCtr);
            }
            // Broadcasts go out only after the scene's list includes realCtr. finish runs on every
            // path except the duplicate-remote notice and the early null return.
            sendAddControllerFinished();
            sendRefreshSceneBroadcast(sceneModel.getId());
        }
        finish();
    }

}
