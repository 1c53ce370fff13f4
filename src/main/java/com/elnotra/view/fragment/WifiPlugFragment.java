/*
 * Fragment that lists the user's Wi-Fi plugs, keeps their details current and loads data for the
 * plug that is picked. The plugs list is handed to PlugManagerPage, and PlugHandler and the click
 * listener work on it through this fragment. Background threads report back through handler, and
 * EventBus delivers group changes and reload requests on the main thread.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.andexert.expandablelayout.library.ExpandableLayoutListView;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.tuzi.impl.ThreadPoolManager;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.PlugManagerPage;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WifiPlugFragment extends Fragment {
	static final String TAG = WifiPlugFragment.class.getName();

	List<Remote> remotes = new ArrayList<Remote>();
	/**
	 * PlugHandler, the click listener and both event methods read or change this list; onCreate
	 * replaces it with the stored plugs.
	 */
	List<WifiPlug> plugs = new ArrayList<WifiPlug>();
	PlugManagerPage adapter;
	ExpandableLayoutListView listView;
	RelativeLayout loadingLayout;
	RelativeLayout errorLayout;
	private ThreadPoolManager tuziManager;
	/**
	 * Created with the fragment, so it uses the looper of the thread that constructs the fragment;
	 * ChartDataCallback posts drawing work to it.
	 */
	Handler handler = new PlugHandler(this);

	// Without a connected IR device, ask the app to use the socket outlet instead.
	static void selectSocketIfNoIrDevice() {
		if (!DeviceManager.getInstance().isDevConnected()) {
			Logger.c(TAG, "not find ir drive, set drive to plug");
			Intent intent = new Intent("intent_action_check_devices_user_select");
			intent.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_IR_SOCKET_OUTLET.getCode());
			IControlApplication.getAppContext().sendBroadcast(intent);
		}
	}

	/**
	 * Does nothing for an empty list. With Wi-Fi connected, a RemoteListLoader runs on a new
	 * thread; without it, message 102 makes PlugHandler start a connect thread per plug.
	 */
	private void refreshPlugs() {
		if (plugs.size() == 0){
			return;
		}
		if (MiscUtils.isWifiConnected(getActivity())) {
			new Thread(new RemoteListLoader(this)).start();
		} else {
			Message msg = new Message();
			msg.what = 102;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Fragments need a public no-argument constructor so the framework can re-create them.
	 */
	public WifiPlugFragment() {
	}

	public final void selectPlug(WifiPlug plug) {
		// Only a non-null plug whose token differs from the current plug's, or any non-null plug
		// when none is current, triggers a reload; tapping the same plug again keeps its cached
		// data.
		if (plug != null && (WifiPlugOperator.currentPlug == null || WifiPlugOperator.currentPlug != null && !WifiPlugOperator.currentPlug.getToken().equals(plug.getToken()))) {
			// The caches are emptied before the new plug becomes current and its three loaders
			// start, so readers such as the cached chart path in PlugItemClickListener see no data
			// left from the previous plug.
			WifiPlugOperator.sleepTasks = new SleepTaskResult();
			WifiPlugOperator.hotSleepTasks = new SleepTaskResult();
			WifiPlugOperator.timerTasks.clear();
			WifiPlugOperator.plugInfo = null;
			WifiPlugOperator.sleepTaskList.clear();
			WifiPlugOperator.currentPlug = plug;
			new Thread(new PlugInfoRunnable(this, plug)).start();
			new Thread(new TimerTaskLoader(this, plug)).start();
			new Thread(new ConstTempLoader(this, plug)).start();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so keep the two in step.
		de.greenrobot.event.EventBus.getDefault().register(this);
		tuziManager = new ThreadPoolManager();
		remotes = RemoteStateManager.getInstance().getAirRemotes();
		plugs = WifiPlugOperator.getInstance(getActivity()).getPlugs();
		// A null result becomes an empty list, so the adapter and refreshPlugs get a non-null
		// plugs.
		if (plugs == null) {
			plugs = new ArrayList<WifiPlug>();
		}
		adapter = new PlugManagerPage(getActivity(), plugs,
				remotes);
		refreshPlugs();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.d(TAG,
				"onCreateView................................container = "
						+ container);
		View v = inflater.inflate(R.layout.fragment_ixtetro_wifiplug, container,
				false);
		listView = (ExpandableLayoutListView) v
				.findViewById(R.id.listview_wifiplug);
		loadingLayout = ((RelativeLayout) v
				.findViewById(R.id.rlayout_loading));
		errorLayout = ((RelativeLayout) v
				.findViewById(R.id.rlayout_error_loading));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PlugItemClickListener(this));
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(WifiPlug wifiPlug) {
		Iterator<WifiPlug> iter = plugs.iterator();
		while (iter.hasNext()){
			WifiPlug plug = iter.next();
			// Only the first plug with a matching token gets the new group.
			if (plug.getToken().equals(wifiPlug.getToken())) {
				plug.setGroup(wifiPlug.getGroup());
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	public void onEventMainThread(Integer i) {
		if(i.intValue() == 11112012){
		List<WifiPlug> plugs = WifiPlugOperator.getInstance(getActivity())
				.getPlugs();
		// this.plugs is refilled in place, keeping the list object handed to the adapter in
		// onCreate, rather than being replaced by the local list.
		this.plugs.clear();
		this.plugs.addAll(plugs);
		adapter.notifyDataSetChanged();
		refreshPlugs();
		}
		if (i == 10110) {
			selectPlug(WifiPlugOperator.currentPlug);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
