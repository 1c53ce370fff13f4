/*
 * Updates AIRAdvanceSetActivity's air-conditioner repeat-send screen from three broadcasts. A
 * count broadcast shows the scene's remaining repeat count. A stop broadcast brings back the
 * editing controls and the full count. An item-background broadcast shows the mode, fan and
 * temperature icons of the scene's last sent state. Each action is tested on its own rather than
 * with else-if, so every matching branch runs.
 */
package com.ixtetro.airadvancedset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.RemoteWidgetUtil;
import com.ixtetro.icontrol.entity.remote.air.FanLevelMode;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.util.Logger;

final class AlarmStateReceiver extends BroadcastReceiver {
    final AIRAdvanceSetActivity activity;

    private AlarmStateReceiver(AIRAdvanceSetActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored and only forwards to the private constructor.
     */
    AlarmStateReceiver(AIRAdvanceSetActivity activity, byte b) {
        this(activity);
    }

    public final void onReceive(Context context, Intent intent) {
        int count;
        String action = intent.getAction();
        if (action.equals("AIR.ADVANCE.COUNT_ALARM")) {
            // Reads the decreasing counter for this scene, which differs from the configured total
            // shown on the stop broadcast.
            count = VariableManager.getInstance().getAirCountSubtractNumber(this.activity.sceneId);
            Logger.debug(this.activity.logTag, "\u91cd\u590d\u6b21\u6570\u53d8\u5316\u5e7f\u64ad-----count=" + count);
            this.activity.countText.setText(TimeUtil.getInstance().padThreeDigits(count));
            this.activity.sendsAdapter.notifyDataSetInvalidated();
        }
        if (action.equals("AIR.ADVANCE.STOP_ALARM")) {
            // Hides the running-state panel and shows the spinners and add button again, with the
            // start button's background picked by the black or white theme.
            this.activity.showStateLayout.setVisibility(View.GONE);
            this.activity.spinnerLayout.setVisibility(View.VISIBLE);
            this.activity.addButton.setVisibility(View.VISIBLE);
            if (this.activity.isBlack) {
                this.activity.startButton.setBackgroundResource(R.drawable.shutter_selec_black);
            } else {
                this.activity.startButton.setBackgroundResource(R.drawable.shutter_selec_white);
            }
            TextView textView = this.activity.countText;
            TimeUtil instance = TimeUtil.getInstance();
            VariableManager.getInstance();
            // Resets the text to getAirCountNumber, the scene's configured count, instead of the
            // remaining one.
            textView.setText(instance.padThreeDigits(VariableManager.getAirCountNumber(this.activity.sceneId)));
            this.activity.sendsAdapter.notifyDataSetInvalidated();
        }
        if (action.equals("UPDATE_ITEM_BG_ALARM")) {
            this.activity.sendsAdapter.notifyDataSetInvalidated();
            // Index of the last sent state: with 3 sends the item at index 2 is shown; with no
            // sends the index is -1 and nothing more happens beyond the list refresh above.
            count = VariableManager.getInstance().getAirSendsCount(this.activity.sceneId) - 1;
            Logger.debug(this.activity.logTag, "sends_out=" + count);
            if (count < 0) {
                return;
            }
            VariableManager.getInstance();
            AirSendItem sendItem = VariableManager.getAirSendsStateList(this.activity.sceneId).get(count);
            // A powered-off state hides all four indicators and stops here, so no icon is set from
            // its mode, fan or temperature.
            if (sendItem.getPower() == PowerMode.POWER_OFF) {
                this.activity.windModeImage.setVisibility(View.GONE);
                this.activity.windAmountImage.setVisibility(View.GONE);
                this.activity.windTempImage.setVisibility(View.GONE);
                this.activity.windTempSymbol.setVisibility(View.GONE);
                return;
            }
            this.activity.windModeImage.setVisibility(View.VISIBLE);
            this.activity.windAmountImage.setVisibility(View.VISIBLE);
            this.activity.windTempImage.setVisibility(View.VISIBLE);
            this.activity.windTempSymbol.setVisibility(View.VISIBLE);
            this.activity.windModeImage.setImageResource(RemoteWidgetUtil.getModeIcon(sendItem.getMode().getValue()));
            // Automatic fan level uses an animation drawable that must be started; other levels
            // map to an icon by their value plus one.
            if (sendItem.getWind_amount() == FanLevelMode.AUTO) {
                this.activity.windAmountImage.setImageResource(R.drawable.img_anim_wind_amount);
                ((AnimationDrawable) this.activity.windAmountImage.getDrawable()).start();
            } else {
                this.activity.windAmountImage.setImageResource(RemoteWidgetUtil.getWindAmountIcon(sendItem.getWind_amount().getValue() + 1));
            }
            // Auto, dry and wind modes have no set temperature, so the temperature image and
            // symbol stay hidden.
            if (sendItem.getMode() == FanMode.AUTO || sendItem.getMode() == FanMode.DRY || sendItem.getMode() == FanMode.WIND) {
                this.activity.windTempImage.setVisibility(View.GONE);
                this.activity.windTempSymbol.setVisibility(View.GONE);
                return;
            }
            this.activity.windTempImage.setVisibility(View.VISIBLE);
            this.activity.windTempSymbol.setVisibility(View.VISIBLE);
            this.activity.windTempImage.setImageResource(RemoteWidgetUtil.getTempIcon(sendItem.getTemp().getValue()));
        }
    }
}
