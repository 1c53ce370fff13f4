/*
 * Builds one air-conditioner command from four spinners and adds it to the activity's send list
 * when the add button is clicked. The selected text of each spinner becomes the item's display
 * labels. The selected position of each spinner is mapped to a PowerMode, FanMode, FanLevelMode or
 * TemperatureMode value. The item is bound to the Remote found for the activity's sceneId and
 * appended to activity.sends, and then the list adapter is told to redraw. Clicks are ignored
 * while an air operation is running for the scene, and the list is capped at five items.
 */
package com.ixtetro.airadvancedset;

import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.FanLevelMode;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;
import com.ixtetro.icontrol.util.Logger;

final class AddSendItemClickListener implements View.OnClickListener {
    final Spinner amountSpinner;
    final Spinner tempSpinner;
    final Spinner modeSpinner;
    final Spinner powerSpinner;
    final AIRAdvanceSetActivity activity;

    AddSendItemClickListener(AIRAdvanceSetActivity activity, Spinner powerSpinner, Spinner modeSpinner,
                                    Spinner amountSpinner, Spinner tempSpinner) {
        this.activity = activity;
        this.powerSpinner = powerSpinner;
        this.modeSpinner = modeSpinner;
        this.amountSpinner = amountSpinner;
        this.tempSpinner = tempSpinner;
    }

    public final void onClick(View v) {
        PowerMode powerMode;
        FanMode fanMode;
        FanLevelMode fanLevelMode;
        TemperatureMode temperatureMode = null;
        // While VariableManager reports an operation running for this scene, the click does
        // nothing, so the list cannot grow during a run.
        if (!VariableManager.getInstance().isAirOperation(this.activity.sceneId)) {
            // Five items is the limit: with five already present, a sixth click only shows the
            // air_advance_add_item_str toast.
            if (this.activity.sends.size() >= 5) {
                Toast.makeText(this.activity, this.activity.getString(R.string.air_advance_add_item_str), Toast.LENGTH_LONG).show();
                return;
            }
            // These texts are stored in the item for display. The enum fields set below come from
            // the positions instead, so labels and values match only while the spinner entries
            // keep the order assumed by the switches.
            String power = this.powerSpinner.getSelectedItem().toString();
            String mode = this.modeSpinner.getSelectedItem().toString();
            String amount = this.amountSpinner.getSelectedItem().toString();
            String temp = this.tempSpinner.getSelectedItem().toString();
            AirSendItem sendItem = new AirSendItem(power, mode, amount, temp);
            TimeUtil.getInstance();
            // Position 0 is POWER_ON and position 1 is POWER_OFF; any other position leaves power
            // null.
            switch (this.powerSpinner.getSelectedItemPosition()) {
                case 0:
                    powerMode = PowerMode.POWER_ON;
                    break;
                case 1:
                    powerMode = PowerMode.POWER_OFF;
                    break;
                default:
                    powerMode = null;
                    break;
            }
            sendItem.setPower(powerMode);
            TimeUtil.getInstance();
            // Mode positions 0 to 4 map to AUTO, COOL, HOT, WIND and DRY in that order;
            // ModeSpinnerListener's disabled positions 0, 3 and 4 line up with AUTO, WIND and DRY
            // under this order.
            switch (this.modeSpinner.getSelectedItemPosition()) {
                case 0:
                    fanMode = FanMode.AUTO;
                    break;
                case 1:
                    fanMode = FanMode.COOL;
                    break;
                case 2:
                    fanMode = FanMode.HOT;
                    break;
                case 3:
                    fanMode = FanMode.WIND;
                    break;
                case 4:
                    fanMode = FanMode.DRY;
                    break;
                default:
                    fanMode = null;
                    break;
            }
            sendItem.setMode(fanMode);
            Logger.debug(this.activity.logTag, "amountSpinner=" + this.amountSpinner.getSelectedItemPosition());
            TimeUtil.getInstance();
            // Fan level position 0 is AUTO and positions 1 to 4 are LEVEL_1 to LEVEL_4, so
            // position 2 gives LEVEL_2.
            switch (this.amountSpinner.getSelectedItemPosition()) {
                case 0:
                    fanLevelMode = FanLevelMode.AUTO;
                    break;
                case 1:
                    fanLevelMode = FanLevelMode.LEVEL_1;
                    break;
                case 2:
                    fanLevelMode = FanLevelMode.LEVEL_2;
                    break;
                case 3:
                    fanLevelMode = FanLevelMode.LEVEL_3;
                    break;
                case 4:
                    fanLevelMode = FanLevelMode.LEVEL_4;
                    break;
                default:
                    fanLevelMode = null;
                    break;
            }
            sendItem.setWind_amount(fanLevelMode);
            TimeUtil.getInstance();
            // Position p maps to T(16 + p) for p from 0 to 14, e.g. position 9 gives T25. There is
            // no default case, so any other position keeps the null assigned at declaration.
            switch (this.tempSpinner.getSelectedItemPosition()) {
                case 0:
                    temperatureMode = TemperatureMode.T16;
                    break;
                case 1:
                    temperatureMode = TemperatureMode.T17;
                    break;
                case 2:
                    temperatureMode = TemperatureMode.T18;
                    break;
                case 3:
                    temperatureMode = TemperatureMode.T19;
                    break;
                case 4:
                    temperatureMode = TemperatureMode.T20;
                    break;
                case 5:
                    temperatureMode = TemperatureMode.T21;
                    break;
                case 6:
                    temperatureMode = TemperatureMode.T22;
                    break;
                case 7:
                    temperatureMode = TemperatureMode.T23;
                    break;
                case 8:
                    temperatureMode = TemperatureMode.T24;
                    break;
                case 9:
                    temperatureMode = TemperatureMode.T25;
                    break;
                case 10:
                    temperatureMode = TemperatureMode.T26;
                    break;
                case 11:
                    temperatureMode = TemperatureMode.T27;
                    break;
                case 12:
                    temperatureMode = TemperatureMode.T28;
                    break;
                case 13:
                    temperatureMode = TemperatureMode.T29;
                    break;
                case 14:
                    temperatureMode = TemperatureMode.T30;
                    break;
            }
            sendItem.setTemp(temperatureMode);
            // The item carries the Remote registered under this sceneId, so every command added
            // here belongs to that scene's remote.
            Remote remote = RemoteStateManager.getInstance().getRemoteById(this.activity.sceneId);
            sendItem.setRemote(remote);
            Logger.debug(this.activity.logTag, "remote=" + remote + ";power=" + sendItem.getPower() + ";mode=" + sendItem.getMode() + ";amount=" + sendItem.getWind_amount() + ";temp=" + sendItem.getTemp());
            // The new row appears only after the adapter is notified. StartButtonClickListener
            // later hands this same list to VariableManager when a run begins.
            this.activity.sends.add(sendItem);
            this.activity.sendsAdapter.notifyDataSetChanged();
        }
    }
}
