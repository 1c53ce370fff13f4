/*
 * Screen that lists saved standard remotes, connects to one over Bluetooth and then switches to a
 * second list built by StandardRemoteAdapter3. initView turns the names in RemoteNameStore into a
 * BluetoothDeviceAdapter, and taps reach onItemClicked, which calls connect. onDeviceFound and
 * onResult only post runnables to handler, so their work runs on the activity's thread.
 * refreshList swaps in the second list and goBack reverses that. The fields selected,
 * connectPending and pendingName carry the connection in progress between these steps.
 */
package com.elnotra.standardremote;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceFoundListener;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IrCallback;
import com.elnotra.dev.NativeLibLoader;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.util.PrefsProvider;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.ParentListView;

import java.util.ArrayList;
import java.util.List;

public class StandardRemoteManagerActivity extends IControlBaseActivity implements DialogInterface.OnCancelListener, IrCallback, DeviceFoundListener, ListRefreshListener, OnItemActionListener {

    /**
     * The entry being connected or last connected. connect, onItemClicked and initView set it, and
     * refreshList passes it to StandardRemoteAdapter3.
     */
    RemoteSource selected = null;
    BluetoothDeviceAdapter controller;
    StandardRemoteAdapter3 probeAdapter;

    /**
     * markConnectPending sets it, and startScan and connect clear it together with pendingName
     * before a new scan.
     */
    boolean connectPending = false;
    /**
     * Name of a remote that has no device yet and is being scanned for; null means no named search
     * is in progress.
     */
    String pendingName;

    ProgressBar progressBar;

    /**
     * Shared IxtetroBlueStd instance, assigned in onCreate before initView uses it.
     */
    IxtetroBlueStd bluetooth;

    /**
     * Bound to the thread that constructs the activity; onDeviceFound and onResult post to it so
     * list changes run there.
     */
    private Handler handler = new Handler();
    private ImageButton backButton;

    Button addButton;
    private Button emptyAddButton;

    TextView titleView;

    RelativeLayout btLayout;
    RelativeLayout addRemoteLayout;

    private ParentListView listView;

    /**
     * Each device that onDeviceFound reports, appended in arrival order.
     */
    private List<BluetoothDeviceInfo> devices = new ArrayList<BluetoothDeviceInfo>();
    /**
     * Handler given to BluetoothDeviceAdapter when initView builds it.
     */
    private Handler adapterHandler = new ManagerMessageHandler(this);
    /**
     * Bound to the main looper and given to each StandardRemoteAdapter3.
     */
    private Handler mainHandler = new ManagerUiHandler(this, Looper.getMainLooper());

    /**
     * When true, onDestroy leaves the connection and the phone's Bluetooth on. It comes from the
     * ContectBtAsDevice extra or is forced on in onCreate.
     */
    boolean btAsDevice = false;

