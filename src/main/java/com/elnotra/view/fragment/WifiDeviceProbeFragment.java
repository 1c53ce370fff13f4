/*
 * Searches the current Wi-Fi network for devices and shows each step in one child container. Plugs
 * are searched only in test mode, boxes (OTT) only on Chinese locales. A network-state receiver,
 * registered in onAttach and released in onDetach, keeps the SSID label current. EventBus delivers
 * a chosen WifiDevice to onEventMainThread, which swaps in a plug login page. View changes from
 * probe callbacks are posted as Runnables on the handler made in onCreate, so startProbe and the
 * post helpers need onCreate and onCreateView to have run.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.example.autoscrollviewpager.AutoScrollPagerAdapter;
import com.elnotra.app.IControlApplication;
import com.elnotra.ott.OttClient;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.remotes.OttRemote;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.messaging.PlugWifiConfigurator;
import com.ixtetro.wifi.WifiUtils;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.ArrayList;
import java.util.List;

public class WifiDeviceProbeFragment extends Fragment {

    static final String logTag = WifiDeviceProbeFragment.class.getName();

    ScrollView scrollView;

    private RelativeLayout searchLayout;
    RelativeLayout scrollLayout;

    /**
     * Child fragment manager. The search and login pages are all swapped into
     * layout_wifi_config_and_probe.
     */
    FragmentManager childFragments;

    View configProbeLayout;

    WifiDeviceSearchFragment searchFragment;
    ProbeResultFragment probeResultFragment;
    WifiConfigFragment configFragment;

    WifiConfigFailedFragment configFailedFragment;

    TextView wifiSsidView;
    TextView probeStateView;
    TextView disconnectedView;
    ImageButton probeButton;
    Animation animation;

    /*广告区*/
    AutoScrollViewPager adPager;

    protected boolean probeRunning = false;

    protected boolean configStarted = false;

    protected boolean probeFinished = false;

    /** Set when the box (OTT) search of this round has finished. */
    boolean ottReady = false;

    /** Set when the plug search of this round has finished. */
    boolean plugReady = false;

    String ssid;
    String wifiName;

    /**
     * Devices found in the current round. The list is cleared at each startProbe and shared with
     * the search page.
     */
    List<WifiDevice> devices = new ArrayList<WifiDevice>();

    /**
     * These build the WifiAction a found device runs: OttDeviceAction for a box, PlugConfigAction
     * for a plug.
     */
    static WifiAction createOttAction(WifiDeviceProbeFragment fragment, OttClient ott) {
        return new OttDeviceAction(fragment, ott);
    }

    static WifiAction createPlugAction(WifiDeviceProbeFragment fragment, WifiPlug plug) {
        return new PlugConfigAction(fragment, plug);
    }

    /**
     * Wraps the box client in an OttRemote and saves it into the scene now on display.
     */
    static void saveOttRemote(OttClient ott) {
        final OttRemote ottRemote = new OttRemote(ott);
        OttRemoteUtils.saveOttRemoteToScene(RemoteStateManager.getInstance().getDisplayScene(), ottRemote);
    }

    public boolean searchEnabled = false;

    public boolean deviceSelected = false;

    /**
     * Registered in onAttach for NETWORK_STATE_CHANGED_ACTION and unregistered in onDetach, so
     * both must pair.
     */
    private BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(this);

    /**
     * Shows the disconnected label when Wi-Fi is off or the SSID is null or blank. Otherwise shows
     * the "current wifi" text followed by the SSID.
     */
    void updateWifiState(String ssid) {
        if (!MiscUtils.isWifiConnected(getActivity()) || (ssid == null || ssid.trim().equals(""))) {
            disconnectedView.setVisibility(View.VISIBLE);
            wifiSsidView.setVisibility(View.INVISIBLE);
        } else {
            disconnectedView.setVisibility(View.INVISIBLE);
            wifiSsidView.setVisibility(View.VISIBLE);
            wifiSsidView.setText(getActivity().getResources().getString(R.string.current_wifi) + ssid);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.d(logTag, "onAttach.................activity = " + activity);

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        activity.registerReceiver(wifiStateReceiver, filter);

    }

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        // Registered here and unregistered in onDestroy, so onEventMainThread gets events only in
        // between.
        de.greenrobot.event.EventBus.getDefault().register(this);
        Logger.d(logTag, "onCreate................................");
        handler = new ProbeMessageHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater Li, ViewGroup container, Bundle saveBundle) {
        Logger.d(logTag, "onCreateView................................container = " + container);
        View v = Li.inflate(R.layout.fragment_wifiplug_probe, container, false);

        childFragments = getChildFragmentManager();

        /*广告区域*/
        adPager = (AutoScrollViewPager) v.findViewById(R.id.vp_ad);

        // The host must be MachineTypeSelectActivity with a non-null pagerAdapter. The ad pager is
        // hidden when there are no machine types or adapter.getRealCount() returns 0.
        AutoScrollPagerAdapter adapter = ((MachineTypeSelectActivity)getActivity()).pagerAdapter;
        if (((MachineTypeSelectActivity)getActivity()).machineTypes == null ||
                ((MachineTypeSelectActivity)getActivity()).machineTypes.size() == 0 || adapter.getRealCount() == 0) {
            adPager.setVisibility(View.GONE);
        } else {
            // The adapter is set first, then the start position, looping, pause on touch and auto
            // scrolling.
            adPager.setAdapter(adapter);
            /*开始滚动*/
            adPager.initPosition();
            adPager.enableCycle();
            adPager.enableStopScrollWhenTouch();
            adPager.startAutoScroll();
        }

        scrollLayout = (RelativeLayout) v.findViewById(R.id.rlayout_scroll);
        scrollView = (ScrollView) v.findViewById(R.id.scrollview);

        probeStateView = (TextView) v.findViewById(R.id.txtview_wifi_device_probe_state);
        disconnectedView = (TextView) v.findViewById(R.id.txtview_wifi_disconnected);
        searchLayout = (RelativeLayout) v.findViewById(R.id.rlayout_device_search);

        //初始化显示相关view
        wifiSsidView = (TextView) v.findViewById(R.id.txtview_using_wifi_ssid);
        probeButton = (ImageButton) v.findViewById(R.id.imgbtn_wifi_device_probe);

        configProbeLayout = v.findViewById(R.id.layout_wifi_config_and_probe);

        // Sets the initial label from the current SSID, before any broadcast arrives.
        updateWifiState(WifiUtils.getConnectedSsid(getActivity()));

        probeButton.setOnClickListener(new StartProbeClickListener(this));

        return v;
    }

    @Override
    public void onDestroy() {
        Logger.e(logTag, "onDestroy................................");
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        destroyed = true;
    }

    @Override
    public void onDetach() {
        // getActivity is still non-null here because the call comes before super.onDetach.
        getActivity().unregisterReceiver(wifiStateReceiver);
        super.onDetach();
    }

    /*******************************************************************************************
     ******************************************************************************************
     *******以下为view层次结构对应的方法
     ******************************************************************************************/

    final void showSearchingState() {
        // These only post Runnables, so the view work runs on the handler's thread and not on
        // probe callback threads.
        handler.post(new ShowSearchingStateRunnable(this));
    }

    final void resetProbeState() {
        handler.post(new ResetProbeRunnable(this));
    }

    final void stopProbe() {
        handler.post(new StopProbeRunnable(this));
    }

    public final void startProbe() {
        // Both layout steps are posted, so they run after startProbe returns. The fragment replace
        // below is committed directly.
        handler.post(new HidePanelsRunnable(this));

        handler.post(new LayoutAdjustRunnable(this));

        // A single search page is reused across rounds.
        if (searchFragment == null) {
            searchFragment = new WifiDeviceSearchFragment();
        }

        // Allowing state loss lets the replace go through even after the activity has saved its
        // state.
        childFragments.beginTransaction().setCustomAnimations(R.anim.abc_fade_in, 0).
                replace(R.id.layout_wifi_config_and_probe, searchFragment).commitAllowingStateLoss();

        // Clearing the list and passing it on empties the search page before new results arrive.
        devices.clear();
        searchFragment.updateDevices(devices);

        // Plug scanning runs only in test mode, with results going to WifiProbeCallback.
        if (IControlApplication.testMode) {
            PlugWifiConfigurator configurator = new PlugWifiConfigurator(getActivity());
            configurator.startScan2(new WifiProbeCallback(this));
        }

        // The box search runs on a new thread and only for Chinese locales. Other locales get no
        // box search.
        Language lang = Language.detectLanguage();
        switch (lang) {
            case SIMPLIFIED_CHINESE:
            case TRADITIONAL_CHINESE:
                (new Thread(new OttProbeRunnable(this))).start();
                break;
            default:
                break;
        }
    }

    final void hidePanels() {
        handler.post(new ShowConfigRunnable(this));
    }

    /**
     * Takes the plug login page, the one panel HidePanelsRunnable does not hold, out of the
     * container, and shows the search area that page had hidden.
     */
    final void hideAllPanels() {
        if (deviceFragment != null) {
            childFragments.beginTransaction().remove(deviceFragment).commitAllowingStateLoss();
        }
        searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the help panel of the search page, below the found devices.
     */
    final void showHelp() {
        if (searchFragment != null && searchFragment.helpLayout != null) {
            searchFragment.helpLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks each found plug as added when it is among the saved plugs, and shows the list again.
     * Posted to the handler, since probe callbacks come from a worker thread.
     */
    final void refreshPlugs() {
        // The second argument picks the device kind: 0 here for plugs, 1 in refreshOtts for boxes.
        handler.post(new DeviceRefreshRunnable(this, 0));
    }

    /**
     * Marks each found box as added when its OTT remote is saved, and shows the list again.
     */
    final void refreshOtts() {
        handler.post(new DeviceRefreshRunnable(this, 1));
    }

    /*******************************************************************************************
     ******************************************************************************************
     *******以上为view层次结构对应的方法
     ******************************************************************************************/


    boolean destroyed;

    Handler handler;

    /**
     * The most recent plug login page. hideAllPanels removes it.
     */
    private WifiPlugLoginFragment deviceFragment;

    private boolean firstShow = true;

    public final boolean isDestroyed() {
        return destroyed;
    }

    public final Handler getHandler() {
        return handler;
    }

    /**
     * The login fragment is built from each device received and put into the container.
     */
    public void onEventMainThread(WifiDevice device) {

        // Each event builds a new login page that replaces whatever is in the container. The
        // search area stays hidden until hideAllPanels shows it again.
        deviceFragment = new WifiPlugLoginFragment(device);

        searchLayout.setVisibility(View.GONE);

        childFragments.beginTransaction().setCustomAnimations(R.anim.abc_fade_in, 0).
                replace(R.id.layout_wifi_config_and_probe, deviceFragment).commitAllowingStateLoss();
    }

    /**
     * A found plug or box. owner is the enclosing fragment, and callback is the action built by
     * createOttAction or createPlugAction.
     */
    public class WifiDevice {

        final WifiDeviceProbeFragment owner;

        boolean connected;

        int state;
        String name;
        String address;

        int type;
        WifiAction callback;
        Object tag;

        WifiDevice(final String name, final String address, final int type, int state, final WifiAction callback) {
            owner = WifiDeviceProbeFragment.this;
            this.state = 0;
            this.name = name;
            this.address = address;
            this.type = type;
            this.state = state;
            this.callback = callback;
        }

        /**
         * Devices are equal when their addresses match, whatever their name, type or state. The
         * address of the device called must be non-null.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof WifiDevice)) {
                return false;
            }

            WifiDevice device = (WifiDevice) o;
            return this.address.equals(device.address);
        }
    }
}
