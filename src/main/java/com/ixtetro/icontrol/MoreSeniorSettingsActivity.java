/*
 * Builds the advanced settings screen. initView looks up each setting row, fills its label from
 * the stored value, and attaches a touch listener and a click listener to it. It sets each
 * toggle's image through the refresh methods, then shows or hides rows according to
 * IControlApplication.appOwner. Slider settings are edited in dialogs opened by the static show
 * methods: each wraps a SeekBarSettingView in a DialogBuilder and hands that view and the activity
 * to the OK-button listener. Toggle state is read from VariableManager or the application object.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.Side;
import com.elnotra.dev.DeviceHelper;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.VariableManager;
import com.elnotra.view.SettingType;
import com.elnotra.view.SeekBarSettingView;
import com.ixtetro.icontrol.util.Logger;

public class MoreSeniorSettingsActivity extends IControlBaseActivity {

	/**
	 * These row containers and value labels are package-private, unlike the toggle fields below.
	 * Each is assigned once in initView and stays null until then.
	 */
	LinearLayout sendingIntervalLayout;
	LinearLayout volumeLayout;
	LinearLayout widgetBgAlphaLayout;
	LinearLayout sensivityLayout;
    LinearLayout headerFooterHeightLayout;
	
	TextView sendingIntervalText;
	TextView volumeText;
	TextView widgetBgAlphaText;
	TextView sensivityText;
    TextView headerFooterHeightText;
	
	/**
	 * Each toggle button is null until initView assigns it, and its matching refresh method
	 * dereferences it, so a refresh must not run earlier.
	 */
	private ImageButton vibrateButton;
	private ImageButton repeatVibrateButton;
    private ImageButton audioReversalButton;
	private ImageButton digitalHeadButton;
	
	private ImageButton menuOkEndButton;

	
	/**
	 * These rows are looked up only so the owner switch at the end of initView can set their
	 * visibility.
	 */
	private LinearLayout vibrateLayout;
	private LinearLayout audioReversalLayout;
	private LinearLayout menuOkEndLayout;
	
    /**
     * Shows the checked image when VariableManager reports vibration enabled and the unchecked
     * image otherwise. initView calls it after vibrateButton is found and before the click
     * listener is attached, so the first image matches stored state.
     */
    final void refreshVibrateButton() {
        if (VariableManager.getInstance().isVibratable()) {
            vibrateButton.setBackgroundResource(R.drawable.icon_toggle_checked);
        } else {
            vibrateButton.setBackgroundResource(R.drawable.icon_toggle_uncheck);
        }
    }
	
    /**
     * Follows the same pattern as refreshVibrateButton, driven by the repeat-vibration flag.
     */
    final void refreshRepeatVibrateButton() {
        if (VariableManager.getInstance().isRepeatVibratable()) {
            repeatVibrateButton.setBackgroundResource(R.drawable.icon_toggle_checked);
        } else {
            repeatVibrateButton.setBackgroundResource(R.drawable.icon_toggle_uncheck);
        }
    }

    // 弹出发送间隔设置对话框
    static void showSendingIntervalDialog(MoreSeniorSettingsActivity activity) {
        // The slider maximum is 1000 and its start is the stored sending interval cast to int,
        // shown with the " ms" unit. The OK listener receives both the activity and the slider
        // view. Cancel has no listener.
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setIcon(android.R.drawable.ic_menu_info_details)
                .setTitle(R.string.layout_txtview_more_set_grand_key_sending_interval);
        SeekBarSettingView settingView = new SeekBarSettingView(activity.getApplicationContext());
        settingView.setMaxValue(1000);
        settingView.setupValue((int) activity.app.getSendingInterval(), " ms",
                activity.getString(R.string.layout_txtview_more_set_grand_key_sending_interval_new_interval));
        builder.setContentView(settingView);
        builder.setPositiveButton(R.string.public_ok, new KeySendIntervalDialogListener(activity, settingView));
        builder.setNegativeButton(R.string.public_cancel, null);
        builder.create().show();
    }
	
    /**
     * The toggle shows as off only when the audio track side is Side.LEFT; any other side shows as
     * on.
     */
    final void refreshAudioReversalButton() {
        if (app.getAudioTrack() == Side.LEFT) {
            audioReversalButton.setBackgroundResource(R.drawable.icon_toggle_uncheck);
        } else {
            audioReversalButton.setBackgroundResource(R.drawable.icon_toggle_checked);
        }
    }

    // 弹出桌面插件背景透明度设置对话框
    static void showWidgetBgAlphaDialog(MoreSeniorSettingsActivity activity) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setIcon(android.R.drawable.ic_menu_info_details)
                .setTitle(R.string.layout_txtview_more_set_widget_bg_alpha);
        SeekBarSettingView settingView = new SeekBarSettingView(activity.getApplicationContext());
        // Progress changes are passed to a NearestValueSnapper built from the ten values 5 to 95
        // in steps of 10. The slider maximum is 100 and it starts at the stored widget background
        // alpha.
        settingView.setProgressChangedEvaluator(new NearestValueSnapper(activity,
                new int[]{5, 15, 25, 35, 45, 55, 65, 75, 85, 95}));
        settingView.setMaxValue(100);
        settingView.setupValue(VariableManager.getInstance().getWidgetBackgroundAlpha(), "%", "");
        builder.setContentView(settingView);
        builder.setPositiveButton(R.string.public_ok, new WidgetAlphaDialogListener(activity, settingView));
        builder.setNegativeButton(R.string.public_cancel, null);
        builder.create().show();
    }
	
    /**
     * This flag is read from the application object, not VariableManager as the vibrate and
     * digital head toggles are.
     */
    final void refreshMenuOkEndButton() {
        if (app.isMenuOkEnd()) {
        	menuOkEndButton.setBackgroundResource(R.drawable.icon_toggle_checked);
        } else {
        	menuOkEndButton.setBackgroundResource(R.drawable.icon_toggle_uncheck);
        }
    }
	
    final void refreshDigitalHeadButton() {
        if (VariableManager.getInstance().isDigitalHead()) {
            digitalHeadButton.setBackgroundResource(R.drawable.icon_toggle_checked);
        } else {
            digitalHeadButton.setBackgroundResource(R.drawable.icon_toggle_uncheck);
        }
    }

    // 弹出ZaZa最大音量设置对话框
    static void showZazaMaxVolumeDialog(MoreSeniorSettingsActivity activity) {
        Logger.debug("MoreSeniorSettingsActivity",
                "setZaZaMaxValume...........\u8bbe\u7f6eZAZA\u6700\u5927\u97f3\u91cf ");
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setIcon(android.R.drawable.ic_menu_info_details)
                .setTitle(R.string.layout_txtview_more_set_using_zaza_max_volume);
        SeekBarSettingView settingView = new SeekBarSettingView(activity.getApplicationContext());
        Logger.verbose("MoreSeniorSettingsActivity",
                "setZaZaMaxValume.......settingView.setProgressChangedEvaluator");
        // ZazaFactorSnapper evaluates progress changes, and the view is put in SettingVolume mode
        // before its maximum and initial value are set.
        settingView.setProgressChangedEvaluator(new ZazaFactorSnapper(activity));
        settingView.setMode(SettingType.SettingVolume);
        settingView.setMaxValue(100);
        // The initial value comes from IControlApplication.getSensitivityPercent(), the same
        // source initView uses for the volume row label.
        settingView.setupValue(IControlApplication.getSensitivityPercent(), " %", "");
        builder.setContentView(settingView);
        builder.setPositiveButton(R.string.public_ok, new ZazaMaxVolumeDialogListener(activity, settingView));
        builder.setNegativeButton(R.string.public_cancel, null);
        builder.create().show();
    }

    // 弹出ZaZa灵敏度设置对话框
    static void showZazaSensitivityDialog(MoreSeniorSettingsActivity activity) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setIcon(android.R.drawable.ic_menu_info_details)
                .setTitle(R.string.layout_txtview_more_set_using_zaza_sensivity);
        SeekBarSettingView settingView = new SeekBarSettingView(activity.getApplicationContext());
        settingView.setMode(SettingType.SettingSensivity);
        // The slider maximum is 3 and it starts at the current setting's getLevel(). The choice
        // goes to a DeviceSettingDialogListener on OK.
        settingView.setMaxValue(3);
        settingView.setupValue(activity.app.getZazaSensitivity().getLevel(), "", "");
        builder.setContentView(settingView);
        builder.setPositiveButton(R.string.public_ok, new DeviceSettingDialogListener(activity, settingView));
        builder.setNegativeButton(R.string.public_cancel, null);
        builder.create().show();
    }

    // 弹出ZaZa干扰度设置对话框
    static void showZazaAmpFactorDialog(MoreSeniorSettingsActivity activity) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setIcon(android.R.drawable.ic_menu_info_details).setTitle("\u8bbe\u7f6eZaZa\u5e72\u6270\u5ea6");
        SeekBarSettingView settingView = new SeekBarSettingView(activity.getApplicationContext());
        settingView.setMaxValue(100);
        // The slider opens at a fixed value of 1 with a maximum of 100, and SettingAmpFactor mode
        // is applied after setupValue. OK is handled by a ZazaHeaderHeightDialogListener.
        settingView.setupValue(1, " %", "");
        settingView.setMode(SettingType.SettingAmpFactor);
        builder.setContentView(settingView);
        builder.setPositiveButton(R.string.public_ok, new ZazaHeaderHeightDialogListener(activity, settingView));
        builder.setNegativeButton(R.string.public_cancel, null);
        builder.create().show();
    }
	
	/**
	 * Must run after setContentView, because every lookup below uses findViewById on the inflated
	 * layout. Each slider row gets both a touch listener and a click listener. Each toggle is
	 * refreshed before its click listener is attached.
	 */
	@Override
	protected final void initView() {
		// 设置后退按钮监听器
		findViewById(R.id.rlayout_left_btn).setOnClickListener(new SeniorSettingsCancelListener(this));
	
		// 设置发送红外信号的点击间隔
		sendingIntervalLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_grand_key_sending_interval);
		sendingIntervalText = (TextView) sendingIntervalLayout
		.findViewById(R.id.txtview_more_using_sending_interval);
		
		// Labels are filled only here, from the current values plus a unit; for example, an
		// interval of 200 shows as "200 ms".
		sendingIntervalText.setText(app.getSendingInterval() + " ms"); 
		sendingIntervalLayout.setOnTouchListener(new GrandKeyIntervalTouchListener(this)); 
		sendingIntervalLayout.setOnClickListener(new SeniorSettingsClickListener(this));
		
		widgetBgAlphaLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_widget_bg_alpha);
		widgetBgAlphaText = (TextView) widgetBgAlphaLayout.findViewById(R.id.txtview_more_using_widget_bg_alpha);
		
		widgetBgAlphaText.setText(VariableManager.getInstance().getWidgetBackgroundAlpha() + "%");
		widgetBgAlphaLayout.setOnTouchListener(new WidgetAlphaTouchListener(this));
		widgetBgAlphaLayout.setOnClickListener(new SeniorSettingsActionClickListener(this)); 
		
		volumeLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_using_zaza_max_volume);
		volumeText = (TextView) volumeLayout.findViewById(R.id.txtview_more_using_volume);
		
		volumeText.setText(IControlApplication.getSensitivityPercent() + "%");
		volumeLayout.setOnTouchListener(new ZazaMaxVolumeTouchListener(this));
		volumeLayout.setOnClickListener(new SeniorSettingsOpenClickListener(this));
		
		sensivityLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_using_zaza_sensivity);
		sensivityText = (TextView) sensivityLayout.findViewById(R.id.txtview_more_using_sensivity);
		
		// The sensitivity row shows a name from DeviceHelper, not the numeric level that its
		// dialog edits.
		sensivityText.setText(DeviceHelper.getZazaSensivityName(app.getZazaSensitivity()));
		sensivityLayout.setOnTouchListener(new ZazaSensitivityTouchListener(this));
		sensivityLayout.setOnClickListener(new SeniorSettingsResetClickListener(this));  				
		
		// 设置菜单和Ok键首现结束开关 start
		menuOkEndButton = (ImageButton) findViewById(R.id.imgbutton_set_menu_ok_end);
		refreshMenuOkEndButton();
		menuOkEndButton.setOnClickListener(new SeniorSettingsToggleListener(this));
		// 设置菜单和Ok键首现结束开关 end

		digitalHeadButton = (ImageButton) findViewById(R.id.imgbutton_set_digital_head);
		refreshDigitalHeadButton();
		digitalHeadButton.setOnClickListener(new SeniorSettingsVoiceToggleListener(this));
		
		// 设置震动开关 start
		vibrateButton = (ImageButton) findViewById(R.id.imgbutton_set_vibrate);
		refreshVibrateButton();
		vibrateButton.setOnClickListener(new VibrateToggleListener(this));
		// 设置震动开关 end
		
		// 设置重复震动开关 start
		repeatVibrateButton = (ImageButton) findViewById(R.id.imgbutton_set_repeat_vibrate);
		refreshRepeatVibrateButton();
		repeatVibrateButton.setOnClickListener(new RepeatVibrateToggleListener(this));
        // 设置重复震动开关 end
        
        // 设置音频反转开关 start
		audioReversalButton = (ImageButton) findViewById(R.id.imgbutton_audio_reversal);
        refreshAudioReversalButton();
        audioReversalButton.setOnClickListener(new SeniorSettingsRefreshListener(this));
        // 设置音频反转开关 end
        
        headerFooterHeightLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_using_zaza_header_footer_height);
		headerFooterHeightText = (TextView) headerFooterHeightLayout.findViewById(R.id.txtview_more_using_header_footer_height);
        headerFooterHeightLayout.setOnTouchListener(new ZazaHeaderTouchListener(this));
        headerFooterHeightLayout.setOnClickListener(new ZazaInterferenceToastListener(this));  				
        
        vibrateLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_vibrate);
        audioReversalLayout = (LinearLayout) findViewById(R.id.linearlayout_more_audio_reversal);
        menuOkEndLayout = (LinearLayout) findViewById(R.id.linearlayout_more_set_menu_ok_end);

        // Every listed owner shows the interval, vibrate and menu/OK rows and hides the volume,
        // sensitivity, audio reversal and header/footer rows. The default branch hides only the
        // header/footer row, so that row is hidden for every owner, and under default the other
        // rows keep the visibility the layout gives them. The widget alpha row, the digital head
        // button and the repeat vibrate button are not touched here.
        switch (IControlApplication.appOwner) {
		case ZTE:
		case ZTE_STARONE:
		case ZTE_STARPLUS:
		case TYD:
		case LENOVO:
		case REMOTE_ASSISTANT:
			sendingIntervalLayout.setVisibility(View.VISIBLE);
			volumeLayout.setVisibility(View.GONE);
			sensivityLayout.setVisibility(View.GONE);
			vibrateLayout.setVisibility(View.VISIBLE);
			audioReversalLayout.setVisibility(View.GONE);
			headerFooterHeightLayout.setVisibility(View.GONE);
			menuOkEndLayout.setVisibility(View.VISIBLE);
			break;
		case CW:
			sendingIntervalLayout.setVisibility(View.VISIBLE);
			volumeLayout.setVisibility(View.GONE);
			sensivityLayout.setVisibility(View.GONE);
			vibrateLayout.setVisibility(View.VISIBLE);
			audioReversalLayout.setVisibility(View.GONE);
			headerFooterHeightLayout.setVisibility(View.GONE);
			menuOkEndLayout.setVisibility(View.VISIBLE);
			break;
		case TCL:
			sendingIntervalLayout.setVisibility(View.VISIBLE);
			volumeLayout.setVisibility(View.GONE);
			sensivityLayout.setVisibility(View.GONE);
			vibrateLayout.setVisibility(View.VISIBLE);
			audioReversalLayout.setVisibility(View.GONE);
			headerFooterHeightLayout.setVisibility(View.GONE);
			menuOkEndLayout.setVisibility(View.VISIBLE);
			break;
		default:
			headerFooterHeightLayout.setVisibility(View.GONE);
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.info("MoreSeniorSettingsActivity", "TiQiaRegistActivity....onCreate....");
		super.onCreate(savedInstanceState);
		// sourceActivityName is set before the initialized check, so it is set even when view
		// setup is skipped.
		sourceActivityName = "MoreActivity";
		// initialized comes from the base class. When it is true, the layout and initView are
		// skipped and every view field of this class stays null.
		if (!initialized) {
			setContentView(R.layout.more_senior_settings);
			initView();
		}
	}

	@Override
	protected void onDestroy() { 
		super.onDestroy();
	} 
}