    /**
     * 开始搜索红外转发器，蓝牙未打开时先请求打开蓝牙
     */
    static void startScan(StandardRemoteManagerActivity activity) {
        // If Bluetooth is off on an LE-capable phone, this only asks the user to enable it, and no
        // scan starts on this call.
        if (!BluetoothUtil.isBluetoothEnabled() && BluetoothUtil.isBluetoothLeSupported(activity)) {
            BluetoothUtil.requestEnableBluetooth(activity);
        } else {
            // Clears any named search, hides the empty-state hint, closes the device and clears
            // listed devices, then shows the spinner and sends command 15 with the activity as
            // callback.
            activity.connectPending = false;
            activity.pendingName = null;
            ((ImageView) activity.findViewById(R.id.img_no_standard)).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.txt_no_standard)).setVisibility(View.GONE);
            activity.bluetooth.closeDevice();
            activity.controller.clearDevices();
            activity.bluetooth.stopDevice();
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.bluetooth.sendCommand(15, activity);
        }
    }

    /**
     * 广播用户选择的设备类型
     */
    static void selectDeviceType(StandardRemoteManagerActivity activity, DeviceType type) {
        // Only the three ZAZA types are broadcast with the zaza-type action and saved to
        // preferences. Every type, ZAZA or not, is then broadcast with the user-select action.
        if (type == DeviceType.SMART_ZAZA || type == DeviceType.POWER_ZAZA
                || type == DeviceType.SUPER_ZAZA) {
            Intent intent = new Intent("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
            intent.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", type.getCode());
            activity.sendBroadcast(intent);
            PrefsProvider.getInstance().getStateVariablePrefs().edit().putInt("vaiable_user_selected_zaza_type", type.getCode()).commit();
        }
        Intent intent = new Intent("intent_action_check_devices_user_select");
        intent.putExtra("intent_action_params_user_select_dev", type.getCode());
        activity.sendBroadcast(intent);
    }

    static void connectTo(StandardRemoteManagerActivity activity, RemoteSource source) {
        activity.connect(source);
    }

    /**
     * 连接给定的遥控器
     */
    private void connect(RemoteSource source) {
        // selected is set before any check, so even a failed or deferred attempt remembers this
        // entry.
        selected = source;
        if (bluetooth.isAvailable()) {
            bluetooth.closeDevice();
        }

        // Row states are reset before the chosen entry gets its new state.
        controller.resetStates();

        // An entry with no device starts a scan instead. pendingName is cleared with the other
        // search state and then set to this name once command 15 is sent.
        if (selected.getDevice() == null) {
            String name = source.getName();

            // The scan goes ahead when Bluetooth is on or LE is unsupported. Otherwise the user is
            // asked to enable Bluetooth and the method returns before the row is marked
            // CONTECTING.
            if (BluetoothUtil.isBluetoothEnabled() || !BluetoothUtil.isBluetoothLeSupported(this)) {
                connectPending = false;
                pendingName = null;
                ImageView imageView = (ImageView) findViewById(R.id.img_no_standard);
                imageView.setVisibility(View.GONE);
                TextView textView = ((TextView) findViewById(R.id.txt_no_standard));
                textView.setVisibility(View.GONE);
                // 连接之前先断开现有的连接
                bluetooth.closeDevice();
                bluetooth.stopDevice();
                bluetooth.sendCommand(15, this);
                pendingName = name;
            } else {
                // 打开蓝牙
                BluetoothUtil.requestEnableBluetooth(this);
                return;
            }

        } else { // 尝试连接该红外遥控器
            // A nonzero result from connectDevice is a failure. The row becomes CONTECTERROR and
            // the method returns without the CONTECTING mark.
            if (bluetooth.connectDevice(selected.getDevice(), this) != 0) {
                controller.setEntryState(source, ConnectState.CONTECTERROR);
                Toast.makeText(StandardRemoteManagerActivity.this, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();

                return;
            }
        }
        // 标记为正在连接状态
        controller.setEntryState(source, ConnectState.CONTECTING);
    }

    /**
     * 返回：上传中提示，选择遥控器界面时回到列表，否则关闭页面
     */
    static void goBack(StandardRemoteManagerActivity activity) {
        // An upload in the probe list blocks leaving. From the selection list, back returns to the
        // device list; otherwise the activity closes.
        if (activity.probeAdapter != null && activity.probeAdapter.isUploading()) {
            Toast.makeText(activity, R.string.standard_remote_uploading, Toast.LENGTH_SHORT).show();
        } else if (activity.addRemoteLayout.getVisibility() == View.VISIBLE) {
            activity.addRemoteLayout.setVisibility(View.GONE);
            activity.btLayout.setVisibility(View.VISIBLE);
            activity.controller.notifyDataSetChanged();
            activity.titleView.setText(R.string.standard_remote_manager);
        } else {
            activity.finish();
        }
    }

    static boolean markConnectPending(StandardRemoteManagerActivity activity) {
        activity.connectPending = true;
        return true;
    }

    static boolean markBtAsDevice(StandardRemoteManagerActivity activity) {
        activity.btAsDevice = true;
        return true;
    }

    @Override
    public final void refreshList() {
        // Shows the selection layout and builds a new StandardRemoteAdapter3 for the selected
        // entry on every call.
        this.titleView.setText(R.string.standard_select_remote);
        this.addRemoteLayout.setVisibility(View.VISIBLE);
        this.btLayout.setVisibility(View.GONE);

        ListView listProbe = (ListView) findViewById(R.id.list_remote);
        if (probeAdapter != null) {
            // The device adapter's animation is stopped only when a probe list already existed; the
            // old probe adapter's tick thread is stopped as that adapter is replaced.
            controller.stopAnimation();
            probeAdapter.stopRefreshThread();
        }
        probeAdapter = new StandardRemoteAdapter3(this, listProbe, selected, mainHandler);
        listProbe.setAdapter(probeAdapter);

        // An empty selection list shows the no-remote image and an add button wired to
        // AddRemoteClickListener; a non-empty list hides both.
        if (probeAdapter.getCount() == 0) {
            this.emptyAddButton.setVisibility(View.VISIBLE);
            findViewById(R.id.imageNoremote).setVisibility(View.VISIBLE);
            this.emptyAddButton.setOnClickListener(new AddRemoteClickListener(this));
        } else {
            findViewById(R.id.imageNoremote).setVisibility(View.GONE);
            this.emptyAddButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onItemClicked(int position) {
        // A connection or upload in progress on any row blocks every tap with a toast.
        if (controller.getStates().contains(ConnectState.CONTECTING)) {
            Toast.makeText(StandardRemoteManagerActivity.this, R.string.standard_remote_contecting, Toast.LENGTH_SHORT).show();
        } else if (controller.getStates().contains(ConnectState.UPLOADING)) {
            Toast.makeText(StandardRemoteManagerActivity.this, R.string.standard_remote_uploading, Toast.LENGTH_SHORT).show();
        } else {
            // Clearing pendingName drops any earlier named search before connect may start a new
            // one.
            this.pendingName = null;
            ConnectState state = controller.getDeviceState(position);
            selected = controller.getEntry(position);
            // Only NONE and CONTECTERROR rows start a connection. Other states only update
            // selected, and CONTECTING also shows a toast.
            if (state == ConnectState.NONE || state == ConnectState.CONTECTERROR) {
                connect(selected);
            }
            if (state == ConnectState.CONTECTING) {
                Toast.makeText(StandardRemoteManagerActivity.this, R.string.standard_remote_contecting, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onDeviceFound(final BluetoothDeviceInfo device) {
        // Results arriving after the activity is destroyed are dropped. A null device goes to
        // SearchTimeoutRunnable; any other device is recorded and passed to DeviceAddRunnable.
        if (!this.isDestroyed()) {
            if (device == null) {
                handler.post(new SearchTimeoutRunnable(this));
            } else {
                this.devices.add(device);
                handler.post(new DeviceAddRunnable(this, device));
            }
        }
    }

    @Override
    public final void onResult(Object result, int status) {
        if (!this.isDestroyed()) {
            // Connection results likewise go to ConnectStatusRunnable on the activity's handler,
            // with result and status unchanged.
            handler.post(new ConnectStatusRunnable(this, result, status));
        }
    }

    /**
     * 显示本地保存的遥控器列表
     */
    public final void showDeviceList() {
        // Hides the empty-state hint and attaches controller with a divider 1 pixel high. initView
        // calls it only when there are entries or a live connection.
        ImageView imageView = (ImageView) findViewById(R.id.img_no_standard);
        imageView.setVisibility(View.GONE);
        TextView textView = ((TextView) findViewById(R.id.txt_no_standard));
        textView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        listView.setDividerHeight(1);
        listView.setAdapter(controller);
    }

    /**
     * 初始化界面
     */
    @Override
    protected final void initView() {
        // titleView, listView and bluetooth must already be set; onCreate assigns them before it
        // calls initView.
        this.backButton = (ImageButton) findViewById(R.id.imgbtn_left);
        this.addButton = (Button) findViewById(R.id.btn_add_standard_remote);
        this.backButton.setOnClickListener(new ScanClickListener2(this));
        this.addButton.setOnClickListener(new ReloadClickListener(this));

        ImageView retryButton = (ImageView) findViewById(R.id.img_no_standard);
        retryButton.setOnClickListener(new RetryClickListener(this));
        this.titleView.setText(R.string.standard_remote_manager);

        // Each saved name becomes an entry without a device, so connecting to it first needs a
        // scan.
        List<RemoteSource> remotes = new ArrayList<RemoteSource>();
        RemoteNameStore store = RemoteNameStore.getInstance(getApplicationContext());
        List<String> names = store.getNames();
        for (String name : names) {
            remotes.add(new RemoteSource(name));
        }
        // controller is null on the first call. On a later call, the old adapter's animation is
        // stopped before it is replaced.
        if (controller != null) {
            controller.stopAnimation();
        }
        controller = new BluetoothDeviceAdapter(this, listView, this, adapterHandler, remotes, this);
        listView.setAdapter(controller);

        if (controller.getCount() > 0) {
            this.showDeviceList();
        }

        // If the shared Bluetooth object is already connected, that device is selected, passed to
        // updateDevice and marked CONTECTED.
        if (this.bluetooth.isAvailable()) {
            selected = new RemoteSource(bluetooth.getCurrentDevice());
            this.showDeviceList();
            controller.updateDevice(bluetooth.getCurrentDevice());
            controller.setEntryState(selected, ConnectState.CONTECTED);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling a dialog that uses this listener stops the Bluetooth device.
        bluetooth.stopDevice();
    }

    /**
     * Activity创建生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard);
        // finish only schedules closing, so onCreate carries on and still runs initView on a phone
        // without LE.
        if (!BluetoothUtil.isBluetoothLeSupported(getApplicationContext())) {
            Toast.makeText(this, getResources().getString(R.string.bluetooth_not_available), Toast.LENGTH_LONG).show();
            this.finish();
        }
        // 启动的时候请求打开手机蓝牙
        if (!BluetoothUtil.isBluetoothEnabled() && BluetoothUtil.isBluetoothLeSupported(this)) {
            BluetoothUtil.requestEnableBluetooth(this);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            btAsDevice = bundle.getBoolean("ContectBtAsDevice");
        }

        // btAsDevice is forced on when no device is connected or the connected one is BLUE_STD,
        // overriding the extra.
        if (!DeviceManager.getInstance().isDevConnected() || (DeviceManager.getInstance().getDeviceType() == DeviceType.BLUE_STD)) {
            btAsDevice = true;
        }

        titleView = (TextView) findViewById(R.id.txtview_title);
        btLayout = (RelativeLayout) findViewById(R.id.layout_bt);
        addRemoteLayout = (RelativeLayout) findViewById(R.id.layout_add_remote);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView = (ParentListView) findViewById(R.id.list_standard);
        emptyAddButton = (Button) findViewById(R.id.btn_add);

        bluetooth = IxtetroBlueStd.getInstance(getApplicationContext());
        initView();
    }

    /**
     * Activity销毁生命周期
     */
    @Override
    protected void onDestroy() {
        // Both adapters' periodic refreshes are stopped so they do not outlive the screen.
        if (controller != null) {
            controller.stopAnimation();
        }
        if (probeAdapter != null) {
            probeAdapter.stopRefreshThread();
        }
        // Unless btAsDevice is set, leaving closes the connection and turns off the phone's
        // Bluetooth adapter.
        if (!btAsDevice) {
            if (bluetooth != null) {
                bluetooth.closeDevice();
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.disable();
            }
        }
        super.onDestroy();
    }

    /**
     * Activity的onResume被调用
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Activity的onStart方法被调用
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    static {
        // The native IR libraries load once, when the class is initialized, using the application
        // context.
        NativeLibLoader.loadIrLibs(IControlApplication.getAppContext());
    }

}
