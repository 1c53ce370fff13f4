/*
 * Lists single sleep steps, each one IR wave datum shown as a temperature and a time, with a
 * two-step delete. selectedPosition marks the row whose delete icon was tapped;
 * SelectPositionListener sets it and redraws. DeleteTaskListener then removes that step, resets
 * the mark and passes the list back to the activity.
 */
package com.elnotra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;
import com.ixtetro.icontrol.util.IrStateConverter;
import com.ixtetro.device.model.IrWaveData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("DefaultLocale") public final class SleepTaskAdapter extends BaseAdapter {
    private Context context;
    /**
     * A value of -1 means no row is awaiting delete confirmation.
     */
    int selectedPosition = -1;
    /**
     * Shared with the delete listeners, which remove entries from it directly.
     */
    List<IrWaveData> tasks;

    public SleepTaskAdapter(Context context, List<IrWaveData> irWaveDatas) {
        this.context = context;
        this.tasks = irWaveDatas;
    }

    @Override
    public final int getCount() {
        return this.tasks.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.tasks.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @SuppressLint("SimpleDateFormat") @Override public final View getView(final int position, View convertView, ViewGroup parent) {
        SleepTaskViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SleepTaskViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_sleep_task, null);

            viewHolder.timeText = (TextView) convertView.findViewById(R.id.txt_sleep_time);
            viewHolder.tempText = (TextView) convertView.findViewById(R.id.txt_sleep_temp);
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.img_sleep_delete);
            viewHolder.deleteConfirmText = (TextView) convertView.findViewById(R.id.img_sleep_delete_confirm);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SleepTaskViewHolder) convertView.getTag();
        }

        AirState airState = new IrStateConverter().parseAirState(tasks.get(position).getDesc());
        // Degrees come from the enum position relative to T16: T16 itself gives 0 + 16 = 16℃.
        viewHolder.tempText.setText(airState.getTemp().ordinal() - TemperatureMode.T16.ordinal() + 16 + "℃");

        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        // Seconds are scaled to milliseconds; the long factor keeps the product a long.
        String date = format.format(new Date(tasks.get(position).getTimestamp() * 1000L));
        viewHolder.timeText.setText(date);

        // Only the selected row shows the confirm text in place of its delete icon; every other
        // row is reset, because views are recycled.
        if (this.selectedPosition == position) {
            viewHolder.deleteIcon.setVisibility(View.GONE);
            viewHolder.deleteConfirmText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteConfirmText.setVisibility(View.GONE);
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
        }

        // New listeners carry this position, so a recycled view never acts on the row it showed
        // before.
        viewHolder.deleteIcon.setOnClickListener(new SelectPositionListener(this, position));
        viewHolder.deleteConfirmText.setOnClickListener(new DeleteTaskListener(this, position));
        return convertView;
    }
}
