/*
 * Lists known standard remotes, finds and connects them over Bluetooth, and opens the device type
 * screen once one is connected. onCreateView builds the list from stored names, restores the
 * connected entry if the Bluetooth helper already holds a device, and sets up the ad pager. Row
 * clicks go through onItemClicked to connectStandardRemote, which either connects a known device
 * or sends a search command while remembering the wanted name. Bluetooth results arrive through
 * onDeviceFound and onResult and are posted to the main-thread handler as runnables.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.example.autoscrollviewpager.AutoScrollPagerAdapter;
import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceFoundListener;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IrCallback;
import com.elnotra.dev.NativeLibLoader;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.standardremote.ConnectState;
import com.elnotra.standardremote.OnItemActionListener;
import com.elnotra.standardremote.RemoteNameStore;
import com.elnotra.standardremote.RemoteSource;
import com.elnotra.standardremote.StandardRemoteAdapter;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.MachineTypeSelectActivityForStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment must be hosted by a MachineTypeSelectActivity, since onCreateView and both
 * Bluetooth callbacks cast the activity to it.
 */
public final class StandardRemoteProbeFragment extends Fragment
    implements IrCallback, DeviceFoundListener, OnItemActionListener {
  public IControlApplication application;
  Animation animation;
  IxtetroBlueStd blueStd;
  TextView stateText;
  AutoScrollViewPager viewPager;
  ImageButton addButton;
  /**
   * Name of the remote wanted by the last connect request that had no known device; cleared before
   * every new search and by each row click.
   */
  String pendingName;
  private ListView listView;
  private Handler handler;
  private View rootView;
  StandardRemoteAdapter standardAdapter;
  /**
   * Reset to false before each search started from this class.
   */
  boolean searching;
  RemoteSource selectedRemote;

  public StandardRemoteProbeFragment() {
    // Bound to the main looper so runnables posted from Bluetooth callbacks run on the UI thread.
    this.handler = new Handler(Looper.getMainLooper());
    this.selectedRemote = null;
    this.searching = false;
  }

  static {
    // Native infrared libraries are loaded once, when the class is first initialized, before any
    // instance exists.
    NativeLibLoader.loadIrLibs(IControlApplication.getAppContext());
  }

  /**
   * Leaves the entry CONTECTING while waiting, or CONTECTERROR with a toast when connectDevice
   * returns non-zero; a remote without a device gets a search instead of a direct connect.
   */
  void connectStandardRemote(RemoteSource remote) {
    getActivity();
    // Only an off adapter on a device with Bluetooth LE support triggers the enable request, and
    // then nothing else changes.
    if (!BluetoothUtil.isBluetoothEnabled() && BluetoothUtil.isBluetoothLeSupported(getActivity())) {
      BluetoothUtil.requestEnableBluetooth(getActivity());
      return;
    }
    this.selectedRemote = remote;
    // Any current connection is closed first so the new remote is the only one being connected.
    if (this.blueStd.isAvailable()) {
      this.blueStd.closeDevice();
    }
    this.standardAdapter.resetStates();
    // A remote with no device yet needs a search; its name is kept in pendingName after the search
    // command is sent.
    if (this.selectedRemote.getDevice() == null) {
      String remoteName = remote.getName();
      getActivity();
      if (!BluetoothUtil.isBluetoothEnabled() && BluetoothUtil.isBluetoothLeSupported(getActivity())) {
        BluetoothUtil.requestEnableBluetooth(getActivity());
        this.standardAdapter.setEntryState(remote, ConnectState.CONTECTING);
        return;
      }
      if (this.blueStd == null) {
        this.blueStd = IxtetroBlueStd.getInstance(getActivity());
      }
      this.searching = false;
      this.pendingName = null;
      this.standardAdapter.resetStates();
      this.addButton.setEnabled(false);
      this.stateText.setText(R.string.searching);
      this.blueStd.closeDevice();
      getActivity().sendBroadcast(new Intent("intent_action_check_devices_request"));
      this.blueStd.stopDevice();
      this.blueStd.sendCommand(10, this);
      this.pendingName = remoteName;
      this.standardAdapter.setEntryState(remote, ConnectState.CONTECTING);
    } else if (this.blueStd.connectDevice(this.selectedRemote.getDevice(), this) != 0) {
      this.standardAdapter.setEntryState(remote, ConnectState.CONTECTERROR);
      Toast.makeText(getActivity(), R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
    } else {
      this.standardAdapter.setEntryState(remote, ConnectState.CONTECTING);
    }
  }

  // Announces the device type the user picked; ZAZA types are also broadcast and stored.
  void onDeviceTypeSelected(DeviceType type) {
    if (type == DeviceType.SMART_ZAZA || type == DeviceType.POWER_ZAZA
        || type == DeviceType.SUPER_ZAZA) {
      Intent intent = new Intent("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
      intent.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", type.getCode());
      getActivity().sendBroadcast(intent);
      PrefsProvider.getInstance().getStateVariablePrefs().edit().putInt("vaiable_user_selected_zaza_type", type.getCode()).commit();
    }
    // Every type, ZAZA or not, is also broadcast as the user's selection.
    Intent intent = new Intent("intent_action_check_devices_user_select");
    intent.putExtra("intent_action_params_user_select_dev", type.getCode());
    getActivity().sendBroadcast(intent);
  }

  /**
   * Builds one list entry per stored remote name, then creates the adapter and attaches it to the
   * list, replacing any earlier adapter.
   */
  private void loadStandardRemotes() {
    List<RemoteSource> entries = new ArrayList<>();
    for (String name : RemoteNameStore.getInstance(getActivity().getApplicationContext()).getNames()) {
      entries.add(new RemoteSource(name));
    }
    this.standardAdapter = new StandardRemoteAdapter(getActivity(), this, entries);
    this.listView.setAdapter(this.standardAdapter);
  }

  /**
   * Makes the list visible and re-attaches the current adapter, so it must run after
   * loadStandardRemotes; row clicks then go to SearchItemClickListener.
   */
  public final void showRemoteList() {
    this.listView.setVisibility(View.VISIBLE);
    this.listView.setAdapter(this.standardAdapter);
    this.listView.setOnItemClickListener(new SearchItemClickListener(this));
  }

  @Override
  public final void onItemClicked(int position) {
    this.pendingName = null;
    // The state is read before any connect attempt, so both checks below act on the state at the
    // moment of the click; a CONTECTING entry does nothing.
    ConnectState state = this.standardAdapter.getStateAt(position);
    this.selectedRemote = this.standardAdapter.getEntryAt(position);
    if (state == ConnectState.NONE || state == ConnectState.CONTECTERROR) {
      connectStandardRemote(this.selectedRemote);
    }
    if (state == ConnectState.CONTECTED) {
      Intent intent = new Intent(getActivity(), MachineTypeSelectActivityForStandard.class);
      // The target screen receives the id of the scene currently displayed.
      intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getDisplayScene().getId());
      startActivity(intent);
    }
  }

  @Override
  public final void onDeviceFound(BluetoothDeviceInfo device) {
    MachineTypeSelectActivity activity = (MachineTypeSelectActivity) getActivity();
    // Results arriving after the activity is gone or destroyed are dropped; a null device is
    // treated as nothing found.
    if (activity != null && !activity.isDestroyed()) {
      if (device == null) {
        this.handler.post(new SearchNotFoundRunnable(this));
      } else {
        this.handler.post(new SearchDeviceFoundRunnable(this, device));
      }
    }
  }

  @Override
  public final void onResult(Object result, int state) {
    MachineTypeSelectActivity activity = (MachineTypeSelectActivity) getActivity();
    // The result and state are passed unchanged to the main thread, again only while the activity
    // is alive.
    if (activity != null && !activity.isDestroyed()) {
      this.handler.post(new ConnectResultRunnable(this, result, state));
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.animation = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_probe);
    this.application = (IControlApplication) getActivity().getApplication();
    this.rootView = inflater.inflate(R.layout.fragment_standard_probe, container, false);
    // The helper is fetched with the application context before the restore check below reads it.
    this.blueStd = IxtetroBlueStd.getInstance(getActivity().getApplicationContext());
    this.listView = (ListView) this.rootView.findViewById(R.id.list_standard);
    this.listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
    this.listView.setDividerHeight(1);
    // The adapter must exist before the restore step below calls updateDevice and setEntryState on
    // it.
    loadStandardRemotes();
    this.stateText = (TextView) this.rootView.findViewById(R.id.txtview_wifi_device_probe_state);
    this.addButton = (ImageButton) this.rootView.findViewById(R.id.imgbtn_standard_remote_probe);
    this.addButton.setOnClickListener(new StandardRemoteProbeClickListener(this));
    // If the helper already holds a device, that device is shown as a CONTECTED entry and the list
    // made visible.
    if (this.blueStd != null && this.blueStd.isAvailable()) {
      this.selectedRemote = new RemoteSource(this.blueStd.getCurrentDevice());
      showRemoteList();
      this.standardAdapter.updateDevice(this.blueStd.getCurrentDevice());
      this.standardAdapter.setEntryState(this.selectedRemote, ConnectState.CONTECTED);
    }
    this.viewPager = (AutoScrollViewPager) this.rootView.findViewById(R.id.vp_ad);
    AutoScrollPagerAdapter adapter = ((MachineTypeSelectActivity) getActivity()).pagerAdapter;
    // The pager is hidden when the activity has no machine types or its pager adapter has no real
    // pages; getRealCount is reached only when machine types exist.
    if (((MachineTypeSelectActivity) getActivity()).machineTypes == null
        || ((MachineTypeSelectActivity) getActivity()).machineTypes.size() == 0
        || adapter.getRealCount() == 0) {
      this.viewPager.setVisibility(View.GONE);
    } else {
      this.viewPager.setAdapter(adapter);
      this.viewPager.initPosition();
      this.viewPager.enableCycle();
      this.viewPager.enableStopScrollWhenTouch();
      this.viewPager.startAutoScroll();
    }
    return this.rootView;
  }
}
