/*
 * Hosts the Wi-Fi box screens as tab activities inside a view pager, started through a
 * LocalActivityManager it owns. onCreate binds the push service and registers the tab change
 * receiver. onCreateView wires the tab header, then a background InitRunnable connects the device
 * while PostInitRunnable builds the pages on the UI thread. Connection progress returns through
 * uiHandler, which drives the loading dialog and reports the result on the inherited handler. Tab
 * indexes and the selected tab are static, so all instances share them.
 */
package com.ixtetro.icontrol;

import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppBrand;
import com.elnotra.ott.AppCategory;
import com.elnotra.ott.ControlModeMenuItem;
import com.elnotra.ott.DeleteBoxMenuItem;
import com.elnotra.ott.NewViewPager;
import com.elnotra.ott.PopupMenuItem;
import com.elnotra.ott.PopupMenuItemAdapter;
import com.elnotra.ott.ReceiveServerPushMessage;
import com.elnotra.ott.RenameMenuItem;
import com.elnotra.ott.TuziSearchMenuItem;
import com.elnotra.ott.TvSkinMenuItem;
import com.elnotra.ott.WifiRemoteControlActivity;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.remotes.OttRemote;

import java.util.ArrayList;
import java.util.List;

public final class WifiManageActivity extends BaseRemoteFragment {
    /**
     * Sends 110 on the inherited handler, not uiHandler; WifiManageHandler calls this when a 300
     * ends in failure.
     */
    protected final void notifyInitFailed() {
        handler.sendEmptyMessage(110);
    }

    /**
     * Sends 111 on the inherited handler; every success path of WifiManageHandler calls it: 200,
     * 600, 700 and the 300 fallback.
     */
    protected final void notifyInitSuccess() {
        handler.sendEmptyMessage(111);
    }

    /**
     * Leaves device null, while the connection runnables, WifiManageHandler and the rename menu
     * item read device; those paths need the OttRemote constructor.
     */
    public WifiManageActivity() {
    }

    TextView remoteTab;
    TextView appManageTab;
    /**
     * Static so setVideoTabText can reach it; each onCreateView points it at the newest view.
     */
    static TextView videoTab;
    TextView appStoreTab;
    TextView videoSeparator;
    TextView storeSeparator;
    TextView controlCursor;
    TextView movieCursor;
    TextView storeCursor;
    TextView appCursor;
    private View header;

    Context activityContext = null;
    /**
     * Hosts the tab activities under the tags control, video, app and store; other classes fetch
     * them by these tags.
     */
    LocalActivityManager localActivityManager = null;
    /**
     * Null until PostInitRunnable runs, about 400 ms after onCreateView starts InitRunnable.
     */
    NewViewPager viewPager = null;
    List<TextView> tabViews = new ArrayList<TextView>();

    OttRemote device;

    /**
     * Page positions. The defaults follow PostInitRunnable's page order; onCreate sets ABOV to
     * control 0 and app 1, with video and store at -1, and nothing here resets them.
     */
    public static int controlTabIndex = 0;
    public static int videoTabIndex = 1;
    public static int appTabIndex = 2;
    public static int storeTabIndex = 3;

    /*
     * 指示当前哪个Tab被选中
     */
    static int currentTab = controlTabIndex;
    /**
     * currentTab is static: PostInitRunnable restores the pager to it, and the menus and
     * WifiManageHandler read it. It starts at 0.
     */
    public static int getCurrentTab(){
        return currentTab;
    }

    /**
     * Category last chosen in the store popup; CategoryClickListener sets it and CategoryAdapter
     * highlights it.
     */
    AppCategory currentCategory = AppCategory.ALL;

    private BroadcastReceiver tabChangeReceiver = new TabChangeReceiver(this);

    /**
     * While true, WifiManageHandler drops every message. InitRunnable and OttInitRunnable clear it
     * before connecting; StartServerRunnable clears it after the server answers.
     */
    boolean stopped = false;

    /**
     * Makes this device the app's current remote, unless the current one already has a host equal
     * to the device id; in that case the existing remote info and its state are kept.
     */
    public WifiManageActivity(OttRemote device) {
        super();
        this.device = device;

        if (IControlApplication.getCurrentRemoteInfo() == null
                || !IControlApplication.getCurrentRemoteInfo().getHost().equals(device.getId())) {
            IControlApplication.setCurrentRemoteInfo(device.getOtt());
        }
    }

    /**
     * Created by the first showProgress call and reused afterwards, so its cancel listener is
     * attached once.
     */
    LoadingDialog loadingDialog;

    /**
     * Receives status codes from the device's connect call and from the listeners;
     * WifiManageHandler maps each code to a UI step.
     */
    Handler uiHandler = new WifiManageHandler(this);

    /*
     * 激活某个分类的按钮的activity
     */
    View startTabActivity(String tabTag, Intent intent) {
        // Starts the activity under tabTag and returns its window's decor view as a pager page;
        // the tag is the key that later getActivity calls use.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Window window = localActivityManager.startActivity(tabTag, intent);
        return window.getDecorView();
    }

