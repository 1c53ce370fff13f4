/*
 * Builds and drives the app's settings screen. initView runs once from onCreate while the activity
 * is not yet initialized. It finds each row of the more layout, sets the row's state from
 * preferences, VariableManager, the database and the detected language, and attaches listener
 * objects, most of which receive this activity. Visibility is decided in layers: per-row checks
 * come first, then the owner and language switches at the end of initView override them. The
 * static helpers showDeviceSelectDialog and notifyUserSelectedDevice take the activity as a
 * parameter so listener classes can open the device picker and announce the choice.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceHelper;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.elnotra.view.DeviceAdapter;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.Notice;
import com.ixtetro.icontrol.entity.Promotion;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;
import com.umeng.update.UmengUpdateAgent;

import java.util.Date;
import java.util.List;

public class MoreActivity extends IControlBaseActivity {

    LinearLayout ixtetroNoticeLayout;

    ImageView voiceSwitch;

    ImageView wifiSwitch;

    ImageView standardWarningImage;

    TextView usingDeviceText;

    private TextView versionText;

    private TextView orientationText;

    private View headerLayout;

    private ImageView orientationImage;

    private LinearLayout voiceSettingLayout;

    LinearLayout appIntroLayout;

    LinearLayout helpDocLayout;

    LinearLayout appDownloadLayout;

    LinearLayout sysNoticeLayout;

    LinearLayout setDeviceLayout;

    LinearLayout orientationLayout;

    LinearLayout checkUpdateLayout;

    LinearLayout seniorSettingsLayout;

    LinearLayout customVersionsLayout;

    CheckBox autoSelectCheckBox;

    LinearLayout myAccountLayout;

    TextView accountInfoText;

    LinearLayout syncSettingsLayout;

    LinearLayout suggestionLayout;

    LinearLayout standardRemoteLayout;

    LinearLayout shopLayout;

    private LinearLayout zazaRemotePayLayout;

    /**
     * Set in onCreate from the intent_params_from_guid extra; onBackPressed reads it to decide
     * whether to open the Wi-Fi plug remote view before finishing.
     */
    boolean fromGuide = false;

    int selectedIndex = -1;

    /**
     * Created at construction with this activity; onCreate registers it for three actions and
     * onDestroy unregisters it.
     */
    private BroadcastReceiver receiver = new MoreActivityReceiver(this);


    /**
     * Compares by reference against the type deviceManager holds now and stops at the first match.
     * If the list is empty or has no match the result stays 0, so the first row is selected.
     * Example: with [A, B, C] and B in use, the result is 1.
     */
    final int getUsingDevicePos(List<DeviceType> deviceTypes) {
        int usingIndex = 0;
        DeviceType usingType = deviceManager.getDeviceType();

        for (int i = 0; i < deviceTypes.size(); i++) {
            if (deviceTypes.get(i) == usingType) {
                usingIndex = i;
                break;
            }
        }
        Logger.debug("MoreActivity", "getUsingDevPos...........当前在用设备 pos=" + usingIndex);

        return usingIndex;
    }

    /**
     * Only the three ZAZA variants also get the zaza-type-changed broadcast and have their code
     * written to the state preferences. Every type, those three included, is then announced with
     * the user-select broadcast carrying the same code.
     */
    static void notifyUserSelectedDevice(MoreActivity activity, DeviceType deviceType) {
        if (deviceType == DeviceType.SMART_ZAZA || deviceType == DeviceType.POWER_ZAZA
                || deviceType == DeviceType.SUPER_ZAZA) {
            Intent intent = new Intent("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
            intent.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", deviceType.getCode());
            activity.sendBroadcast(intent);
            PrefsProvider.getInstance().getStateVariablePrefs().edit()
                    .putInt("vaiable_user_selected_zaza_type", deviceType.getCode()).commit();
        }
        Intent intent = new Intent("intent_action_check_devices_user_select");
        intent.putExtra("intent_action_params_user_select_dev", deviceType.getCode());
        activity.sendBroadcast(intent);
    }

    /**
     * Maps VariableManager's UI orientation to the row icon; any value other than the four fixed
     * orientations falls back to the portrait image.
     */
    private Drawable getOrientationDrawable() {
        Drawable ret = null;
        VariableManager vm = VariableManager.getInstance();
        switch (vm.getUiOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                ret = getResources().getDrawable(R.drawable.img_orientation_partrail);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                ret = getResources().getDrawable(R.drawable.img_orientation_landspace);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                ret = getResources().getDrawable(R.drawable.img_orientation_reverse_partrail);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                ret = getResources().getDrawable(R.drawable.img_orientation_reverse_landspace);
                break;
            default:
                ret = getResources().getDrawable(R.drawable.img_orientation_partrail);
        }
        return ret;
    }

    /**
     * Same mapping as getOrientationDrawable but to a label, with the same portrait fallback; the
     * two switches must stay in step so icon and text agree.
     */
    private String getOrientationText() {
        String ret = null;
        VariableManager vm = VariableManager.getInstance();
        switch (vm.getUiOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                ret = this.getString(R.string.ctr_orientation_portrait);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                ret = this.getString(R.string.ctr_orientation_landspace);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                ret = this.getString(R.string.ctr_orientation_reverse_portrait);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                ret = this.getString(R.string.ctr_orientation_reverse_landspace);
                break;
            default:
                ret = this.getString(R.string.ctr_orientation_portrait);
        }
        return ret;
    }

    /**
     * Opens the device picker as a single-choice list of DeviceHelper's supported types, with the
     * current type passed to the adapter and scrolled to via getUsingDevicePos. Row clicks go to
     * DeviceItemClickListener. The positive button's DeviceTypeSelectListener gets the same
     * adapter and list, so adapter positions map directly onto deviceTypes.
     */
    static void showDeviceSelectDialog(MoreActivity activity) {
        DialogBuilder builder = new DialogBuilder(activity);
        RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater()
                .inflate(R.layout.alertdialog_listview, null);
        ListView listView = (ListView) layout.findViewById(R.id.alertdialo_listview);
        // The custom selector is applied only from Honeycomb on; older versions keep the default
        // list selector.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            listView.setSelector(R.drawable.selector_list_item);
        }
        activity.getApplicationContext();
        List<DeviceType> deviceTypes = DeviceHelper.getSupportedDevTypes();
        DeviceAdapter adapter = new DeviceAdapter(activity.getApplicationContext(), deviceTypes,
                DeviceManager.getInstance().getDeviceType());
        listView.setDivider(new ColorDrawable(activity.getResources().getColor(R.color.list_select_background)));
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        listView.setFocusableInTouchMode(false);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setSelection(activity.getUsingDevicePos(deviceTypes));
        // Limit the list height depending on the current orientation
        int listHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        VariableManager vm = VariableManager.getInstance();
        if (vm.getUiOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            vm = VariableManager.getInstance();
            if (vm.getUiOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                // Orientations other than the two landscapes cap the height only when more than
                // three types are listed, at two thirds of the longer side. On a 1080 by 1920
                // screen that is 1920 * 2 / 3 = 1280 pixels; three or fewer rows keep
                // WRAP_CONTENT.
                if (deviceTypes.size() > 3) {
                    listHeight = ScreenAdapter.screenHeight > ScreenAdapter.screenWidth
                            ? ScreenAdapter.screenHeight * 2 / 3
                            : ScreenAdapter.screenWidth * 2 / 3;
                }
            } else {
                // Reverse landscape here, and landscape below, always use half the shorter side,
                // so 1080 by 1920 gives 540 pixels whatever the number of types.
                listHeight = ScreenAdapter.screenHeight < ScreenAdapter.screenWidth
                        ? ScreenAdapter.screenHeight / 2
                        : ScreenAdapter.screenWidth / 2;
            }
        } else {
            listHeight = ScreenAdapter.screenHeight < ScreenAdapter.screenWidth
                    ? ScreenAdapter.screenHeight / 2
                    : ScreenAdapter.screenWidth / 2;
        }
        // The params come from inflating the list inside its RelativeLayout; the new height is
        // written into them and set back so the list lays out at that size.
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = listHeight;
        listView.setLayoutParams(layoutParams);
        builder.setContentView(layout);
        builder.setIcon(android.R.drawable.star_big_on);
        builder.setTitle(R.string.public_dialog_tittle_select);
        listView.setOnItemClickListener(new DeviceItemClickListener(activity, adapter));
        builder.setPositiveButton(okButtonText, new DeviceTypeSelectListener(activity, adapter, deviceTypes));
        builder.setNegativeButton(cancelButtonText, new EmptyDialogClickListener2(activity));
        builder.create().show();
    }

    /**
     * Portrait moves to reverse portrait, and every other value, landscapes included, moves to
     * portrait. The new value is saved before ScreenAdapter is told to rotate. BaseRemoteActivity
     * is then started, and the row's icon and text are refreshed from VariableManager.
     */
    protected final void switchOrientation() {
        int nextOrientation;
        VariableManager vm = VariableManager.getInstance();
        switch (vm.getUiOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                nextOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            default:
                nextOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        PrefsProvider
                .getInstance()
                .getStateVariablePrefs()
                .edit()
                .putInt("vaiable_ui_orientation",
                        nextOrientation).commit();
        ScreenAdapter adpter = ScreenAdapter.getInstance(getApplicationContext());
        adpter.updateAutoRotate(nextOrientation);
        Intent intent = new Intent(MoreActivity.this, BaseRemoteActivity.class);
        // CLEAR_TOP finishes the activities stacked above an existing BaseRemoteActivity instance
        // instead of adding a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        orientationImage.setImageDrawable(getOrientationDrawable());
        orientationText.setText(getOrientationText());
    }

    /**
     * Called from onCreate after setContentView, so every lookup here resolves against the more
     * layout. Rows are wired in layout order, and the switches at the end can override their
     * visibility.
     */
    @Override
    protected final void initView() {
        // The warning dot shows only when this flag is still 0, its default, and at least one
        // standard remote controller id is stored. Otherwise it is INVISIBLE, which keeps its
        // space in the row.
        int showStandardWarning = PrefsProvider.getInstance().getStateVariablePrefs().
                getInt("vaiable_first_enter_standard_manager", 0);

        standardWarningImage = (ImageView) findViewById(R.id.imgview_more_standard_warning);
        if (DatabaseManager.getInstance().getStandardRemoteControllerIds().size() > 0 && showStandardWarning == 0) {
            standardWarningImage.setVisibility(View.VISIBLE);
        } else {
            standardWarningImage.setVisibility(View.INVISIBLE);
        }

        headerLayout = findViewById(R.id.layout_header);
        VariableManager vm = VariableManager.getInstance();
        // The header is hidden in landscape and reverse landscape and left as the layout sets it
        // in every other orientation.
        if (vm.getUiOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            vm = VariableManager.getInstance();
            if (vm.getUiOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                headerLayout.setVisibility(View.GONE);
            }
        } else {
            headerLayout.setVisibility(View.GONE);
        }

        View header_btn_left = findViewById(R.id.rlayout_left_btn);
        header_btn_left.setOnClickListener(new MoreRemoteClickListener(this));
        voiceSettingLayout = (LinearLayout) findViewById(R.id.linearlayout_more_voice_setting);
        // The voice toggle is looked up and bound only for simplified or traditional Chinese; for
        // every other language the whole row is GONE.
        Language lang = Language.detectLanguage();
        if (lang == Language.SIMPLIFIED_CHINESE || lang == Language.TRADITIONAL_CHINESE) {
            voiceSwitch = (ImageView) findViewById(R.id.imgbutton_set_voice);
            // Voice and Wi-Fi settings both default to true, so with no saved value both toggles
            // start checked.
            boolean voiceSetting = PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_voice_setting", true);
            if (voiceSetting)
                voiceSwitch.setBackgroundResource(R.drawable.icon_toggle_checked);

            else
                voiceSwitch.setBackgroundResource(R.drawable.icon_toggle_uncheck);
            voiceSwitch.setOnClickListener(new MoreVoiceToggleClickListener(this));
        } else {
            voiceSettingLayout.setVisibility(View.GONE);
        }

        wifiSwitch = (ImageView) findViewById(R.id.imgbutton_set_wifi);
        boolean wifiSetting = PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_wifi_setting", true);
        if (wifiSetting)
            wifiSwitch.setBackgroundResource(R.drawable.icon_toggle_checked);
        else
            wifiSwitch.setBackgroundResource(R.drawable.icon_toggle_uncheck);
        wifiSwitch.setOnClickListener(new WifiToggleClickListener(this));
        appIntroLayout = (LinearLayout) findViewById(R.id.linearlayout_more_app_introduction);
        appIntroLayout.setOnTouchListener(new ProductIntroTouchListener(this));
        appIntroLayout.setOnClickListener(new NavigationClickListener(this));
        helpDocLayout = (LinearLayout) findViewById(R.id.linearlayout_more_help_doc);
        helpDocLayout.setOnTouchListener(new HelpDocTouchListener(this));
        helpDocLayout.setOnClickListener(new HelpClickListener(this));
        appDownloadLayout = (LinearLayout) findViewById(R.id.linearlayout_more_app_download);
        appDownloadLayout.setOnTouchListener(new MoreDiyTouchListener(this));
        appDownloadLayout.setOnClickListener(new MoreSubLoadClickListener(this));
        sysNoticeLayout = (LinearLayout) findViewById(R.id.linearlayout_more_sys_notice);
        // The notice row is shown only when a local notice exists, the current time is strictly
        // before its end time, and its language field is non-null and contains the detected
        // language code. Every other case sets GONE, and a notice ending exactly now counts as
        // over.
        Notice currentSysNotice = databaseManager.getLocalNotice();
        if ((currentSysNotice == null) || (!new Date().before(currentSysNotice.getEnd_time()))) {
            sysNoticeLayout.setVisibility(View.GONE);
        } else {
            String notice_langues = currentSysNotice.getLangue();
            Logger.debug("MoreActivity", "linearlayout_more_sys_notice...........notice_langues=" + notice_langues);
            if (notice_langues == null) {
                sysNoticeLayout.setVisibility(View.GONE);
            } else {
                // The code is converted to a string and found in the notice's language field by
                // substring search, so any list format that embeds the code matches.
                String localLangue = Language.detectLanguage().getCode() + "";
                if (notice_langues.contains(localLangue)) {
                    Logger.info("MoreActivity", "linearlayout_more_sys_notice...........localLangue=" + localLangue + ",本地语言在语言条件之内，发出显示通知");
                    sysNoticeLayout.setVisibility(View.VISIBLE);
                    sysNoticeLayout.setOnTouchListener(new MoreSysNoticeTouchListener(this));
                    sysNoticeLayout.setOnClickListener(new MoreToggleClickListener(this));
                } else {
                    sysNoticeLayout.setVisibility(View.GONE);
                }
            }
        }

        Logger.warn("MoreActivity", "mDevManager.getDeviceType()=" + deviceManager.getDeviceType());


        setDeviceLayout = (LinearLayout) findViewById(R.id.linearlayout_more_app_set_device);
        usingDeviceText = (TextView) setDeviceLayout.findViewById(R.id.txtview_more_using_device);
        // The label is the display name of the type deviceManager holds when the screen is built.
        usingDeviceText.setText(DeviceHelper.getDevTypeName(this.deviceManager.getDeviceType()));
        setDeviceLayout.setOnTouchListener(new MoreSetDeviceTouchListener(this));
        setDeviceLayout.setOnClickListener(new MoreNotTydClickListener(this));
        PrefsProvider
                .getInstance()
                .getPreferences("users_ctr")
                .getInt("screen_orientation",
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        orientationLayout = (LinearLayout) findViewById(R.id.linearlayout_more_app_ctr_orientation);
        orientationText = (TextView) orientationLayout.findViewById(R.id.txtview_more_ctr_using_orientation);
        orientationText.setText(getOrientationText());
        orientationImage = (ImageView) orientationLayout.findViewById(R.id.imgview_more_ctr_using_orientation);
        orientationImage.setImageDrawable(getOrientationDrawable());
        orientationLayout.setOnTouchListener(new MoreOrientationTouchListener(this));
        orientationLayout.setOnClickListener(new MoreInvokeClickListener(this));
        seniorSettingsLayout = (LinearLayout) findViewById(R.id.linearlayout_more_senior_settings);
        seniorSettingsLayout.setOnTouchListener(new MoreSeniorSettingsTouchListener(this));
        seniorSettingsLayout.setOnClickListener(new MoreSeniorSettingsClickListener(this));
        customVersionsLayout = (LinearLayout) findViewById(R.id.linearlayout_more_custom_versions);
        customVersionsLayout.setOnTouchListener(new MoreCustomVersionsTouchListener(this));
        customVersionsLayout.setOnClickListener(new MoreCustomVersionsClickListener(this));
        checkUpdateLayout = (LinearLayout) findViewById(R.id.linearlayout_more_app_check_update);
        versionText = (TextView) checkUpdateLayout.findViewById(R.id.txtview_more_using_version);
        PackageInfo pkInfo = getAppPackageInfo();
        versionText.setText("version " + pkInfo.versionName);
        checkUpdateLayout.setOnTouchListener(new MoreCheckUpdateTouchListener(this));
        checkUpdateLayout.setOnClickListener(new MoreCheckUpdateClickListener(this));
        autoSelectCheckBox = (CheckBox) findViewById(R.id.checkbox_select_dev_auto);
        autoSelectCheckBox.setChecked(IControlApplication.isAutoSelectDevice());
        autoSelectCheckBox.setOnCheckedChangeListener(new MoreCheckedChangeListener(this));
        myAccountLayout = (LinearLayout) findViewById(R.id.linearlayout_more_my_account);
        accountInfoText = (TextView) myAccountLayout.findViewById(R.id.txtview_more_account_info);
        VariableManager vManger = VariableManager.getInstance();
        // Logged-in users get their nickname, a hidden warning dot and MoreUserClickListener.
        // Otherwise the dot is visible, the not-logged-in text is shown, and clicks go to
        // MoreLoginClickListener.
        if (vManger.isUserAutoLogin()) {
            myAccountLayout.findViewById(R.id.imgview_more_my_account_warning).setVisibility(View.INVISIBLE);
            User user = vManger.getUserInfo();
            accountInfoText.setText(user.getNickName());
            myAccountLayout.setOnClickListener(new MoreUserClickListener(this));
        } else {
            myAccountLayout.findViewById(R.id.imgview_more_my_account_warning).setVisibility(View.VISIBLE);
            accountInfoText.setText(R.string.layout_mote_account_not_login);
            myAccountLayout.setOnClickListener(new MoreLoginClickListener(this));
        }
        myAccountLayout.setOnTouchListener(new MoreMyAccountTouchListener(this));
        syncSettingsLayout = (LinearLayout) findViewById(R.id.linearlayout_more_sync_settings);
        syncSettingsLayout.setOnTouchListener(new SyncSettingsTouchListener(this));
        syncSettingsLayout.setOnClickListener(new SyncSettingsClickListener(this));
        suggestionLayout = (LinearLayout) findViewById(R.id.linearlayout_more_suggestion);
        suggestionLayout.setOnTouchListener(new SuggestionTouchListener(this));
        suggestionLayout.setOnClickListener(new SuggestionClickListener(this));
        standardRemoteLayout = (LinearLayout) findViewById(R.id.linearlayout_more_standard_remote);

        // Without Bluetooth LE support the standard remote row is GONE; its listeners are still
        // attached but cannot receive touches while the row is gone.
        if (!BluetoothUtil.isBluetoothLeSupported(getApplicationContext())) {
            standardRemoteLayout.setVisibility(View.GONE);
        }

        standardRemoteLayout.setOnTouchListener(new PanelArrowTouchListener(this));
        standardRemoteLayout.setOnClickListener(new StandardManagerClickListener(this));


        shopLayout = (LinearLayout) findViewById(R.id.linearlayout_more_shop);

        View noticeImageview = shopLayout.findViewById(R.id.imgview_zaza_shop_notice);
        VariableManager.getInstance();
        // The notice dot appears until vaiable_zaza_shop_noticed becomes true;
        // ShopNoticeClickListener is given the dot itself along with the activity.
        boolean noticed = PrefsProvider.getInstance().getStateVariablePrefs().getBoolean(
                "vaiable_zaza_shop_noticed", false);
        if (!noticed) {
            noticeImageview.setVisibility(View.VISIBLE);
        }

        shopLayout.setOnTouchListener(new ShopTouchListener(this));
        shopLayout.setOnClickListener(new ShopNoticeClickListener(this, noticeImageview));

        zazaRemotePayLayout = (LinearLayout) findViewById(R.id.linearlayout_more_zaza_remotepay);
        ixtetroNoticeLayout = (LinearLayout) findViewById(R.id.linearlayout_more_ixtetro_notice);

        vm = VariableManager.getInstance();
        Promotion notice = vm.getIxtetroNotice();
        Logger.debug("MoreActivity", "notice = " + notice);

        Language baseLanguage = Language.detectLanguage();
        // The promotion row keeps its layout visibility unless isNoticeApplicable accepts the
        // notice. When it does, only simplified Chinese gets the Chinese title, and every other
        // language, traditional Chinese included, gets the English title.
        if (VariableManager.getInstance().isNoticeApplicable(notice)) {
            Logger.info("MoreActivity", "App 符合展示“示例推送” 条件  APP_NO = 201412,pkg -> " + getPackageName());
            ixtetroNoticeLayout.setVisibility(View.VISIBLE);
            TextView ixtetroNoticeText = (TextView) ixtetroNoticeLayout.findViewById(R.id.txtview_more_ixtetro_notice);
            String notice_title = "";
            switch (baseLanguage) {
                case SIMPLIFIED_CHINESE:
                    notice_title = notice.getTitle_cn();
                    break;
                default:
                    notice_title = notice.getTitle_en();
            }
            ixtetroNoticeText.setText(notice_title);
            ixtetroNoticeLayout.setOnTouchListener(new ListArrowTouchListener(this));
            ixtetroNoticeLayout.setOnClickListener(new NoticeClickListener(this, baseLanguage, notice));
        }
        // Runs after the per-row setup and overrides it. For the listed owners the system notice
        // row is GONE even if the notice check made it visible, and the update, device, account,
        // senior settings, suggestion and sync rows are forced VISIBLE.
        switch (IControlApplication.appOwner) {
            case CW:
            case TCL:
            case ZTE:
            case ZTE_STARONE:
            case ZTE_STARPLUS:
            case LENOVO:
            case TYD:
            case REMOTE_ASSISTANT:
                checkUpdateLayout.setVisibility(View.VISIBLE);
                orientationLayout.setVisibility(View.GONE);
                appDownloadLayout.setVisibility(View.GONE);
                appIntroLayout.setVisibility(View.GONE);
                setDeviceLayout.setVisibility(View.VISIBLE);
                myAccountLayout.setVisibility(View.VISIBLE);
                seniorSettingsLayout.setVisibility(View.VISIBLE);
                suggestionLayout.setVisibility(View.VISIBLE);
                shopLayout.setVisibility(View.GONE);
                syncSettingsLayout.setVisibility(View.VISIBLE);
                sysNoticeLayout.setVisibility(View.GONE);
                customVersionsLayout.setVisibility(View.GONE);
                break;
            default:
                // Non-owner builds differ only in the check-update row, which is hidden for the
                // Ixtetro package and shown otherwise.
                if (VariableManager.isIxtetroPackage()) {
                    checkUpdateLayout.setVisibility(View.GONE);
                    appDownloadLayout.setVisibility(View.GONE);
                    customVersionsLayout.setVisibility(View.GONE);
                    shopLayout.setVisibility(View.GONE);
                } else {
                    checkUpdateLayout.setVisibility(View.VISIBLE);
                    appDownloadLayout.setVisibility(View.GONE);
                    customVersionsLayout.setVisibility(View.GONE);
                    shopLayout.setVisibility(View.GONE);
                }
        }
        // Help docs are forced VISIBLE only for simplified Chinese; other languages leave the row
        // as the layout defines it.
        Language currentLanguage = Language.detectLanguage();
        switch (currentLanguage) {
            case SIMPLIFIED_CHINESE:
                helpDocLayout.setVisibility(View.VISIBLE);
                break;
            default:
        }
        // Runs last, so the shop row ends GONE in every branch, after its dot and listeners have
        // been set up.
        shopLayout.setVisibility(View.GONE);
    }


    /**
     * super.onBackPressed runs first, and finish is called at the end in every case. A
     * BaseRemoteActivity with remote category 2 is started only when all of these hold: the screen
     * came from the guide, the user is auto-logged-in with a non-null user record, and at least
     * one Wi-Fi plug exists. RemoteMenuFragment is flagged to show the Wi-Fi plug before that
     * start.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        List<WifiPlug> plugs = WifiPlugOperator.getInstance(this).getPlugs();
        if (fromGuide && VariableManager.getInstance().isUserAutoLogin() && VariableManager.getInstance()
                .getUserInfo() != null && plugs != null && plugs.size() > 0) {
            Intent intent = new Intent(MoreActivity.this, BaseRemoteActivity.class);
            intent.putExtra("intent_param_use_remote_category", 2);
            RemoteMenuFragment.setWifiPlugShowing(true);
            MoreActivity.this.startActivity(intent);
        }
        MoreActivity.this.finish();
    }


    /**
     * sourceActivityName is set on every create. The layout, receiver, guide flag and views are
     * set up only while the base class reports initialized as false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info("MoreActivity",
                "MoreActivity.....############...onCreate....");
        super.onCreate(savedInstanceState);
        sourceActivityName = "MoreActivity";
        if (!this.initialized) {
            setContentView(R.layout.more);
            // The receiver listens for the green-light action plus the login-success and logout
            // broadcasts.
            IntentFilter intentFilter = new IntentFilter("intent_action_green_light");
            intentFilter.addAction("com.elnotra.broadcast.login_success");
            intentFilter.addAction("com.elnotra.broadcast.logout");
            registerReceiver(receiver, intentFilter);
            this.fromGuide = getIntent().getBooleanExtra("intent_params_from_guid", false);
            initView();
        }
    }


    /**
     * Teardown order: base destroy first, then the receiver from onCreate is removed, then the
     * Umeng update agent is returned to its defaults.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.warn("MoreActivity", "MoreActivity....####...onDestroy");
        if (receiver != null)
            MoreActivity.this.unregisterReceiver(receiver);
        UmengUpdateAgent.setDefault();
    }

}
