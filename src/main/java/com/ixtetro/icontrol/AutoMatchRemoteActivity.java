/*
 * Walks the user through candidate remotes for one brand and machine type, fires a test key from
 * each over the connected infrared device, and on confirmation saves the chosen remote into a
 * scene and opens the next screen. onCreate registers broadcast receivers and the DIY handler.
 * onAttachedToWindow builds the search query from the intent, wires the views, and either reports
 * that no device is connected or starts loading candidates. Candidates come first from the local
 * database and then page by page from the network. Those callbacks and the static helpers report
 * back by posting numbered messages to matchHandler. The candidate list and its cursor, the
 * downloading and locked-matching flags with their lock, and two single-thread executors are
 * shared across the UI and worker threads.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.elnotra.entity.DialogBuilder;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.elnotra.util.ExecutorsManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.TestKeyAdapter;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.RemoteSearchQuery;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.irda.IrDAManager;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_auto_match_controller)
public class AutoMatchRemoteActivity extends IControlBaseActivity
{

	/**
	 * Multiplied by a block size of 50 in needLoadNextPage, these give the positions 0, 10 and 25
	 * at which another page is requested.
	 */
	static final float[] LOAD_FRACTIONS = { 0.01f, 0.2f, 0.5f };

	@ViewById(R.id.btn_auto_match_left)
	Button btnLeft;
	@ViewById(R.id.btn_auto_match_right)
	Button btnRight;
	@ViewById(R.id.txtview_auto_match_notice)
	TextView txtNotice;
	@ViewById(R.id.txtview_now_drive)
	TextView txtNowDrive;
	@ViewById(R.id.rlayout_assist_match)
	RelativeLayout layoutAssistMatch;
	@ViewById(R.id.rlayout_test_key)
	RelativeLayout layoutTestKey;
	@ViewById(R.id.btn_cancel)
	Button btnCancel;
	@ViewById(R.id.btn_confirm)
	Button btnConfirm;
	@ViewById(R.id.layout_notfound_romote)
	RelativeLayout layoutNotFoundRemote;
	@ViewById(R.id.layout_assist_key)
	RelativeLayout layoutAssistKey;
	@ViewById(R.id.testKeyPower)
	ImageView imgTestKeyPower;
	@ViewById(R.id.textInfo)
	TextView txtInfo;

	/**
	 * Set by startDownloadingShow and cleared by stopDownloadingShow, which clears it before
	 * waking any thread waiting on lock.
	 */
	boolean downloading;
	Brand brand;
	boolean addAcForPlug;
	boolean addRemoteForStandard;

	/**
	 * Built once by initMatchParams; getCurPageMatchControllers rewrites its page index before
	 * each network query.
	 */
	RemoteSearchQuery pageInfo;

	LoadingDialog diyDialog;

	/**
	 * Set once startDiySending has submitted its fetcher, and cleared by startMatching before the
	 * match task is queued.
	 */
	boolean matching;

	Handler diyHandler;
	IControlIRData irData;
	/**
	 * Only the first DIY entry may show the HTC notice dialog; setDiyMode clears this on that
	 * first pass.
	 */
	boolean firstDiy = true;

	Handler matchHandler;

	/**
	 * Monitor shared with the match thread; stopDownloadingShow calls notifyAll on it only while
	 * lockedMatching is set.
	 */
	Object lock = new Object();

	/**
	 * Cursor into matchedRemotes. At -1 no remote has been shown yet, and showHeaderTitle then
	 * prints 0 as the position.
	 */
	int curMatchedIndex = -1;

	InfraredKey matchState;

	int pageIndex;
	List<Remote> matchedRemotes;// 已匹配上的遥控器列表，curMatchedIndex用来记录当前位置

	ImageView sendingFlagImg;

	boolean finished;

	boolean firstLoad = true;
	boolean loadStopped = false;

	boolean loadingNextPage;

	/**
	 * At -1 the local count has not been queried yet; getCurPageMatchControllers fills it once and
	 * reuses it for later pages.
	 */
	int localMatchCount = -1;

	RemoteMatcher matchFailListener;

	private boolean needMainRefresh = true;

	/**
	 * Created lazily by startMatching and reused for every match task, so tasks run one after
	 * another; onDestroy shuts it down.
	 */
	private ExecutorService matchExecutor;
	/**
	 * Single thread for DIY work (DiyModeStarter and IrDataFetcher), created lazily by setDiyMode
	 * or startDiySending and shut down in onDestroy.
	 */
	ExecutorService singleThreadPool;

	private ImageView backImg;
	private ImageButton helpBtn;
	private TextView titleTxt;
	RelativeLayout backLayout;

	ImageView downloadingImg;

	Button matchDoneBtn;

	private TextView netDisableNotice;

	private GridView gridTestKeys;

	TestKeyAdapter testKeysAdapter;

	LoadingDialog waitingDialog;

	Remote curRemote;

	/**
	 * Only set here through lockMatching; while true, stopDownloadingShow wakes any thread waiting
	 * on lock.
	 */
	boolean lockedMatching;


	/**
	 * Plays the go-next animation on the right button; if the resource fails to load, nothing
	 * happens.
	 */
	static void playGoNextAnimation(AutoMatchRemoteActivity activity)
	{
		Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.anim_auto_match_go_next);
		if (animation != null)
		{
			activity.btnRight.startAnimation(animation);
		}
	}

	/**
	 * Always returns true after setting the flag.
	 */
	static boolean lockMatching(AutoMatchRemoteActivity activity)
	{
		activity.lockedMatching = true;
		return true;
	}

	/**
	 * Makes sure the full data for curRemote is available. If the local database already holds it,
	 * message 1101 goes to matchHandler at once. Otherwise a download starts with the signed-in
	 * user's id, or an empty id when there is no user, and MatchedRemoteCallback handles the
	 * result. When curRemote is null the call does nothing.
	 */
	static void getMatchedControllerData(AutoMatchRemoteActivity activity)
	{
		Logger.debug(TAG, "getMatchedControllerData............");
		if (activity.curRemote != null)
		{
			Message msg = new Message();
			if (activity.databaseManager.hasRemoteMender(activity.curRemote.getId()))
			{
				Logger.debug(TAG,
						"getMatchedControllerData...........\u672c\u5730\u5e93\u5305\u542b\u6b64\u9065\u63a7\u5668.");
				msg.what = 1101;
				activity.matchHandler.sendMessage(msg);
			} else
			{
				Logger.debug(TAG,
						"getMatchedControllerData............\u53d1\u8d77\u8bf7\u6c42...........");
				User user = VariableManager.getInstance().getUserInfo();
				RemoteService.getInstance(activity.getApplicationContext())
						.downloadRemote(activity.curRemote.getId(), user == null ? "" : user.getId(), new MatchedRemoteCallback(activity));
			}
		}
	}

	/**
	 * Appends the current page of candidates to matchedRemotes. Local database results are used
	 * first, until the list reaches localMatchCount. After that the page index is shifted so the
	 * network query skips the rows already supplied locally. The query result arrives through
	 * MatchedRemotesCallback.
	 */
	static void getCurPageMatchControllers(AutoMatchRemoteActivity activity)
	{
		Logger.debug(TAG, "getCurPageMatchControllers..........................");
		if (activity.matchedRemotes == null)
		{
			activity.matchedRemotes = new ArrayList<>();
		}
		activity.pageInfo.setPage_index(activity.pageIndex);
		Logger.error(TAG, "getCurPageMatchControllers..............1111111111111...........mPageInfo = ");
		// The local count is queried once with the first page's query and then cached; later calls
		// reuse it.
		if (activity.localMatchCount == -1)
		{
			activity.localMatchCount = DatabaseManager.getInstance().getMatchedRemoteCount(activity.pageInfo);
		}
		// Local rows are added only while the list is still shorter than the local count; once it
		// catches up, no further local rows are added.
		if (activity.localMatchCount > 0 && activity.matchedRemotes.size() < activity.localMatchCount)
		{
			Logger.info(TAG,
					"getCurPageMatchControllers........############.....\u4ece\u672c\u5730\u5e93\u5339\u914d\u6570\u636e.....");
			List<Remote> localRemotes = DatabaseManager.getInstance().getMatchedRemotes(activity.pageInfo);
			if (localRemotes.size() > 0)
			{
				activity.matchedRemotes.addAll(localRemotes);
				Log.e("abcde", activity.matchedRemotes.get(0).getId());
			}
		}
		// On page 0, once the local rows are in: ten or more results skip the network and post
		// message 101. Fewer than ten fall through to a page-0 network query.
		if (activity.pageInfo.getPage_index() == 0 && activity.matchedRemotes.size() >= activity.localMatchCount)
		{
			if (activity.matchedRemotes.size() >= 10)
			{
				if (activity.matchHandler != null)
				{
					Message msg = activity.matchHandler.obtainMessage(101);
					activity.matchHandler.sendMessage(msg);
				}
				Logger.info(TAG,
						"getCurPageMatchControllers........############.....\u672c\u5730\u6570\u636e\u5e93\u4e2d\u5339\u914d\u5230\u7684\u6570\u91cf\u8f83\u591a\uff0c\u76f4\u63a5\u8fd4\u56de\u7ed3\u679c");
				return;
			}
		} else
		{
			Logger.warn(TAG,
					"getCurPageMatchControllers........############.....\u672c\u5730\u5e93\u5df2\u7ecf\u5339\u914d\u7ed3\u675f\uff0c\u73b0\u5728\u4ece\u672c\u5730\u4e91\u53ca\u7f51\u7edc\u4e91\u4e2d\u83b7\u53d6\u6570\u636e");
			if (activity.localMatchCount > 0)
			{
				// 跳过已由本地库匹配到的数量，换算成网络查询的页号
				int newPageIndex;
				// With a page size of 10 and 4 local matches, page 0 gives (10-4)/10 = 0 and page
				// 1 gives (20-4)/10 = 1, so network paging continues from where local results ran
				// out.
				if (activity.localMatchCount < 10)
				{
					newPageIndex = ((activity.pageInfo.getPage_index() + 1) * activity.pageInfo.getPage_size() - activity.localMatchCount)
							/ activity.pageInfo.getPage_size();
				} else
				{
					// With a page size of 10 and 15 local matches, page 2 gives max(0, (20-15)/10)
					// = 0. The max keeps the index from going negative on early pages.
					newPageIndex = Math.max(0, (activity.pageInfo.getPage_index() * activity.pageInfo.getPage_size() - activity.localMatchCount)
							/ activity.pageInfo.getPage_size());
				}
				Logger.error(TAG,
						"getCurPageMatchControllers........############.....\u65b0\u7684\u9875\u53f7 = " + newPageIndex);
				activity.pageInfo.setPage_index(newPageIndex);
			}
		}
		Logger.error(TAG, "getCurPageMatchControllers..............222222222222222............pageInfo=");
		RemoteService.getInstance(activity.getApplicationContext()).matchRemotes(activity.pageInfo, new MatchedRemotesCallback(activity));
	}

	static boolean clearLoadingNextPage(AutoMatchRemoteActivity activity)
	{
		activity.loadingNextPage = false;
		return false;
	}

	/**
	 * Takes the device out of waiting for a learned key, with at most two attempts. On the USB
	 * device each attempt sends command 6 and waits 200 ms for a reply that echoes packet type 6,
	 * hardware status 2 and the same sequence id. Any other device type is cancelled locally on
	 * the first pass.
	 */
	static void cancelDiy(AutoMatchRemoteActivity activity)
	{
		boolean cancelled = false;
		// Control mode is set before the cancel request is sent.
		DeviceManager.getInstance().setDevMode(DeviceScope.control, true);
		int tries = 0;
		do
		{
			switch (activity.deviceManager.getDeviceType())
			{
				case USB_IXTETRO:
				{
					DeviceHolder.getInstance().stopWaitDiyData();
					int deviceId = activity.app.nextSequenceNumber();
					Logger.warn(TAG, "\u7b2c " + tries
							+ " \u6b21\u5c1d\u8bd5\u53d6\u6d88\u8bbe\u5907\u7b49\u5f85\u6309\u952e\u72b6\u6001\uff01");
					DeviceHolder.getInstance().sendCommand(6, deviceId);
					IControlIRData data = DeviceHolder.getInstance().findResponse(200L, deviceId);
					if (data != null && data.getPacketType() == 6 && data.getHardwareStatus() == 2 && data.getMessageId() == deviceId)
					{
						Logger.debug(TAG, "\u7b2c " + tries
								+ " \u6b21\u53d6\u6d88\u8bbe\u5907\u7b49\u5f85\u6309\u952e\u6210\u529f\uff01");
						cancelled = true;
						// This break leaves only the switch; the loop ends because cancelled is
						// now true.
						break;
					}
					Logger.verbose(TAG, "\u7b2c " + tries
							+ " \u6b21\u53d6\u6d88\u8bbe\u5907\u7b49\u5f85\u6309\u952e\u5931\u8d25\uff01");
					break;
				}
				default:
					Logger.verbose(TAG,
							"cancel_diy.#####.....\u6267\u884c\u53d6\u6d88....device = " + activity.deviceManager.getDevice());
					DeviceHolder.getInstance().stopWaitDiyData();
					cancelled = true;
					break;
			}
		} while (!cancelled && ++tries < 2);
	}

	/**
	 * Sends the first key of the remote as its test signal. Whether or not a key was sent, it then
	 * posts message 106 carrying the 1-based position as text, so index 4 is shown as "5".
	 */
	static void matchRemote(AutoMatchRemoteActivity activity, Remote remote)
	{
		if (remote != null && remote.getKeys() != null && remote.getKeys().size() != 0)
		{
			activity.sendTestKey(remote, remote.getKeys().get(0));
		} else
		{
			Logger.verbose(TAG,
					"matchRemote..............\u9065\u63a7\u5668\u6216\u6309\u952e\u96c6\u5408\u4e3a\u7a7a............remote == null || remote.getKeys() == null || remote.getKeys().size() == 0");
		}
		Message msg = new Message();
		msg.what = 106;
		msg.obj = String.valueOf(activity.curMatchedIndex + 1);
		activity.matchHandler.sendMessage(msg);
	}

	static void increaseMatchedIndex(AutoMatchRemoteActivity activity, String caller)
	{
		Logger.info(TAG, "mactchIndexReduce.......caller = " + caller
				+ "..........####################....... curMatchedIndex \u52a0\u4e00 ");
		activity.curMatchedIndex++;
	}

	/**
	 * Shows a remote's keys in the test grid and disables the done button. A null remote changes
	 * nothing.
	 */
	private void loadRemote(Remote remote)
	{
		if (remote != null)
		{
			matchDoneBtn.setEnabled(false);

			if (testKeysAdapter != null)
			{
				testKeysAdapter.setKeys(remote.getKeys());
				testKeysAdapter.setRemote(remote);
			}
		}
	}

	/**
	 * Brackets the send with messages 2091 and 2092 on matchHandler. A key with a positive
	 * protocol is sent as a full state built by RemoteUtils; any other key is sent raw.
	 */
	final void sendTestKey(Remote remote, RemoteKey key)
	{
		Logger.debug(TAG, "sendTestKey................................key = ,Thread -> " + Thread.currentThread());
		matchHandler.sendMessage(matchHandler.obtainMessage(2091));
		if (key.getProtocol() > 0){
			//空调
			AirState airState = RemoteUtils.getRemoteWrapper(remote, key);
			sendHelper.sendTestAirState(remote, key, airState);
		}else{
			//就是普通的发送
			sendHelper.sendKey(key);
		}
		matchHandler.sendMessage(matchHandler.obtainMessage(2092));
		Logger.error(TAG, "$$$$$$$$$$$$$$$$$$$$$........matchHandler.send..msg ..SEND_SIGAN_OK...index = " + curMatchedIndex);
	}

	/**
	 * Decides whether another page should be fetched. Nothing is fetched while loading is stopped,
	 * or while a page is already loading and the direction is backward. Otherwise it returns true
	 * in two cases. The first is moving forward when the cursor's offset within a block of 50
	 * equals one of the positions 0, 10 or 25, with fewer than 50 remotes ahead. The second, in
	 * any direction, is fewer than 10 or 25 remotes loaded in total.
	 */
	static boolean needLoadNextPage(AutoMatchRemoteActivity activity, int direction)
	{
		boolean need = false;
		if ((!activity.loadingNextPage || direction != MatchDirection.BACKWARD) && !activity.loadStopped)
		{
			float[] fractions = LOAD_FRACTIONS;
			for (float fraction : fractions)
			{
				// The fractions give 0.5, 10 and 25, and the int cast truncates the first to 0.
				int threshold = (int) (fraction * 50.0F);
				int count;
				if (activity.matchedRemotes == null)
				{
					count = 0;
				} else
				{
					count = activity.matchedRemotes.size();
				}
				// The trailing count test stands apart from the direction and cursor test. For
				// example, with 8 remotes loaded it returns true at the threshold of 10 no matter
				// where the cursor is.
				if (direction == MatchDirection.FORWARD && activity.curMatchedIndex % 50 == threshold
						&& count - activity.curMatchedIndex < 50 || count < threshold)
				{
					return true;
				}
			}
			Logger.verbose(TAG, "needLoadNextPage..................................false");
			return need;
		}
		return need;
	}

	/**
	 * Enters learning mode. If the DIY check does not return 1, it shows a waiting dialog and
	 * reports to diyHandler. The report is -1 with arg1 -2 when the device cannot learn, and -8
	 * when no usable device is present. A device that can learn is started on the DIY thread
	 * instead. If the check does return 1, it sends command 4 and starts fetching learned data.
	 */
	static void setDiyMode(AutoMatchRemoteActivity activity)
	{
		// A fresh InfraredKey is created on every call, so data from an earlier attempt is
		// discarded.
		activity.matchState = new InfraredKey();
		if (activity.deviceManager.checkDevice(DeviceScope.diy) != 1)
		{
			if (activity.diyDialog == null)
			{
				activity.diyDialog = new LoadingDialog(activity);
				activity.diyDialog.setMessage(R.string.DiyStepTwoActivity_go_in_diy_mode);
			}
			activity.diyDialog.show();
			if (DeviceManager.getInstance().getDevice() != null && DeviceManager.getInstance().getDevice().isAvailable())
			{
				if (!DeviceManager.getInstance().getDevice().supportLearning())
				{
					Logger.error(TAG, "setDiyMode.............\u8bbe\u5907 -> " + DeviceManager.getInstance().getDeviceType()
							+ " \u4e0d\u652f\u6301DIY");
					Message msg = new Message();
					msg.what = -1;
					msg.arg1 = -2;
					activity.diyHandler.sendMessage(msg);
				} else
				{
					Logger.info(TAG, "setDiyMode.............\u8bbe\u5907 -> " + DeviceManager.getInstance().getDeviceType()
							+ " \u652f\u6301DIY");
					if (activity.singleThreadPool == null)
					{
						activity.singleThreadPool = Executors.newFixedThreadPool(1);
					}
					activity.singleThreadPool.execute(new DiyModeStarter(activity));
				}
			} else
			{
				Logger.verbose(TAG, "setDiyMode.............\u65e0\u8fde\u63a5\u8bbe\u5907 ");
				Message msg = new Message();
				msg.what = -8;
				activity.diyHandler.sendMessage(msg);
			}
		} else
		{
			Logger.info(TAG, "\u901a\u77e5\u5916\u8bbe\u63a5\u6536app\u63a5\u6536\u7ea2\u5916\u6570\u636e\u6210\u529f...");
			DeviceHolder.getInstance().sendCommand(4, activity.app.nextSequenceNumber());
			Logger.warn(TAG, "DIY Step two ...show listeningDialog..");
			Logger.warn(TAG, "DIY Step two ...startListening() method..");
			if (activity.firstDiy)
			{
				activity.firstDiy = false;
				// Sending starts at once unless the device is one of the three HTC types and the
				// app still wants the HTC notice. In that case the dialog's OK listener takes
				// over.
				if (activity.deviceManager.getDeviceType() != DeviceType.HTC
						&& activity.deviceManager.getDeviceType() != DeviceType.HTC_MIXED
						&& activity.deviceManager.getDeviceType() != DeviceType.HTC_MIXED2
						|| !IControlApplication.isNeedShowHtcDiyNotice())
				{
					activity.startDiySending();
				} else
				{
					DialogBuilder builder = new DialogBuilder(activity);
					View view = activity.getLayoutInflater().inflate(R.layout.layout_htc_diy_notice, null);
					builder.setContentView(view);
					CheckBox box = (CheckBox) view.findViewById(R.id.checkbox_htc_diy_notice_enable_showing);
					builder.setPositiveButton(R.string.public_ok, new HtcDiyNoticeClickListener(activity, box));
					builder.create().show();
				}
			} else
			{
				activity.startDiySending();
			}
		}
	}

	static void reduceMatchedIndex(AutoMatchRemoteActivity activity, String caller)
	{
		Logger.debug(TAG, "mactchIndexReduce.......caller = " + caller
				+ "........####################....... curMatchedIndex \u51cf\u4e00 ");
		activity.curMatchedIndex--;
	}

	/**
	 * Loads the remote into the test grid through loadRemote.
	 */
	static void applyRemote(AutoMatchRemoteActivity activity, Remote remote)
	{
		activity.loadRemote(remote);
	}

	static boolean markDiyStarted(AutoMatchRemoteActivity activity)
	{
		activity.diyStarted = true;
		return true;
	}

	/**
	 * Always returns false after clearing the flag.
	 */
	static boolean clearFirstLoad(AutoMatchRemoteActivity activity)
	{
		activity.firstLoad = false;
		return false;
	}

	/**
	 * Only logs; shows nothing on screen.
	 */
	static void startSendingShow()
	{
		Logger.debug(TAG, "startSendingShow...............");
	}

	static void stopSendingShow()
	{
		Logger.warn(TAG, "stopSendingShow...............");
	}

	/**
	 * If no device is connected, the title turns red with a help button. Otherwise it shows brand,
	 * machine type and position: with curMatchedIndex 2 and 15 loaded remotes the suffix reads "
	 * (3/15)", and with no list it reads " (0/0)".
	 */
	final void showHeaderTitle()
	{
		Logger.debug(TAG, "showHeaderTitle.....................############################..................");
		if (!deviceManager.isDevConnected())
		{
			titleTxt.setTextColor(getResources().getColor(R.color.dark_red));
			titleTxt.setText(R.string.remote_using_no_device_notice);
			helpBtn.setVisibility(View.VISIBLE);
			helpBtn.setOnClickListener(new NoDeviceDialogClickListener(this));
		} else
		{
			titleTxt.setTextColor(Color.WHITE);
			helpBtn.setVisibility(View.GONE);
			String postfix = "";
			if (matchedRemotes == null)
			{
				postfix = " (0/0)";
			}else{
				postfix = " (" + (curMatchedIndex+1) + "/" + matchedRemotes.size() + ")";
			}
			titleTxt.setText(getString(R.string.title_match) + " " +
					brand.getLocalBrand(Language.detectLanguage()) + " " +
					RemoteUtils.getMachineTypeName(MachineType.fromCode(pageInfo.getMachineType()))
					+postfix);
		}
	}

	/**
	 * Posts message 109 before loading starts, then runs MatchedControllersLoader on a new thread
	 * for each call.
	 */
	final void getMatchedControllers()
	{
		Logger.debug(TAG, "getMatchedControllers....................");

		Message msg = new Message();
		msg.what = 109;
		matchHandler.sendMessage(msg);

		new Thread(new MatchedControllersLoader(this)).start();
	}

	/**
	 * Always returns false after clearing the flag.
	 */
	static boolean clearMatching(AutoMatchRemoteActivity activity)
	{
		activity.matching = false;
		return false;
	}

	/**
	 * Moves the grid to the remote at the cursor when the cursor is within the list. When it is
	 * out of range, curRemote keeps its old value and the grid is left as it is.
	 */
	static void refreshTestMoreState(AutoMatchRemoteActivity activity)
	{
		Logger.debug(TAG, "refrashTestMoreState.........curMatchedIndex = " + activity.curMatchedIndex);
		if (activity.matchedRemotes != null && activity.curMatchedIndex >= 0
				&& activity.curMatchedIndex < activity.matchedRemotes.size())
		{
			activity.curRemote = activity.matchedRemotes.get(activity.curMatchedIndex);
			activity.loadRemote(activity.curRemote);
		} else if (activity.matchedRemotes == null || activity.curMatchedIndex < 0
				|| activity.curMatchedIndex >= activity.matchedRemotes.size())
		{
			activity.loadRemote(null);
		}
	}

	static boolean clearFirstDiy(AutoMatchRemoteActivity activity)
	{
		activity.firstDiy = false;
		return false;
	}

	/**
	 * Builds the search query from the intent: launch state (default 0), machine type (default 1),
	 * DIY matching on, and the language. A missing, empty or unparsable brand falls back to the
	 * top brand. The brand number then picks the match type and brand list: top brand gives 0, the
	 * other-brands number gives -1 with the passed list, and anything else gives 1 with that
	 * single brand.
	 */
	private void initMatchParams()
	{
		pageInfo = new RemoteSearchQuery();
		Intent intent = getIntent();
		int state = intent.getIntExtra("intent_bundle_key_lounch_type",0);
		VariableManager.getInstance().setState(state);
		pageInfo.setMachineType(intent.getIntExtra("intent_params_machine_type", 1));

		Logger.verbose(TAG,"initMatchPamras...................machine_type = " + pageInfo.getMachineType());

		pageInfo.setMatch_diy(true);
		String json = intent.getStringExtra("intent_params_brand_json");
		if (json == null || json.equals(""))
		{
			brand = Brand.getTopBrand();
		} else
		{
			try
			{
				brand = JSON.parseObject(json, Brand.class);
			} catch (Exception e)
			{
				brand = Brand.getTopBrand();
			}
		}

		if (brand.getBrand_number().equals("ffffffffffffffffffffffffffffffff"))
		{// top brand
			pageInfo.setMatch_type(0);
		} else if (brand.getBrand_number().equals("00000000000000000000000000000000"))
		{// other brand
			pageInfo.setBrand_numbers(intent.getStringArrayListExtra("intent_params_other_brand_numbers"));
			pageInfo.setMatch_type(-1);
		} else
		{
			pageInfo.setMatch_type(1);
			List<String> brands = new ArrayList<String>();
			brands.add(brand.getBrand_number());
			pageInfo.setBrand_numbers(brands);
		}
		pageInfo.setLangue(Language.detectLanguage().getCode());
		Logger.error(TAG, "initMatchPamras...........mPageInfo = " + pageInfo);
	}

	/**
	 * Stops the download animation. The image's drawable must be an AnimationDrawable or the cast
	 * throws.
	 */
	static void stopDownloadingShow(AutoMatchRemoteActivity activity)
	{
		Logger.debug(TAG,
				"stopDownloadingShow..............@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@......isLockedMaching="
				+ activity.lockedMatching);
		// Cleared before the wake-up, so a match thread that checks it under the lock either sees
		// false or is already waiting.
		activity.downloading = false;
		if (activity.lockedMatching)
		{
			synchronized (activity.lock)
			{
				activity.lock.notifyAll();
			}
		}
		Logger.info(TAG,
				"stopDownloadingShow.............\u505c\u6b62\u52a8\u753b\uff0c\u9690\u85cf\u4e0b\u8f7d\u56fe\u793a");
		((AnimationDrawable) activity.downloadingImg.getDrawable()).stop();
		activity.downloadingImg.setVisibility(View.GONE);
		// The matcher is stopped only when no remote was ever shown and the list is absent or empty.
		if (activity.curMatchedIndex == -1 && (activity.matchedRemotes == null || activity.matchedRemotes.size() == 0)
				&& activity.matchFailListener != null)
		{
			activity.matchFailListener.stop();
		}
	}

	/**
	 * Marks downloading before showing the animation; the same AnimationDrawable cast applies.
	 */
	static void startDownloadingShow(AutoMatchRemoteActivity activity)
	{
		activity.downloading = true;
		Logger.debug(TAG, "startDownloadingShow...............");
		activity.downloadingImg.setVisibility(View.VISIBLE);
		((AnimationDrawable) activity.downloadingImg.getDrawable()).start();
	}

	/**
	 * Stores the confirmed remote. The target scene comes from the intent, or from the room number
	 * when the launch state is 1. A remote already in that scene only gets a notice, and the
	 * activity stays open. Otherwise the full remote is saved, its skin is set, and it is added to
	 * the scene before the next screen opens. With no scene, the flow goes to scene creation and
	 * takes the remote id along.
	 */
	static void finishMatch(AutoMatchRemoteActivity activity)
	{
		String sceneId = activity.getIntent().getStringExtra("intent_params_scene_id");
		RemoteScene scene = RemoteStateManager.getInstance().getSceneById(sceneId);
		int roomNumber = activity.getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);
		Logger.error(TAG, "finishMatch..............TCL_FP.....room_number = " + roomNumber);
		// Launch state 1 replaces the scene from the intent with the room's scene, and saves that
		// scene's id as the displayed one.
		if (VariableManager.getInstance().getState() == 1)
		{
			scene = IrDAManager.findRoomRemote(roomNumber);
			if (scene != null && scene.getId() != null)
			{
				IControlApplication.getInstance();
				IControlApplication.saveDisplayedSceneId(scene.getId());
			}
		}
		if (scene != null)
		{
			Logger.debug(TAG, "connect the scene and the controller..");
			Iterator<Remote> iterator = scene.getRemotes().iterator();
			boolean included = false;
			while (iterator.hasNext())
			{
				// Compared by id, so the same remote loaded as a different object still counts as
				// present.
				if (iterator.next().getId().equals(activity.curRemote.getId()))
				{
					included = true;
					break;
				}
			}
			if (included)
			{
				DialogBuilder builder = new DialogBuilder(activity);
				builder.setIcon(android.R.drawable.stat_sys_warning);
				builder.setTitle(R.string.public_dialog_tittle_notice);
				builder.setMessage(activity.getString(R.string.SearcheControllers_notice_already_include_ctr_one)
						+ scene.getName() + " "
						+ activity.getString(R.string.SearcheControllers_notice_already_include_ctr_two));
				builder.setNegativeButton(IControlBaseActivity.okButtonText, new CancelClickListener3(activity));
				builder.create().show();
				return;
			}
			// Loaded again from the database with its keys, so what gets synced and saved is the
			// stored copy rather than curRemote.
			Remote remote = activity.databaseManager.getRemoteWithKeys(activity.curRemote.getId());
			if (VariableManager.getInstance().getState() == 1)
			{
				if (roomNumber != -1)
				{
					IrDAManager.getInstance(activity.getApplicationContext()).syncRemoteToRoom(remote, roomNumber);
				} else
				{
					IrDAManager.getInstance(activity.getApplicationContext()).syncRemote(remote);
				}
				// The launch state is reset after the sync, so a later match in this process does
				// not sync again.
				VariableManager.getInstance().setState(0);
				Toast.makeText(activity.getApplicationContext(), R.string.tcl_push_txt_syn_remote, Toast.LENGTH_SHORT).show();
			}
			activity.databaseManager.saveOrUpdateDownloadedRemote(remote);
			activity.databaseManager.markRemoteUsed(remote);
			Logger.verbose(TAG, "realCtr.getCtrModel().isMultiModel()=" + remote.getModel().isMultiModel());
			Logger.info(TAG, "finishMatch...........Device = " + DeviceUtil.getDeviceModel());
			// Device models whose name contains "X6" get the black skin and all others the white
			// one.
			if (DeviceUtil.getDeviceModel().contains("X6"))
			{
				remote.setStyle(SkinStyle.black.getCode());
			} else
			{
				remote.setStyle(SkinStyle.white.getCode());
			}
			activity.databaseManager.addRemoteToScene(scene, remote);
			scene.getRemotes().add(remote);
			IControlApplication.saveDisplayedRemoteId(remote.getId());
			IControlApplication.saveDisplayedRemoteType(0);
			Intent intent;
			// The next screen is picked in this order: room-config edit while a room config is
			// cached, then the standard remote manager, then the remote screen, which clears the
			// activities above it on the back stack.
			if (activity.app.getRoomConfigCache() != null)
			{
				activity.app.getRoomConfigCache().setRemote_id(remote.getId());
				intent = new Intent(activity, RoomConfigEditActivity_.class);
			} else if (activity.addRemoteForStandard)
			{
				intent = new Intent(activity, StandardRemoteManagerActivity.class);
			} else
			{
				intent = new Intent(activity, BaseRemoteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (activity.addAcForPlug)
				{
					intent.putExtra("intent_param_use_remote_category", 2);
				}
			}
			activity.startActivity(intent);
			// The brand and machine-type pickers are finished here and their static references
			// cleared.
			if (BrandSelectActivity.instance != null)
			{
				BrandSelectActivity.instance.finish();
				BrandSelectActivity.instance = null;
			}
			if (MachineTypeSelectActivity.instance != null)
			{
				MachineTypeSelectActivity.instance.finish();
				MachineTypeSelectActivity.instance = null;
			}
			// Air conditioners get a stored air state when they are added.
			if (remote.getMachine().getMachineType() == MachineType.air_conditioner)
			{
				RemoteStateManager.getInstance().createAirState(remote);
			}
			activity.notifyRemoteAdded();
			activity.notifySceneChanged(scene.getId());
		} else
		{
			Logger.debug(TAG, "go to create a new scene ...");
			Intent intent = new Intent(activity, AddSceneActivity.class);
			// With no current remote the intent is never started, and the code falls through to
			// finish.
			if (activity.curRemote != null)
			{
				intent.putExtra("intent_params_selected_remote_id", activity.curRemote.getId());
				intent.putExtra("intent_params_selected_remote_skin", SkinStyle.white.getCode());
				activity.startActivity(intent);
				if (BrandSelectActivity.instance != null)
				{
					BrandSelectActivity.instance.finish();
					BrandSelectActivity.instance = null;
				}
				if (MachineTypeSelectActivity.instance != null)
				{
					MachineTypeSelectActivity.instance.finish();
					MachineTypeSelectActivity.instance = null;
				}
				activity.finish();
				return;
			}
		}
		activity.finish();
	}

	private final static String TAG = "AutoMatchRemoteActivity";

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Wires the screen. It must run after pageInfo exists and, when pageInfo is null, builds it.
	 * matchHandler is created here before TestKeyAdapter, which is handed it. The test-key grid is
	 * filled with the database's test keys for the machine type, wrapped in a placeholder Remote
	 * with no id.
	 */
	@Override
	protected final void initView()
	{
		Logger.debug(TAG, "initWidget...............................");

		String remoteBasicName = "";
		// For the top brand or other brands, or a missing brand number, the notice names only the
		// machine type; otherwise the brand name comes first.
		if (brand == null || brand.getBrand_number() == null || brand.getBrand_number().equals("ffffffffffffffffffffffffffffffff")
				|| brand.getBrand_number().equals("00000000000000000000000000000000"))
		{// 如果品牌设置为：其他品牌或者全品牌时
			remoteBasicName = RemoteUtils.getMachineTypeName(MachineType.fromCode(pageInfo.getMachineType()));
		} else
		{
			remoteBasicName = brand.getLocalBrand(Language.detectLanguage())
					+ RemoteUtils.getMachineTypeName(MachineType.fromCode(pageInfo.getMachineType()));
		}
		txtNotice.setText(String.format(getString(R.string.auto_match_notice), remoteBasicName));


		if (DeviceManager.getInstance().isDevConnected())
		{
			DeviceType deviceType = DeviceManager.getInstance().getDeviceType();
			if (deviceType == DeviceType.TQ_IR_SOCKET_OUTLET && WifiPlugOperator.currentPlug != null)
			{
				String txt = getResources().getString(R.string.standard_now_drive) + WifiPlugOperator.currentPlug.getName();
				txtNowDrive.setText(txt);
			} else
			{
				String txt = getResources().getString(R.string.standard_now_drive) + DeviceHelper.getDevTypeName(deviceType);
				txtNowDrive.setText(txt);
			}
		} else
		{
			txtNowDrive.setText(R.string.standard_no_drive);
		}

		// Registered here and unregistered in onDestroy.
		lightReceiver = new LightStateReceiver(this);
		IntentFilter lightFilter = new IntentFilter();
		lightFilter.addAction("intent_action_red_light");
		lightFilter.addAction("intent_action_green_light");
		lightFilter.addAction("intent_action_yellow_light");
		registerReceiver(lightReceiver, lightFilter);
		matchHandler = new AutoMatchMessageHandler(this);

		sendingFlagImg = (ImageView) findViewById(R.id.imgview_sending_flag);

		helpBtn = (ImageButton) findViewById(R.id.imgbtn_help);
		titleTxt = (TextView) findViewById(R.id.txtview_title);
		showHeaderTitle();

		backLayout = (RelativeLayout) findViewById(R.id.linearlayout_back);
		backImg = (ImageView) findViewById(R.id.iv_back);
		backImg.setOnTouchListener(new ActivityItemTouchListener(this));
		backImg.setOnClickListener(new FinishActivityClickListener(this));

		// 顶端下载图标
		downloadingImg = (ImageView) findViewById(R.id.imgview_right);

		if (databaseManager == null)
		{
			databaseManager = DatabaseManager.getInstance();
		}

		matchDoneBtn = (Button) findViewById(R.id.btn_match_done);
		matchDoneBtn.setOnClickListener(new DownloadDataClickListener(this));

		btnLeft.setOnLongClickListener(new MatchLongClickListener(this));
		btnLeft.setOnClickListener(new MatchClickListener(this));
		btnLeft.setOnTouchListener(new AutoMatchPauseTouchListener(this));

		btnRight.setOnLongClickListener(new AutoMatchStartLongClickListener(this));
		btnRight.setOnClickListener(new AutoMatchStartClickListener(this));
		btnRight.setOnTouchListener(new AutoMatchStopTouchListener(this));


		netDisableNotice = (TextView) findViewById(R.id.txtview_net_disable_notice);
		if (!DeviceUtil.isNetworkAvailable())
		{
			netDisableNotice.setVisibility(View.VISIBLE);
		} else
		{
			netDisableNotice.setVisibility(View.GONE);
		}

		Logger.debug(TAG, "initTestKeys...........");
		gridTestKeys = (GridView) findViewById(R.id.gridview_auto_match_test_keys);

		if (pageInfo == null){
			initMatchParams();
		}

		MachineType type = MachineType.fromCode(pageInfo.getMachineType());
		List<RemoteKey> totalKeys = databaseManager.getAutoMatchTestKeys(type);

		Remote remote = new Remote();

		remote.setKeys(totalKeys);
		testKeysAdapter = new TestKeyAdapter(getApplicationContext(), new SoftReference<>(this), remote, totalKeys,type,matchHandler);
		gridTestKeys.setAdapter(testKeysAdapter);
	}

	private BroadcastReceiver lightReceiver;
	private AppStateReceiver outletReceiver;

	/**
	 * Setup is done here rather than in onCreate. initMatchParams runs first, so initView finds
	 * pageInfo set and does not build it again.
	 */
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		initMatchParams();
		initView();
		if (deviceManager.checkDevice(DeviceScope.control) != 1)
		{
			deviceManager.setDevMode(DeviceScope.control, false);
		}

		// Without a device, message 105 with arg1 0 goes to matchHandler instead of loading
		// candidates.
		if (!deviceManager.isDevConnected())
		{
			Message msg = new Message();
			msg.what = 105;
			msg.arg1 = 0;
			matchHandler.sendMessage(msg);
		} else
		{
			getMatchedControllers();
		}

		// Index 3 of getCompoundDrawables is the bottom drawable; it is animated only when it is
		// an AnimationDrawable.
		Drawable[] drawables = txtNotice.getCompoundDrawables();
		Logger.debug(TAG, "onStart....###########.........drawables = " + drawables + ", drawables .length = " + (drawables != null ? drawables.length : 0));
		if (drawables != null && drawables.length == 4){
			Drawable dw = drawables[3];
			Logger.error(TAG, "onStart....###########..... dw = " + dw);
			if (dw != null && dw instanceof AnimationDrawable)
			{
				AnimationDrawable animationDrawable = (AnimationDrawable)dw;
				animationDrawable.start();
				Logger.info(TAG, "onStart....###########.........开始动画" );
			}else
			{
				Logger.verbose(TAG, "onStart....###########.....FALSE  =  dw!=null&&dw instanceof AnimationDrawable  " );
			}

		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// 横屏
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			// 竖屏
		}
	}

	/**
	 * Reads the two flags that pick finishMatch's target screen and registers the app-state
	 * receiver. It also creates diyHandler, which setDiyMode needs later.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		addAcForPlug = getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false);
		addRemoteForStandard = getIntent().getBooleanExtra("intent_params_add_remote_for_standard", false);

		IntentFilter extraFilter = new IntentFilter();
		extraFilter.addAction("intent_aciton_app_state_changed");
		extraFilter.addAction("intent_action_green_light");
		extraFilter.addAction("intent_action_red_light");
		extraFilter.addAction("intent_action_yellow_light");
		outletReceiver = new AppStateReceiver(this);
		registerReceiver(outletReceiver, extraFilter);

		executorsManager = ExecutorsManager.getInstance();

		diyHandler = new DiyHandler(this);

	}

	/**
	 * Unregisters both receivers and interrupts both executors. If DIY was started on the USB
	 * device, it reconnects and waits 300 ms for a response so leftover learned data is consumed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (lightReceiver != null) {
			unregisterReceiver(lightReceiver);
		}
		if (outletReceiver != null) {
			unregisterReceiver(outletReceiver);
		}
		if (singleThreadPool != null) {
			singleThreadPool.shutdownNow();
		}
		if (matchExecutor != null) {
			matchExecutor.shutdownNow();
		}
		if (DeviceHolder.getInstance() != null &&
				diyStarted && DeviceManager.getInstance().getDeviceType() == DeviceType.USB_IXTETRO) {
			Logger.verbose(TAG, "DiyStepTwoActivity.....!!!!.....onDestroy...USB接收可能存在的多余DIY信号数据");
			DeviceHolder.getInstance().reconnectUsb();
			DeviceHolder.getInstance().findResponse(300L, 0);
		}
	}


	boolean diyStarted;

	private IrDataFetcher diyRunnable;

	/**
	 * Queues the same IrDataFetcher instance on the DIY thread each time, then marks matching as
	 * started.
	 */
	public final void startDiySending()
	{
		if (singleThreadPool == null)
		{
			singleThreadPool = Executors.newFixedThreadPool(1);
		}
		if (diyRunnable == null)
		{
			diyRunnable = new IrDataFetcher(this);
		}
		if (singleThreadPool != null)
		{
			singleThreadPool.execute(diyRunnable);
		}
		matching = true;
	}

	/**
	 * Created when the activity object is built, so it posts to the thread that built the
	 * activity.
	 */
	Handler uiHandler = new Handler();

	/**
	 * Hands the status code to AutoMatchViewUpdater on uiHandler, so worker threads can call this.
	 */
	public final void postStatus(int status)
	{
		uiHandler.post(new AutoMatchViewUpdater(this, status));
	}

	public final void startMatching()
	{
		// matching is cleared before AutoMatchTaskRunnable runs on its own single thread, separate from
		// the DIY pool.
		matching = false;
		if (matchExecutor == null)
		{
			matchExecutor = Executors.newFixedThreadPool(1);
		}

		matchExecutor.execute(new AutoMatchTaskRunnable(this));

	}


	/**
	 * The annotation runs this on the UI thread. It passes on the machine type, brand JSON and
	 * scene id it was started with, then closes this screen.
	 */
	@UiThread
	void showMatchFailed()
	{
		Intent intent = new Intent(this,ExactMatchFailedActivity_.class);
		intent.putExtra("intent_params_machine_type",getIntent().getIntExtra("intent_params_machine_type",1));
		intent.putExtra("intent_params_brand_json",getIntent().getStringExtra("intent_params_brand_json"));
		intent.putExtra("intent_params_scene_id",getIntent().getStringExtra("intent_params_scene_id"));
		startActivity(intent);
		finish();
	}
}
