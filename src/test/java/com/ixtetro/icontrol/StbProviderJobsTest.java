package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.location.BaiduLocHelper;
import com.ixtetro.icontrol.location.GoogleLocHelper;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.tv.entity.ConfigUploadRequest;
import com.ixtetro.server.StandInServer;

import java.util.Locale;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Job 14: a set-top box by the provider of the city the phone is in. */
@RunWith(RobolectricTestRunner.class)
public class StbProviderJobsTest {

    /** Shenzhen and Guangzhou in the bundled TV guide database: cities 1902 and 1901, both with cable provider 3 (广东有线). */
    private static final double LATITUDE = 22.54;
    private static final double LONGITUDE = 114.06;
    private static final double GUANGZHOU_LATITUDE = 23.13;
    private static final double GUANGZHOU_LONGITUDE = 113.26;

    private Locale locale;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("icontrol.server", "http://127.0.0.1:" + StandInServer.start(0));
        JSONArray components = new JSONArray();
        components.add(component("福田区", "sublocality", "political"));
        components.add(component("深圳", "locality", "political"));
        components.add(component("广东", "administrative_area_level_1", "political"));
        components.add(component("中国", "country", "political"));
        StandInServer.addPlace(LATITUDE, LONGITUDE, components);
        components = new JSONArray();
        components.add(component("越秀区", "sublocality", "political"));
        components.add(component("广州", "locality", "political"));
        components.add(component("广东", "administrative_area_level_1", "political"));
        components.add(component("中国", "country", "political"));
        StandInServer.addPlace(GUANGZHOU_LATITUDE, GUANGZHOU_LONGITUDE, components);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The location singletons keep the context of an earlier test's application. */
    @Before
    public void freshLocation() {
        locale = Locale.getDefault();
        ReflectionHelpers.setStaticField(LocationProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(GoogleLocHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(BaiduLocHelper.class, "instance", null);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * The phone's own location (the platform's fix, named by the geocoder) is found while the phone is in
     * English, where the type picker's set-top box still goes to the brand list; in Chinese the picker opens the
     * providers of the city, and the provider's box remote (shared by another user) is downloaded into the scene.
     */
    @Test
    public void theLocatedCitysProviderBoxRemoteIsDownloadedIntoTheScene() throws Exception {
        Locale.setDefault(Locale.US);
        phoneFix(LATITUDE, LONGITUDE);
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        String sceneId = picker.getIntent().getStringExtra("intent_params_scene_id");
        String boxId = AddRemoteJobsSupport.uploadToCloud("1101", "Guangdong cable box");
        shareProviderRemote(1902, 3, boxId, "Guangdong cable box");

        StbProviderSelectActivity providers = locateAndOpenProviders(picker);
        AddRemoteJobsSupport.waitFor(() -> providers.providerRemotes.get(3) != null);
        ListView list = (ListView) providers.findViewById(R.id.listview_provider_select);
        String shown = ScreenDump.save(providers, "14-stb-providers-shenzhen");
        assertTrue(shown, AddRemoteJobsSupport.rows(list).contains("广东有线"));

        assertTrue(AddRemoteJobsSupport.clickRowShowing(list, "广东有线"));
        AddRemoteJobsSupport.waitFor(() -> providers.isFinishing());
        BaseRemoteActivity main = AddRemoteJobsSupport.openNext(BaseRemoteActivity.class);
        boolean inScene = false;
        for (Remote remote : RemoteStateManager.getInstance().getSceneById(sceneId).getRemotes()) {
            inScene |= remote.getId().equals(boxId);
        }
        assertTrue(inScene);
        shown = ScreenDump.save(main, "14-main-stb");
        // the screen names a remote by its brand (in the phone's language) and model
        assertTrue(shown, shown.contains("Set-top box EC6108V9"));
    }

    /**
     * A provider no user shared a box remote for leads to the set-top box brands; the telecom IPTV entry the
     * screen adds leads to the IPTV brands.
     */
    @Test
    public void aProviderWithoutASharedRemoteGoesToTheBoxBrandsAndIptvToTheIptvBrands() throws Exception {
        Locale.setDefault(Locale.US);
        phoneFix(GUANGZHOU_LATITUDE, GUANGZHOU_LONGITUDE);
        MachineTypeSelectActivity picker = AddRemoteJobsSupport.startAppToTypePicker();
        StbProviderSelectActivity providers = locateAndOpenProviders(picker);
        assertTrue(AddRemoteJobsSupport.clickRowShowing((ListView) providers.findViewById(R.id.listview_provider_select), "广东有线"));
        BrandSelectActivity brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        assertEquals(MachineType.STB.getCode(), brands.getIntent().getIntExtra("intent_params_stb_type", -1));

        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_stb));
        providers = AddRemoteJobsSupport.openNext(StbProviderSelectActivity.class);
        assertTrue(AddRemoteJobsSupport.clickRowShowing((ListView) providers.findViewById(R.id.listview_provider_select), "电信IPTV"));
        brands = AddRemoteJobsSupport.openNext(BrandSelectActivity.class);
        assertEquals(MachineType.IPTV.getCode(), brands.getIntent().getIntExtra("intent_params_stb_type", -1));
        assertEquals(MachineType.STB.getCode(), brands.getIntent().getIntExtra("intent_params_machine_type", -1));
    }

