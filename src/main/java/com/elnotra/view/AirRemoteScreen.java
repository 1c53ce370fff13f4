/*
 * Draws an air conditioner's current state as a panel of indicator icons, redrawn from the state
 * RemoteStateManager reports as displayed. updateAirScreen reads that AirState once; when the unit
 * is off it hides every indicator, and otherwise it sets the mode, fan level and display icons and
 * toggles each feature icon by its own flag. release marks the screen destroyed, unregisters the
 * state receiver and drops view references. It must come last, because an updateAirScreen call
 * after it would reach the nulled views.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.AidHotMode;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.AnionMode;
import com.ixtetro.icontrol.entity.remote.air.ComfortMode;
import com.ixtetro.icontrol.entity.remote.air.DisplayState;
import com.ixtetro.icontrol.entity.remote.air.FanLevelMode;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.FlashMode;
import com.ixtetro.icontrol.entity.remote.air.HorizontalSwingMode;
import com.ixtetro.icontrol.entity.remote.air.LightMode;
import com.ixtetro.icontrol.entity.remote.air.MuteMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.PowerSavingMode;
import com.ixtetro.icontrol.entity.remote.air.SleepMode;
import com.ixtetro.icontrol.entity.remote.air.SuperMode;
import com.ixtetro.icontrol.entity.remote.air.SwingPositionMode;
import com.ixtetro.icontrol.entity.remote.air.TimeMode;
import com.ixtetro.icontrol.entity.remote.air.VerticalSwingMode;
import com.ixtetro.icontrol.entity.remote.air.WetMode;
import com.ixtetro.icontrol.util.Logger;

import java.util.Map;

public class AirRemoteScreen extends RelativeLayout {

    /**
     * Colours parsed once when the class loads; the first two hold the same value.
     */
    public static final int COLOR_BLACK_GREY = Color.parseColor("#1F1F1F");
    public static final int COLOR_BLACK_GREY_ALT = Color.parseColor("#1F1F1F");
    public static final int COLOR_BLUE = Color.parseColor("#0087CD");

    private ImageView modeView;
    private ImageView windAmountView;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Mode icons keyed by the mode's getValue(); a mode with no entry gives null, which clears
     * modeView's image.
     */
    private Map<Integer, Drawable> modeDrawables;

    /**
     * Temperature number image and its unit label, always shown or hidden together.
     */
    private ImageView tempView;
    private TextView tempUnitView;

    private ImageView horizontalWindView;
    private ImageView verticalWindView;
    /**
     * Shows the swing position: an animation for AUTO, or a fixed up, middle or down image.
     */
    private ImageView windDirectionView;

    /**
     * Indicators from muteView to timeView each mirror one on/off flag of AirState;
     * tempDisplayView instead chooses among three images.
     */
    private ImageView muteView;
    private ImageView lightView;
    private ImageView flashAirView;
    private ImageView aidHotView;
    private ImageView superModeView;
    private ImageView sleepView;
    private ImageView powerSavingView;
    private ImageView comfortView;
    private ImageView anionView;
    private ImageView wetView;
    private ImageView timeView;
    private ImageView tempDisplayView;
    /**
     * 接收空调状态更新广播的接收器
     */
    private AirRemoteRefreshReceiver airStateReceiver;

    /**
     * Becomes true in release and is never reset in this class.
     */
    boolean destroyed;

    /**
     * Supplies the state drawn by updateAirScreen through getDisplayedAirState; it must be set
     * before the first update.
     */
    private RemoteStateManager remoteStateManager;

    Remote remote;
    Handler handler;

    /**
     * 根据空调遥控器当前的状态，刷新整个空调遥控器显示界面
     */
    public final void updateAirScreen() {
        Logger.error("AirRemoteScreen", "setAirScreen...................");
        // A null state returns without touching any view, so the screen keeps whatever it showed
        // before.
        AirState air_state = remoteStateManager.getDisplayedAirState();
        Logger.error("AirRemoteScreen", "showAirScreen......air_state = ");
        if (air_state != null) {
            // Power off only changes visibility: every indicator is hidden, and the images they
            // last held stay in place for the next power-on.
            if (air_state.getPower() == PowerMode.POWER_OFF) {
                modeView.setVisibility(View.GONE);
                windAmountView.setVisibility(View.GONE);
                tempView.setVisibility(View.GONE);
                tempUnitView.setVisibility(View.GONE);
                horizontalWindView.setVisibility(View.GONE);
                verticalWindView.setVisibility(View.GONE);
                anionView.setVisibility(View.GONE);
                comfortView.setVisibility(View.GONE);
                flashAirView.setVisibility(View.GONE);
                lightView.setVisibility(View.GONE);
                aidHotView.setVisibility(View.GONE);
                powerSavingView.setVisibility(View.GONE);
                sleepView.setVisibility(View.GONE);
                superModeView.setVisibility(View.GONE);
                tempDisplayView.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                wetView.setVisibility(View.GONE);
                windDirectionView.setVisibility(View.GONE);
                muteView.setVisibility(View.GONE);
            } else {
                modeView.setVisibility(View.VISIBLE);
                windAmountView.setVisibility(View.VISIBLE);
                // Made visible here, but the temperature display check further down decides its
                // final visibility.
                tempDisplayView.setVisibility(View.VISIBLE);
                // getMode() must not be null here, since getValue() is called on it directly.
                modeView.setImageDrawable(modeDrawables.get(air_state.getMode()
                        .getValue()));
                // The temperature shows only in cooling and heating; in any other mode it is
                // hidden, yet its image is still updated below, so it is current when one of those
                // modes returns.
                if (air_state.getMode() == FanMode.COOL
                        || air_state.getMode() == FanMode.HOT) {
                    tempView.setVisibility(View.VISIBLE);
                    tempUnitView.setVisibility(View.VISIBLE);
                } else {
                    tempView.setVisibility(View.GONE);
                    tempUnitView.setVisibility(View.GONE);
                }
                // Each feature check that follows shows its icon only for the matching ON
                // constant, and any other value, null included, hides it; for example, sleep on
                // and mute off shows sleepView and hides muteView.
                if (air_state.getWind_hoz() == HorizontalSwingMode.HOZ_ON) {
                    horizontalWindView.setVisibility(View.VISIBLE);
                } else {
                    horizontalWindView.setVisibility(View.GONE);
                }
                if (air_state.getWind_ver() == VerticalSwingMode.VER_ON) {
                    verticalWindView.setVisibility(View.VISIBLE);
                } else {
                    verticalWindView.setVisibility(View.GONE);
                }
                if (air_state.getAnion() == AnionMode.ANION_ON) {
                    anionView.setVisibility(View.VISIBLE);
                } else {
                    anionView.setVisibility(View.GONE);
                }
                if (air_state.getComfort() == ComfortMode.COMFORT_ON) {
                    comfortView.setVisibility(View.VISIBLE);
                } else {
                    comfortView.setVisibility(View.GONE);
                }
                if (air_state.getFlash_air() == FlashMode.FLASH_ON) {
                    flashAirView.setVisibility(View.VISIBLE);
                } else {
                    flashAirView.setVisibility(View.GONE);
                }
                if (air_state.getHot() == AidHotMode.AIDHOT_ON) {
                    aidHotView.setVisibility(View.VISIBLE);
                } else {
                    aidHotView.setVisibility(View.GONE);
                }
                if (air_state.getLight() == LightMode.LIGHT_ON) {
                    lightView.setVisibility(View.VISIBLE);
                } else {
                    lightView.setVisibility(View.GONE);
                }
                if (air_state.getMute() == MuteMode.MUTE_ON) {
                    muteView.setVisibility(View.VISIBLE);
                } else {
                    muteView.setVisibility(View.GONE);
                }
                if (air_state.getPower_saving() == PowerSavingMode.POWER_SAVING_ON) {
                    powerSavingView.setVisibility(View.VISIBLE);
                } else {
                    powerSavingView.setVisibility(View.GONE);
                }
                if (air_state.getSleep() == SleepMode.SLEEP_ON) {
                    sleepView.setVisibility(View.VISIBLE);
                } else {
                    sleepView.setVisibility(View.GONE);
                }
                if (air_state.getSuper_mode() == SuperMode.SUPER_ON) {
                    superModeView.setVisibility(View.VISIBLE);
                } else {
                    superModeView.setVisibility(View.GONE);
                }
                if (air_state.getWet() == WetMode.WET_ON) {
                    wetView.setVisibility(View.VISIBLE);
                } else {
                    wetView.setVisibility(View.GONE);
                }
                if (air_state.getTime() == TimeMode.TIME_ON) {
                    timeView.setVisibility(View.VISIBLE);
                } else {
                    timeView.setVisibility(View.GONE);
                }
                // A null wind direction hides the icon; any non-null value shows it.
                if (air_state.getWind_direction() == null) {
                    Logger.error("AirRemoteScreen",
                            "###########...........imgview_air_state_wind_direction GONE");
                    windDirectionView.setVisibility(View.GONE);
                } else {
                    Logger.debug("AirRemoteScreen",
                            "###########...........imgview_air_state_wind_direction VISIBLE");
                    windDirectionView.setVisibility(View.VISIBLE);
                    // AUTO loads an animation resource; the cast needs that resource to be an
                    // AnimationDrawable, and without the start call it would stay on its first
                    // frame.
                    if (air_state.getWind_direction() == SwingPositionMode.AUTO) {
                        windDirectionView
                                .setImageResource(R.drawable.img_anim_wind_direction);
                        ((AnimationDrawable) windDirectionView.getDrawable())
                                .start();
                    } else if (air_state.getWind_direction() == SwingPositionMode.UP) {
                        windDirectionView
                                .setImageResource(R.drawable.img_air_direction_up);
                    } else if (air_state.getWind_direction() == SwingPositionMode.MIDDLE) {
                        windDirectionView
                                .setImageResource(R.drawable.img_air_direction_mid);
                    } else {
                        // Any value other than AUTO, UP and MIDDLE falls through to the down
                        // image.
                        windDirectionView
                                .setImageResource(R.drawable.img_air_direction_down);
                    }
                }
                // getTemp() must not be null, because switching on a null enum throws
                // NullPointerException; for example, T22 shows img_temp_22, and any constant
                // outside T16 to T31 falls back to the 26 image.
                switch (air_state.getTemp()) {
                    case T16:
                        tempView.setImageResource(R.drawable.img_temp_16);
                        break;
                    case T17:
                        tempView.setImageResource(R.drawable.img_temp_17);
                        break;
                    case T18:
                        tempView.setImageResource(R.drawable.img_temp_18);
                        break;
                    case T19:
                        tempView.setImageResource(R.drawable.img_temp_19);
                        break;
                    case T20:
                        tempView.setImageResource(R.drawable.img_temp_20);
                        break;
                    case T21:
                        tempView.setImageResource(R.drawable.img_temp_21);
                        break;
                    case T22:
                        tempView.setImageResource(R.drawable.img_temp_22);
                        break;
                    case T23:
                        tempView.setImageResource(R.drawable.img_temp_23);
                        break;
                    case T24:
                        tempView.setImageResource(R.drawable.img_temp_24);
                        break;
                    case T25:
                        tempView.setImageResource(R.drawable.img_temp_25);
                        break;
                    case T26:
                        tempView.setImageResource(R.drawable.img_temp_26);
                        break;
                    case T27:
                        tempView.setImageResource(R.drawable.img_temp_27);
                        break;
                    case T28:
                        tempView.setImageResource(R.drawable.img_temp_28);
                        break;
                    case T29:
                        tempView.setImageResource(R.drawable.img_temp_29);
                        break;
                    case T30:
                        tempView.setImageResource(R.drawable.img_temp_30);
                        break;
                    case T31:
                        tempView.setImageResource(R.drawable.img_temp_31);
                        break;
                    default:
                        tempView.setImageResource(R.drawable.img_temp_26);
                }
                // AUTO plays an animation and LEVEL_1 to LEVEL_4 pick fixed images; any other
                // value, null included, leaves the previous image in place.
                if (air_state.getWind_amount() == FanLevelMode.AUTO) {
                    windAmountView
                            .setImageResource(R.drawable.img_anim_wind_amount);
                    ((AnimationDrawable) windAmountView.getDrawable()).start();
                } else if (air_state.getWind_amount() == FanLevelMode.LEVEL_1) {
                    windAmountView
                            .setImageResource(R.drawable.wind_amount_black_one);
                } else if (air_state.getWind_amount() == FanLevelMode.LEVEL_2) {
                    windAmountView
                            .setImageResource(R.drawable.wind_amount_black_two);
                } else if (air_state.getWind_amount() == FanLevelMode.LEVEL_3) {
                    windAmountView
                            .setImageResource(R.drawable.wind_amount_black_three);
                } else if (air_state.getWind_amount() == FanLevelMode.LEVEL_4) {
                    windAmountView
                            .setImageResource(R.drawable.wind_amount_black_four);
                }
                // Indoor, outdoor and target each show their own icon; any other value hides the
                // view again, overriding the visibility set above.
                if (air_state.getTemp_display() == DisplayState.DISPLAY_INDOOR_TEMP) {
                    tempDisplayView.setVisibility(View.VISIBLE);
                    tempDisplayView
                            .setImageResource(R.drawable.img_air_temp_display_indoor);
                } else if (air_state.getTemp_display() == DisplayState.DISPLAY_OUTDOOR_TEMP) {
                    tempDisplayView.setVisibility(View.VISIBLE);
                    tempDisplayView
                            .setImageResource(R.drawable.img_air_temp_display_outdoor);
                } else if (air_state.getTemp_display() == DisplayState.DISPLAY_TARGET_TEMP) {
                    tempDisplayView.setVisibility(View.VISIBLE);
                    tempDisplayView
                            .setImageResource(R.drawable.img_air_temp_display_target);
                } else {
                    tempDisplayView.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 遥控器关闭时调用：注销空调状态广播接收器并释放视图引用
     */
    public final void release() {
        destroyed = true;
        // LocalBroadcastManager.getInstance needs context, so context must still be set when
        // release runs; unregistering removes the receiver from every filter it was registered
        // with.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(
                airStateReceiver);
        modeView = null;
        windAmountView = null;
        inflater = null;
        // The map is cleared rather than dropped, so modeDrawables must not be null here, and
        // later lookups return null.
        modeDrawables.clear();
        if (handler != null) {
            handler = null;
        }
        tempView = null;
        tempUnitView = null;
    }

    protected AirRemoteScreen() {
        super(null);
    }
}
