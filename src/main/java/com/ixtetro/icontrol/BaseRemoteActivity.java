/*
 * Hosts the main remote-control screen, showing one remote of the current scene at a time in the
 * fr_container fragment slot and keeping the header title and right button in step with that
 * remote's kind and connection state. onCreate creates the menu fragment, builds the views through
 * initView, registers a broadcast receiver and the event bus, and picks the content to show. After
 * that the menu fragment drives selection through onRemoteSelected, which calls showRemote.
 * showRemote reuses fragments from a soft-reference cache keyed by remote id, so a remote shown
 * before can keep its fragment while memory allows. currentRemote, currentScene, currentFragment
 * and remoteLayout are shared by these methods, the feature dialogs and the static helpers that
 * take the activity as an argument.
 */
package com.ixtetro.icontrol;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.app.FloatView;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.entity.AppBrand;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.FeatureDialogBuilder;
import com.elnotra.init.ShareDelegate;
import com.elnotra.init.ShareDelegateImpl;
import com.elnotra.ott.StbManagerService;
import com.elnotra.util.ExecutorsManager;
import com.elnotra.util.FileUtils;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.elnotra.view.CustomKeyAdapter;
import com.elnotra.view.FavoriteChannelAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.fragment.WifiPlugDescriptionFragment;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.Advertisement;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteBase;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.net.PayService;
import com.ixtetro.icontrol.remotes.OttRemote;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.icontrol.tv.entity.City;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.Logger;
import android.os.Build;
import com.ixtetro.icontrol.util.WeakRefRecycler;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import de.greenrobot.event.EventBus;

/**
 * Package-private fields and static helpers that take the activity as a parameter let other
 * classes in this package read and change the screen state, which otherwise lives in private
 * instance methods.
 */
public class BaseRemoteActivity extends IControlBaseActivity implements RemoteSelectionCallback {
    TextView titleSceneName;
    TextView titleText;
    /**
     * Menu fragment created in onCreate before initView, which calls its initViews; onDestroy
     * detaches it and sets this field to null.
     */
    public RemoteMenuFragment remotePresenter;
    DrawerLayout drawerLayout;
    PopupWindow remoteMenuPopup;
    /**
     * Scene last passed to onRemoteSelected; showRemote hands it to every fragment through
     * setRemote and to OttRemoteUtils for wifi box remotes.
     */
    RemoteScene currentScene;
    /**
     * Main-looper handler created in initView, not in onCreate; onCreate posts delayed messages
     * through it, so initView must have run first.
     */
    Handler uiHandler;
    private BroadcastReceiver deviceStateReceiver;
    AlertDialog noticeDialog;
    CustomDialog noDeviceDialog;
    private ShareDelegate shareHelper;
    /**
     * Set true only when a screenshot share starts in shareRemote; clearShareInProgress sets it
     * back to false.
     */
    boolean shareInProgress;
    /**
     * Layout of the shown IR or STB remote, used by the custom key dialog and, for its skin, by
     * the no-device notice; onRemoteSelected and result code 2013 reset it to null, and onDestroy
     * destroys it when set.
     */
    RemoteLayout remoteLayout;
    RelativeLayout slidingMenuLayout;
    BaseRemoteFragment currentFragment;
    private RelativeLayout headerLayout;
    private RelativeLayout remoteContentLayout;
    RelativeLayout adLayout;
    private ImageView adCloseButton;
    private TextView adInfoText;
    private List<Advertisement> adList;
    /**
     * Remote whose fragment is shown, set both by onRemoteSelected and by showRemote; it is null
     * when the menu reports no selection.
     */
    RemoteBase currentRemote;
    WindowManager mWindowManager;
    /**
     * Overlay image added to the window manager by showTipOverlay; the next touch on the activity
     * removes it and sets this field back to null.
     */
    ImageView tipImageView;
    RelativeLayout rlTipLayout;
    RelativeLayout headerContainer;
    ImageView dustbinImage;
    LoadingDialog waitDialog;
    ImageButton helpButton;
    TextView titleView;
    RelativeLayout leftButtonLayout;
    RelativeLayout rightButtonLayout;
    ImageButton rightButtonImage;
    ImageButton leftButtonImage;
    private ImageView userIconView;
    /**
     * These listeners are built once in initView and swapped onto rightButtonLayout as the content
     * changes: menu for IR remotes, home while the drawer is open, and sync for wifi plugs.
     */
    ExclusiveOnClickListener menuClickListener;
    ExclusiveOnClickListener homeClickListener;
    private ExclusiveOnClickListener dustbinClickListener;
    ExclusiveOnClickListener wifiPlugClickListener;
    ExclusiveOnClickListener backClickListener;
    FloatView floatView;
    /**
     * Volatile, so a write from any thread is seen by others; in this class it is only ever set to
     * false, by showWifiPlugFragment.
     */
    private volatile boolean wifiPlugMode = false;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0L;
    /**
     * Result code of the latest onActivityResult, read through getResultCode until resetResultCode
     * or onDestroy sets it to 0.
     */
    private int resultCode = 0;
    /**
     * 是否是第一次运行
     */
    private boolean freshStart = true;
    /**
     * Soft references let the garbage collector reclaim cached fragments under memory pressure;
     * showRemote builds a new fragment when the entry is absent or its referent was cleared, and
     * onDestroy empties the map.
     */
    private HashMap<String, SoftReference<BaseRemoteFragment>> fragmentCache = new HashMap<String, SoftReference<BaseRemoteFragment>>();
    private Handler refreshHandler = new RemoteRefreshHandler(this);
    /**
     * Guards showDustbin and hideDustbin so each animation pair runs only when the state actually
     * changes.
     */
    boolean dustbinShowing = false;

    /**
     * Static entry point that lets other classes reach the private showRemote.
     */
    static void displayRemote(BaseRemoteActivity activity, RemoteBase remote) {
        activity.showRemote(remote);
    }