    /**
     * The set-top box tap on the type picker with the phone in English: the app locates the phone (the platform's
     * fix, named by the geocoder) and opens the brand list. The phone is then switched to Chinese, where the tap
     * opens the providers of the located city (the app locates through Baidu's SDK there, which has no fix here,
     * so the located place is the one found before).
     */
    private static StbProviderSelectActivity locateAndOpenProviders(MachineTypeSelectActivity picker) throws Exception {
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_stb));
        assertEquals(BrandSelectActivity.class.getName(), AddRemoteJobsSupport.nextStarted().getComponent().getClassName());
        AddRemoteJobsSupport.waitFor(() -> AddRemoteJobsSupport.app().getSharedPreferences("com.ixtetro.icontrol.loc",
                Context.MODE_PRIVATE).getString("locinfo", null) != null);

        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        AddRemoteJobsSupport.tap(picker.findViewById(R.id.rlayout_stb));
        return AddRemoteJobsSupport.openNext(StbProviderSelectActivity.class);
    }

    /** The phone's platform location: a fix on every provider, location on and allowed to the app. */
    private static void phoneFix(double latitude, double longitude) {
        shadowOf(AddRemoteJobsSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) AddRemoteJobsSupport.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(provider, fix);
        }
    }

    /** Another user shares the box remote they use with the city's provider, through the app's TV guide service. */
    private static void shareProviderRemote(int cityId, int providerId, String remoteId, String name) throws Exception {
        ConfigUploadRequest config = new ConfigUploadRequest();
        config.setCity_id(cityId);
        config.setProvider_id(providerId);
        config.setRemote_id(remoteId);
        config.setRemote_name(name);
        config.setMachine_type(MachineType.STB.getCode());
        ForenoticeApi.getInstance(AddRemoteJobsSupport.app()).uploadConfig(config);
        final boolean[] shared = {false};
        AddRemoteJobsSupport.waitFor(() -> {
            ForenoticeApi.getInstance(AddRemoteJobsSupport.app()).loadCityProviderRemotes(cityId, providerId,
                    (code, remotes) -> shared[0] |= remotes != null && !remotes.isEmpty());
            return shared[0];
        });
    }

    private static JSONObject component(String name, String... types) {
        JSONObject component = new JSONObject();
        component.put("long_name", name);
        component.put("types", new JSONArray(java.util.Arrays.<Object>asList((Object[]) types)));
        return component;
    }
}
