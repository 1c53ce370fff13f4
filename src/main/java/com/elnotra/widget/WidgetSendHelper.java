/*
 * Sends infrared key presses requested by home-screen remote widgets, keeping the widget remote
 * list and the selected remote in one lazily created instance. When an emitter is connected, send
 * fires the matching key on the selected remote. Otherwise it stores the press in the pre fields
 * and asks for a device check, and WidgetReceiver replays the press on the connection broadcast.
 * The remote list is loaded lazily from stored widget ids through the database, and
 * initWidgetRemote2 picks one remote from it. For multi-model air conditioners, a send also saves
 * air state, updates the widget and broadcasts a refresh, which the receiver turns into a screen
 * update.
 */
package com.elnotra.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WidgetSendHelper {
	private static WidgetSendHelper instance;

	/**
	 * True only for an air-conditioner machine whose model reports multi-model; a null anywhere
	 * along the remote, machine, type or model chain gives false.
	 */
	public static boolean isMultiModelAirRemote(Remote remote) {
		return remote != null && remote.getMachine() != null && remote.getMachine().getMachineType() != null &&
				remote.getMachine().getMachineType() == MachineType.air_conditioner &&
				remote.getModel() != null && remote.getMachine().getMachineType() == MachineType.air_conditioner &&
				remote.getModel().isMultiModel();
	}

	/**
	 * True only for a camera machine whose model id equals the fixed id below; any other camera
	 * model returns false.
	 */
	public static boolean isCamRemote(Remote remote) {
		Logger.d("WidgetSendHeplerImp", "isCamRemote");
		if(remote != null && remote.getMachine() != null &&
				remote.getMachine().getMachineType() != null &&
				remote.getMachine().getMachineType() == MachineType.camera &&
				remote.getModel() !=null){
			if(remote.getMachine().getMachineType() == MachineType.camera
					&& remote.getModel().getId() != null && remote.getModel().getId().equals("0c44f1b8f45b11e2a2180992c2162883")){
				Logger.d("WidgetSendHeplerImp", "isCamRemotetrue");
				return true;
			}else{
				return false;
			}
		}else{
			Logger.d("WidgetSendHeplerImp", "isCamRemotefalse");
			return false;
		}
	}

	/**
	 * Application context, taken once in the constructor and used for vibration, widget updates
	 * and broadcasts.
	 */
	Context context ;
	/**
	 * Remotes for the stored widget ids; null until loaded and after clearRemotes, and it stays
	 * null when no ids are stored.
	 */
	List<Remote>	widgetRemotes;
	/**
	 * Remote chosen by initWidgetRemote2; send and getAirState act on it.
	 */
	Remote usingRemote;
	/**
	 * The intent of the latest accepted send call, passed back to send when WidgetReceiver replays
	 * the press.
	 */
	Intent preIntent;
	/**
	 * Pending press details, set only while disconnected and cleared after every send on a
	 * connected device; WidgetReceiver replays only when the id and the key type are both set.
	 */
	String preRemoteId;
	KeyType preKeyType;
	String preDisplayText;

	/**
	 * Field initializers run before the constructor body, so the receiver already exists when the
	 * constructor registers it.
	 */
	private BroadcastReceiver receiver = new WidgetReceiver(this);

	private WidgetSendHelper() {
		context = IControlApplication.getAppContext();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_air_remote_state_refrash_screen");
		// Refresh broadcasts travel on the local bus, which is where send posts them.
		LocalBroadcastManager.getInstance(IControlApplication.getAppContext()).registerReceiver(receiver, filter);
		// the device manager announces a connected emitter to the whole app, not on the local bus
		context.registerReceiver(receiver, new IntentFilter("intent_action_green_light"));
	}
	
	/**
	 * Created on the first call; because the constructor registers the receiver, registration
	 * happens once per instance.
	 */
	public static WidgetSendHelper getInstance() {
		if (instance == null) {
			instance = new WidgetSendHelper();
		}
		return instance;
	}
	
	/**
	 * Reads the stored widget remote ids and fetches those remotes; with no stored ids, the list
	 * is left as it was.
	 */
	private void loadWidgetRemotes() {
		List<String>	widget_remote_ids ;
		widget_remote_ids = VariableManager.getInstance().getWidgetRemoteIds();
		if (widget_remote_ids != null) {
			widgetRemotes = DatabaseManager.getInstance().getRemotesByIds(widget_remote_ids);
		}
	}
	
	public final void send(String remote_id, KeyType keyType, String displayText, Intent intent) {
		Logger.d("WidgetSendHeplerImp", "send..............remote_id:" + remote_id + ",intent = " + intent);
		// Returns without storing anything when either argument is missing, so such a call is
		// never replayed.
		if (remote_id == null || intent==null) {
			return;
		}

		preIntent = intent;

		// Disconnected path: the press is stored and a device check is requested; the connection
		// broadcast later calls send again with these values.
		if (!DeviceManager.getInstance().isDevConnected()) {
			Logger.e("WidgetSendHeplerImp", "send1............ DeviceManager.device_connected = " + DeviceManager.getInstance().isDevConnected());
			//历史信号数据
			preKeyType = keyType;
			preRemoteId = remote_id;
			preDisplayText = displayText;
			if (!DeviceManager.getInstance().isReady()) {
				DeviceManager.getInstance().initDevManager();
			}
			DeviceManager.getInstance().requestDeviceCheck(WidgetSendHelper.class);
			
		}else {
			Logger.i("WidgetSendHeplerImp", "send2...........DeviceManager.device_connected= " + DeviceManager.getInstance().isDevConnected());
			// Re-selects only when the requested remote is not the selected one; the app is
			// initialized first if it is not ready or has been destroyed.
			if (usingRemote == null || usingRemote.getId()==null || !usingRemote.getId().equals(remote_id)) {
				if (!IControlApplication.getInstance().isAppReady() || IControlApplication.getInstance().isDestroyed()) {
					IControlApplication.getInstance().initApplication();
				}
				initWidgetRemote2(remote_id);
			}

			Logger.d("WidgetSendHeplerImp", "send.................remote_id = " + remote_id + ",keyType = "
					+ keyType + ",displayText = " + displayText +
					"mWidgetRemote=" + usingRemote);
			// Nothing is sent when selection failed or the remote has no key list.
			if (remote_id != null && usingRemote!=null&& remote_id.equals(usingRemote.getId()) && usingRemote.getKeys()!=null) {

				Logger.v("WidgetSendHeplerImp", "send...............寻找对应按键发送信号....");
				if (VariableManager.getInstance().isVibratable()) {
					DeviceUtil.vibrate(context);
				}
				// The first key of the requested type that actually gets sent ends the search;
				// custom keys whose text does not match are skipped.
				for (RemoteKey key : usingRemote.getKeys()) {
					if (key == null || key.getKeyType() != keyType) {
						continue;
					}

					Logger.d("WidgetSendHeplerImp", "send...............找到对应按键类型的 key = " + key);
					//如果是自定义按钮
					switch (key.getKeyType()){
						case base_oval:
						case base_round:
						case base_square:
						case memorykey:
						case memorykey_one:
						case base_oval_red:
						case base_oval_orange:
						case base_oval_yellow:
						case base_oval_green:
						case base_oval_cyan:
						case base_oval_blue:
						case base_oval_purple:
						case memorykey_two:
							//有文字时只发送文字匹配的按键，否则继续找下一个同类型按键
							if ((displayText != null && !displayText.trim().equals(""))
									|| (key.getDisplayText() != null && !key.getDisplayText().trim().equals(""))) {
								if (displayText != null && key.getDisplayText() != null
										&& displayText.equals(key.getDisplayText())) {
									SendHelper.getInstance().sendRemoteKey(usingRemote, key);
									Logger.i("WidgetSendHeplerImp", "send.......#############.......此按键为自定义键，且文字匹配");
									break;
								}
								Logger.e("WidgetSendHeplerImp", "send.......!!!!!!!!!!......此按键为自定义键，文字未匹配");
								continue;
							}
							//文字都为空则发送信号
							SendHelper.getInstance().sendRemoteKey(usingRemote, key);
							Logger.i("WidgetSendHeplerImp", "send.........@@@@@@@@@@@@@@.....此按键为自定义键，且文字为 空");
							break;
						default:
							Logger.i("WidgetSendHeplerImp", "send.......#############......普通按键");
							SendHelper.getInstance().sendRemoteKey(usingRemote, key);
							break;
					}

					// Reached only after a key was sent, since the break statements above leave
					// just the switch, while continue skips to the next key.
					if (isMultiModelAirRemote(usingRemote)) {//如果是多模式空调
						RemoteStateManager.getInstance().saveAirStates();
						RemoteWidgetUpdater.getInstance().handleKeyCommand(context, intent, keyType, getAirState());
						Intent refreshIntent = new Intent("action_air_remote_state_refrash_screen");
						// The id comes from the intent extras; WidgetReceiver compares it with the
						// selected remote's id before refreshing.
						refreshIntent.putExtra("REMOTE_ID", intent.getExtras().getString(RemoteKeyNames.remoteId));
						LocalBroadcastManager.getInstance(context).sendBroadcast(refreshIntent);
					}
					// Leaves the key loop, so at most one key is sent per call.
					break;
				}
			}
			// Cleared whether or not a key was found, so once a connected send has run, the stored
			// press is not replayed again.
			preKeyType = null;
			preRemoteId = null;
			preDisplayText = null;
		}
	}

	public final void initWidgetRemote2(String remote_id){
		Logger.d("WidgetSendHeplerImp", "initWidgetRemote.............");
		// Does nothing for a null id or for the already selected remote. Otherwise the selection
		// is reset first, so an id missing from the list leaves no remote selected.
		if (remote_id != null && (usingRemote == null || !remote_id.equals(usingRemote.getId()))) {
			usingRemote = null;

			if (widgetRemotes == null) {
				loadWidgetRemotes();
			}
			Logger.d("WidgetSendHeplerImp", "initWidgetRemote.............mWidgetRemotes.size = "
					+(widgetRemotes==null?"Null":widgetRemotes.size()));
			if (widgetRemotes != null) {
				// There is no break, so with duplicate ids the last matching remote is kept.
				for (Remote remote : widgetRemotes) {
					if (remote != null && remote_id.equals(remote.getId())) {
						usingRemote = remote;
					}
				}
			}

			// A remote with no keys gets its machine, author, model and keys loaded from the
			// database (deleteRemoteFromDb fills it; it deletes nothing).
			if (usingRemote != null && (usingRemote.getKeys() == null || usingRemote.getKeys().size() == 0)) {
				DatabaseManager.getInstance().deleteRemoteFromDb(usingRemote);
			}

			Logger.d("WidgetSendHeplerImp", "initWidgetRemote().................remote_id = " + remote_id + ",mUsingWidgetRemote=" + usingRemote);
			if (usingRemote != null) {
				// Same test as isMultiModelAirRemote; the call is made for its effect on the state
				// manager, and the returned state is discarded.
				if (usingRemote.getMachine() != null && usingRemote.getMachine().getMachineType() == MachineType.air_conditioner && usingRemote.getModel() != null && usingRemote.getModel().isMultiModel()) {
					Logger.i("WidgetSendHeplerImp", "initWidgetRemote...............是空调,初始化其工作状态");
					RemoteStateManager.getInstance().getAirState(usingRemote);
				}else {
					Logger.e("WidgetSendHeplerImp", "initWidgetRemote...............非空调");
					Logger.e("WidgetSendHeplerImp", "initWidgetRemote...............Machine = " + usingRemote.getMachine());
					Logger.e("WidgetSendHeplerImp", "initWidgetRemote...............Model = " + usingRemote.getModel());
				}
			}else {
				Logger.w("WidgetSendHeplerImp", "initWidgetRemote...............mUsingWidgetRemote = null");
			}
		}
	}

	@Override
	protected void finalize() throws Throwable {
		if (context != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		}
		super.finalize();
	}

	/**
	 * With a null id, the previous selection is returned unchanged; with an unknown id, null is
	 * returned.
	 */
	public final Remote getWidgetRemote(String remote_id) {
		initWidgetRemote2(remote_id);
		return usingRemote;
	}

	/**
	 * Passes the selected remote, which may be null.
	 */
	public final AirState getAirState() {
		return RemoteStateManager.getInstance().getAirState(usingRemote);
	}

	/**
	 * May return null when no widget remote ids are stored.
	 */
	public final List<Remote> getWidgetRemotes() {
		if (widgetRemotes == null) {
			loadWidgetRemotes();
		}
		return widgetRemotes;
	}

	public final void initWidgetRemotes() {
		// Clearing first matters because loading leaves the list untouched when no ids are stored;
		// without it, the old list would survive.
		clearRemotes();
		loadWidgetRemotes();
		Logger.d("WidgetSendHeplerImp", "initWidgetRemotes.......mWidgetRemotes.size = "
				+ (widgetRemotes == null ? 0 : widgetRemotes.size()) );
		List<WidgetItem2> buildWidgetItems = RemoteWidgetHelper.buildWidgetItems(widgetRemotes);
		// Rebuilds every widget from the fresh list, then reports the widget as working to the
		// analytics service.
		RemoteWidgetUpdater.getInstance().refreshWidgets(context, buildWidgetItems);
		MobclickAgent.onResume(context);
		MobclickAgent.onEvent(context, "remote_widget_working");
	}
	
	public final void clearRemotes() {
		// The next send or getWidgetRemotes call reloads the list and selects a remote again.
		widgetRemotes=null;
		usingRemote=null;
	}


	/**
	 * Uses only the already loaded list, so it returns false before any load. The first remote
	 * with the id and its first key of that type decide the result. It is true only when that key
	 * has at least one infrared signal, even if a later key of the same type has one.
	 */
	public final boolean isValidKey(String remote_id, KeyType keyType) {
		Logger.d("WidgetSendHeplerImp", "isValidKey.........判断指定遥控器的指定按钮是否有效...remote_id = " 
				+ remote_id + ",keyType = " + keyType);
		if (remote_id == null || keyType == null) {
			Logger.w("WidgetSendHeplerImp", "isValidKey.........判断指定遥控器的指定按钮是否有效...remote_id==null||keyType==null" );
			return false;
		}

		if (widgetRemotes == null
				|| widgetRemotes.size() == 0) {
			Logger.w("WidgetSendHeplerImp", "isValidKey.........判断指定遥控器的指定按钮是否有效...mWidgetRemotes==null||mWidgetRemotes.size()==0" );
			return false;
		}
		for (Remote remote : widgetRemotes) {
			if (remote == null || !remote_id.equals(remote.getId())) {
				continue;
			}

			if (remote.getKeys() != null) {
				for (RemoteKey key : remote.getKeys()) {
					if (key != null && key.getKeyType() == keyType) {
						if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
							Logger.i("WidgetSendHeplerImp", "isValidKey............包含有效信号");
							return true;
						}
						break;
					}
				}
			}
			break;
		}

		Logger.w("WidgetSendHeplerImp", "isValidKey............未找到有效信号");
		return false;
	}

}
