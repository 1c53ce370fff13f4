/*
 * List adapter showing Wi-Fi plugs by their state: state 1 shows a check mark, state 2 a progress
 * bar, and any other state a connect button. A button tap goes through WifiPlugClickListener,
 * which stores the plug's token in selectedToken and calls the PlugSelectListener with the row
 * position. From the next draw on, that plug's button reads as reconnect.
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
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.Wifi2IrPlugDevice;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

public final class WifiPlugAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    List<WifiPlug> plugs;
    private Context context;
    /**
     * Token of the plug whose button was last tapped, compared with each plug's token to choose
     * the button text.
     */
    public String selectedToken = "";
    PlugSelectListener listener;

    public WifiPlugAdapter(Context context, List<WifiPlug> plugList, PlugSelectListener listener) {
        this.context = context;
        this.plugs = plugList;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return plugs.size();
    }

    @Override
    public Object getItem(int position) {
        return plugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WifiPlugViewHolder viewHolder = null;

        // A new row looks up its children once and stores them in the tag; a recycled row reads
        // them back.
        if (convertView == null) {
            viewHolder = new WifiPlugViewHolder();
            convertView = inflater.inflate(R.layout.standard_probe_item, parent, false);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.img_ico);
            viewHolder.status = (ImageView) convertView.findViewById(R.id.img_status);
            viewHolder.name = (TextView) convertView.findViewById(R.id.txt_bt_name);
            viewHolder.action = (Button) convertView.findViewById(R.id.bt_contect);
            viewHolder.progress = (ProgressBar) convertView.findViewById(R.id.bt_process);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WifiPlugViewHolder) convertView.getTag();
        }
        viewHolder.icon.setImageResource(R.drawable.wifiplug_icon_driver_logo);
        // A plug with a null name is shown under the generic Wi-Fi plug string.
        viewHolder.name.setText(
                plugs.get(position).getName() == null ? context.getResources().getString(R.string.ixtetro_wifiplug) : plugs.get(position).getName());

        // These defaults are reset on every draw, and each state branch below then sets all three
        // views again, so a recycled row never keeps the look of its previous state.
        viewHolder.status.setVisibility(View.GONE);
        viewHolder.progress.setVisibility(View.GONE);
        viewHolder.action.setVisibility(View.VISIBLE);

        // Set on every draw so a recycled row's button acts on the plug shown there now.
        viewHolder.action.setOnClickListener(new WifiPlugClickListener(this, position));

        if (plugs.get(position).getState() == 1) {

            if (DeviceManager.getInstance().getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET) {
                Wifi2IrPlugDevice plugDevice = (Wifi2IrPlugDevice) DeviceManager.getInstance().getDevice();
                if (plugs.get(position).getToken().equals(plugDevice.getPlugInfo().getToken())) {
                    plugs.get(position).setState(1);
                }
            }

            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.progress.setVisibility(View.GONE);
            viewHolder.action.setVisibility(View.GONE);
            viewHolder.status.setImageResource(R.drawable.checkbox_checked);
        } else if (plugs.get(position).getState() == 2) {
            viewHolder.status.setVisibility(View.GONE);
            viewHolder.progress.setVisibility(View.VISIBLE);
            viewHolder.action.setVisibility(View.GONE);
        } else {
            viewHolder.status.setVisibility(View.GONE);
            viewHolder.progress.setVisibility(View.GONE);
            viewHolder.action.setVisibility(View.VISIBLE);

            if (plugs.get(position).getToken().equals(this.selectedToken)) {
                viewHolder.action.setText(context.getResources().getString(R.string.re_connect));
            } else {
                viewHolder.action.setText(context.getResources().getString(R.string.ixtetro_wifiplug_connect));
            }
        }
        return convertView;
    }

}