    /**
     * Builds and shows the custom key dialog for the current remote, skinned by the remote's style
     * code; it does nothing when currentRemote is null or has no id. currentRemote is cast to
     * Remote, so it must be a Remote instance when this is called.
     */
    static void showCustomKeys(BaseRemoteActivity activity, boolean scrollToEnd) {
        Remote remote = (Remote) activity.currentRemote;
        if (remote != null && remote.getId() != null) {
            Logger.debug("RemoteActivity", "showCustomKeys............###########..............1");
            FeatureDialogBuilder builder = new FeatureDialogBuilder(activity, SkinStyle.fromCode(remote.getStyle()));
            Logger.debug("RemoteActivity", "showCustomKeys............###########..............2");
            builder.setTitleRes(R.string.dialog_feature_custom);
            Logger.debug("RemoteActivity", "showCustomKeys............###########..............3");
            View view = activity.getLayoutInflater().inflate(R.layout.layout_custom_key_grid, null);
            GridView gridView = (GridView) view.findViewById(R.id.gridview_custom_key);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Wide layouts get a grid nine button heights tall, others eight; with
            // constantButtonHeight of 60 that is 540 or 480.
            if (ScreenAdapter.getInstance(activity.getApplicationContext()).hasWideLayout()) {
                params.height = ScreenAdapter.constantButtonHeight * 9;
            } else {
                params.height = ScreenAdapter.constantButtonHeight * 8;
            }
            gridView.setLayoutParams(params);
            builder.setContentView(view);
            CustomDialog dialog = builder.create();
            // The IR and STB fragments make their layout in onCreateView, after showRemote has read
            // it, so the dialog takes the one the current fragment shows.
            if (activity.currentFragment instanceof NewIrRemoteFragment) {
                activity.remoteLayout = ((NewIrRemoteFragment) activity.currentFragment).getRemoteLayout();
            } else if (activity.currentFragment instanceof StbRemoteFragment) {
                activity.remoteLayout = ((StbRemoteFragment) activity.currentFragment).getRemoteLayout();
            }
            // The adapter receives the dialog only through a soft reference, plus uiHandler for
            // posting back to the activity.
            CustomKeyAdapter adapter = new CustomKeyAdapter(activity, remote, activity.remoteLayout,
                    new SoftReference<CustomDialog>(dialog), activity.uiHandler);
            gridView.setAdapter(adapter);
            builder.setTitleRightIcon(R.drawable.selector_pen)
                    .setTitleRightClickListener(new EditIconToggleListener(activity, adapter, builder));
            // Selecting the last position brings the end of the grid into view, e.g. with 12 keys
            // it selects position 11.
            if (scrollToEnd) {
                gridView.setSelection(adapter.getCount() - 1);
            }
            // The dialog is shown only while the activity is alive, since a destroyed activity has
            // no window to attach it to.
            if (!activity.isDestroyed()) {
                dialog.show();
            }
        }
    }

    /**
     * Takes the remote's fragment from the cache or builds one by category, configures it, swaps
     * it into fr_container, stores the remote id and refreshes the header. It returns at once
     * while the wifi plug view is showing, and when remote is null or the activity is destroyed it
     * only sets currentRemote.
     */
    private void showRemote(RemoteBase remote) {
        if (RemoteMenuFragment.isWifiPlugShowing())
            return;

        this.currentRemote = remote;
        if (remote != null && !isDestroyed()) {
            Logger.info("RemoteActivity", "display remote!");

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // A cache hit needs both a map entry and a referent that is not yet cleared; a reused
            // fragment still gets its right button and stored type set by category, because the
            // previous remote may have changed them.
            if (fragmentCache.get(remote.getId()) != null && fragmentCache.get(remote.getId()).get() != null) {
                currentFragment = fragmentCache.get(remote.getId()).get();
                if (remote.getCategory() == RemoteBase.REMOTE_CATEGORY_WIFI_BOX) {
                    OttRemote ott = (OttRemote) remote;
                    // Remote info is replaced only when none is set or its host differs from this
                    // remote's id, so selecting the same box again keeps the existing info.
                    if (IControlApplication.getCurrentRemoteInfo() == null || !IControlApplication.getCurrentRemoteInfo().getHost().equals(ott.getId())) {
                        IControlApplication.setCurrentRemoteInfo(ott.getOtt());
                    }

                    OttRemoteUtils.setCurrentOttRemote(currentScene, ott);
                } else if (remote.getCategory() == RemoteBase.REMOTE_CATEGORY_IR) {
                    rightButtonImage.setBackgroundResource(R.drawable.img_menu_small);
                    rightButtonLayout.setOnClickListener(menuClickListener);

                    // The stored displayed type is 0 for IR and IR STB remotes and 2 for a reused
                    // wifi plug fragment; wifi boxes store no type in either branch.
                    if (app != null) {
                        IControlApplication.saveDisplayedRemoteType(0);
                    }
                } else if (remote.getCategory() == RemoteBase.REMOTE_CATEGORY_IR_STB) {
                    rightButtonImage.setBackgroundResource(R.drawable.img_menu_small);
                    rightButtonLayout.setOnClickListener(menuClickListener);

                    if (app != null)
                        IControlApplication.saveDisplayedRemoteType(0);
                } else if (remote.getCategory() == RemoteBase.REMOTE_CATEGORY_WIFI_PLUG) {
                    rightButtonImage.setBackgroundResource(R.drawable.img_wifiplug_sync);
                    rightButtonLayout.setOnClickListener(wifiPlugClickListener);

                    if (app != null) {
                        IControlApplication.saveDisplayedRemoteType(2);
                    }
                }
            } else {
                // The IR, wifi box and IR STB categories are handled explicitly. The wifi plug
                // category and any other value fall to the default branch and are cast to
                // Remote there.
                switch (remote.getCategory()) {
                    case RemoteBase.REMOTE_CATEGORY_IR: {
                        Remote irRmt = (Remote) remote;
                        currentFragment = new NewIrRemoteFragment(irRmt, headerLayout, floatView);
                        // The fragment makes its layout only in onCreateView, so this is still null
                        // here; showCustomKeys reads it again from the fragment.
                        remoteLayout = ((NewIrRemoteFragment) currentFragment).getRemoteLayout();

                        if (app != null) {
                            IControlApplication.saveDisplayedRemoteType(0);
                        }
                        break;
                    }
                    case RemoteBase.REMOTE_CATEGORY_WIFI_BOX: {
                        OttRemote ott = (OttRemote) remote;
                        IControlApplication.setCurrentRemoteInfo(ott.getOtt());

                        // WifiManageActivity is used here as a fragment and placed in the
                        // container like the other kinds.
                        currentFragment = new WifiManageActivity(ott);

                        OttRemoteUtils.setCurrentOttRemote(currentScene, ott);
                        break;
                    }
                    case RemoteBase.REMOTE_CATEGORY_IR_STB: {
                        Remote stb = (Remote) remote;
                        currentFragment = new StbRemoteFragment(stb, headerLayout, floatView);
                        remoteLayout = ((StbRemoteFragment) currentFragment).getRemoteLayout();

                        if (app != null)
                            IControlApplication.saveDisplayedRemoteType(0);

                        break;
                    }
                    default: {
                        Remote irRmt = (Remote) remote;
                        currentFragment = new NormalIrRemoteFragment(irRmt, headerLayout, floatView);

                        if (app != null) {
                            IControlApplication.saveDisplayedRemoteType(0);
                        }
                        break;
                    }
                }
            }

            // New and reused fragments alike receive the scene, the remote, this activity and
            // uiHandler before the transaction replaces the container.
            currentFragment.setRemote(currentScene);
            currentFragment.setSelectedModel(remote);
            currentFragment.setActivity(BaseRemoteActivity.this);
            currentFragment.setHandler(uiHandler);
            ft.replace(R.id.fr_container, currentFragment);

            // commit only schedules the transaction, so the fragment's views, including any remote
            // layout it builds, exist only after the fragment manager runs it.
            ft.commit();

            // The entry is written on every call, so a reused fragment gets a fresh soft reference
            // and a new fragment fills the slot for this id.
            fragmentCache.put(remote.getId(), new SoftReference<BaseRemoteFragment>(currentFragment));
            IControlApplication.saveDisplayedRemoteId(remote.getId());
            // Only remotes that are instances of Remote are also saved as last used in
            // RemoteStateManager.
            if (remote instanceof Remote) {
                RemoteStateManager.getInstance().saveLastUsedRemote((Remote) remote);
            }

            updateHeaderTitle();
        }
    }

