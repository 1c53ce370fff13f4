/*
 * Runs a remote-control library search screen with two pages, one backed by the local searcher and
 * one by paged queries to RemoteService. onCreate turns the launch intent's scene id, default
 * library, machine type, brand JSON and keywords into one starting keyword, then calls
 * loadDefaultRemotes. That method either starts a background local search or issues the first
 * cloud page request. Listener, runnable and callback objects hold the activity and call back into
 * its static helpers to download, delete, mark or finish a selection. finishSelect saves the
 * chosen remote into a scene and opens the remote screen, or sends the user to add a scene when
 * none is known.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.search.RemoteSearcher;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.OfficialRemotesAdapter;
import com.elnotra.view.UserRemotesAdapter;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.SearchParam;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.PinyinUtils;
import com.ixtetro.irda.IrDAManager;
import com.ixtetro.irda.RemoteType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 显示手机遥控搜索界面
 * 在本界面完成显示，点击搜索，过滤结果
 */

public class RemotesLibActivity extends IControlBaseActivity {

	private static final String TAG = "RemotesLibActivity";

	/**
	 * Three sevenths of the shorter screen side, in integer math: on a 1080x1920 screen this is
	 * 1080*3/7 = 3240/7 = 462.
	 */
	public static final int panelHeight = ScreenAdapter.screenWidth < ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth * 3 / 7 : ScreenAdapter.screenHeight * 3 / 7;
	MyViewPager viewPager;

	RelativeLayout searchBgLayout;
	private BroadcastReceiver refreshReceiver;

	TextView titleView;
	EditText searchEditText;
	private Button searchButton;
	private RelativeLayout leftButtonLayout;
	private RelativeLayout rightButtonLayout;

	ListView localListView;
	ListView cloudListView;

	List<Remote> localRemotes;
	OfficialRemotesAdapter localAdapter;
	UserRemotesAdapter cloudAdapter;
	List<Remote> cloudRemotes;

	private TextView cloudTab;
	private TextView localTab;

	RemoteSearcher localSearcher;

	Remote selectedRemote;
	/**
	 * Holds RemoteSourceType.LOCAL or RemoteSourceType.CLOUD; it picks both the starting pager
	 * page in initView and the search path in loadDefaultRemotes.
	 */
	int sourceType;

	boolean dataOver;

	int localPageNo = 0;
	int cloudPageNo = 0;

	int localCount = 0;
	int cloudCount = 0;

	RemoteScene scene;

	Handler handler;
	String keywords;

	/**
	 * Split search terms for the local search; one list instance is kept and is cleared and
	 * refilled for each new search.
	 */
	List<String> localKeywords;
	/**
	 * Set by markSelected; once true, the back key jumps to the remote screen in a new task
	 * instead of just closing this screen.
	 */
	boolean hasSelected;
	TextView emptyNoticeView;
	LoadingDialog loadingDialog;
	/**
	 * A fresh random id is written here on every requestRemote call.
	 */
	String requestId;

	boolean addAcForPlug;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setup runs only while the inherited initialized flag is false, so the window feature,
		// layout, receiver and first search happen once.
		if(!initialized)
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

			setContentView(R.layout.layout_search_local_remotes);

			localSearcher = new RemoteSearcher();

			Intent intent = getIntent();

