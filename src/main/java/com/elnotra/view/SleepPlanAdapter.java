/*
 * Lists sleep plans, each a group of IR wave data, showing the temperature and time of the first
 * and last entries plus a power toggle per row. The constructor picks a communicator for the
 * current plug, MQTT when the plug is on the network and CoAP otherwise. It also builds the
 * handler that turns send results into toasts. Toggling a row hands the work to
 * SleepPlanSwitchListener, which sends that row's group on a background thread.
 */
package com.elnotra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;
import com.ixtetro.icontrol.util.IrStateConverter;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;
import com.wifiplug.core.PlugCommunicator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class SleepPlanAdapter extends BaseAdapter {

    /**
     * Stays null when no plug is current; SleepPlanSwitchListener then toasts instead of sending.
     */
    public PlugCommunicator controller;
    public WifiPlug wifiPlug;
    Context context;
    List<List<IrWaveData>> groups;
    public Handler handler;
    /**
     * One flag shared by every row, so all toggles show the same checked state.
     */
    public boolean powerOn;

    public SleepPlanAdapter(Context context, boolean powerOn, List<List<IrWaveData>> irWaveDatas) {

        this.context = context;
        groups = irWaveDatas;
        this.powerOn = powerOn;

        wifiPlug = WifiPlugOperator.currentPlug;
        if (wifiPlug != null) {

            if (wifiPlug.isNet())
                this.controller = PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), this.wifiPlug, context);
            else
                this.controller = new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), this.wifiPlug, context);
        }

        // Built here on the constructing thread, so results posted from send threads are handled
        // on that thread's looper.
        handler = new OperationResultHandler(this, context);
    }

    @Override
    public final int getCount() {
        return groups.size();
    }

    @Override
    public final Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        SleepPlanViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SleepPlanViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_list_sleep, null);

            viewHolder.tempStartText = (TextView) convertView.findViewById(R.id.txtview_temp_start);
            viewHolder.tempEndText = (TextView) convertView.findViewById(R.id.txtview_temp_end);
            viewHolder.timeStartText = ((TextView) convertView.findViewById(R.id.txtview_time_start));
            viewHolder.timeEndText = ((TextView) convertView.findViewById(R.id.txtview_time_end));

            viewHolder.powerToggle = (ToggleButton) convertView.findViewById(R.id.togglebtn_wifiplug_power);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SleepPlanViewHolder) convertView.getTag();
        }

        // The old listener is removed first, so setting the checked state on a recycled row does
        // not fire it and send a command.
        viewHolder.powerToggle.setOnCheckedChangeListener(null);
        if (powerOn) {
            viewHolder.powerToggle.setChecked(true);
        } else {
            viewHolder.powerToggle.setChecked(false);
        }

        // Each group must hold at least one entry: the first gives the start state and the last
        // gives the end state, so a one-entry group shows the same values twice.
        AirState startState = new IrStateConverter().parseAirState(groups.get(position).get(0).getDesc());
        AirState endState = new IrStateConverter().parseAirState(groups.get(position).get(groups.get(position).size() - 1).getDesc());
        TemperatureMode tempstart = startState.getTemp();
        TemperatureMode tempend = endState.getTemp();
        // The int arithmetic runs before the string concatenation, turning the enum position into
        // degrees: a constant four places after T16 shows as 20℃.
        viewHolder.tempStartText.setText(tempstart.ordinal() - TemperatureMode.T16.ordinal() + 16 + "℃");
        viewHolder.tempEndText.setText(tempend.ordinal() - TemperatureMode.T16.ordinal() + 16 + "℃");

        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        // Timestamps are in seconds, so 90 becomes 90000 ms; the long factor 1000L makes the
        // product a long.
        String date = format.format(new Date(groups.get(position).get(0).getTimestamp() * 1000L));
        viewHolder.timeStartText.setText(date);
        date = format.format(new Date(groups.get(position).get(groups.get(position).size() - 1).getTimestamp() * 1000L));
        viewHolder.timeEndText.setText(date);

        // Attached after the state is set and bound to this position, since recycled views serve
        // other rows.
        viewHolder.powerToggle.setOnCheckedChangeListener(new SleepPlanSwitchListener(this, position));

        return convertView;
    }
}