    // Records whether the scene contains a third-party STB remote (category 3)
    private static void refreshIptvFlags(RemoteScene scene) {
        // A null scene leaves the flag as it was; a null or empty remote list clears it; otherwise
        // the first IR STB remote sets it and ends the scan, and a scan that finds none clears it.
        if (scene != null) {
            List<Remote> remotes = scene.getRemotes();
            if (remotes == null || remotes.size() == 0) {
                VariableManager.getInstance();
                VariableManager.setHasSbtRemote(false);
                return;
            }
            for (Remote remote : remotes) {
                if (remote.getCategory() == RemoteBase.REMOTE_CATEGORY_IR_STB) {
                    VariableManager.getInstance();
                    VariableManager.setHasSbtRemote(true);
                    return;
                }
            }
            VariableManager.getInstance();
            VariableManager.setHasSbtRemote(false);
        }
    }

    /**
     * Static helper for other classes that clears the share flag; it always returns false.
     */
    static boolean clearShareInProgress(BaseRemoteActivity activity) {
        activity.shareInProgress = false;
        return false;
    }

    /**
     * Builds the notice shown when no device is connected, skinned like the current remote layout
     * or white when no layout is held, and shows it unless it is already showing or the activity
     * is destroyed.
     */
    static void showNoDeviceNotice(BaseRemoteActivity activity) {
        SkinStyle style = activity.remoteLayout != null
                ? SkinStyle.fromCode(activity.remoteLayout.getRemote().getStyle()) : SkinStyle.white;
        FeatureDialogBuilder builder = new FeatureDialogBuilder(activity, style);
        builder.setTitleRes(R.string.remote_using_no_device_notice);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_no_device_notice, null);
        TextView ebayNotice = (TextView) view.findViewById(R.id.txtview_no_device_notice_ebay);
        view.findViewById(R.id.txtview_build_in_devices_notice);
        view.findViewById(R.id.txtview_build_in_devices_flag);
        view.findViewById(R.id.txtview_no_device_notice_3);
        view.findViewById(R.id.txtview_no_device_notice_4);
        view.findViewById(R.id.txtview_no_device_notice_link_flag);
        activity.noDeviceDialog = builder.create();
        view.findViewById(R.id.btn_build_in_device_help)
                .setOnClickListener(new DriverHelpClickListener(activity));
        // The extra notice is made visible and touchable only when the lowercased manufacturer
        // string contains the matched token.
        if (Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("zte")) {
            TextView starOneNotice = (TextView) view.findViewById(R.id.txtview_no_device_notice_starone);
            starOneNotice.setVisibility(View.VISIBLE);
            CustomVersionsClickListener starOneAction = new CustomVersionsClickListener(activity, builder);
            // only the right compound drawable reacts to touches
            if (starOneNotice.getCompoundDrawables()[2] != null) {
                starOneNotice.setOnTouchListener(new DrawableRightTouchListener(activity, starOneNotice, starOneAction));
            }
        }
        // The text view is hidden when its text is null, empty or only whitespace, so it takes no
        // space in the dialog.
        if (ebayNotice.getText() == null || ebayNotice.getText().toString().trim().equals("")) {
            ebayNotice.setVisibility(View.GONE);
        }
        builder.setContentView(view);
        builder.setPositiveButtonRes(R.string.public_notice_i_know, new NoDeviceNoticeConfirmListener(activity));
        if (!activity.noDeviceDialog.isShowing() && !activity.isDestroyed()) {
            activity.noDeviceDialog.show();
        }
    }

    /**
     * Opens CustomKeyDialog for the current remote; like showCustomKeys it needs currentRemote to
     * be a Remote with a non-null id.
     */
    static void showRemoteDetail(BaseRemoteActivity activity) {
        Remote remote = (Remote) activity.currentRemote;
        if (remote != null && remote.getId() != null) {
            new CustomKeyDialog(activity, remote).show();
        }
    }

    /**
     * Static helper that drops the popup reference; it always returns null.
     */
    static PopupWindow clearRemoteMenuPopup(BaseRemoteActivity activity) {
        activity.remoteMenuPopup = null;
        return null;
    }

    /**
     * Slides the header out and the tip bar in, turning the bar gray with the delete image;
     * hideDustbin reverses the header animation and hides the bar. Each acts only when the flag
     * shows the other state.
     */
    static void showDustbin(BaseRemoteActivity activity) {
        if (!activity.dustbinShowing) {
            activity.headerContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_header_hidden));
            activity.rlTipLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_header));
            activity.rlTipLayout.setBackgroundColor(Color.GRAY);
            activity.dustbinImage.setImageResource(R.drawable.img_edit_delete);
            activity.dustbinShowing = true;
        }
    }

    static void hideDustbin(BaseRemoteActivity activity) {
        if (activity.dustbinShowing) {
            activity.headerContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_header_show));
            activity.rlTipLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_dustbin_hidden));
            activity.dustbinShowing = false;
        }
    }

    /**
     * Shows the remote's name followed by the connect-failed text in dark red, shows the help
     * button wired to ReconnectFailDialogListener and refreshes the menu's remote list. It reads
     * currentRemote's name, so currentRemote must be set.
     */
    final void showConnectFailed() {
        if (getResources() != null) {
            if (titleView != null) {
                titleView.setTextColor(getResources().getColor(R.color.dark_red));
                titleView.setText(currentRemote.getName() + getString(R.string.connect_failed));
            }
            if (helpButton != null) {
                helpButton.setVisibility(View.VISIBLE);
                helpButton.setBackgroundResource(R.drawable.selector_help);
                helpButton.setOnClickListener(new ReconnectFailDialogListener(this));
            }
            if (remotePresenter != null) {
                remotePresenter.refreshRemoteAdapter();
            }
        }
    }

    /**
     * Replaces the container content with a WifiPlugFragment; showWifiPlugFragment uses it for a
     * logged-in user.
     */
    final void showEmptyFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fr_container, new WifiPlugFragment());
        ft.commit();
    }

    /**
     * Switches the header to wifi plug mode with the plug title, white text and sync icon, then
     * shows the plug fragment or its description fragment; the right button's listener is not
     * changed here.
     */
    private void showWifiPlugFragment() {

        wifiPlugMode = false;
        this.titleView.setText(getString(R.string.wifi_plug));
        helpButton.setVisibility(View.GONE);
        rightButtonImage.setBackgroundResource(R.drawable.img_wifiplug_sync);

        titleView.setTextColor(Color.WHITE);

        VariableManager.getInstance();
        // Both checks must pass: an auto-login flag without loaded user info still leads to the
        // description fragment.
        if (VariableManager.isUserAutoLogin() && VariableManager.getInstance().getUserInfo() != null) {
            showEmptyFragment();

        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fr_container, new WifiPlugDescriptionFragment());

            ft.commit();
        }
    }

    /**
     * Builds and shows the favorite channel dialog for the current remote, sized like the custom
     * key grid but with its own heights.
     */
    final void showFavoriteChannels() {
        Remote remote = (Remote) currentRemote;
        if (remote != null && remote.getId() != null) {
            FeatureDialogBuilder builder = new FeatureDialogBuilder(this, SkinStyle.fromCode(remote.getStyle()));
            builder.setTitleRes(R.string.dialog_feature_favorite);
            View view = getLayoutInflater().inflate(R.layout.layout_favorite_channel_grid, null);
            GridView gridView = (GridView) view.findViewById(R.id.gridview_favorite_channel);
            FavoriteChannelAdapter adapter = new FavoriteChannelAdapter(getApplicationContext(), remote);
            gridView.setOnItemClickListener(new RemoteGridItemClickListener(this, adapter, remote));
            gridView.setAdapter(adapter);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Wide layouts get ten button heights, others seven; with constantButtonHeight of 50
            // that is 500 or 350.
            if (ScreenAdapter.getInstance(getApplicationContext()).hasWideLayout()) {
                params.height = ScreenAdapter.constantButtonHeight * 10;
            } else {
                params.height = ScreenAdapter.constantButtonHeight * 7;
            }
            gridView.setLayoutParams(params);
            builder.setContentView(view);
            builder.setPositiveButtonRes(R.string.public_edit, new EditModeToggleListener(this, adapter, builder));
            CustomDialog dialog = builder.create();
            // The adapter's handler is set only after create, because FavoriteChannelHandler is
            // given the created dialog.
            adapter.setHandler(new FavoriteChannelHandler(this, dialog, remote, adapter));
            if (!isDestroyed()) {
                dialog.show();
            }
        }
    }

    /**
     * Sets the title text, color and help button for what is shown: the plug label in plug mode;
     * for an OttRemote its name or the connect-failed state; for a Remote its name when
     * deviceManager reports a connection, else the no-device notice. Any other currentRemote,
     * including null, leaves the title as it is apart from showing the right button.
     */
    public final void updateHeaderTitle() {
        if (RemoteMenuFragment.isWifiPlugShowing()) {
            this.titleView.setText(R.string.wifi_plug);
            helpButton.setVisibility(View.GONE);
            this.titleView.setTextColor(Color.WHITE);
        } else {
            rightButtonLayout.setVisibility(View.VISIBLE);
            Log.e("RemoteActivity", "sdk ver:" + Build.VERSION.SDK_INT);
            int sdkVersion = Build.VERSION.SDK_INT;
            if (currentRemote instanceof OttRemote) {
                // A disconnected box goes through showConnectFailed, which also refreshes the
                // menu's remote list.
                if (!((OttRemote) currentRemote).isConnected()) {
                    showConnectFailed();
                } else {
                    this.titleView.setText(currentRemote.getName());
                    helpButton.setVisibility(View.GONE);
                    this.titleView.setTextColor(Color.WHITE);
                }
            } else if (currentRemote instanceof Remote) {
                Logger.info("RemoteActivity",
                        "showHeaderTitle.........\u5c55\u793a\u6807\u9898(\u65e0\u8bbe\u5907\u65f6\u663e\u793a\u63d0\u793a)............isDevConnected = "
                        + deviceManager.isDevConnected());
                // For infrared remotes the title doubles as the device status. It shows a red
                // no-device notice plus a help button whenever deviceManager reports no
                // connection.
                if (deviceManager.isDevConnected()) {
                    helpButton.setVisibility(View.GONE);
                    this.titleView.setTextColor(Color.WHITE);
                    DatabaseManager.getInstance();
                    this.titleView.setText(RemoteUtils.getRemoteName((Remote) currentRemote));
                } else {
                    this.titleView.setTextColor(getResources().getColor(R.color.dark_red));
                    this.titleView.setText(R.string.remote_using_no_device_notice);
                    helpButton.setVisibility(View.VISIBLE);
                    helpButton.setBackgroundResource(R.drawable.selector_help);
                    helpButton.setOnClickListener(new ActivityClickListener(this));
                }
            }
        }
    }

    /**
     * Called by the menu fragment with the new scene and remote. A null remote means there is
     * nothing to show: with a connected wifi plug the plug view takes over, otherwise
     * MachineTypeSelectActivity opens for this scene. When notifyHandler is true, message 1111113
     * is sent to uiHandler after the content changes, except in the wifi plug branch.
     */
    @Override
    public final void onRemoteSelected(RemoteScene scene, RemoteBase remote, boolean notifyHandler) {
        currentRemote = remote;
        Logger.debug("RemoteActivity",
                new StringBuilder("onRemoteChanged....................scene = ")
                .append(scene == null ? "NULL" : scene.getName()).append(", remote = ")
                .append(remote == null ? "NULL" : remote.getName()).toString());
        this.currentScene = scene;
        // The old layout belongs to the previous fragment. It is cleared here; showCustomKeys reads
        // the new one from the IR or STB fragment.
        remoteLayout = null;
        refreshIptvFlags(this.currentScene);
        if (remote == null) {
            if (WifiPlugOperator.getInstance(getApplicationContext()).isConnected()) {
                remotePresenter.onWifiPlugChanged(true);
                showWifiPlugFragment();
            } else {
                Intent intent = new Intent(this, MachineTypeSelectActivity.class);
                // currentScene must be non-null here, since its id is read for the intent extra.
                intent.putExtra("intent_params_scene_id", this.currentScene.getId());
                startActivity(intent);
                if (notifyHandler) {
                    uiHandler.sendMessage(uiHandler.obtainMessage(1111113));
                }
            }
        } else {
            showRemote(remote);
            if (notifyHandler) {
                uiHandler.sendMessage(uiHandler.obtainMessage(1111113));
            }
        }
    }

    /**
     * Shares a line describing the shown content: the plug label, the brand in the detected
     * language plus the machine type for a Remote, or the name plus the box type label for an
     * OttRemote; for anything else the text stays empty. The share helper is created on first use
     * and reused, and onActivityResult forwards results to it.
     */
    public final void shareRemote() {
        if (shareHelper == null) {
            shareHelper = new ShareDelegateImpl(this);
        }
        UMImage image = new UMImage(this, R.drawable.logo_135);
        String shareText = "";
        if (RemoteMenuFragment.isWifiPlugShowing()) {
            shareText = getString(R.string.wifi_plug);
        } else if (currentRemote instanceof Remote) {
            shareText = ((Remote) currentRemote).getMachine().getBrand().getLocalBrand(Language.detectLanguage()) + " "
                    + RemoteUtils.getMachineTypeName(((Remote) currentRemote).getMachine().getMachineType());
        } else if (currentRemote instanceof OttRemote) {
            shareText = currentRemote.getName() + " " + getString(R.string.MachineType_ottbox);
        }
        if (VariableManager.isShareWithScreenshot()) {
            // With the drawing cache enabled, getDrawingCache returns a bitmap of the whole
            // window, which saveScreenCut turns into the image path that is shared.
            getWindow().getDecorView().setDrawingCacheEnabled(true);
            Bitmap drawingCache = getWindow().getDecorView().getDrawingCache();
            Logger.debug("RemoteActivity", "getScreenBitmap...................bmp = " + drawingCache);
            String imagePath = FileUtils.saveScreenCut(drawingCache);
            shareInProgress = true;
            shareHelper.share(shareText, imagePath);
        } else {
            // Without screenshot sharing the bundled logo image is shared and shareInProgress
            // stays unchanged.
            shareHelper.share(shareText, image);
        }
    }

    /**
     * Shows the wifi plug view and always sends message 1111113 to uiHandler.
     */
    @Override
    public final void onSelectionCleared() {
        showWifiPlugFragment();
        uiHandler.sendMessage(uiHandler.obtainMessage(1111113));
    }

    /**
     * Looks up header, ad and drawer views, creates uiHandler and the click listeners, and may
     * show one ad. It calls initViews on remotePresenter, so onCreate creates the menu fragment
     * before calling this.
     */
    @Override
    protected final void initView() {

        helpButton = (ImageButton) findViewById(R.id.imgbtn_help);
        titleView = (TextView) findViewById(R.id.txtview_title);
        titleView.setSelected(true);

        rlTipLayout = (RelativeLayout) findViewById(R.id.rl);

        dustbinImage = (ImageView) findViewById(R.id.dustbin);

        headerContainer = (RelativeLayout) findViewById(R.id.layout_header);

        adLayout = (RelativeLayout) findViewById(R.id.layout_ad);
        adCloseButton = (ImageView) findViewById(R.id.imgCloseAd);
        adInfoText = (TextView) findViewById(R.id.textAdInfo);
        adLayout.setVisibility(View.GONE);

        VariableManager.getInstance();
        // The removeAll below edits this returned list itself.
        adList = VariableManager.getMessages(3);

        VariableManager.getInstance();
        long last_ad_notice_time = PrefsProvider.getInstance().getStateVariablePrefs().getLong("vaiable_last_show_ad_notice", 0L);
        Date date = new Date();
        //只显示指定间隔时间后的广告
        if (date.getTime() - last_ad_notice_time > 7200000L) {
            VariableManager.getInstance();
            List<String> showedNoticeIds = VariableManager.getShowedAdNotices();

            // Already shown ads are collected first and removed afterwards, because removing from
            // the list while iterating over it would throw ConcurrentModificationException.
            List<Advertisement> showedAds = new ArrayList<Advertisement>();
            if (adList != null && adList.size() > 0) {
                for (Advertisement adv : adList) {
                    if (showedNoticeIds.contains(adv.getId())) {
                        showedAds.add(adv);
                    }
                }
                adList.removeAll(showedAds);
            }
            if (adList != null && adList.size() > 0) {
                Random generator = new Random();

                int total = adList.size();
                // nextInt(total) returns 0 to total minus 1, so with 3 remaining ads any of
                // indexes 0, 1 or 2 is chosen; the size check above keeps total above zero, which
                // nextInt requires.
                int idx = generator.nextInt(total);

                Advertisement ad = adList.get(idx);

                String detail = null;
                String link = null;
                String ad_id = ad.getId();

                Language language = Language.detectLanguage();
                // Simplified and traditional Chinese read the plain fields; every other language
                // reads the _en fields.
                if (language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE) {
                    detail = ad.getDetail();
                    link = ad.getLink();
                } else {
                    detail = ad.getDetail_en();
                    link = ad.getLink_en();
                }

                // An ad without detail text stays hidden, and one without a link is shown with no
                // click listener on its text.
                if (detail != null && detail.length() > 0) {
                    adLayout.setVisibility(View.VISIBLE);
                    MobclickAgent.onEvent(BaseRemoteActivity.this, "remote_page_ads_show");

                    adInfoText.setText(detail);
                    Intent intent = null;
                    if (link != null && link.length() > 0) {
                        // The link becomes an ACTION_VIEW intent, handed to
                        // AdNoticeConfirmListener together with the ad id.
                        intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                    }
                    if (intent != null)
                        adInfoText.setOnClickListener(new AdNoticeConfirmListener(this, ad_id, intent));
                }
                // The close listener is set whenever an ad was picked, even if its detail was
                // empty and the bar stays hidden.
                adCloseButton.setOnClickListener(new AdNoticeCloseListener(this));
            }
        }

        titleSceneName = (TextView) findViewById(R.id.txtview_scene_name);

        titleText = (TextView) findViewById(R.id.txtview_title);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        drawerLayout.setDrawerListener(new DrawerStateListener(this, (byte) 0));

        slidingMenuLayout = (RelativeLayout) findViewById(R.id.sliding_menu);

        remotePresenter.initViews(drawerLayout);

        userIconView = (ImageView) findViewById(R.id.imgview_user_icon);
        uiHandler = new RemoteMessageHandler(this, Looper.getMainLooper());


        leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        leftButtonLayout.setOnClickListener(new DrawerToggleClickListener(this));

        rightButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
        rightButtonImage = (ImageButton) findViewById(R.id.imgbtn_right);

        leftButtonImage = (ImageButton) findViewById(R.id.imgbtn_left);

        menuClickListener = new PanelClickListener(this);
        homeClickListener = new OpenSceneClickListener(this);
        dustbinClickListener = new RefreshClickListener(this);
        wifiPlugClickListener = new LoginOrSyncClickListener(this);
        backClickListener = new WifiPlugScanClickListener(this);

        // isWifiPlugShowing is static and onCreate has not yet set it from the intent at this
        // point, so it holds the value left from before; onCreate replaces this listener again at
        // its end.
        if (RemoteMenuFragment.isWifiPlugShowing()) {
            rightButtonLayout.setOnClickListener(menuClickListener);
        } else {
            rightButtonLayout.setOnClickListener(dustbinClickListener);
        }

        userIconView.setOnClickListener(new MoreActivityClickListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("RemoteActivity", "action:" + event.getAction() + "," + "key:" + event.getKeyCode());
        return super.dispatchKeyEvent(event);
    }

    /**
     * Any touch first removes the tip overlay if one is shown, then dispatches as usual; the
     * overlay window is not touchable, so touches reach the activity.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("RemoteActivity", "touch event:" + ev.getAction());
        if (tipImageView != null) {
            mWindowManager.removeView(tipImageView);
            tipImageView = null;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Adds a translucent, non-focusable, non-touchable image window at the top-left, scaled to
     * four fifths of the bitmap: a 500 by 300 bitmap gives a 400 by 240 window.
     * WindowSlideRunnable then runs on a new thread with the same params and bitmap.
     */
    public final void showTipOverlay() {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        tipImageView = new ImageView(this);
        Bitmap bmp = BitmapFactory
                .decodeResource(getResources(), R.drawable.epg_config_tip_cn);
        tipImageView.setImageBitmap(bmp);
        tipImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 0;
        params.alpha = 1.0f;
        params.width = bmp.getWidth() * 4 / 5;
        params.height = bmp.getHeight() * 4 / 5;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        mWindowManager.addView(tipImageView, params);
        new Thread(new WindowSlideRunnable(this, params, bmp)).start();
    }

    public final int getResultCode() {
        return resultCode;
    }

    public final void resetResultCode() {
        this.resultCode = 0;
    }

    /**
     * True from onCreate until the first onResume or onRestart sets it to false.
     */
    public final boolean isFreshStart() {
        return freshStart;
    }

    /**
     * Stores resultCode for getResultCode, forwards the result to the share helper, then acts on
     * certain codes. Result 2013 clears remoteLayout, redisplays the menu and refreshes the scene
     * on a new thread. Result 9080 reads a macro key JSON extra, saves a usable key and reopens
     * favorite channels. Request 10000 with result 10001 posts DelayedShowRunnable 200 ms later.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("\u83b7\u53d6\u7684\u7ed3\u679c", requestCode + "---------" + resultCode);
        this.resultCode = resultCode;
        Logger.debug("RemoteActivity", "onActivityResult..................requestCode = " + requestCode
                + ",resultCode = " + resultCode + ",data=" + data);
        if (shareHelper != null)
            shareHelper.onActivityResult(requestCode, resultCode, data);


        // The result code is tested first; request code 9081 is compared only when the result
        // matched neither 2013 nor 9080.
        if (resultCode == 2013) {
            Logger.debug("RemoteActivity", "onActivityResult.........############.........\u5237\u65b0\u573a\u666f\u663e\u793a");
            remoteLayout = null;
            remotePresenter.displayMenu();
            new Thread(new SceneRefreshTask(this)).start();

        } else if (resultCode == 9080) {
            // With result 9080 both data and its extras are read without checks, so the caller
            // must supply them.
            String macroKeyJson = data.getExtras().getString("intent.data.key.macro_key_json", null);
            Logger.error("RemoteActivity", "onActivityResult..............\u5b8f\u952e\u914d\u7f6e\u5b8c\u6210..............macro_key_json = "
                    + macroKeyJson);

            if (macroKeyJson != null) {
                RemoteKey key = JSON.parseObject(macroKeyJson, RemoteKey.class);
                // A key is kept only when parsing gives a key with a controller id and at least
                // one infrared entry; it then goes to RemoteStateManager and to the database.
                if (key != null && key.getController_id() != null
                        && key.getInfrareds() != null
                        && key.getInfrareds().size() > 0) {
                    RemoteStateManager.getInstance().addMacroKey(key);

                    databaseManager.saveKey(key);
                }
            }
            // The favorite channel dialog is reopened for every 9080 result, whether or not a key
            // was saved.
            showFavoriteChannels();
        } else if (requestCode == 9081) {
            VariableManager.getInstance();
            // The pay call is made only for an auto-logged-in user whose user info is loaded,
            // passing that user's id.
            if (VariableManager.isUserAutoLogin() && VariableManager.getInstance().getUserInfo() != null) {
                PayService.getInstance(getApplicationContext())
                        .buyOrEarnCoins(
                                VariableManager.getInstance().getUserInfo().getId(),
                                0,
                                1,
                                new RemoteNetCallback(this)
                        );
            }
        }
        Logger.error("RemoteActivity",
                "onActivityResult........#####........requestCode = " + requestCode + " , resultCode = "
                        + resultCode);

        if (requestCode == 10000 && resultCode == 10001) {
            Logger.verbose("RemoteActivity",
                    "onActivityResult.................\u7ec4\u5408\u5176\u4ed6\u9065\u63a7\u5668\u6309\u952e\u5b8c\u6210\u3001\u3001\u3001\u5f39\u51fa\u201c\u6269\u5c55\u952e\u201d");
            if (uiHandler != null) {
                // Posting with a 200 ms delay runs the runnable on the handler's looper after this
                // callback has returned.
                uiHandler.postDelayed(new DelayedShowRunnable(this), 200L);
            }
        }
    }

    /**
     * Needs two presses within two seconds to exit. A press 2000 ms or more after the last
     * recorded one shows the toast and records its time; e.g. presses at 10000 and 11500 exit,
     * while at 10000 and 12500 the second shows the toast again. On exit with app set, it marks
     * the app for refresh, stops executors, resets the scene flag, destroys the app and finishes;
     * with app null a quick second press does nothing.
     */
    @Override
    public void onBackPressed() {
        Logger.info("RemoteActivity", "Back button was pressed..");
        long now = System.currentTimeMillis();
        if ((now - lastBackPressTime) >= 2000) {
            Toast.makeText(getApplicationContext(), R.string.notice_more_one_back_press_to_exit, Toast.LENGTH_SHORT).show();

            lastBackPressTime = now;
        } else if (app != null) {
            app.setNeedRefresh();
            if (executorsManager != null)
                executorsManager.setAppActive(false);

            SharedPreferences.Editor edit = getSharedPreferences("users_scene", MODE_PRIVATE).edit();
            edit.putBoolean("sceneisfirstuse", true);
            // commit writes synchronously, so the flag is stored before the application is
            // destroyed.
            edit.commit();

            app.destroy();
            WeakRefRecycler.track(app);
            finish();
            // app is dropped after finish so this instance holds no reference to the destroyed
            // application.
            app = null;
        }
    }

    /**
     * Registers with the event bus before super.onCreate and sets up the screen once per instance:
     * launch counting, menu fragment, optional float view, views, receiver, first-run prompts, the
     * remote to open after a TV show launch, data loading and finally the header state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.verbose("RemoteActivity", "RemoteActivity..........onCreate...." + this.toString());
        EventBus.getDefault().register(this);
        freshStart = true;
        super.onCreate(savedInstanceState);

        VariableManager.getInstance();
        int launchedTimes = PrefsProvider.getInstance().getStateVariablePrefs().getInt("vaiable_start_time", 0);

        // The launch counter stops growing at 4: stored values 0 to 3 are incremented, so 3
        // becomes 4 and 4 stays 4.
        if (launchedTimes <= 3) {
            launchedTimes++;
            PrefsProvider.getInstance().getStateVariablePrefs().edit().putInt("vaiable_start_time", launchedTimes).commit();
        }

        setContentView(R.layout.layout_remote2);
        // The menu fragment is created and attached here, before initView needs it.
        remotePresenter = new RemoteMenuFragment();
        remotePresenter.initHandler();
        remotePresenter.attachActivity(this);
        waitDialog = new LoadingDialog(BaseRemoteActivity.this);

        waitDialog.setMessage(R.string.layout_tiqia_cloud_config_sync);
        // initialized comes from the base class; when it is already true none of the setup below
        // runs, so the views, uiHandler and receiver stay unset for this instance.
        if (!initialized) {
            headerLayout = (RelativeLayout) findViewById(R.id.layout_header);
            Language language = Language.detectLanguage();

            // Only simplified Chinese starts StbManagerService and adds a float view; in other
            // languages floatView stays null, and showRemote passes that null to new fragments.
            switch (language) {
                case SIMPLIFIED_CHINESE: {
                    startService(new Intent(this, StbManagerService.class));
                    remoteContentLayout = (RelativeLayout) findViewById(R.id.rlayout_remote_content);
                    // The voice setting defaults to true, so the float view is shown unless the
                    // preference was stored as false.
                    boolean noticeWhenEndOfTimer = PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_voice_setting", true);
                    floatView = new FloatView(this);
                    remoteContentLayout.addView(floatView);
                    if (noticeWhenEndOfTimer) {
                        floatView.show();
                    } else {
                        floatView.hide();
                    }
                    break;
                }
                default:
                    break;
            }

            Logger.verbose(
                    "RemoteActivity",
                    "LaunchActivity.#####....onCreate....startBackgroundService......discovering wifi devices ");
            // A still-open RemoteGuidActivity instance is finished once this screen is set up.
            if (RemoteGuidActivity.activeInstance != null)
                RemoteGuidActivity.activeInstance.finish();


            sourceActivityName = "RemoteActivity";
            initView();//初始化view

            // The receiver is registered for the actions added below and unregistered in
            // onDestroy.
            deviceStateReceiver = new ConnectionStateReceiver(this);
            IntentFilter intent = new IntentFilter("intent_action_feature_key_clicked");

            intent.addAction("intent_action_air_remote_time");
            intent.addAction("intent_action_red_light");
            intent.addAction("intent_action_green_light");
            intent.addAction("intent_action_yellow_light");
            intent.addAction("action_login_ok_refrash_remote_display");

            registerReceiver(deviceStateReceiver, intent);

            logUsedTime();

            VariableManager.getInstance();
            // Message 1111105 goes out one second later only while VariableManager is not yet
            // initialized; setInitialized right after keeps it from being sent again.
            if (!VariableManager.isNeedNoticeDataTraffic() && !VariableManager.getInstance().isInitialized()) {
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(1111105), 1000L);
                VariableManager.getInstance().setInitialized();
            }

            //先判断是否已经读取设备信息，若没读取就再请求一次
            if (!DeviceManager.getInstance().isReady()) {
                Logger.info("RemoteActivity", "RemoteActivity..........onCreate.....@@@@.....\u8bbe\u5907\u4e3a\u8fde\u63a5\uff0c\u53d1\u9001\u68c0\u67e5\u8bbe\u5907\u8bf7\u6c42INTENT_ACTION_CHECK_DEVICES_REQUEST");
                DeviceManager.getInstance().requestDeviceCheck(BaseRemoteActivity.class);
            }

            // For this brand only, message 1111112 is sent 1.5 s later after at least 20 runs when
            // more than 604800000 ms, seven days, passed since the stored time, and that time is
            // not 1111111111. E.g. 25 runs with a last showing eight days ago schedule the
            // message; 15 runs never do.
            if (IControlApplication.appOwner == AppBrand.IXTETRO) {
                VariableManager.getInstance();
                int appRunTimes = PrefsProvider.getInstance().getStateVariablePrefs().getInt("variables_app_run_times", 0);

                Logger.error("VariableManager", "isNeedShowGoMarkets.....................appRunTimes = " + appRunTimes);
                boolean need_show = false;
                if (appRunTimes >= 20) {
                    //看上次弹出是什么时候
                    long last_show_time = PrefsProvider.getInstance().getStateVariablePrefs().getLong("variables_last_show_market_time", 0L);
                    Logger.error("VariableManager", "isNeedShowGoMarkets.....................lastShowTime = " + last_show_time);

                    if (last_show_time != 1111111111L && new Date().getTime() - last_show_time > 604800000L) {
                        Logger.verbose("VariableManager", "isNeedShowGoMarkets.........\u53ef\u4ee5\u53bb\u5f39\u51fa\u201c\u53bb\u5e02\u573a\u8bc4\u5206\u201d\u7a97\u53e3");
                        need_show = true;
                    }
                }
                if (need_show) {
                    Logger.info("RemoteActivity", "\u53bb\u5e02\u573a...................");
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(1111112), 1500L);
                }
            }


            // Category 2 in the launch intent turns plug mode on; any other value, or a missing
            // one read as -1, turns it off. showRemote, updateHeaderTitle and shareRemote read
            // this static flag.
            if (getIntent().getIntExtra("intent_param_use_remote_category", -1) == 2) {
                RemoteMenuFragment.setWifiPlugShowing(true);
            } else {
                RemoteMenuFragment.setWifiPlugShowing(false);
            }

            //如果是从电视节目过来的，则需要将节目单直接展现
            tvShow:
            if (getIntent().getBooleanExtra("intent_para_from_tv_show", false)) {
                try {
                    City city = DatabaseManager.getInstance().getCityByAddress(LocationProvider.getInstance(this).getLocation());

                    Logger.info("RemoteActivity", "\u83b7\u53d6\u57ce\u5e02\u5b9a\u4f4d\u4fe1\u606f\u4e3a\uff1a" + city.getCity_id());


                    List<Remote> remotes = RemoteStateManager.getInstance().getDisplayScene().getRemotes();
                    if (remotes == null) {
                        break tvShow;
                    }

                    for (Remote remote : remotes) {
                        RoomConfig roomConfig = DatabaseManager.getInstance().getRoomConfig(remote.getId());
                        if (roomConfig != null && roomConfig.getCity_id() == city.getCity_id()) {
                            IControlApplication.getInstance();
                            IControlApplication.saveDisplayedRemoteId(remote.getId());
                            IControlApplication.getInstance();
                            IControlApplication.saveDisplayedRemoteType(0);

                            StbRemoteFragment.requestSecondPage();
                            break tvShow;
                        }

                    }
                    for (Remote remote : remotes) {
                        if (remote.getMachine() != null && (remote.getMachine().getMachineType() == MachineType.STB ||
                                remote.getMachine().getMachineType() == MachineType.IPTV)) {

                            IControlApplication.getInstance();
                            IControlApplication.saveDisplayedRemoteId(remote.getId());
                            IControlApplication.getInstance();
                            IControlApplication.saveDisplayedRemoteType(0);

                            StbRemoteFragment.requestSecondPage();
                            break tvShow;
                        }

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            // Data is loaded when RemoteStateManager is not ready and either the intent carries no
            // start time or 2000 ms or more passed since it; a start time 500 ms ago skips
            // loading.
            long now = new Date().getTime();
            long startTime = getIntent().getLongExtra("startTime", -1L);
            // app is set here from the application context; showRemote and onBackPressed check it
            // for null.
            app = (IControlApplication) (getApplicationContext());
            if (!RemoteStateManager.getInstance().isReady()
                    && (startTime == -1L || (now - startTime) >= 2000L)) {
                Logger.verbose("RemoteActivity", "RemoteActivity..........need load..neccessary data.");
                IControlApplication.loadNecessaryData();
                app.loadAppUpdateInfo();
                IControlApplication.loadAllData();
            }


            remotePresenter.displayMenu();
            if (RemoteMenuFragment.isWifiPlugShowing()) {
                showWifiPlugFragment();
                remotePresenter.onWifiPlugChanged(true);
            } else {
                remotePresenter.onWifiPlugChanged(false);
            }
            // With the drawer open the header shows the scene name, a back icon and the home
            // listener, and test mode also shows the scan button; with it closed the right button
            // gets the menu or sync listener and updateHeaderTitle fills the title.
            if (drawerLayout.isDrawerOpen(slidingMenuLayout)) {
                rightButtonImage.setBackgroundResource(R.drawable.selector_home_small);
                leftButtonImage.setBackgroundResource(R.drawable.back);
                rightButtonLayout.setOnClickListener(homeClickListener);

                titleSceneName.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                if (IControlApplication.testMode) {

                    helpButton.setBackgroundResource(R.drawable.img_wifiplug_scan);
                    helpButton.setVisibility(View.VISIBLE);

                }
            } else {
                if (!RemoteMenuFragment.isWifiPlugShowing()) {
                    rightButtonImage.setBackgroundResource(R.drawable.img_menu_small);
                    rightButtonLayout.setOnClickListener(menuClickListener);
                } else {
                    rightButtonImage.setBackgroundResource(R.drawable.img_wifiplug_sync);
                    rightButtonLayout.setOnClickListener(wifiPlugClickListener);
                }
                leftButtonImage.setBackgroundResource(R.drawable.img_menu);

                titleSceneName.setVisibility(View.GONE);

                updateHeaderTitle();

                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Releases what onCreate and showRemote set up: the receiver, the held remote layout, the menu
     * fragment link and the fragment cache, then resets resultCode and leaves the event bus, which
     * onCreate joined even when the rest of setup was skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info("RemoteActivity", "ControllerActivity....onDestroy..");

        if (deviceStateReceiver != null)
            unregisterReceiver(deviceStateReceiver);

        // destroy is called only on a layout this activity still holds; onRemoteSelected and
        // result 2013 clear the field without destroying it.
        if (remoteLayout != null)
            remoteLayout.destroy();

        if (remotePresenter != null) {
            remotePresenter.detachActivity();
            remotePresenter = null;
        }

        fragmentCache.clear();

        resultCode = 0;

        EventBus.getDefault().unregister(this);
    }

    /**
     * By the onEventMainThread naming rule, EventBus delivers each posted Remote here on the main
     * thread, and the menu then shows it through displayScene.
     */
    public void onEventMainThread(Remote remote) {
        Log.e("RemoteActivity", "\u9875\u9762\u8df3\u8f6c");
        remotePresenter.displayScene(remote);
    }

    /**
     * Volume keys go first to a shown NormalIrRemoteFragment or StbRemoteFragment when
     * currentRemote is a Remote; when that returns false, or the fragment is of another kind, the
     * default handling runs. All other keys go straight to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.debug("RemoteActivity", "onKeyDown..#####....keyCode = " + keyCode);
        boolean handled;
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            handled = super.onKeyDown(keyCode, event);
        } else {
            Logger.debug("RemoteActivity", "onKeyDown..#####....mRemoteLayout = " + remoteLayout);
            handled = false;
            if (currentRemote instanceof Remote) {
                if (currentFragment instanceof NormalIrRemoteFragment) {
                    handled = ((NormalIrRemoteFragment) currentFragment).handleVolumeKey(keyCode, (Remote) currentRemote);
                } else if (currentFragment instanceof StbRemoteFragment) {
                    handled = ((StbRemoteFragment) currentFragment).handleVolumeKey(keyCode, (Remote) currentRemote);
                }
            }
            if (!handled) {
                handled = super.onKeyDown(keyCode, event);
            }
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.warn("RemoteActivity", "ControllerActivity....onPause..");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A restart means the activity was stopped before, so it no longer counts as a fresh
        // start.
        freshStart = false;
        Logger.verbose("RemoteActivity", "ControllerActivity....onRestart..");

    }

    /**
     * Syncs the float view with the voice setting, queues IndicatorRunnable, marks the start as no
     * longer fresh, sets the result to RESULT_CODE_REMOTE for the caller and refreshes the menu's
     * remote list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        logUsedTime();
        Logger.verbose("RemoteActivity", "onResume..............................this = " + this);

        boolean noticeWhenEndOfTimer = PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_voice_setting", true);
        // floatView exists only in simplified Chinese, so both branches check it for null.
        if (noticeWhenEndOfTimer && floatView != null) {
            floatView.show();

        }
        if (!noticeWhenEndOfTimer && floatView != null) {
            floatView.hide();

        }
        // executorsManager is inherited and may still be null here; it is fetched before
        // IndicatorRunnable is queued on it.
        if (executorsManager == null) {
            executorsManager = ExecutorsManager.getInstance();
        }
        executorsManager.execute(new IndicatorRunnable(this));

        freshStart = false;

        setResult(WelcomeActivity.RESULT_CODE_REMOTE);

        remotePresenter.refreshRemoteAdapter();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.warn("RemoteActivity", "ControllerActivity....onStop..");
    }
}