    private PopupWindow menuPopup;

    /**
     * Builds a tab's overflow menu below anchor. Items are created with the previous popup,
     * possibly null, and rebound to the new one; a tab index that matches no branch leaves the
     * list empty.
     */
    private void showMenu(int tabIdx, View anchor) {
        View contentView = null;
        final List<PopupMenuItem> itemList = new ArrayList<PopupMenuItem>();
        if (tabIdx == controlTabIndex) {
            WifiRemoteControlActivity activity = (WifiRemoteControlActivity) localActivityManager.getActivity("control");
            ControlModeMenuItem modeMenuItem = new ControlModeMenuItem(menuPopup, getActivity(), 0);
            modeMenuItem.setActivity(activity);
            itemList.add(modeMenuItem);
            // The second control mode is offered only when there is no current remote or its
            // server is ready; otherwise the menu holds only mode 0 and delete.
            if (IControlApplication.getCurrentRemoteInfo() == null
                    || (IControlApplication.getCurrentRemoteInfo() != null
                    && IControlApplication.getCurrentRemoteInfo().getServerReady())) {
                modeMenuItem = new ControlModeMenuItem(menuPopup, getActivity(), 1);
                modeMenuItem.setActivity(activity);
                itemList.add(modeMenuItem);
            }
            PopupMenuItem menuItem = new DeleteBoxMenuItem(menuPopup, handler);
            itemList.add(menuItem);
        } else if (tabIdx == appTabIndex) {
            PopupMenuItem menuItem = new RenameMenuItem(menuPopup, getActivity(), handler, device);
            itemList.add(menuItem);
            menuItem = new TvSkinMenuItem(menuPopup, getActivity());
            itemList.add(menuItem);
        } else if (tabIdx == videoTabIndex) {
            PopupMenuItem menuItem = new TuziSearchMenuItem(menuPopup, getActivity());
            itemList.add(menuItem);
        }

        // Closes a menu that is still showing before a new popup replaces the field.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        contentView = inflater.inflate(R.layout.layout_controller_menu, null);

        ListView listViewMenus = (ListView) contentView.findViewById(R.id.listview_contoller_menu_opts);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            listViewMenus.setSelector(R.drawable.selector_list_item);
        }

        listViewMenus.setAdapter(new PopupMenuItemAdapter(itemList, getActivity()));

