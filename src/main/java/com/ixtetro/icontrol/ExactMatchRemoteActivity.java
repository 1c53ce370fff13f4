/*
 * Runs step-by-step infrared remote matching. matchRequest collects ok marks for keys the user
 * confirmed, wrong marks for keys the user rejected, and failed key types, and each load sends it
 * to RemoteService for candidate remotes, which end up in matchingRemotes. The test-keys fragment
 * shows the first key of the candidate at curMatchedIndex. Yes stores ok marks and reloads for the
 * next key type chosen by the database; No stores wrong marks, moves to the next candidate, and
 * reloads or prefetches when few candidates remain. Messages on resultHandler redraw the state
 * grid, endExactMatch settles the outcome, and finishMatch saves the chosen remote into a scene
 * and opens it, while an assist flow can put a learning-capable device into learning mode and read
 * captured infrared on a background executor.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceHelper;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IControlIRData;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.elnotra.util.ExecutorsManager;
import com.elnotra.util.FastActionChecker;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.elnotra.view.ExactMatchAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.WaterWave;
import com.elnotra.view.fragment.ExactMatchTestKeysFragment;
import com.ixtetro.icontrol.entity.KeyMark;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.MatchRequest;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.irda.IrDAManager;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_exact_match_remote)
public class ExactMatchRemoteActivity extends IControlBaseActivity {

	boolean addRemoteForStandard; // 当遥控器比对成功后，是否需要把该遥控器添加到自有中打开

	IControlIRData mIRData;

	int matchState = MatchStatus.MATCHING;
	List<String> matchedIds = new ArrayList<String>();
	/**
	 * Checked in onDestroy; when true on a USB device, leftover learning data is drained before
	 * the activity goes away.
	 */
	private boolean diyStarted;

	/**
	 * Replaced with a fresh InfraredKey each time updateState enters the waiting-for-key state.
	 */
	private InfraredKey assistInfrared;

	@ViewById(R.id.rlayout_left_btn)
	RelativeLayout leftBtnLayout;

	@ViewById(R.id.imgbtn_right)
	ImageButton rightBtn;

	@ViewById(R.id.imgbtn_help)
	ImageButton helpBtn;

	@ViewById(R.id.txtview_title)
	TextView titleView;

	@ViewById(R.id.txtview_now_drive)
	TextView nowDriveText;

	@ViewById(R.id.rlayout_exact_match_confirm_btns)
	View confirmBtnsLayout;

	@ViewById(R.id.btn_exact_match_confirm_code_yes)
	Button yesButton;

	@ViewById(R.id.btn_exact_match_confirm_code_no)
	Button noButton;

	@ViewById(R.id.txtview_net_disable_notice)
	TextView netDisableNotice;

	@ViewById(R.id.imgview_sending_flag)
	ImageView sendingFlag;

	@ViewById(R.id.gridview_exact_match_state)
	GridView stateGrid;

	/**
	 * Key types offered for the request's machine type; initView creates one grid column per
	 * entry.
	 */
	List<KeyType> keyTypes;

	@ViewById(R.id.btn_exact_match_undo)
	Button undoButton;

	@ViewById(R.id.txtview_exact_match_notice)
	TextView matchNoticeText;

	// 正在测试层
	@ViewById(R.id.rlayout_test_key)
	RelativeLayout testKeyLayout;

	@ViewById(R.id.textInfo)
	TextView infoText;

	@ViewById(R.id.testKeyPower)
	WaterWave testKeyPower;

	// 是不是需要辅助匹配
	@ViewById(R.id.rlayout_assist_match)
	RelativeLayout assistMatchLayout;

	@ViewById(R.id.btn_cancel)
	Button cancelButton;
	@ViewById(R.id.btn_confirm)
	Button confirmButton;

	// DIY
	@ViewById(R.id.layout_assist_key)
	RelativeLayout assistKeyLayout;

	// 未找到遥控器
	@ViewById(R.id.layout_notfound_romote)
	RelativeLayout notFoundLayout;

	// 每次尝试匹配遥控器时候用
	MatchRequest matchRequest;

	/**
	 * Candidates in test order, indexed by curMatchedIndex; null until the first batch arrives,
	 * which addInMatchingRemotes then uses as the list itself.
	 */
	List<Remote> matchingRemotes;
	/**
	 * When non-null, addInMatchingRemotes uses it to skip candidates whose id is already present;
	 * while it is null, batches are appended with no duplicate check.
	 */
	Map<String, Remote> matchingRemoteMap;

	Brand brand;
	/**
	 * Remote whose key is on screen; its source is copied into every later load request.
	 */
	Remote currentRemote;
	/**
	 * Controller id of the last confirmed key; endExactMatch loads or downloads the remote with
	 * this id.
	 */
	String matchedRemoteId;

	private RemoteKey currentKey;
	private BroadcastReceiver stateReceiver;
	private ExactMatchTestKeysFragment testKeysFragment;

	/**
	 * 弹出对话框，提示没有开通网络连接
	 */
	ButtonDialog netDisableDialog;

	/**
	 * -1 means no candidate has been shown yet; goNextKey increments before reading, so the first
	 * candidate tested is index 0.
	 */
	int curMatchedIndex = -1;

	// 存储每一个KeyType i以及对应的已匹配遥控器数目
	Map<Integer, Integer> keyRemoteCounts;

	/**
	 * Receives learning-mode results from updateState, for example -8 when no usable device exists
	 * and -1 with arg1 -2 when the device cannot learn.
	 */
	Handler diyHandler;
	private IrDataFetchTask irDataFetchTask;
	Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set by startListening and cleared by endListening, clearListening and onDestroy.
	 */
	boolean listening;
	private ExecutorService listeningExecutor;
	private ExecutorService endListeningExecutor;
	private ButtonDialog assistDialog;
	LoadingDialog diyDialog;
	/**
	 * Only the first entry into the waiting state may show the device notice dialog before
	 * listening; later entries start listening directly.
	 */
	boolean firstDiyRun = true;

	Handler resultHandler;
	/**
	 * Once disableNeedAssist clears it, goNextKey no longer offers assisted matching.
	 */
	boolean needAssist = true;

	LoadingDialog loadingDialog;

	/**
	 * 记录错误按键的红外标识
	 */
	private void addWrongKey(MatchRequest pageInfo, RemoteKey key) {
		// Adds one wrong mark per usable infrared of key to pageInfo. It skips null entries,
		// missing key types, an ir_mark of 0 and key type and mark pairs already stored, so
		// rejecting the same key twice never duplicates marks. The wrong-mark list is created on
		// first use.
		Logger.d("ExactMatchRemoteActivity", "addWrongKey.............key = ");

		if (key == null || key.getInfrareds() == null || key.getInfrareds().size() == 0) {
			return;
		}

		for (InfraredKey infrared : key.getInfrareds()) {

			if (infrared == null || infrared.getKeyType() == null || infrared.getIr_mark() == 0) {
				continue;
			}
			Logger.i("ExactMatchRemoteActivity", "addWrongKey.............infrared.Ir_mark = " + infrared.getIr_mark());

			if (pageInfo.containsWrongMark(infrared.getKeyType().getCode(), infrared.getIr_mark())) {
				continue;
			}
			if (pageInfo.getWrongMarks() == null) {
				pageInfo.setWrongMarks(new ArrayList<KeyMark>());
			}
			KeyMark mark = new KeyMark();
			mark.setKey_type(infrared.getKeyType().getCode());
			mark.setIr_mark(infrared.getIr_mark());
			pageInfo.getWrongMarks().add(mark);
		}
		// Message 3002 makes the state grid redraw on the main thread; it is posted even when
		// every infrared was skipped.
		resultHandler.sendMessage(resultHandler.obtainMessage(3002));
	}

	/**
	 * 把遥控器电源键的红外标识记为错误标识
	 */
	static void addWrongPowerKey(MatchRequest pageInfo, Remote remote) {
		// Static variant for a whole remote: takes its first key of type power and stores that
		// key's infrareds as wrong marks with the same filters as addWrongKey, but posts no redraw
		// message. A remote without keys or without a usable power key leaves pageInfo unchanged.
		List<RemoteKey> keys = remote.getKeys();
		if (keys == null || keys.size() == 0) {
			return;
		}
		RemoteKey powerKey = null;
		for (RemoteKey key : keys) {
			if (key.getKeyType() == KeyType.power) {
				powerKey = key;
				break;
			}
		}
		if (powerKey == null || powerKey.getInfrareds() == null || powerKey.getInfrareds().size() == 0) {
			return;
		}
		for (InfraredKey infrared : powerKey.getInfrareds()) {

			if (infrared == null || infrared.getKeyType() == null || infrared.getIr_mark() == 0) {
				continue;
			}
			Logger.i("ExactMatchRemoteActivity", "addWrongKey.............infrared.Ir_mark = " + infrared.getIr_mark());

			if (pageInfo.containsWrongMark(infrared.getKeyType().getCode(), infrared.getIr_mark())) {
				continue;
			}
			if (pageInfo.getWrongMarks() == null) {
				pageInfo.setWrongMarks(new ArrayList<KeyMark>());
			}
			KeyMark mark = new KeyMark();
			mark.setKey_type(infrared.getKeyType().getCode());
			mark.setIr_mark(infrared.getIr_mark());
			pageInfo.getWrongMarks().add(mark);
		}
	}

	/**
	 * 加载符合匹配信息的遥控器
	 */
	private void doLoadExactMatchedRemotes(final MatchRequest pageInfo, final boolean append) {
		// A next key of -1 comes from getNextExactMatchingKeyType and, per the log, means every
		// key type has been tested, so message 3001 is posted instead of sending a request.
		if (pageInfo.getNext_key() == -1) {
			resultHandler.sendMessage(resultHandler.obtainMessage(3001));
			Logger.w("ExactMatchRemoteActivity", "doLoadExactMatchedRemotes................Next_key()==-1.......MSG_ALL_TEST_KEYTYPE_OVER");
			return;
		}
		// Before any candidate has been shown, the official source set in onCreate stays in the
		// request.
		if (currentRemote != null) {
			pageInfo.setRemote_source(currentRemote.getSource());
		}
		// addInMatchingRemotes unboxes this count with intValue, so an entry for the key type must
		// exist before results arrive; starting it at 0 meets that precondition.
		if (keyRemoteCounts.get(pageInfo.getNext_key()) == null) {
			keyRemoteCounts.put(pageInfo.getNext_key(), 0);
		}

		Logger.w("ExactMatchRemoteActivity", "doLoadExactMatchedRemotes............精准匹配参数..........pageInfo = ");

		// The reply is handled by ExactMatchRemotesCallback, which is given the activity, this
		// exact pageInfo and the append flag.
		RemoteService.getInstance(getApplicationContext()).exactMatchRemotes(pageInfo, new ExactMatchRemotesCallback(this, pageInfo, append));
	}

	/**
	 * Static bridge that lets helper classes holding the activity reach the private loader.
	 */
	static void callLoadExactMatchedRemotes(ExactMatchRemoteActivity activity, MatchRequest pageInfo, boolean append) {
		activity.doLoadExactMatchedRemotes(pageInfo, append);
	}

	private void refreshTest(Remote remote, RemoteKey key) {
		Logger.d("ExactMatchRemoteActivity", "refrashTest..........key=" + key);
		// Makes remote and key the current test pair, has the fragment show the key and report
		// through resultHandler, and disables Yes and No until enableConfirmButtons turns them on
		// again.
		currentKey = key;
		this.currentRemote = remote;
		testKeysFragment.showTestKey(currentRemote, currentKey, resultHandler);

		disableConfirmButtons();
	}

	static void callRefreshTest(ExactMatchRemoteActivity activity, Remote remote, RemoteKey key) {
		activity.refreshTest(remote, key);
	}

	/**
	 * 记录正确按键的红外标识
	 */
	private void addOkKey(RemoteKey key) {
		// Called when the user confirms the shown key. A key with no infrareds changes nothing and
		// posts nothing.
		Logger.d("ExactMatchRemoteActivity", "addOkKey.............key = ");
		if (key == null || key.getInfrareds() == null || key.getInfrareds().size() == 0) {
			return;
		}
		// The confirmed key's controller is remembered as the remote to load when matching ends.
		matchedRemoteId = key.getController_id();
		if (key.getKeyType() == KeyType.power) {
			// A confirmed power key also posts 3013 after 500 ms and plays the power key animation
			// in the fragment.
			resultHandler.sendMessageDelayed(resultHandler.obtainMessage(3013), 500L);

			testKeysFragment.animatePowerKey();
		}

		for (InfraredKey infrared : key.getInfrareds()) {

			if (infrared == null || infrared.getKeyType() == null || infrared.getIr_mark() == 0) {
				continue;
			}
			Logger.i("ExactMatchRemoteActivity", "addOkKey.............infrared.Ir_mark = " + infrared.getIr_mark());

			// Ok marks are deduplicated by key type and mark, the same way wrong marks are.
			if (matchRequest.containsOkMark(infrared.getKeyType().getCode(), infrared.getIr_mark())) {
				continue;
			}
			if (matchRequest.getOkMarks() == null) {
				matchRequest.setOkMarks(new ArrayList<KeyMark>());
			}
			KeyMark mark = new KeyMark();
			mark.setKey_type(infrared.getKeyType().getCode());
			mark.setIr_mark(infrared.getIr_mark());
			matchRequest.getOkMarks().add(mark);
		}
		// Wrong marks belong to the key type just confirmed, so they are dropped before the next
		// key type is chosen from the enlarged ok marks.
		matchRequest.setWrongMarks(null);
		// The database picks the next key type from the whole request; -1 later makes
		// doLoadExactMatchedRemotes post 3001.
		int nextKeyType = databaseManager.getNextExactMatchingKeyType(matchRequest);
		matchRequest.setNext_key(nextKeyType);

		resultHandler.sendMessage(resultHandler.obtainMessage(3002));
	}

	static void callAddOkKey(ExactMatchRemoteActivity activity, RemoteKey key) {
		activity.addOkKey(key);
	}

	/**
	 * Shorthand that records wrong marks in the live matchRequest rather than a clone.
	 */
	private void addWrongKey(RemoteKey key) {
		addWrongKey(matchRequest, key);
	}

	/**
	 * 把新加载的遥控器加入待匹配集合
	 */
	static void addInMatchingRemotes(ExactMatchRemoteActivity activity, List<Remote> remotes) {
		// Adds a loaded batch and raises the candidate count of the current next key type. For
		// example, with count 0 for that type and a first batch of 10 remotes, the count becomes
		// 10 and matchingRemotes becomes that batch.
		Logger.i("ExactMatchRemoteActivity", "addInMatchingRemotes................添加到当前待匹配集合中........remotes.size = " + remotes.size());
		if (activity.matchingRemotes == null) {
			// The first batch is assigned by reference, so later appends change the list the
			// callback passed in.
			activity.keyRemoteCounts.put(activity.matchRequest.getNext_key(),
					activity.keyRemoteCounts.get(activity.matchRequest.getNext_key()).intValue() + remotes.size());
			activity.matchingRemotes = remotes;
		} else if (activity.matchingRemoteMap == null) {
			activity.keyRemoteCounts.put(activity.matchRequest.getNext_key(),
					activity.keyRemoteCounts.get(activity.matchRequest.getNext_key()).intValue() + remotes.size());
			activity.matchingRemotes.addAll(remotes);
		} else {
			// Only ids not yet in the map are added, counted and mapped; each duplicate is logged
			// and skipped without changing the count.
			for (Remote remote : remotes) {
				if (activity.matchingRemoteMap.get(remote.getId()) == null) {
					activity.keyRemoteCounts.put(activity.matchRequest.getNext_key(),
							activity.keyRemoteCounts.get(activity.matchRequest.getNext_key()).intValue() + 1);
					activity.matchingRemotes.add(remote);
					activity.matchingRemoteMap.put(remote.getId(), remote);
					Logger.i("ExactMatchRemoteActivity", "addInMatchingRemotes................添加到当前待匹配集合中...........添加到待测试集合中");
					continue;
				}
				Logger.w("ExactMatchRemoteActivity", "addInMatchingRemotes................添加到当前待匹配集合中..........次遥控器已经包含");
			}
		}
	}

	/**
	 * 撤销某一按键类型的所有匹配记录
	 */
	static void removeKeyTypeMarks(ExactMatchRemoteActivity activity, int keyType) {
		// Clears every ok mark, wrong mark and failed entry of one key type. Each list is walked
		// from the end, so removing index i never shifts an element that still has to be checked.
		if (activity.matchRequest.getOkMarks() != null) {
			for (int i = activity.matchRequest.getOkMarks().size() - 1; i >= 0; i--) {
				KeyMark mark = activity.matchRequest.getOkMarks().get(i);
				if (mark != null && mark.getKey_type() == keyType) {
					activity.matchRequest.getOkMarks().remove(i);
				}
			}
		}
		if (activity.matchRequest.getWrongMarks() != null) {
			for (int i = activity.matchRequest.getWrongMarks().size() - 1; i >= 0; i--) {
				KeyMark mark = activity.matchRequest.getWrongMarks().get(i);
				if (mark != null && mark.getKey_type() == keyType) {
					activity.matchRequest.getWrongMarks().remove(i);
				}
			}
		}
		if (activity.matchRequest.getFailedKeys() != null) {
			for (int i = activity.matchRequest.getFailedKeys().size() - 1; i >= 0; i--) {
				Integer failedKey = activity.matchRequest.getFailedKeys().get(i);
				if (failedKey != null && failedKey.intValue() == keyType) {
					// i is a primitive int, so this remove picks by position, not by Integer
					// value.
					activity.matchRequest.getFailedKeys().remove(i);
				}
			}
		}
	}

	/**
	 * Returns null for a null list; otherwise collects the ids in order, leaving out null remotes
	 * and null ids.
	 */
	static List<String> getRemoteIds(List<Remote> remotes) {
		if (remotes == null) {
			return null;
		}
		List<String> ids = new ArrayList<String>();
		for (Remote remote : remotes) {
			if (remote != null && remote.getId() != null) {
				ids.add(remote.getId());
			}
		}
		return ids;
	}

	/**
	 * 进入下一个遥控器进行测试
	 */
	private void goNextKey(RemoteKey key) {
		// Called when the shown key is rejected, and again with null to skip an unusable
		// candidate.
		Logger.d("ExactMatchRemoteActivity", "goNextKey.................................key = " + key);

		// For the recursive calls key is null and addWrongKey returns at once, so skipped
		// candidates add no marks and post no redraw.
		addWrongKey(key);

		// 测试到第5个遥控器仍没有正确按键，且设备支持学习时，提示是否需要辅助匹配
		if (needAssist && curMatchedIndex == 5 && (matchRequest.getOkMarks() == null || matchRequest.getOkMarks().size() == 0) && DeviceManager.getInstance().canLearn()) {
			// In this branch the index is not advanced; the assist prompt replaces the test layer
			// while the current candidate stays where it is.
			updateState(AssistStatus.SHOWIFNEEDASSIST);
		} else {
			// There is a next loaded candidate to move to.
			if (curMatchedIndex < matchingRemotes.size() - 1) {
				Logger.d("ExactMatchRemoteActivity", "goNextKey.................................1");
				curMatchedIndex++;
				Remote nextRemote = matchingRemotes.get(curMatchedIndex);
				// A candidate without keys is skipped by calling goNextKey(null) again, which may
				// reach the end of the list and start a reload.
				if (nextRemote == null || nextRemote.getKeys() == null || nextRemote.getKeys().size() <= 0) {
					Logger.d("ExactMatchRemoteActivity", "goNextKey.................................5");
					goNextKey(null);
				} else {
					Logger.d("ExactMatchRemoteActivity", "goNextKey.................................2");
					// Only the first key of each candidate is tested; if it has no infrareds the
					// candidate is skipped the same way.
					RemoteKey nextKey = nextRemote.getKeys().get(0);
					if (nextKey == null || nextKey.getInfrareds() == null || nextKey.getInfrareds().size() <= 0) {
						Logger.d("ExactMatchRemoteActivity", "goNextKey.................................4");
						goNextKey(null);
					} else {
						Logger.d("ExactMatchRemoteActivity", "goNextKey.................................3");
						refreshTest(nextRemote, nextKey);
					}
				}
				// Refreshes the index/size counter in the title after each move.
				showTitle();
			} else {
				// No loaded candidate is left: the assist dialog is closed if open and a fresh
				// load is started with the current matchRequest.
				Logger.d("ExactMatchRemoteActivity", "goNextKey.................................6");
				if (assistDialog != null && assistDialog.isShowing()) {
					assistDialog.dismiss();
				}
				loadMatchRemotes();
			}
		}
	}

	final void showHeaderTitle() {
		// Without a connected device the title becomes a dark red warning and the help button
		// opens the no-device dialog; otherwise the title is white, help is hidden and the
		// progress title is shown.
		Logger.d("ExactMatchRemoteActivity",
				"showHeaderTitle.....................############################..................");

		// 没有连接设备
		if (!deviceManager.isDevConnected()) {
			titleView.setTextColor(getResources().getColor(R.color.dark_red));
			titleView.setText(R.string.remote_using_no_device_notice);
			helpBtn.setVisibility(View.VISIBLE);
			helpBtn.setOnClickListener(new NoDeviceDialogClickListener(this));
		} else {
			titleView.setTextColor(Color.WHITE);
			helpBtn.setVisibility(View.GONE);

			showTitle();
		}
	}

	private String getBrandMachineName() {
		// With no brand, or either of the two fixed brand numbers that onCreate also treats
		// specially, only the machine type name is shown. Otherwise the localized brand name is
		// joined to the machine type name: brand name B and type name T give BT for both Chinese
		// languages and B T for every other language.
		String localBrand = null;
		Language curLangue = Language.detectLanguage();

		if (brand == null || brand.getBrand_number() == null || brand.getBrand_number().equals("ffffffffffffffffffffffffffffffff")
				|| brand.getBrand_number().equals("00000000000000000000000000000000")) {
			localBrand = RemoteUtils.getMachineTypeName(MachineType.fromCode(matchRequest.getMachineType()));
		} else {
			String brandName = brand.getLocalBrand(Language.detectLanguage());

			switch (curLangue) {
			case SIMPLIFIED_CHINESE:
			case TRADITIONAL_CHINESE:
				localBrand = brandName + RemoteUtils.getMachineTypeName(MachineType.fromCode(matchRequest.getMachineType()));
				break;
			default:
				localBrand = brandName + " " + RemoteUtils.getMachineTypeName(MachineType.fromCode(matchRequest.getMachineType()));

			}
		}
		return localBrand;
	}

	/**
	 * 禁用确认按钮
	 */
	final void disableConfirmButtons() {
		yesButton.setEnabled(false);
		noButton.setEnabled(false);
	}

	/**
	 * Redraws the key state grid after marks or failed keys changed. Runs on the main thread
	 * (message 3002).
	 */
	final void updateMatchState() {
		((ExactMatchAdapter) stateGrid.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * Counterpart of disableConfirmButtons, used once a shown test key may be judged.
	 */
	static void enableConfirmButtons(ExactMatchRemoteActivity activity) {
		activity.yesButton.setEnabled(true);
		activity.noButton.setEnabled(true);
	}

	/**
	 * 加載遙控器信息
	 */
	final void loadMatchRemotes() {
		// The loading dialog is created once and reused, and it is shown only if not already
		// visible, so repeated loads do not stack it.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage(R.string.public_loading);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// append is false here, unlike the prefetch that onNoClick sends with a cloned request.
		doLoadExactMatchedRemotes(matchRequest, false);
	}

	/**
	 * 当前按键类型测试失败，换下一个按键类型
	 */
	static void addFailedKey(ExactMatchRemoteActivity activity) {
		// Gives up on the current key type: its code joins the failed keys, its wrong marks are
		// dropped, and the database chooses the next type from the updated request before the grid
		// redraws.
		int nextKey = activity.matchRequest.getNext_key();
		if (activity.matchRequest.getFailedKeys() == null) {
			activity.matchRequest.setFailedKeys(new ArrayList<Integer>());
		}
		if (activity.matchRequest.getWrongMarks() != null) {
			activity.matchRequest.setWrongMarks(null);
		}
		activity.matchRequest.getFailedKeys().add(Integer.valueOf(nextKey));
		int nextKeyType = activity.databaseManager.getNextExactMatchingKeyType(activity.matchRequest);
		activity.matchRequest.setNext_key(nextKeyType);
		activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(3002));
	}

	static void resetMatching(ExactMatchRemoteActivity activity) {
		Logger.d("ExactMatchRemoteActivity", "resetMatching..................重置匹配状态");
		// Only the position is reset, so the next goNextKey starts again from index 0 of
		// matchingRemotes.
		activity.curMatchedIndex = -1;
	}

	/**
	 * 结算匹配：有正确按键则加载匹配到的遥控器，否则提示开启网络或进入匹配失败页面
	 */
	static void endExactMatch(ExactMatchRemoteActivity activity) {
		Logger.d("ExactMatchRemoteActivity", "endExactMatch...................结算匹配，判断是否可以下载遥控器以完成匹配.....mPageInfo = ");
		if (activity.matchRequest.getOkMarks() != null && activity.matchRequest.getOkMarks().size() > 0) {
			Logger.i("ExactMatchRemoteActivity", "endExactMatch...................结算匹配.........可以下载遥控器");
			activity.disableConfirmButtons();
			Logger.d("ExactMatchRemoteActivity", "loadMatchedRemote............");
			// With ok marks but no matchedRemoteId, the buttons stay disabled and nothing else
			// happens.
			if (activity.matchedRemoteId != null) {
				if (!activity.loadingDialog.isShowing()) {
					activity.loadingDialog.show();
				}
				Logger.e("ExactMatchRemoteActivity", "loadMatchedRemote............matched_remote_id = " + activity.matchedRemoteId);
				Message msg = new Message();
				// If the local database already holds the remote, message 1100 is posted at once.
				// Otherwise the remote is downloaded with the signed-in user's id, or an empty id
				// when no user is set, and DownloadMatchCallback handles the reply.
				if (!activity.databaseManager.checkNeedDownloadRemote(activity.matchedRemoteId)) {
					Logger.d("ExactMatchRemoteActivity", "loadMatchedRemote...........本地库包含此遥控器.");
					msg.what = 1100;
					activity.resultHandler.sendMessage(msg);
				} else {
					RemoteService service = RemoteService.getInstance(activity.getApplicationContext());
					Logger.d("ExactMatchRemoteActivity", "loadMatchedRemote............发起请求...........");
					User user = VariableManager.getInstance().getUserInfo();
					service.downloadRemote(activity.matchedRemoteId, user == null ? "" : user.getId(), new DownloadMatchCallback(activity));
				}
			}
		} else {
			Logger.e("ExactMatchRemoteActivity", "endExactMatch...................结算匹配.........不能下载遥控器");
			activity.disableConfirmButtons();
			// No ok marks and no network: a dialog lets the user switch Wi-Fi or mobile data on;
			// it ignores back and outside touches and closes only through its button.
			if (!DeviceUtil.isNetworkAvailable()) {
				DialogBuilder builder = new DialogBuilder(activity);
				builder.setTitle(R.string.public_dialog_tittle_notice);
				View content = activity.getLayoutInflater().inflate(R.layout.dialog_match_remotes_open_net, null);
				ToggleButton wifiButton = (ToggleButton) content.findViewById(R.id.togglebtn_open_net_wifi);
				ToggleButton gsmButton = (ToggleButton) content.findViewById(R.id.togglebtn_open_net_gsm);
				View wifiLayout = content.findViewById(R.id.rlayout_open_net_wifi);
				View gsmLayout = content.findViewById(R.id.rlayout_open_net_gsm);
				wifiLayout.setOnClickListener(new ToggleOptionListener(activity, wifiButton));
				gsmLayout.setOnClickListener(new ToggleSwitchListener(activity, gsmButton));
				wifiButton.setOnCheckedChangeListener(new WifiSwitchListener(activity, content, wifiButton));
				gsmButton.setOnCheckedChangeListener(new GsmSwitchListener(activity, content, gsmButton));
				builder.setContentView(content);
				builder.setPositiveButton(R.string.exact_match_notice_no_net_dialog_close, new ExitDialogClickListener(activity));
				activity.netDisableDialog = builder.create();
				activity.netDisableDialog.setCancelable(false);
				activity.netDisableDialog.setCanceledOnTouchOutside(false);
				activity.netDisableDialog.show();
			} else {
				// No ok marks while online: the failed-match screen receives the same machine type
				// (default 1), brand JSON and scene id extras, and this activity finishes.
				Intent intent = new Intent(activity, ExactMatchFailedActivity_.class);
				intent.putExtra("intent_params_machine_type", activity.getIntent().getIntExtra("intent_params_machine_type", 1));
				intent.putExtra("intent_params_brand_json", activity.getIntent().getStringExtra("intent_params_brand_json"));
				intent.putExtra("intent_params_scene_id", activity.getIntent().getStringExtra("intent_params_scene_id"));
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}

	/**
	 * 匹配完成，把遥控器加入场景并打开
	 */
	static void finishMatch(ExactMatchRemoteActivity activity, String remoteId) {
		// A null id ends the method at once, without finishing the activity.
		if (remoteId == null) {
			return;
		}
		String sceneId = activity.getIntent().getStringExtra("intent_params_scene_id");
		RemoteScene scene = RemoteStateManager.getInstance().getSceneById(sceneId);
		// -1 means the intent carried no room number; it also picks syncRemote over
		// syncRemoteToRoom below.
		int roomNumber = activity.getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);
		Logger.e("ExactMatchRemoteActivity", "finishMatch..............TCL_FP.....room_number = " + roomNumber);
		// When the push state is 1 and the intent names no known scene, the scene of the room
		// remote for roomNumber is used and saved as the displayed scene.
		if (VariableManager.getInstance().getTclPushState() == 1 && scene == null) {
			scene = IrDAManager.findRoomRemote(roomNumber);
			if (scene != null && scene.getId() != null) {
				IControlApplication.getInstance();
				IControlApplication.saveDisplayedSceneId(scene.getId());
			}
		}
		if (scene != null) {
			Logger.d("ExactMatchRemoteActivity", "connect the scene and the controller..");
			// A remote already in the scene only triggers a notice dialog, and the method returns
			// without saving or finishing.
			boolean contained = false;
			for (Remote sceneRemote : scene.getRemotes()) {
				if (sceneRemote.getId().equals(remoteId)) {
					contained = true;
					break;
				}
			}
			if (contained) {
				DialogBuilder builder = new DialogBuilder(activity);
				builder.setIcon(android.R.drawable.stat_sys_warning);
				builder.setTitle(R.string.public_dialog_tittle_notice);
				builder.setMessage(activity.getString(R.string.SearcheControllers_notice_already_include_ctr_one)
						+ scene.getName() + " "
						+ activity.getString(R.string.SearcheControllers_notice_already_include_ctr_two));
				builder.setNegativeButton(okButtonText, new CancelClickListener3(activity));
				builder.create().show();
				return;
			}
			Remote remote = activity.databaseManager.getRemoteWithKeys(remoteId);
			// With push state 1 the remote is synced to the given room, or synced without a room
			// when roomNumber is -1, and the state is reset to 0 so the sync is done once.
			if (VariableManager.getInstance().getTclPushState() == 1) {
				if (roomNumber != -1) {
					IrDAManager.getInstance(activity.getApplicationContext()).syncRemoteToRoom(remote, roomNumber);
				} else {
					IrDAManager.getInstance(activity.getApplicationContext()).syncRemote(remote);
				}
				VariableManager.getInstance().setTclPushState(0);
				Toast.makeText(activity.getApplicationContext(), R.string.tcl_push_txt_syn_remote, Toast.LENGTH_SHORT).show();
			}
			// The remote is saved and marked used before its skin is set and it is linked to the
			// scene.
			activity.databaseManager.saveOrUpdateDownloadedRemote(remote);
			activity.databaseManager.markRemoteUsed(remote);
			Logger.w("ExactMatchRemoteActivity", "realCtr.getCtrModel().isMultiModel()=" + remote.getModel().isMultiModel());
			Logger.i("ExactMatchRemoteActivity", "finishMatch...........Device = " + DeviceUtil.getDeviceModel());
			// The skin is black when the device model string contains X6 and white otherwise.
			if (DeviceUtil.getDeviceModel().contains("X6")) {
				remote.setStyle(SkinStyle.black.getCode());
			} else {
				remote.setStyle(SkinStyle.white.getCode());
			}
			activity.databaseManager.addRemoteToScene(scene, remote);
			// The scene's in-memory remote list is updated alongside the database link.
			scene.getRemotes().add(remote);
			IControlApplication.saveDisplayedRemoteId(remote.getId());
			IControlApplication.getInstance();
			IControlApplication.saveDisplayedRemoteType(0);
			Intent intent;
			// The destination is chosen in this order: a pending room configuration opens its
			// editor with the remote id set, a standard-remote request opens the standard manager,
			// and otherwise the remote screen opens with FLAG_ACTIVITY_CLEAR_TOP.
			if (activity.app.getRoomConfigCache() != null) {
				activity.app.getRoomConfigCache().setRemote_id(remote.getId());
				intent = new Intent(activity, RoomConfigEditActivity_.class);
			} else if (activity.addRemoteForStandard) {
				intent = new Intent(activity, StandardRemoteManagerActivity.class);
			} else {
				intent = new Intent(activity, BaseRemoteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.putExtra("intent_param_use_remote_category", 0);
			RemoteDisplayState.setRefreshNeeded(false);
			activity.startActivity(intent);
			// Earlier selection screens held in static instance fields are finished and their
			// fields set to null.
			if (BrandSelectActivity.instance != null) {
				BrandSelectActivity.instance.finish();
				BrandSelectActivity.instance = null;
			}
			if (MachineTypeSelectActivity.instance != null) {
				MachineTypeSelectActivity.instance.finish();
				MachineTypeSelectActivity.instance = null;
			}
			// Air conditioners also get a state object created for the new remote.
			if (remote.getMachine().getMachineType() == MachineType.air_conditioner) {
				RemoteStateManager.getInstance().createAirState(remote);
			}
			activity.notifyRemoteAdded();
			activity.notifySceneChanged(scene.getId());
			activity.finish();
		} else {
			// With no scene at all, scene creation starts with the remote id and a white skin
			// preselected.
			Logger.d("ExactMatchRemoteActivity", "go to create a new scene ...");
			Intent intent = new Intent(activity, AddSceneActivity.class);
			intent.putExtra("intent_params_selected_remote_id", remoteId);
			intent.putExtra("intent_params_selected_remote_skin", SkinStyle.white.getCode());
			activity.startActivity(intent);
			activity.finish();
		}
		activity.finish();
	}

	@Click
	public final void onYesClick() {
		// Double taps inside FastActionChecker's window are ignored, so one confirmation is not
		// stored twice.
		if (FastActionChecker.isFastDoubleClick()) {
			Logger.w("ExactMatchRemoteActivity", "BtnYesOnclickListener...........快速点击，不处理");
			return;
		}

		// Stores ok marks for the shown key, picks the next key type, then loads candidates for
		// that type.
		addOkKey(currentKey);
		loadMatchRemotes();
	}

	@Click
	public final void onNoClick() {
		// 快速点击，不处理
		if (FastActionChecker.isFastDoubleClick()) {
			Logger.w("ExactMatchRemoteActivity", "BtnNoOnclickListener...........快速点击，不处理");
			return;
		}
		boolean needLoadMore = false;
		// Stores wrong marks and advances first, so curMatchedIndex below already points at the
		// new candidate.
		goNextKey(currentKey);

		// 如果加载更多遥控器
		Logger.d(
				"ExactMatchRemoteActivity",
				"needLoadMore.............."
						+ (matchingRemotes == null ? "NULL" : "mMatchingRemotes.size() = " + matchingRemotes.size() + ",mPageInfo.getRemote_source() = "
								+ matchRequest.getRemote_source() + ",mMatchingRemotes.size()-curMatchedIndex = " + (matchingRemotes.size() - curMatchedIndex)));
		// Prefetch when fewer than 5 candidates remain and either the list size is a whole
		// multiple of the page size or the source is not the local cloud. Example: 20 candidates,
		// page size 10 and index 16 give 20 % 10 == 0 and 20 - 16 = 4 < 5, so more are loaded.
		if (matchingRemotes != null && (matchingRemotes.size() % matchRequest.getPage_size() == 0 || matchRequest.getRemote_source() != Remote.REMOTE_SOURCE_LOCAL_CLOUD) && matchingRemotes.size() - curMatchedIndex < 5) {
			Logger.e("ExactMatchRemoteActivity", "needLoadMore......................需要加载更多测试数据.........");
			needLoadMore = true;
		} else {
			Logger.i("ExactMatchRemoteActivity", "needLoadMore......................不需要加载更多测试数据.........");
		}

		if (needLoadMore) {
			// The extra load is built from a clone of matchRequest, and the marks below are added
			// to that clone.
			MatchRequest morePageInfo = matchRequest.clone();
			Logger.d("ExactMatchRemoteActivity", "BtnNoOnclickListener.........morePageInfo = ");
			// The first key of every candidate from the current one to the end is recorded as
			// wrong in the clone; the index check keeps -1 from being read.
			for (int i = curMatchedIndex; i < matchingRemotes.size(); i++) {
				if (curMatchedIndex >= 0) {
					Remote curRemote = matchingRemotes.get(i);
					if (curRemote != null && curRemote.getKeys() != null && curRemote.getKeys().size() > 0) {
						addWrongKey(morePageInfo, curRemote.getKeys().get(0));
					}
				}
			}
			Logger.v("ExactMatchRemoteActivity", "BtnNoOnclickListener.........morePageInfo = ");
			// append is true, so the reply is added to the candidates already being tested.
			doLoadExactMatchedRemotes(morePageInfo, true);
		}
	}

	@UiThread
	void showTitle() {
		Logger.d("ExactMatchRemoteActivity", "showTitle...............");

		// The counter is 1-based over the loaded list: index 2 of 20 candidates reads (3/20), and
		// a null list reads (0/0). @UiThread makes AndroidAnnotations run this on the main thread.
		String matchedNum = matchingRemotes == null ? (" (" + 0 + "/" + 0 + ")") : (" (" + (1 + curMatchedIndex) + "/"
				+ (matchingRemotes == null ? 0 : matchingRemotes.size()) + ")");
		titleView.setText(this.getString(R.string.title_match) + " " + getBrandMachineName() + matchedNum);
		Logger.e("ExactMatchRemoteActivity", "showTitle...............txtview_title.text = " + titleView.getText());
	}

	@Override
	protected final void initView() {
		Logger.d("ExactMatchRemoteActivity", "initWidget...............................");

		// One receiver handles the three light actions and connectivity changes; onDestroy
		// unregisters it.
		stateReceiver = new LightStateReceiver2(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("intent_action_red_light");
		filter.addAction("intent_action_green_light");
		filter.addAction("intent_action_yellow_light");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(stateReceiver, filter);

		// resultHandler must exist before loadMatchRemotes, addOkKey or refreshTest post to it,
		// and onAttachedToWindow calls initView before any load.
		resultHandler = new MatchMessageHandler(this);
		showHeaderTitle();

		// The fragment is looked up once here; refreshTest and addOkKey rely on it being set.
		testKeysFragment = (ExactMatchTestKeysFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment_match_remote_test_keys);

		String localBrand = getBrandMachineName();
		// 设置顶部提示文字
		matchNoticeText.setText(String.format(this.getString(R.string.exact_match_notice), localBrand));

		leftBtnLayout.setOnClickListener(new FinishActivityListener(this));

		if (databaseManager == null) {
			databaseManager = DatabaseManager.getInstance();
		}

		// 设置当前驱动
		if (DeviceManager.getInstance().isDevConnected()) {
			DeviceType type = DeviceManager.getInstance().getDeviceType();
			if (type == DeviceType.TQ_IR_SOCKET_OUTLET && WifiPlugOperator.currentPlug != null) {
				String text = getResources().getString(R.string.standard_now_drive) + WifiPlugOperator.currentPlug.getName();
				nowDriveText.setText(text);
			} else {
				String text = getResources().getString(R.string.standard_now_drive) + DeviceHelper.getDevTypeName(type);
				nowDriveText.setText(text);
			}
		} else {
			nowDriveText.setText(R.string.standard_no_drive);
		}

		if (!DeviceUtil.isNetworkAvailable()) {
			netDisableNotice.setVisibility(View.VISIBLE);
		} else {
			netDisableNotice.setVisibility(View.GONE);
		}

		RemoteKey key = new RemoteKey();
		key.setKeyType(KeyType.power);
		key.setRemarks("AUTO_MATCH_TEST_KEY");

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) undoButton.getLayoutParams();

		lp.height = ScreenAdapter.getInstance(getApplicationContext()).getLayoutCellWidth() / 2;
		undoButton.setLayoutParams(lp);

		// Each key type gets one grid column; the adapter is handed matchRequest so it can draw
		// that request's marks.
		keyTypes = databaseManager.getMatchKeyTypes(this.matchRequest.getMachineType());
		ExactMatchAdapter adapter = new ExactMatchAdapter(keyTypes, this.matchRequest);
		stateGrid.setNumColumns(keyTypes.size());
		stateGrid.setAdapter(adapter);

		// Undo is handled by UndoClickListener, which receives the activity.
		undoButton.setOnClickListener(new UndoClickListener(this));
	}

	public final void startListening() {
		// A single-thread pool runs one IrDataFetchTask, created on first use and resubmitted on
		// later calls; listening is set after submission.
		if (listeningExecutor == null) {
			listeningExecutor = Executors.newFixedThreadPool(1);
		}
		if (irDataFetchTask == null) {
			irDataFetchTask = new IrDataFetchTask(this, (byte) 0);
		}
		if (listeningExecutor != null) {
			listeningExecutor.execute(irDataFetchTask);
		}
		listening = true;
	}

	/**
	 * 结束红外录码的读取。
	 */
	public final void endListening() {
		// listening is cleared before RetryRunnable runs on its own single-thread executor, so it
		// is off by the time that task starts.
		listening = false;
		if (endListeningExecutor == null) {
			endListeningExecutor = Executors.newFixedThreadPool(1);
		}
		endListeningExecutor.execute(new RetryRunnable(this));
	}

	/**
	 * 取消设备等待按键的状态，USB设备最多尝试两次
	 */
	static void cancelDiy(ExactMatchRemoteActivity activity) {
		// Puts the device back into control mode, then clears its pending learning state.
		boolean cancelled = false;
		DeviceManager.getInstance().setDevMode(DeviceScope.control, true);
		int retry = 0;
		do {
			switch (activity.deviceManager.getDeviceType()) {
			case USB_IXTETRO: {
				DeviceHolder.getInstance().clearBuffer();
				// Each attempt uses a fresh sequence number so the reply can be matched to this
				// exact command.
				int seq = activity.app.nextSequenceNumber();
				Logger.v("ExactMatchRemoteActivity", "第 " + retry + " 次尝试取消设备等待按键状态！");
				DeviceHolder.getInstance().sendCommand(6, seq);
				IControlIRData data = DeviceHolder.getInstance().findResponse(200L, seq);
				// Success needs a reply within 200 ms with packet type 6, hardware status 2 and
				// the same message id; any other reply, or none, counts as a failed attempt.
				if (data != null && data.getPacketType() == 6 && data.getHardwareStatus() == 2 && data.getMessageId() == seq) {
					Logger.d("ExactMatchRemoteActivity", "第 " + retry + " 次取消设备等待按键成功！");
					cancelled = true;
					break;
				}
				Logger.w("ExactMatchRemoteActivity", "第 " + retry + " 次取消设备等待按键失败！");
				// break only leaves the switch; the do-while repeats while not cancelled and
				// ++retry stays below 2, so a USB device gets at most two attempts.
				break;
			}
			default:
				// Other device types only have their buffer cleared, which counts as cancelled, so
				// the loop runs once.
				Logger.w("ExactMatchRemoteActivity", "cancel_diy.#####.....执行取消....device = " + activity.deviceManager.getDevice());
				DeviceHolder.getInstance().clearBuffer();
				cancelled = true;
				break;
			}
		} while (!cancelled && ++retry < 2);
	}

	static boolean disableNeedAssist(ExactMatchRemoteActivity activity) {
		// Static setters for helper classes; each clears one flag and returns false.
		activity.needAssist = false;
		return false;
	}

	static boolean clearListening(ExactMatchRemoteActivity activity) {
		activity.listening = false;
		return false;
	}

	static boolean clearFirstDiyRun(ExactMatchRemoteActivity activity) {
		activity.firstDiyRun = false;
		return false;
	}

	@Override
	public void onAttachedToWindow() {
		// Views are set up here, not in onCreate, and keyRemoteCounts is created before the first
		// load because doLoadExactMatchedRemotes writes to it.
		super.onAttachedToWindow();
		initView();

		keyRemoteCounts = new HashMap<Integer, Integer>();

		// The device is switched to control mode unless checkDevice already reports 1 for that
		// scope.
		if (deviceManager.checkDevice(DeviceScope.control) != 1) {
			deviceManager.setDevMode(DeviceScope.control, false); // 設置成控制器模式.
		}
		boolean isDevConnected = deviceManager.isDevConnected();
		// Without a connected device, message 105 is posted instead of loading, and only while the
		// activity is not destroyed.
		if (!isDevConnected) {
			Message msg = new Message();
			msg.what = 105;
			msg.arg1 = isDevConnected ? 1 : 0;
			if (!isDestroyed()) {
				resultHandler.sendMessage(msg);
			}
		} else {
			loadMatchRemotes();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// When true, finishMatch opens the standard remote manager instead of the remote screen.
		addRemoteForStandard = intent.getBooleanExtra("intent_params_add_remote_for_standard", false);

		executorsManager = ExecutorsManager.getInstance();
		matchRequest = new MatchRequest();

		matchRequest.setMachineType(intent.getIntExtra("intent_params_machine_type", 1));
		Logger.w("ExactMatchRemoteActivity", "initMatchPamras...................machine_type = " + matchRequest.getMachineType());

		String brand_json = intent.getStringExtra("intent_params_brand_json");
		// A missing, empty or unparsable brand JSON falls back to Brand.getTopBrand().
		if (brand_json == null || brand_json.equals("")) {
			brand = Brand.getTopBrand();
		} else {
			try {
				brand = JSON.parseObject(brand_json, Brand.class);
			} catch (Exception e) {
				brand = Brand.getTopBrand();
			}
		}
		// The two fixed brand numbers select match types 0 and -1, and -1 also takes the other
		// brand numbers from the intent. Any other brand gives type 1 with its own number as the
		// only entry.
		if (brand.getBrand_number().equals("ffffffffffffffffffffffffffffffff")) {
			matchRequest.setMatch_type(0);
		} else if (brand.getBrand_number().equals("00000000000000000000000000000000")) {
			matchRequest.setBrand_numbers(intent.getStringArrayListExtra("intent_params_other_brand_numbers"));
			matchRequest.setMatch_type(-1);
		} else {
			matchRequest.setMatch_type(1);
			List<String> brands = new ArrayList<String>();
			brands.add(brand.getBrand_number());
			matchRequest.setBrand_numbers(brands);
		}
		// Matching starts with the official source, and the first key type is derived from the
		// still-empty marks.
		matchRequest.setRemote_source(Remote.REMOTE_SOURCE_OFFICIAL_DB);
		matchRequest.setLangue(Language.detectLanguage().getCode());
		// The first key type is chosen while the request has no ok, wrong or failed entries yet.
		matchRequest.setNext_key(databaseManager.getNextExactMatchingKeyType(matchRequest));
		Logger.e("ExactMatchRemoteActivity", "initMatchPamras...........mPageInfo = " + matchRequest);

		// Created here because updateState posts learning results to it.
		diyHandler = new ExactMatchHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The receiver is unregistered and set to null, so this runs once.
		if (stateReceiver != null) {
			unregisterReceiver(stateReceiver);
			stateReceiver = null;
		}
		listening = false;
		// shutdownNow interrupts a running fetch task, while endListeningExecutor only gets
		// shutdown, which lets a queued RetryRunnable still finish.
		if (listeningExecutor != null) {
			listeningExecutor.shutdownNow();
			listeningExecutor = null;
		}
		if (endListeningExecutor != null) {
			endListeningExecutor.shutdown();
			endListeningExecutor = null;
		}
		// After learning was started on a USB device, the connection is reset and any response is
		// read for up to 300 ms.
		if (DeviceHolder.getInstance() != null && diyStarted && DeviceManager.getInstance().getDeviceType() == DeviceType.USB_IXTETRO) {
			Logger.w("ExactMatchRemoteActivity", "DiyStepTwoActivity.....!!!!.....onDestroy...USB接收可能存在的多余DIY信号数据");

			DeviceHolder.getInstance().reconnectUsb();
			DeviceHolder.getInstance().findResponse(300L, 0);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
				&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
	}

	/**
	 * Switches the overlay between four states: test keys, the assist offer, waiting for a learned
	 * key, and assist failure. Any other value changes nothing.
	 */
	private void updateState(int state) {
		if (state == AssistStatus.SHOWTESTKEY) {
			testKeyLayout.setVisibility(View.VISIBLE);
			assistMatchLayout.setVisibility(View.GONE);
		}

		// Confirm goes on to waiting for a key; cancel returns to the test keys.
		if (state == AssistStatus.SHOWIFNEEDASSIST) {
			testKeyLayout.setVisibility(View.GONE);
			assistMatchLayout.setVisibility(View.VISIBLE);
			notFoundLayout.setVisibility(View.GONE);
			infoText.setVisibility(View.VISIBLE);
			assistKeyLayout.setVisibility(View.GONE);
			confirmButton.setText(R.string.public_ok);
			cancelButton.setText(R.string.public_cancel);
			confirmButton.setOnClickListener(new WaitingKeyClickListener(this));
			cancelButton.setOnClickListener(new TestKeyClickListener(this));
		}

		if (state == AssistStatus.WAITTINGKEY) {
			testKeyLayout.setVisibility(View.GONE);
			assistMatchLayout.setVisibility(View.VISIBLE);
			notFoundLayout.setVisibility(View.GONE);
			infoText.setVisibility(View.GONE);
			assistKeyLayout.setVisibility(View.VISIBLE);

			// The wave view is six layout cells square; with a cell width of 50 px it becomes 300
			// by 300.
			int size = ScreenAdapter.getInstance(this).getLayoutCellWidth() * 6;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) testKeyPower.getLayoutParams();
			layoutParams.width = size;
			layoutParams.height = size;
			testKeyPower.setLayoutParams(layoutParams);

			confirmButton.setVisibility(View.GONE);
			cancelButton.setText(R.string.assist_cancel);
			cancelButton.setOnClickListener(new ShowTestKeyClickListener(this));

			assistInfrared = new InfraredKey();
			// 如果遥控设备处于学习模式，则接收学习到的红外；
			if (deviceManager.checkDevice(DeviceScope.diy) != 1) {
				// The device is not yet in learning mode: a progress dialog is shown, created once
				// and reused, while the mode is switched.
				if (diyDialog == null) {
					diyDialog = new LoadingDialog(this);
					diyDialog.setMessage(R.string.DiyStepTwoActivity_go_in_diy_mode);
				}
				diyDialog.show();

				// 设置DIY模式
				if (DeviceManager.getInstance().getDevice() == null || !DeviceManager.getInstance().getDevice().isAvailable()) {
					// A missing or unavailable device is reported to diyHandler as -8.
					Logger.w("ExactMatchRemoteActivity", "setDiyMode.............无连接设备 ");

					Message msg = new Message();
					msg.what = -8;
					diyHandler.sendMessage(msg);

				} else if (!DeviceManager.getInstance().getDevice().supportLearning()) {
					Logger.e("ExactMatchRemoteActivity", "setDiyMode.............设备 -> " + DeviceManager.getInstance().getDeviceType() + " 不支持DIY");

					// A device that cannot learn is reported as -1 with arg1 -2.
					Message msg = new Message();
					msg.what = -1;
					msg.arg1 = -2;
					diyHandler.sendMessage(msg);
				} else {
					Logger.i("ExactMatchRemoteActivity", "setDiyMode.............设备 -> " + DeviceManager.getInstance().getDeviceType() + " 支持DIY");
					// The mode switch runs on the single listening thread, not on the main thread.
					if (listeningExecutor == null) {
						listeningExecutor = Executors.newFixedThreadPool(1);
					}
					listeningExecutor.execute(new ModeSwitchRunnable(this));
				}
			} else {
				Logger.i("ExactMatchRemoteActivity", "通知外设接收app接收红外数据成功...");
				// The device is already in learning mode: command 4 is sent with a fresh sequence
				// number before reading starts.
				DeviceHolder.getInstance().sendCommand(4, app.nextSequenceNumber());

				Logger.v("ExactMatchRemoteActivity", "DIY Step two ...show listeningDialog..");

				Logger.v("ExactMatchRemoteActivity", "DIY Step two ...startListening() method..");

				if (firstDiyRun) {
					firstDiyRun = false;

					// On the first run, the three listed device types show a notice dialog when
					// the application asks for it; its confirm listener gets the checkbox, and
					// startListening is not called on this path.
					if (((deviceManager.getDeviceType() == DeviceType.HTC) || (deviceManager.getDeviceType() == DeviceType.HTC_MIXED) || (deviceManager.getDeviceType() == DeviceType.HTC_MIXED2))
							&& IControlApplication.isNeedShowHtcDiyNotice()) {
						final DialogBuilder htcHelpDialog = new DialogBuilder(this);

						View content = getLayoutInflater().inflate(R.layout.layout_htc_diy_notice, null);
						htcHelpDialog.setContentView(content);

						final CheckBox checkbox_htc_diy_notice_enable_showing = (CheckBox) content.findViewById(R.id.checkbox_htc_diy_notice_enable_showing);
						htcHelpDialog.setPositiveButton(R.string.public_ok, new ConfirmCheckListener(this, checkbox_htc_diy_notice_enable_showing));

						htcHelpDialog.create().show();
					} else {
						startListening();
					}
				} else {
					startListening();
				}
			}
		}

		// Retry returns to waiting for a key; cancel returns to the test keys through
		// ShowTestKeyRefreshClickListener.
		if (state == AssistStatus.ASSISTFAIL) {
			testKeyLayout.setVisibility(View.GONE);
			assistMatchLayout.setVisibility(View.VISIBLE);
			notFoundLayout.setVisibility(View.VISIBLE);
			infoText.setVisibility(View.GONE);
			assistKeyLayout.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			confirmButton.setText(R.string.assist_retry);
			cancelButton.setText(R.string.assist_cancel);

			confirmButton.setOnClickListener(new StartWaitingKeyClickListener(this));
			cancelButton.setOnClickListener(new ShowTestKeyRefreshClickListener(this));
		}

	}

	/**
	 * Static bridge so helper listener classes can switch the overlay state.
	 */
	static void callUpdateState(ExactMatchRemoteActivity activity, int state) {
		activity.updateState(state);
	}
}
