/*
 * Shows a device setup screen that lists saved standard Bluetooth infrared remotes and Wi-Fi
 * infrared plugs under an auto-scrolling ad banner, and starts a connection when a remote row is
 * tapped. onCreate binds the views and click listeners, registers a receiver for the green-light
 * action (plus Bluetooth state changes where BLE exists), then fills both lists through
 * initDeviceLists. A tap goes from onItemClicked to connectStandardRemote, which either connects
 * an entry's known device directly or, for an entry with no device yet, broadcasts a device-check
 * request, calls blueStd.sendCommand(10, this) and keeps the entry's name in pendingDeviceName.
 * Results come back through onDeviceFound and onResult and are reposted as runnables to
 * mainHandler. The fields selectedRemote, pendingDeviceName, connectFlag and connectPending carry
 * state between these steps.
 */
package com.ixtetro.icontrol;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.example.autoscrollviewpager.AdItem;
import com.example.autoscrollviewpager.AdPagerAdapter;
import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceFoundListener;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IrCallback;
import com.elnotra.dev.NativeLibLoader;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.dev.Wifi2IrPlugDevice;
import com.elnotra.standardremote.ConnectState;
import com.elnotra.standardremote.OnItemActionListener;
import com.elnotra.standardremote.PlugSelectListener;
import com.elnotra.standardremote.RemoteNameStore;
import com.elnotra.standardremote.RemoteSource;
import com.elnotra.standardremote.StandardRemoteAdapter;
import com.elnotra.standardremote.WifiPlugAdapter;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NoIrTipActivity extends IControlBaseActivity implements IrCallback,
        DeviceFoundListener, OnItemActionListener {

    static {
        // Runs once when the class is first initialized, so the native IR libraries are loaded
        // before any instance of this screen exists.
        NativeLibLoader.loadIrLibs(IControlApplication.getAppContext());
    }

    /**
     * Left empty because all view setup for this screen happens in onCreate.
     */
    @Override
    protected final void initView() {
    }

    private RelativeLayout ottboxLayout;

    private RelativeLayout usbLayout;

    private RelativeLayout standardRemoteLayout;// 标准红外遥控器设备


    private RelativeLayout wifiPlugLayout;
    private TextView wifiPlugNameView;

    private Button addStandardRemoteButton;

    private Button addWifiPlugButton;

    private View leftButtonLayout;
    private View rightButtonLayout;
    private TextView titleView;

    private IxtetroBlueStd blueStd;

    public AdPagerAdapter adAdapter;
    private AutoScrollViewPager adViewPager;

    private ListView standardRemoteListView;
    StandardRemoteAdapter standardRemoteAdapter;
    /**
     * Name of the remote waiting for a device match after a scan. It is set at the end of
     * connectStandardRemote's no-device branch and cleared by a new tap unless the tapped row is
     * still connecting.
     */
    String pendingDeviceName;
    private ListView wifiPlugListView;
    /**
     * Never null once initDeviceLists has run, because a null result from the plug store is
     * replaced by an empty list.
     */
    private List<WifiPlug> wifiPlugs;
    WifiPlugAdapter wifiPlugAdapter;
    private PlugSelectListener plugListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first; every findViewById below depends on it.
        setContentView(R.layout.activity_tip_noir);
        standardRemoteListView = (ListView) findViewById(R.id.list_standard_remote);
        wifiPlugListView = (ListView) findViewById(R.id.listview_wifiplug);
        adViewPager = (AutoScrollViewPager) findViewById(R.id.vp_ad);
        // The banner holds exactly one ad item, which carries a Chinese and an English link.
        AdItem adItem=new AdItem();
        adItem.initImage();
        adItem.initTitle();
        adItem.setChineseLink("http://shop.example/item/cn");
        adItem.setEnglishLink("http://shop.example/item/en");
        List<AdItem> adItems=new ArrayList<AdItem>();
        adItems.add(adItem);
        adAdapter=new AdPagerAdapter(this, adItems);


        adViewPager.setAdapter(adAdapter);
        adViewPager.startAutoScroll();
        adViewPager.enableCycle();
        adViewPager.refreshImages();
        adViewPager.showIndicator();
        // Logs one analytics event per visit: the Chinese event for simplified or traditional
        // Chinese, and the English event for any other language.
        switch (Language.detectLanguage()) {
            case SIMPLIFIED_CHINESE:
            case TRADITIONAL_CHINESE:
                Log.v("123456", "无红外页面no_ir_page_offline_chinese_ads_show");
                MobclickAgent.onEvent(this, "no_ir_page_offline_chinese_ads_show");

                break;
            default: {// English is the default
                Log.v("123456", "无红外页面no_ir_page_offline_english_ads_show");
                MobclickAgent.onEvent(this, "no_ir_page_offline_english_ads_show");

            }
            break;
        }
        rightButtonLayout = findViewById(R.id.rlayout_right_btn);
        addStandardRemoteButton = (Button) findViewById(R.id.btn_standard_new);
        addWifiPlugButton = (Button) findViewById(R.id.btn_wifiplug_new);
        titleView = (TextView) findViewById(R.id.txtview_title);
        titleView.setText(getResources().getString(R.string.layout_txtview_more_set_device));

        rightButtonLayout.setVisibility(View.GONE);

        wifiPlugLayout = (RelativeLayout) findViewById(R.id.layout_wifiplug);
        wifiPlugNameView = (TextView) findViewById(R.id.txt_wifiplug_name);
        // The Wi-Fi plug row is enabled only in test mode, even though a click listener is
        // attached to it further down.
        if (IControlApplication.testMode) {
            wifiPlugLayout.setEnabled(true);
        } else {
            wifiPlugLayout.setEnabled(false);
        }

        ottboxLayout = (RelativeLayout) findViewById(R.id.rlayout_ottbox);

        usbLayout = (RelativeLayout) findViewById(R.id.layout_usb);

        standardRemoteLayout = (RelativeLayout) findViewById(R.id.layout_standard_remote);



        leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        leftButtonLayout.setOnClickListener(new FinishClickListener(this));

        // Without BLE support, the second standard remote section is hidden, since those remotes
        // connect over Bluetooth LE.
        if (!BluetoothUtil.isBluetoothLeSupported(this
                .getApplicationContext())) {
            findViewById(R.id.layout_standard_remote1).setVisibility(
                    View.GONE);
        }

        blueStd = IxtetroBlueStd.getInstance(getApplicationContext());

        usbLayout.setOnClickListener(new UsbSubClickListener(this));

        ottboxLayout
                .setOnClickListener(new WifiDeviceSetupClickListener(this));

        wifiPlugLayout.setOnClickListener(new WifiDeviceSetupButtonListener(this));

        addWifiPlugButton.setOnClickListener(new WifiDeviceSetupViewListener(this));

        standardRemoteLayout
                .setOnClickListener(new StandardRemoteSetupClickListener(this));

        // Unregistered in onDestroy. The Bluetooth state action is added only where BLE exists,
        // the only case in which the screen asks for Bluetooth to be enabled.
        receiver = new NoIrTipReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent_action_green_light");
        if (BluetoothUtil.isBluetoothLeSupported(this)) {
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        }
        registerReceiver(receiver, filter);

        // Runs last, after the buttons it shows or hides have been looked up.
        initDeviceLists();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

    }

    /**
     * Builds both list adapters from persisted data: one RemoteSource per stored remote name, and
     * the Wi-Fi plugs from WifiPlugOperator. Each "add" button is visible only when its list has
     * at least one entry.
     */
    private void initDeviceLists() {
        List<RemoteSource> entries = new ArrayList<RemoteSource>();
        List<String> names = RemoteNameStore.getInstance(this
                .getApplicationContext()).getNames();
        for (String name : names) {
            entries.add(new RemoteSource(name));
        }
        standardRemoteAdapter = new StandardRemoteAdapter(this, this,
                entries);
        standardRemoteListView.setAdapter(standardRemoteAdapter);
        if (standardRemoteAdapter.getCount() == 0) {
            addStandardRemoteButton.setVisibility(View.GONE);
        } else {
            addStandardRemoteButton.setVisibility(View.VISIBLE);
        }

        wifiPlugs = WifiPlugOperator.getInstance(NoIrTipActivity.this)
                .getPlugs();
        if (wifiPlugs==null) {
            wifiPlugs = new ArrayList<WifiPlug>();
        } else {
            for (WifiPlug plug : wifiPlugs) {
                // Marks as connected (state 1) only the plug whose token matches the current
                // device, and only when that device is a TQ_IR_SOCKET_OUTLET. For example, with
                // plugs A and B and B as the active outlet, A gets 0 and B gets 1; any other
                // device type sets every plug to 0.
                if (DeviceManager.getInstance().getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET) {
                    Wifi2IrPlugDevice dev = (Wifi2IrPlugDevice) (DeviceManager.getInstance().getDevice());
                    if (plug.getToken().equals(dev.getPlugInfo().getToken())) {
                        plug.setState(1);
                    } else {
                        plug.setState(0);
                    }
                } else {
                    plug.setState(0);
                }
            }
        }

        plugListener = new WifiPlugSelectCallback(this);

        wifiPlugAdapter = new WifiPlugAdapter(this, wifiPlugs, plugListener);
        wifiPlugListView.setAdapter(wifiPlugAdapter);
        wifiPlugListView.setOnItemClickListener(new WifiPlugItemClickListener(this));
        if (wifiPlugAdapter.getCount() == 0) {
            addWifiPlugButton.setVisibility(View.GONE);

        } else {
            addWifiPlugButton.setVisibility(View.VISIBLE);

        }
        // With more than four plugs, the list height is capped at four 50dp rows. At a density of
        // 2.0 that is 4 × 100 = 400px, and the remaining rows scroll.
        if(wifiPlugAdapter.getCount()>4)
        {
            int totalHeight = 0;
            View item = wifiPlugAdapter.getView(0, null, wifiPlugListView);
            int hitem = item.getMeasuredHeight();
            // at most four rows of 50dp are shown
            totalHeight = (ScreenAdapter.dpToPx(this, 50)) * 4;
            ViewGroup.LayoutParams params = wifiPlugListView.getLayoutParams();
            params.height = totalHeight;
            wifiPlugListView.setLayoutParams(params);
        }
    }

    /**
     * Makes the standard remote list visible and reattaches the current adapter without rebuilding
     * it.
     */
    public final void showStandardRemotes() {
        standardRemoteListView.setVisibility(View.VISIBLE);
        standardRemoteListView.setAdapter(standardRemoteAdapter);
    }

    RemoteSource selectedRemote = null;
    /**
     * Reset to false on the scan path of connectStandardRemote.
     */
    boolean connectPending = false;

    /**
     * Acts on the tapped row's ConnectState. NONE or CONTECTERROR starts a connection. CONTECTED
     * opens machine type selection for the current display scene. CONTECTING only updates
     * selectedRemote.
     */
    @Override
    public final void onItemClicked(int position) {
        ConnectState state = standardRemoteAdapter.getStateAt(position);
        // Cleared on every tap, except while connecting, so a name left from an earlier scan is
        // not used for this entry.
        if (state != ConnectState.CONTECTING) {
            pendingDeviceName = null;
        }
        selectedRemote = standardRemoteAdapter.getEntryAt(position);

        if (state == ConnectState.NONE
                || state == ConnectState.CONTECTERROR) {
            connectStandardRemote(selectedRemote);
        }
        if (state == ConnectState.CONTECTED) {
            Intent it = new Intent(this,
                    MachineTypeSelectActivityForStandard.class);
            it.putExtra("intent_params_scene_id", RemoteStateManager
                    .getInstance().getDisplayScene().getId());
            startActivity(it);
        }
    }

    /**
     * Starts connecting one remote entry. Any open device is closed and every entry's state is
     * reset first, so at most one row ends up CONTECTING or CONTECTERROR.
     */
    private void connectStandardRemote(RemoteSource entryAt) {
        this.connectFlag = true;
        // If BLE is supported but switched off, the method only asks the user to enable Bluetooth;
        // the user has to tap again afterwards.
        if (BluetoothUtil.isBluetoothLeSupported(this)
                && !BluetoothUtil.isBluetoothEnabled()) {// 设备本身是支持标准红外设备连接的。
            BluetoothUtil.requestEnableBluetooth(this);
            return;
        }
        selectedRemote = entryAt;
        if (blueStd.isAvailable())
            blueStd.closeDevice();
        standardRemoteAdapter.resetStates();
        // An entry with no device attached yet has to be found by scanning before it can connect.
        if (selectedRemote.getDevice() == null) {
            String name = entryAt.getName();
            if (BluetoothUtil.isBluetoothLeSupported(this)
                    && !BluetoothUtil.isBluetoothEnabled()) {
                BluetoothUtil.requestEnableBluetooth(this);
            } else {
                // The order matters here: state is cleared and the device is closed and stopped
                // before the command is sent. pendingDeviceName is assigned after it was nulled
                // above, so the name survives the reset.
                connectFlag = false;
                connectPending = false;
                pendingDeviceName = null;
                standardRemoteAdapter.resetStates();
                blueStd.closeDevice();
                this.sendBroadcast(new Intent("intent_action_check_devices_request"));
                blueStd.stopDevice();
                blueStd.sendCommand(10, this);
                pendingDeviceName = name;
            }
            // The row shows CONTECTING while the scan result is awaited, and that result arrives
            // through onDeviceFound.
            standardRemoteAdapter
                    .setEntryState(entryAt, ConnectState.CONTECTING);
            return;
        } else {
            // A non-zero return marks the row CONTECTERROR and shows a toast. Zero marks it
            // CONTECTING, and the outcome then arrives through onResult.
            int ret = blueStd.connectDevice(selectedRemote.getDevice(), this);
            if (ret != 0) {
                standardRemoteAdapter.setEntryState(entryAt,
                        ConnectState.CONTECTERROR);
                Toast.makeText(this,
                        R.string.standard_remote_contect_error,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            standardRemoteAdapter.setEntryState(entryAt, ConnectState.CONTECTING);
        }
    }

    // 通知用户选择的设备类型，zaza 设备同时保存所选类型
    static void notifyUserSelectedDevice(NoIrTipActivity activity, DeviceType type) {
        // Only the three ZAZA types also broadcast the type change and persist its code. Every
        // type, ZAZA or not, then gets the user-select broadcast.
        if (type == DeviceType.SMART_ZAZA || type == DeviceType.POWER_ZAZA
                || type == DeviceType.SUPER_ZAZA) {
            Intent zazaIntent = new Intent("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
            zazaIntent.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", type.getCode());
            activity.sendBroadcast(zazaIntent);
            PrefsProvider.getInstance().getStateVariablePrefs().edit()
                    .putInt("vaiable_user_selected_zaza_type", type.getCode()).commit();
        }
        Intent intent = new Intent("intent_action_check_devices_user_select");
        intent.putExtra("intent_action_params_user_select_dev", type.getCode());
        activity.sendBroadcast(intent);
    }

    /**
     * Static entry point so helper classes holding the activity can reach the private
     * connectStandardRemote.
     */
    static void connectRemote(NoIrTipActivity activity, RemoteSource remote) {
        activity.connectStandardRemote(remote);
    }

    // 处理设备匹配回调
    @Override
    public final void onDeviceFound(final BluetoothDeviceInfo dev) {
        // Callbacks that arrive after destruction are dropped so no UI work is posted for a dead
        // activity.
        if (isDestroyed()) {
            return;
        }
        // A null device means no match was found, so only a toast runnable is posted.
        if (dev == null) {
            mainHandler.post(new NotFoundToastRunnable(this));
        } else {
            mainHandler.post(new DeviceMatchRunnable(this, dev));
        }
    }

    /**
     * The plug search runs on a new thread, so the caller returns at once.
     */
    public final void connectWifiPlug(WifiPlug plug) {
        new Thread(
                new PlugSearchRunnable(this, plug))
                .start();
    }

    /**
     * Set true when a remote connection starts, and cleared only on the scan path of
     * connectStandardRemote.
     */
    boolean connectFlag = false;
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onResult(final Object sender, final int result) {
        if (isDestroyed()) {
            return;
        }
        // Passes both the sender and the result code to the runnable, which handles them on the
        // main thread.
        mainHandler.post(new StandardRemoteConnectRunnable(this,
                sender, result));
    }

    private BroadcastReceiver receiver;
}