        // Half the shorter screen side, so portrait and landscape give the same width: 1080 by
        // 1920 gives 540.
        int width = ScreenAdapter.screenWidth < ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth * 1 / 2 : ScreenAdapter.screenHeight * 1 / 2;
        menuPopup = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击其他地方消失
        if (itemList.size() == 0) {/* 自己处理点击事件的popup菜单中的item数量为0 */
            menuPopup.dismiss();
        } else {
            // Each item is rebound to the popup about to be shown, replacing the one it was
            // constructed with.
            for (PopupMenuItem item : itemList) {
                item.setPopupWindow(menuPopup);
            }
            menuPopup.setBackgroundDrawable(new BitmapDrawable());
            menuPopup.setOutsideTouchable(true);
            menuPopup.setFocusable(true);
            menuPopup.showAsDropDown(anchor, 0, 7);
        }
    }

    Messenger serviceMessenger;

    Handler replyHandler = new RefreshHandler(this);

    private ServiceConnection serviceConnection = new MessengerConnection(this);

    /**
     * Writes into the view from the latest onCreateView, so it needs onCreateView to have run.
     */
    public static void setVideoTabText(String text) {
        videoTab.setText(text);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // BIND_AUTO_CREATE starts the push service if needed; MessengerConnection then registers
        // replyHandler with it.
        Intent intent = new Intent(getActivity(), ReceiveServerPushMessage.class);
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        IntentFilter filter = new IntentFilter();
        filter.addAction("TAB_CHANGE");
        getActivity().registerReceiver(tabChangeReceiver, filter);

        // Remapped here, before onCreateView builds the tab listeners and picks a cursor from
        // these values; app becomes 1 because the video page is skipped.
        if (IControlApplication.appOwner == AppBrand.ABOV) {
            controlTabIndex = 0;
            videoTabIndex = -1;
            appTabIndex = 1;
            storeTabIndex = -1;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wifi_manage_layout, null);

        activityContext = getActivity();

        // 用于在Fragment中承载各个Tab的Activity
        localActivityManager = new LocalActivityManager(getActivity(), true);
        // Passes saved state to the hosted activities; the manager runs in single mode, which
        // keeps at most one of them resumed.
        localActivityManager.dispatchCreate(savedInstanceState);

        header = rootView.findViewById(R.id.header);
        header.setVisibility(View.GONE);
        remoteTab = (TextView) rootView.findViewById(R.id.remote);
        videoTab = (TextView) rootView.findViewById(R.id.tuzi_video);
        appManageTab = (TextView) rootView.findViewById(R.id.app_manage);
        appStoreTab = (TextView) rootView.findViewById(R.id.app_stroe);

        appCursor = (TextView) rootView.findViewById(R.id.cursor_app);
        controlCursor = (TextView) rootView.findViewById(R.id.cursor_control);
        movieCursor = (TextView) rootView.findViewById(R.id.cursor_movie);
        storeCursor = (TextView) rootView.findViewById(R.id.cursor_store);

        // Each listener keeps the index current at this point, already remapped for ABOV.
        appManageTab.setOnClickListener(new TabClickListener(this, appTabIndex));
        remoteTab.setOnClickListener(new TabClickListener(this, controlTabIndex));
        appStoreTab.setOnClickListener(new TabClickListener(this, storeTabIndex));
        videoTab.setOnClickListener(new TabClickListener(this, videoTabIndex));

        videoSeparator = (TextView) rootView.findViewById(R.id.seperator_video);
        storeSeparator = (TextView) rootView.findViewById(R.id.seperator_store);

        // ABOV shows only the remote and app tabs, so the other tabs, their separators and their
        // cursors are hidden.
        if (IControlApplication.appOwner == AppBrand.ABOV) {
            videoTab.setVisibility(View.GONE);
            appStoreTab.setVisibility(View.GONE);

            videoSeparator.setVisibility(View.GONE);
            storeSeparator.setVisibility(View.GONE);

            storeCursor.setVisibility(View.GONE);
            movieCursor.setVisibility(View.GONE);
        }

        // All cursors are set invisible, then only the one matching currentTab is shown; with the
        // defaults, a currentTab of 2 shows the app cursor.
        controlCursor.setVisibility(View.INVISIBLE);
        appCursor.setVisibility(View.INVISIBLE);
        storeCursor.setVisibility(View.INVISIBLE);
        movieCursor.setVisibility(View.INVISIBLE);

        if (currentTab == appTabIndex) {
            appCursor.setVisibility(View.VISIBLE);
        } else if (currentTab == controlTabIndex) {
            controlCursor.setVisibility(View.VISIBLE);
        } else if (currentTab == storeTabIndex) {
            storeCursor.setVisibility(View.VISIBLE);
        } else if (currentTab == videoTabIndex) {
            movieCursor.setVisibility(View.VISIBLE);
        }

        tabViews.add(remoteTab);
        tabViews.add(videoTab);
        tabViews.add(appManageTab);
        tabViews.add(appStoreTab);
        // Created on the UI thread, so PostInitRunnable, posted to it from the background thread,
        // runs where views may be touched.
        Handler pagerHandler = new Handler();
        new Thread(new InitRunnable(this, pagerHandler, rootView)).start();

        return rootView;
    }

    protected final void showProgress(int resId) {
        // The first call builds a cancelable dialog whose cancel runs ProgressCancelListener;
        // later calls only change the message and show it again.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(resId);
            loadingDialog.show();
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new ProgressCancelListener(this));
        } else {
            loadingDialog.setMessage(resId);
            loadingDialog.show();
        }
    }

    /**
     * Store category popup, built once on first use and then reused; its grid lists every
     * AppCategory in declaration order.
     */
    PopupWindow classifyPopup;

    @Override
    public final void onViewClicked(View v) {
        // On the store tab a click toggles the category popup; on any other tab it opens that
        // tab's menu.
        if (currentTab == storeTabIndex) {
            if (classifyPopup != null && classifyPopup.isShowing()) {
                classifyPopup.dismiss();
            } else {
                if (classifyPopup == null) {
                    View contentView = null;
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    contentView = inflater.inflate(R.layout.app_classify_popup, null);

                    GridView gridView = (GridView) contentView.findViewById(R.id.gridView1);

                    List<AppCategory> categories = new ArrayList<AppCategory>();
                    for (int i = 0; i < AppCategory.values().length; i++) {
                        categories.add(AppCategory.values()[i]);
                    }
                    gridView.setAdapter(new CategoryAdapter(this, categories));

                    classifyPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                classifyPopup.setBackgroundDrawable(new BitmapDrawable());
                classifyPopup.setOutsideTouchable(true);
                classifyPopup.setFocusable(true);

                classifyPopup.showAsDropDown(v);
            }
        } else {
            showMenu(currentTab, v);
        }
    }

    // The tab activities live and show only while this fragment does.
    @Override
    public final void onResume() {
        super.onResume();
        localActivityManager.dispatchResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // isFinishing tells the manager whether the host activity is finishing, so the tab
        // activities finish along with it.
        localActivityManager.dispatchPause(getActivity().isFinishing());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes onCreate's receiver registration and service binding, then destroys the hosted
        // tab activities.
        getActivity().unregisterReceiver(tabChangeReceiver);
        getActivity().unbindService(serviceConnection);
        localActivityManager.dispatchDestroy(getActivity().isFinishing());
        activityContext = null;
    }
}
