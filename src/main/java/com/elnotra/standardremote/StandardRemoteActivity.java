/*
 * Lists Bluetooth remotes, built from names stored in RemoteNameStore plus devices reported by
 * scans, connects the one the user taps and uploads the scene's displayed remote to it. A tap
 * reaches onItemClicked, which calls connect for rows in NONE or CONTECTERROR and showSelectDialog
 * for rows in CONTECTED or UPERROR; showSelectDialog may ask the user before calling uploadRemote.
 * Scans, connects and uploads all go through the shared IxtetroBlueStd instance, whose results
 * return via onDeviceFound and onResult and are reposted through handler as runnables.
 * selectedItem, pendingRemoteName and connectPending carry the chosen row from a request to those
 * callbacks.
 */
package com.elnotra.standardremote;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceFoundListener;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IrCallback;
import com.elnotra.dev.NativeLibLoader;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.e.protocol.RemoteCode;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.PrefsProvider;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.ParentListView;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.List;

public class StandardRemoteActivity extends IControlBaseActivity implements DialogInterface.OnCancelListener,
		IrCallback, DeviceFoundListener, OnItemActionListener {

	static {
		// Runs once when the class is loaded, so the native IR libraries are in place before any
		// instance touches blueStd.
		NativeLibLoader.loadIrLibs(IControlApplication.getAppContext());
	}

	/**
	 * Holds each row's ConnectState; initView replaces it after stopping the previous instance's
	 * refresh thread.
	 */
	StandardRemoteAdapter2 adapter;
	private ParentListView listView;
	private Button addButton;
	private ImageButton leftButton;
	ProgressBar progressBar;
	IxtetroBlueStd blueStd;
	Handler handler = new Handler();
	/**
	 * Row currently being connected or uploaded; uploadRemote and the upload error states are
	 * applied to this item.
	 */
	RemoteSource selectedItem = null;
	/**
	 * Stored remote name a scan was started for; connect sets it, while startScan and
	 * onItemClicked clear it.
	 */
	String pendingRemoteName;
	/**
	 * True when no other device is connected or the connected one is BLUE_STD; initView uses it to
	 * mark the current device connected, and onDestroy, when it is false, closes the device and
	 * disables Bluetooth.
	 */
	boolean isBlueStdMode = false;
	boolean connectPending = false;

	// 重新扫描蓝牙遥控，蓝牙未开启时先请求开启
	void startScan() {
		// On an LE-capable phone with Bluetooth off, only the enable request is made and no scan
		// starts; with LE unsupported the scan branch still runs.
		if (!BluetoothUtil.isBluetoothEnabled()
				&& BluetoothUtil.isBluetoothLeSupported(this)) {
			BluetoothUtil.requestEnableBluetooth(this);
		} else {
			connectPending = false;
			pendingRemoteName = null;
			ImageView logo = (ImageView) findViewById(R.id.img_no_standard);
			logo.setVisibility(View.GONE);
			TextView nosda = (TextView) findViewById(R.id.txt_no_standard);
			nosda.setVisibility(View.GONE);
			// The current device is closed and the list cleared before the new scan, so found
			// devices replace the old rows instead of adding to them.
			blueStd.closeDevice();
			adapter.clear();
			blueStd.stopDevice();
			progressBar.setVisibility(View.VISIBLE);
			// Scan results come back through this activity's callback methods.
			blueStd.sendCommand(15, this);
		}
	}

	// 通知用户选择的设备类型
	void selectDeviceType(DeviceType type) {
		// Only the three ZAZA types broadcast a type change and persist the code; every type, ZAZA
		// included, gets the user-select broadcast below.
		if (type == DeviceType.SMART_ZAZA || type == DeviceType.POWER_ZAZA
				|| type == DeviceType.SUPER_ZAZA) {
			Intent zazaIntent = new Intent("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
			zazaIntent.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", type.getCode());
			sendBroadcast(zazaIntent);
			PrefsProvider.getInstance().getStateVariablePrefs().edit()
					.putInt("vaiable_user_selected_zaza_type", type.getCode()).commit();
		}
		Intent selectIntent = new Intent("intent_action_check_devices_user_select");
		selectIntent.putExtra("intent_action_params_user_select_dev", type.getCode());
		sendBroadcast(selectIntent);
	}

	/**
	 * Starts a connection for a row: a stored name with no device triggers a scan, a known device
	 * is connected directly.
	 */
	void connect(RemoteSource device) {
		selectedItem = device;
		if (blueStd.isAvailable())
			blueStd.closeDevice();
		// All row states are reset before the new row is marked.
		adapter.resetStates();
		if (selectedItem.getDevice() == null) {
			boolean scanned = false;
			final String remoteName = device.getName();
			// Same Bluetooth test as startScan, inverted: scan when enabled or when LE is
			// unsupported.
			if (BluetoothUtil.isBluetoothEnabled()
					|| !BluetoothUtil.isBluetoothLeSupported(this)) {
				connectPending = false;
				pendingRemoteName = null;
				ImageView logo = (ImageView) findViewById(R.id.img_no_standard);
				logo.setVisibility(View.GONE);
				TextView nosda = (TextView) findViewById(R.id.txt_no_standard);
				nosda.setVisibility(View.GONE);
				blueStd.closeDevice();
				blueStd.stopDevice();
				blueStd.sendCommand(15, this);
				scanned = true;
				// Recorded after the reset above, so the scan started here knows which stored name
				// it is looking for.
				pendingRemoteName = remoteName;
			} else {
				BluetoothUtil.requestEnableBluetooth(this);
			}
			// When only the enable request was made, the row is left without the CONTECTING state.
			if (!scanned) {
				return;
			}
		} else {
			// A nonzero return is an immediate failure; otherwise the outcome arrives later
			// through onResult.
			if (blueStd.connectDevice(selectedItem.getDevice(), this) != 0) {
				adapter.setItemState(device, ConnectState.CONTECTERROR);
				Toast.makeText(this, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		adapter.setItemState(device, ConnectState.CONTECTING);
	}

	/**
	 * Uploads a remote to the connected device; fake uploads force the export count to 4, and
	 * UploadCallback receives the result.
	 */
	void uploadRemote(Remote remote, Boolean fake) {
		adapter.setItemState(selectedItem, ConnectState.UPLOADING);
		RemoteCode exportRemote = RemoteStateManager.getInstance().buildExportRemote(this, remote, fake);
		if (fake) {
			exportRemote.count = 4;
		}
		if (!blueStd.startTask(exportRemote, new UploadCallback(
				this, remote, fake)))
			if (blueStd.isAvailable()) {
				adapter.setItemState(selectedItem, ConnectState.UPERROR);
			} else {
				adapter.setItemState(selectedItem, ConnectState.CONTECTERROR);
			}
	}

	void showSelectDialog(final BluetoothDeviceInfo device) {
		final Remote remote = RemoteStateManager.getInstance()
				.getDisplayRemoteOfScene();
		int machineType = RemoteStateManager.getInstance().machineTypeCode(
				remote.getMachine().getMachineType());
		// Machine type code 4 uploads without checking the device's existing mappings.
		if (machineType == 4) {
			uploadRemote(remote, false);
		} else {
			// If the device model's standard map ids already contain this type code as a string,
			// the user chooses: e.g. code 2 with ids ["1","2"] shows the dialog, ids ["1"] uploads
			// at once.
			if (DatabaseManager.getInstance().getStandardMapIds(device.model)
					.contains(String.valueOf(machineType))) {
				SheetDialogBuilder builder = new SheetDialogBuilder(this);
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.popup_standard_info, null);
				TextView text = ((TextView) view.findViewById(R.id.txtview));
				text.setText(String.format(getString(R.string.standard_has_before),
						RemoteUtils.getMachineTypeName(remote.getMachine().getMachineType())));
				builder.setContentView(view);
				builder.setPositiveButton(R.string.standard_cover_old, new RemoteSkipClickListener(StandardRemoteActivity.this, remote));
				builder.setNegativeButton(R.string.standard_add_new, new RemoteConfirmClickListener(StandardRemoteActivity.this, remote));
				builder.create();
				builder.show();
			} else {
				uploadRemote(remote, false);
			}
		}
	}

	/**
	 * Hides the empty-state image and text, shows the list with a one-pixel divider and reattaches
	 * the adapter.
	 */
	public final void showRemoteList() {
		TextView nosda = (TextView) findViewById(R.id.txt_no_standard);
		nosda.setVisibility(View.GONE);
		ImageView logo = (ImageView) findViewById(R.id.img_no_standard);
		logo.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		ColorDrawable divider = new ColorDrawable(
				getResources().getColor(R.color.list_divider));
		listView.setDivider(divider);
		listView.setDividerHeight(1);
		listView.setAdapter(adapter);
	}

	@Override
	protected final void initView() {
		TextView title = (TextView) findViewById(R.id.txtview_title);
		title.setText(R.string.select_bluetooth_remote);
		leftButton = (ImageButton) findViewById(R.id.imgbtn_left);
		addButton = (Button) findViewById(R.id.btn_add_standard_remote);
		leftButton.setOnClickListener(new FinishClickListener(this));
		addButton.setOnClickListener(new ScanClickListener(this));
		ImageView noSdaAdd = (ImageView) findViewById(R.id.img_no_standard);
		noSdaAdd.setOnClickListener(new RescanClickListener(this));
		List<RemoteSource> remotes = new ArrayList<>();
		for (String name : RemoteNameStore
				.getInstance(getApplicationContext()).getNames()) {
			remotes.add(new RemoteSource(name));
		}
		if (adapter != null) {
			adapter.stopRefreshThread();
		}
		adapter = new StandardRemoteAdapter2(StandardRemoteActivity.this,
				listView, remotes, this);
		listView.setAdapter(adapter);
		// 免得已添加的遥控不显示
		if (adapter.getCount() > 0) {
			showRemoteList();
		}
		// 蓝牙遥控已连接时直接标记为已连接
		if (blueStd.isAvailable() && isBlueStdMode) {
			// selectedItem wraps the current device so later upload states land on this row.
			selectedItem = new RemoteSource(blueStd.getCurrentDevice());
			showRemoteList();
			adapter.addOrUpdateDevice(blueStd.getCurrentDevice());
			adapter.setItemState(selectedItem, ConnectState.CONTECTED);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling a dialog stops the device.
		blueStd.stopDevice();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard);
		if (!BluetoothUtil.isBluetoothLeSupported(getApplicationContext())) {
			Toast.makeText(this,
					getResources().getString(R.string.bluetooth_not_available),
					Toast.LENGTH_LONG).show();
			this.finish();
		}
		if (!BluetoothUtil.isBluetoothEnabled()
				&& BluetoothUtil.isBluetoothLeSupported(this))
			BluetoothUtil.requestEnableBluetooth(this);
		if (!DeviceManager.getInstance().isDevConnected() ||
				DeviceManager.getInstance().getDeviceType() == DeviceType.BLUE_STD)
			isBlueStdMode = true;
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		listView = (ParentListView) findViewById(R.id.list_standard);
		// Assigned before initView, which calls blueStd.isAvailable and getCurrentDevice.
		blueStd = IxtetroBlueStd.getInstance(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		if (adapter != null) {
			adapter.stopRefreshThread();
		}
		if (!isBlueStdMode) {
			if (blueStd != null) {
				blueStd.closeDevice();
			}
			BluetoothAdapter.getDefaultAdapter().disable();
		}
		super.onDestroy();
	}

	@Override
	public void onDeviceFound(BluetoothDeviceInfo device) {
		// Callbacks arriving after the activity is destroyed are dropped.
		if (isDestroyed()) {
			return;
		}
		// A null device means the probe found nothing.
		if (device == null) {
			handler.post(new ProbeNotFoundRunnable(StandardRemoteActivity.this));
		} else {
			handler.post(new DeviceConnectRefresher(StandardRemoteActivity.this, device));
		}
	}

	@Override
	public void onItemClicked(int position) {
		// Taps are ignored with a toast while any row is connecting or uploading.
		if (adapter.getStates().contains(ConnectState.CONTECTING)) {
			Toast.makeText(this, R.string.standard_remote_contecting, Toast.LENGTH_SHORT).show();
			return;
		} else if (adapter.getStates().contains(ConnectState.UPLOADING)) {
			Toast.makeText(this, R.string.standard_remote_uploading, Toast.LENGTH_SHORT).show();
			return;
		}
		// A new tap cancels any pending match left by an earlier connect scan.
		pendingRemoteName = null;
		ConnectState state = adapter.getState(position);
		RemoteSource item = adapter.getItemAt(position);
		selectedItem = item;
		// Rows in other states, such as UPLOADING, trigger nothing here.
		if (state == ConnectState.NONE
				|| state == ConnectState.CONTECTERROR) {
			connect(item);
		}
		if (state == ConnectState.CONTECTED
				|| state == ConnectState.UPERROR) {
			showSelectDialog(item.getDevice());
		}
	}

	@Override
	public void onResult(Object device, int result) {
		if (isDestroyed()) {
			return;
		}
		// The device and result code are handed on unchanged for handling on the handler's thread.
		handler.post(new ConnectResultRunnable(StandardRemoteActivity.this, device, result));
	}
}
