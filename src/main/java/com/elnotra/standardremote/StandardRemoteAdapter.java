/*
 * Backs a ListView of RemoteSource entries, each with a name, an optional device and a
 * ConnectState. Every method that changes entries calls notifyDataSetChanged, so getView redraws
 * rows from their current state. Each row's button and body get listeners that report back through
 * listener. items is the caller's list held by reference, so changes made outside also show at the
 * next redraw.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.BluetoothDeviceInfo;

import java.util.List;

/**
 * ListView列表实现为UI的适配器
 */
public final class StandardRemoteAdapter extends BaseAdapter {

    /**
     * 与该Adapter相关的上下文Context
     */
    private Context context;

    /**
     * Layout模板填充器
     */
    private LayoutInflater inflater;

    /**
     * Adapter的监听器
     */
    OnItemActionListener listener;

    /**
     * Adapter主要提供的遥控器列表
     */
    List<RemoteSource> items;

    /**
     * 完整的构造器
     */
    public StandardRemoteAdapter(Context context, OnItemActionListener listener, List<RemoteSource> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        this.items = items;
    }

    /**
     * An index outside 0 to size-1 throws IndexOutOfBoundsException, as it does in getEntryAt and
     * getItem.
     */
    public final ConnectState getStateAt(int index) {
        return items.get(index).getState();
    }

    /**
     * 状态重置
     * 将所有的状态都重置为NONE
     */
    public final void resetStates() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setState(ConnectState.NONE);
        }

        this.notifyDataSetChanged();
    }

    /**
     * 根据给定的BluetoothDeviceInfo更新代理对象所维护的设备资源信息
     */
    public final void updateDevice(BluetoothDeviceInfo device) {
        for (int i = 0; i < items.size(); i++) {

            // Each entry's name is compared with the device's address, not its name. The first
            // match receives the device and the method returns. If nothing matches, a new entry
            // built from the device is appended.
            if (items.get(i).getName().equals(device.address)) {
                items.get(i).setDevice(device);
                this.notifyDataSetChanged();

                return;
            }
        }

        RemoteSource source = new RemoteSource(device);
        items.add(source);
        this.notifyDataSetChanged();
    }

    /**
     * 根据给定的BluetoothDeviceInfo实例，更新Adapter中与之符合的其连接状态。
     */
    public final void setStateForDevice(BluetoothDeviceInfo device, ConnectState state) {
        for (int i = 0; i < items.size(); i++) {
            RemoteSource source = items.get(i);
            // Entries without a device are skipped. Every entry whose device name equals the given
            // one is updated, not just the first, and the list redraws even when nothing matched.
            if (source.getDevice() != null && source.getDevice().name.equals(device.name)) {
                items.get(i).setState(state);
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * 为给定的遥控器设置连接状态
     */
    public final void setEntryState(RemoteSource source, ConnectState state) {
        for (int i = 0; i < items.size(); i++) {
            // Matching uses RemoteSource.equals, and every matching entry is updated.
            if (items.get(i).equals(source)) {
                items.get(i).setState(state);
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * 根据给定的索引号，获取列表中相应的条目
     */
    public final RemoteSource getEntryAt(int index) {
        return items.get(index);
    }

    /**
     * 从Adapter的Entry列表中获取与给定设备名称相符的Entry
     */
    public final RemoteSource findEntryForDevice(BluetoothDeviceInfo device) {
        for (int i = 0; i < items.size(); i++) {
            RemoteSource source = items.get(i);
            // Returns the first entry whose device name matches, or null when none does.
            if (source.getDevice() != null && source.getDevice().name.equals(device.name)) {
                return items.get(i);
            }
        }

        return null;
    }

    public final void clearEntries() {
        items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position).getName();
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    /**
     * 在Adapter的主要方法
     * 里面对各种状态进行了简单的判断处理
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ProbeItemHolder holder;
        // A new row inflates the layout and stores a ProbeItemHolder as its tag; a recycled row
        // reuses that holder.
        if (convertView == null) {
            holder = new ProbeItemHolder(this);
            convertView = this.inflater.inflate(R.layout.standard_probe_item, parent, false);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_status);
            holder.nameText = ((TextView) convertView.findViewById(R.id.txt_bt_name));
            holder.connectButton = (Button) convertView.findViewById(R.id.bt_contect);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.bt_process);
            convertView.setTag(holder);
        } else {
            holder = (ProbeItemHolder) convertView.getTag();
        }

        holder.nameText.setText((String) getItem(position));
        // Each bind first resets the row to the NONE look, because a recycled view keeps the
        // visibility left by the row it showed before.
        holder.statusIcon.setImageResource(R.drawable.wifiplug_icon);
        holder.statusIcon.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.connectButton.setVisibility(View.VISIBLE);
        // Listeners are created on each bind so they carry this position, not the one the view was
        // first bound to.
        holder.connectButton.setOnClickListener(new ConnectClickListener(this, position));
        convertView.setOnClickListener(new ItemClickListener(this, position));

        ConnectState state = items.get(position).getState();
        // Error and connected states show their icon and hide the button, and connecting shows
        // only the spinner. Any other state keeps the NONE look.
        if (state == ConnectState.CONTECTERROR) {
            holder.statusIcon.setImageResource(R.drawable.bt_error);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.connectButton.setVisibility(View.GONE);
        }

        if (state == ConnectState.CONTECTING) {
            holder.statusIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.connectButton.setVisibility(View.GONE);
        }

        if (state == ConnectState.CONTECTED) {
            holder.statusIcon.setImageResource(R.drawable.bt_contected);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.connectButton.setVisibility(View.GONE);
        }

        return convertView;
    }


}