			String _id = intent.getStringExtra("intent_params_scene_id");
			scene = RemoteStateManager.getInstance().getSceneById(_id);
			addAcForPlug = getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false);
			Logger.i(TAG, "onCreate.......$$$$$$$$$$$$$$$..................scene = " + scene +", _id = " + _id);
			// A code of 11 selects the cloud library; any other value, including the default 10
			// when the extra is absent, selects the local one.
			int typeCode = intent.getIntExtra("intent_params_default_db", 10);
			if (typeCode == 11) {// 用户库
				sourceType = RemoteSourceType.CLOUD;
			} else {// 默认是官方库
				sourceType = RemoteSourceType.LOCAL;
			}

			// The receiver is registered here and unregistered in onDestroy, so the two must stay
			// paired.
			refreshReceiver = new RefreshRemotesReceiver(this);
			registerReceiver(refreshReceiver, new IntentFilter("intent_action_refrash_remotes_list"));

			// 获取界面控件并进行界面绘制
			initView();

			// 显示搜索到的遥控器列表
			int machineTypeCode = intent.getIntExtra("intent_params_machine_type", 0);

			// This local shadows the keywords field; the field is only updated at the end of
			// loadDefaultRemotes.
			String keywords = intent.getStringExtra("intent_params_keywords");
			if (keywords == null || keywords.equals("")) {
				// With no keywords supplied, devices whose model contains "X6" start with a fixed
				// brand keyword, in Chinese or in pinyin by system language; other devices start
				// empty.
				if(DeviceUtil.getDeviceModel().contains("X6"))
				{
					if (Language.detectLanguage() == Language.SIMPLIFIED_CHINESE)
						keywords = "长虹";
					else
						keywords = "changhong";
				}else
				{
					keywords = "";
				}
			}
			// searchEditText exists only because initView ran earlier in this method; calling it
			// later would fail here and in loadDefaultRemotes.
			searchEditText.setText(keywords);

			// The plug-AC flag overrides whatever machine type the intent carried.
			if (addAcForPlug)
				machineTypeCode = RemoteType.AirCond.getValue();
			// A machine type of 0 means no type filter, so the original keywords are searched
			// unchanged.
			if (machineTypeCode != 0) {
				String brandJson = intent.getStringExtra("intent_params_brand_json");
				if (brandJson != null) {

					Brand brand = JSON.parseObject(brandJson, Brand.class);
					if (brand != null)
					{
						// When the brand number equals either fixed value, the keyword is the
						// machine type name alone; otherwise the localized brand name, a space,
						// then the type name.
						if(brand.getBrand_number().equals("ffffffffffffffffffffffffffffffff") || brand.getBrand_number().equals("00000000000000000000000000000000"))
						{
							keywords = RemoteUtils.getMachineTypeName(MachineType.fromCode(machineTypeCode));
							searchEditText.setText(keywords);
							loadDefaultRemotes(keywords);
						}
						else
						{
							keywords =  brand.getLocalBrand(Language.detectLanguage()) + " " + RemoteUtils.getMachineTypeName(MachineType.fromCode(machineTypeCode));
							searchEditText.setText(keywords);
							loadDefaultRemotes(keywords);
						}
					}
					else {
						loadDefaultRemotes(keywords);
					}
				}
				else {

					// Without brand JSON, only the plug-AC case rewrites the keyword to the
					// air-conditioner type name.
					if (addAcForPlug) {
						keywords = RemoteUtils.getMachineTypeName(MachineType.fromCode(machineTypeCode));
						searchEditText.setText(keywords);
						loadDefaultRemotes(keywords);
					}
					else {
						loadDefaultRemotes(keywords);
					}
				}
			}
			else {
				loadDefaultRemotes(keywords);
			}
		}
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		searchEditText = null;
		localListView = null;
		// The null check together with the reset makes a second unregister impossible.
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
		Logger.i(TAG,"SearchControllersActivity...onDestroy...");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both scene and controller receivers are registered only during the first, uninitialized
		// start.
		if(!initialized)
		{
			registerAddControllerReceiver();
			registerAddSceneReceiver();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 搜索用户库中的遥控器
	 *
	 */
	final void searchCloudRemotes(String keyWords, boolean first) {
		// first is true when a new search starts from loadDefaultRemotes and false when more pages
		// are requested through searchMoreCloudRemotes.
		Logger.i(TAG, "searchCloudRemotes.....keyWords="+keyWords+",first="+first+",isDataOver=" + dataOver);

		RemoteService remoteService = RemoteService.getInstance(getApplicationContext());
		Logger.d(TAG, "生成pageInfo...@@@@@@@@@@@");

		// The adapter's own pager object is reused, so paging state kept by the adapter carries
		// across calls; only the user id and keyword are overwritten.
		SearchParam pageInfo = cloudAdapter.getPager();

		// A fixed string is sent as the user id whenever auto-login is off or no user id is
		// available.
		if (VariableManager.getInstance().isUserAutoLogin()) {
			User user = VariableManager.getInstance().getUserInfo();
			if (user != null && user.getId() != null) {
				pageInfo.setUser_id(user.getId());
			} else
				pageInfo.setUser_id("#####");
		}else
			pageInfo.setUser_id("#####");
		pageInfo.setKeyword(keyWords);

		// Results arrive asynchronously in RemoteListQueryCallback, which is given first and the
		// keywords to tell a fresh list from an appended page.
		remoteService.searchRemoteOnline(pageInfo, new RemoteListQueryCallback(this,first,keyWords));
	}

	final void loadDefaultRemotes(String keywords) {

		// This parameter object, with language and user id, is used only by the local searcher;
		// the cloud path builds its request from the adapter pager instead.
		SearchParam searchParam = new SearchParam();
		searchParam.setKeyword(keywords);
		searchParam.setLangue(Language.detectLanguage().getCode());
		if (VariableManager.getInstance().isUserAutoLogin()) {
			User user = VariableManager.getInstance().getUserInfo();
			if (user != null && user.getId() != null) {
				searchParam.setUser_id(user.getId());
			}
		}

		emptyNoticeView.setVisibility(View.GONE);

		Logger.d(TAG, "loadDefaultRemotes...........pageInfo = " + searchParam);
		// The loading dialog is created lazily and shown only if not already visible, so repeated
		// searches reuse one dialog.
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(this);
		if (!loadingDialog.isShowing()) {
			Logger.e(TAG, "弹出等待对话框....................");
			loadingDialog.show();
		}
		if (sourceType == RemoteSourceType.LOCAL) {
			Logger.e(TAG, "loadDefaultRemotes....................搜索本地库.....");

			// For the local library both lists stay visible; the cloud branch hides the local
			// list.
			cloudListView.setVisibility(View.VISIBLE);
			localListView.setVisibility(View.VISIBLE);
			if (localAdapter != null) {
				localRemotes.clear();
				localAdapter.clear();
			}

			localSearcher.initPageInfo(searchParam);

			//本地
			if (localKeywords == null)
				localKeywords = new ArrayList<String>();
			else
				localKeywords.clear();
			// The keyword string is split by PinyinUtils, and the parts become the terms the
			// background runnable searches.
			List<String> keywordsList = PinyinUtils.splitKeywords(keywords);
			localKeywords.addAll(keywordsList);

			// 刷新本地遥控器列表
			new Thread(new RefreshLocalRemotesRunnable(this)).start();
		} else {
			Logger.e(TAG, "loadDefaultRemotes....................用户库.....");
			cloudListView.setVisibility(View.VISIBLE);
			localListView.setVisibility(View.GONE);
			if (cloudAdapter != null) {
				if (cloudRemotes != null) {
					cloudRemotes.clear();
				}
				cloudAdapter.clear();
			}

			searchCloudRemotes(keywords, true);
		}
		// Stored last so onActivityResult can rerun the same search.
		this.keywords = keywords;

	}

	/**
	 * 弹出删除遥控器的确认对话框
	 */
	static void showDeleteRemoteDialog(RemotesLibActivity activity, Remote remote) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(android.R.drawable.stat_sys_warning);
		builder.setTitle(R.string.public_dialog_tittle_notice);
		// The author part falls back to the literal text "null" when the remote has no author.
		builder.setMessage(activity.getString(R.string.SearcheControllers_delete_ctr_msg)
				+ remote.getMachine().getBrand().getLocalBrand(Language.detectLanguage()) + " "
				+ RemoteUtils.getMachineTypeName(remote.getMachine().getMachineType())
				+ activity.getString(R.string.DownDiyActivity_download_notice_part_two)
				+ remote.getMachine().getSerialnumber()
				+ activity.getString(R.string.SearcheControllers_ctr_producer)
				+ (remote.getAuthor() == null ? "null" : remote.getAuthor().getNickName()) + "\n");
		// Only the positive button deletes; the negative one closes the dialog through a no-op
		// listener.
		builder.setPositiveButton(okButtonText, new DeleteLocalRemoteListener(activity, builder, remote));
		builder.setNegativeButton(cancelButtonText, new DialogNoOpListener(activity));
		builder.create().show();
	}

	static void requestRemote(RemotesLibActivity activity, Remote remote, String extra) {
		// Each download gets a new UUID stored on the activity, replacing any earlier request id.
		activity.requestId = UUID.randomUUID().toString();
		RemoteService remoteService = RemoteService.getInstance(activity.getApplicationContext());
		User user = VariableManager.getInstance().getUserInfo();
		// An empty string is sent as user id when no user info exists.
		remoteService.downloadRemote(remote.getId(), user == null ? "" : user.getId(), new RemoteDownloadCallback2(activity, remote, extra));
	}

	static void startLocalSearch(RemotesLibActivity activity, boolean first) {
		// Each call starts a separate thread; first is passed through to the runnable unchanged.
		new Thread(new LoadRemotesRunnable(activity, first)).start();
	}

	/**
	 * 判断遥控器是否为当前登录用户创建或修改的
	 */
	static boolean isMyRemote(Remote remote) {
		if (VariableManager.getInstance().isUserAutoLogin()) {
			String id = VariableManager.getInstance().getUserInfo().getId();
			String authorId = remote.getAuthor_id();
			String menderId = remote.getMender_id();
			Logger.d(TAG, "isMyRemote..................user_id = " + id + ",author_id = " + authorId + ",mender_id = " + menderId);
			// Because && binds tighter than ||, this is true when the user is the author and the
			// mender is empty or the author, or when the user is the mender but not the author and
			// visibility is 0. Example: user u1, author u1, mender null gives true; author u2,
			// mender u1, visibility 1 gives false.
			if (PinyinUtils.equalsOrBothEmpty(id, authorId) && (menderId == null || menderId.equals("") || PinyinUtils.equalsOrBothEmpty(menderId, authorId))
					|| PinyinUtils.equalsOrBothEmpty(menderId, id) && !PinyinUtils.equalsOrBothEmpty(authorId, id) && remote.getVisibility() == 0) {
				return true;
			}
		}
		return false;
	}

	static void searchMoreCloudRemotes(RemotesLibActivity activity, String keyWords) {
		activity.searchCloudRemotes(keyWords, false);
	}

	static void requestRemoteAndNotify(RemotesLibActivity activity, Remote remote) {
		RemoteService remoteService = RemoteService.getInstance(activity.getApplicationContext());
		Message message = new Message();
		// Unlike requestRemote, the remote id itself is passed as the callback's extra.
		remoteService.downloadRemote(remote.getId(), VariableManager.getInstance().getUserInfo().getId(), new RemoteDownloadCallback2(activity, remote, remote.getId()));
	}

	/**
	 * Deletes the user's own remote from the cloud library; the handler removes it from the list
	 * on 110.
	 */
	static void deleteCloudRemote(RemotesLibActivity activity, Remote remote) {
		RemoteService remoteService = RemoteService.getInstance(activity.getApplicationContext());
		remoteService.deleteRemote(remote.getId(), VariableManager.getInstance().getUserInfo().getId(), new DeleteRemoteCallback(activity, new Message(), remote));
	}

	static boolean markSelected(RemotesLibActivity activity) {
		activity.hasSelected = true;
		// Always returns true, the value a long-click handler uses to consume the event.
		return true;
	}

	/**
	 * 完成遥控器选择：加入场景后打开遥控界面，没有场景时转到添加场景界面
	 */
	static void finishSelect(RemotesLibActivity activity) {
		if (activity.selectedRemote != null) {
			Logger.v(TAG, "finishSelect...........Device = " + DeviceUtil.getDeviceModel());
			// The skin style follows the same "X6" model test used for the default keyword in
			// onCreate: black on those devices, white elsewhere.
			if (DeviceUtil.getDeviceModel().contains("X6")) {
				activity.selectedRemote.setStyle(SkinStyle.black.getCode());
			} else {
				activity.selectedRemote.setStyle(SkinStyle.white.getCode());
			}
			// When match state is 1, the remote is synced through IrDAManager and the state is
			// reset to 0, so the sync and its toast happen once per match; a missing scene falls
			// back to the current one.
			if (VariableManager.getInstance().getFpMatchState() == 1) {
				if (activity.scene == null) {
					activity.scene = RemoteStateManager.getInstance().getCurrentScene();
				}
				IrDAManager.getInstance(activity.getApplicationContext()).syncRemote(activity.selectedRemote);
				VariableManager.getInstance().setFpMatchState(0);
				Toast.makeText(activity.getApplicationContext(),
						"\u5339\u914d\u9065\u63a7\u5668\u6210\u529f\uff0c\u540c\u6b65\u9065\u63a7\u5668\u6570\u636e\u7ed9FP",
						Toast.LENGTH_SHORT).show();
			}
			// selectedRemote is non-null inside this block, so this branch runs exactly when a
			// scene is known.
			if (activity.scene != null || activity.selectedRemote == null) {
				boolean alreadyIncluded = false;
				// Duplicates are found by comparing remote ids against the scene's in-memory list.
				for (Remote remote : activity.scene.getRemotes()) {
					if (remote.getId().equals(activity.selectedRemote.getId())) {
						alreadyIncluded = true;
						break;
					}
				}
				if (alreadyIncluded) {
					DialogBuilder builder = new DialogBuilder(activity);
					builder.setIcon(android.R.drawable.stat_sys_warning);
					builder.setTitle(R.string.public_dialog_tittle_notice);
					builder.setMessage(activity.getString(R.string.SearcheControllers_notice_already_include_ctr_one)
							+ activity.scene.getName() + " "
							+ activity.getString(R.string.SearcheControllers_notice_already_include_ctr_two));
					builder.setNegativeButton(okButtonText, new DialogNoOpAltListener(activity));
					builder.create().show();
					// Returning here leaves the screen open and writes nothing to the database.
					return;
				}
				// The remote is saved, marked used and linked to the scene in the database, then
				// added to the in-memory scene list so later duplicate checks see it.
				activity.databaseManager.saveOrUpdateDownloadedRemote(activity.selectedRemote);
				activity.databaseManager.markRemoteUsed(activity.selectedRemote);
				activity.databaseManager.addRemoteToScene(activity.scene, activity.selectedRemote);
				activity.scene.getRemotes().add(activity.selectedRemote);
				Logger.i(TAG, "finishSelect..################.........scene = " + activity.scene + "....scene.name = "
						+ activity.scene.getName() + ",scene.remote.size = " + activity.scene.getRemotes().size());
				IControlApplication.saveDisplayedRemoteId(activity.selectedRemote.getId());
				IControlApplication.getInstance();
				// The displayed remote id and a display type of 0 are saved before the remote
				// screen opens.
				IControlApplication.saveDisplayedRemoteType(0);
				// Only air conditioners with a multi-model key set get a fresh air state before
				// the remote screen opens.
				if (activity.selectedRemote.getMachine().getMachineType() == MachineType.air_conditioner
						&& activity.selectedRemote.getModel().isMultiModel()) {
					RemoteStateManager.getInstance().createAirState(activity.selectedRemote);
				}
				Intent intent = new Intent(activity, BaseRemoteActivity.class);
				// CLEAR_TOP makes an existing remote screen in the stack come to the front instead
				// of being stacked again.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (activity.addAcForPlug) {
					// Plug-AC mode passes a category of 2 to the remote screen.
					intent.putExtra("intent_param_use_remote_category", 2);
				}
				activity.startActivity(intent);
				activity.sendRefreshSceneBroadcast(activity.scene.getId());
				activity.finish();
				Logger.i(TAG, "发送刷新场景信息textview的广播,scene_id = " + activity.scene.getId());
				return;
			}
			// With no scene, the remote id goes to the add-scene screen and the remote is also
			// kept as the last remote in the state manager.
			Intent intent = new Intent(activity, AddSceneActivity.class);
			intent.putExtra("intent_params_selected_remote_id", activity.selectedRemote.getId());
			RemoteStateManager.getInstance().setLastRemote(activity.selectedRemote);
			activity.startActivity(intent);
			activity.finish();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.d(TAG,"onActivityResult.............requestCode = " + requestCode + ",resultCode = " + resultCode);
		// On result code 2110 the scene is re-read from the launch intent's scene id and the
		// stored keywords are searched again.
		if (resultCode == 2110) {
			String sceneId = getIntent().getStringExtra("intent_params_scene_id");
			scene = RemoteStateManager.getInstance().getSceneById(sceneId);
			loadDefaultRemotes(keywords);
		}
	}

	@Override
	protected void initView() {
		localTab = (TextView)findViewById(R.id.txt_search_remote_local);
		cloudTab = (TextView)findViewById(R.id.txt_search_remote_cloud);

		// Both lists are created in code rather than from the layout; local is page 0 and cloud is
		// page 1, the order setCurrentItem below relies on.
		localListView = new ListView(this);
		cloudListView = new ListView(this);
		cloudListView.setOnScrollListener(new RemotesLoadMoreScrollListener(this));
		localListView.setOnScrollListener(new RemotesScrollListener(this));

		// setBackground exists only from API 16 (Jelly Bean); older devices use the deprecated
		// setBackgroundDrawable.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
		{
			localListView.setBackground(getResources().getDrawable(R.drawable.list_border));
			cloudListView.setBackground(getResources().getDrawable(R.drawable.list_border));
		}else
		{
			localListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_border));
			cloudListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_border));
		}
		localListView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		localListView.setDividerHeight(1);
		cloudListView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		cloudListView.setDividerHeight(1);

		cloudListView.setCacheColorHint(Color.TRANSPARENT);
		localListView.setCacheColorHint(Color.TRANSPARENT);

		cloudListView.setSelector(getResources().getDrawable(R.drawable.selector_list_item));
		localListView.setSelector(getResources().getDrawable(R.drawable.selector_list_item));

		viewPager = (MyViewPager) findViewById(R.id.vp_container);

		List<ViewFragment> fragmentList = new ArrayList<ViewFragment>();
		fragmentList.add(new ViewFragment(localListView));
		fragmentList.add(new ViewFragment(cloudListView));

		RemotesPagerAdapter scenarioPagerAdapter = new RemotesPagerAdapter(this, getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(scenarioPagerAdapter);

		//根据来源显示对应的标签页
		if(sourceType == RemoteSourceType.LOCAL)
		{
			TextView localLineView = (TextView) findViewById(R.id.txt_local_control_line);
			localLineView.setVisibility(View.VISIBLE);
			TextView binggoLineView = (TextView) findViewById(R.id.txt_web_control_line);
			binggoLineView.setVisibility(View.GONE);

			viewPager.setCurrentItem(0);
		}else
		{
			TextView localLineView = (TextView) findViewById(R.id.txt_local_control_line);
			localLineView.setVisibility(View.GONE);
			TextView binggoLineView = (TextView) findViewById(R.id.txt_web_control_line);
			binggoLineView.setVisibility(View.VISIBLE);

			viewPager.setCurrentItem(1);
		}

		//设置能否滑动切换界面
		viewPager.setCanMove(true);
		viewPager.setOnPageChangeListener(new RemotesLibPageListener(this));

		cloudTab.setOnClickListener(new SwitchToCloudClickListener(this));
		localTab.setOnClickListener(new SwitchToLocalClickListener(this));

		Logger.d(TAG, "intLocalRemoteListView........listview_remotes_local 添加bootview........###########################");
		Logger.v(TAG, "RemotesLibActivity..............addFooterView......");

		localListView.setOnItemLongClickListener(new LocalRemoteLongClickListener(this));

		localListView.setOnItemClickListener(new LocalRemoteItemClickListener(this));

		// The cloud adapter must exist before loadDefaultRemotes, because searchCloudRemotes reads
		// its pager.
		cloudAdapter = new UserRemotesAdapter(this);
		cloudListView.setAdapter(cloudAdapter);
		cloudListView.setOnItemClickListener(new RemotesLibItemClickListener(this));
		cloudListView.setOnItemLongClickListener(new RemotesLibItemLongClickListener(this));

		// The handler is created here, so messages sent to it before initView runs have nowhere to
		// go.
		handler = new RemotesLibMessageHandler(this);

		emptyNoticeView = (TextView) findViewById(R.id.txtiew_empty_notice);

		leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rightButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);

		searchButton = (Button) findViewById(R.id.btn_remotes_lib_search);

		searchButton.setOnClickListener(new SearchToggleClickListener(this));

		rightButtonLayout.setOnClickListener(new DiyStepOneLauncher(this));

		leftButtonLayout.setOnClickListener(new BackOrFinishClickListener(this));

		searchEditText = (EditText) findViewById(R.id.edittext_remotes_lib_input);

		searchBgLayout = (RelativeLayout) findViewById(R.id.layout_search_bg);
		titleView = (TextView) findViewById(R.id.txtview_title);

		searchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		// This sets only the starting border from the current focus; the focus listener above
		// takes over afterwards.
		if (searchEditText.isFocused()) {
			searchBgLayout.setBackgroundResource(R.drawable.search_border_on);
		} else {
			searchBgLayout.setBackgroundResource(R.drawable.search_border_off);
		}

		Logger.d(TAG, "initSearchAndDIY..........................................");

		Button autoMatchButton = (Button) findViewById(R.id.btn_auto_match);
		autoMatchButton.setOnTouchListener(new ButtonTouchColorListener(this, autoMatchButton));
		autoMatchButton.setOnClickListener(new MachineTypeSelectClickListener(this));

		Button diyButton = (Button) findViewById(R.id.btn_diy);
		diyButton.setOnTouchListener(new ButtonPressColorListener2(this, diyButton));
		diyButton.setOnClickListener(new DiyAddClickListener(this));

	}

	@Override
	public void onBackPressed() {
		// After a selection, back opens the remote screen with NEW_TASK and CLEAR_TASK, dropping
		// the whole existing task.
		if (hasSelected) {
			Intent intent = new Intent(this, BaseRemoteActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		} else {
			super.onBackPressed();
		}
	}
}
