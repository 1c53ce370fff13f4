/*
 * List adapter that shows device types as rows, each with a name and a radio button, with one
 * selected device tracked by reference. selectItem replaces the selected device and asks for a
 * redraw. getView checks the radio of the row holding that same object and records that row's
 * position, so getSelectedPosition reflects only rows that have been drawn.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceHelper;
import com.elnotra.dev.DeviceType;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public final class DeviceAdapter extends BaseAdapter
{

    /** Layout inflate */
    private LayoutInflater inflater;

    private Context context;

    /** Selected view position */
    private int selectedPosition = -1;

    List<DeviceType> devices;
    
    /**
     * Compared with == in getView, so only the list element that is this very object shows as
     * checked.
     */
    DeviceType selectedDevice;

    public DeviceAdapter(Context context, List<DeviceType> devices, DeviceType selectedDevice)
    {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.devices = devices;
        this.selectedDevice = selectedDevice;
    }

    /**
     * Stays -1 until getView draws the row matching selectedDevice; selectItem does not set it
     * itself.
     */
    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    public void selectItem(int itemPosition)
    {
        // Positions outside the list, or a null list, leave the selection unchanged; with 3
        // devices only 0, 1 and 2 are accepted.
        if (devices != null && itemPosition >= 0 && itemPosition <= devices.size() - 1)
        {
            selectedDevice = devices.get(itemPosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return devices != null ? devices.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return devices != null ? devices.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        DeviceViewHolder mViewHolder;
        // Only fresh rows are inflated and looked up; recycled rows reuse the holder stored in
        // their tag.
        if (view == null)
        {
            mViewHolder = new DeviceViewHolder(this);
            view = inflater.inflate(R.layout.item_device, null);
            mViewHolder.nameView = (TextView) view.findViewById(R.id.txtview_device_name);
            mViewHolder.radioButton = (RadioButton) view.findViewById(R.id.rdbtn_device_selected);
            view.setTag(mViewHolder);
        }
        else
        {
            mViewHolder = (DeviceViewHolder) view.getTag();
        }

        DeviceType deviceType = devices.get(position);
        
        Logger.verbose("DeviceAdapter","getView..#####....position = " + position + " , deviceType = " + deviceType + ", selectedDeviceType = " + selectedDevice);

        mViewHolder.nameView.setText(DeviceHelper.getDevTypeName(deviceType));
        mViewHolder.radioButton.setChecked(deviceType == selectedDevice);
        if (deviceType == selectedDevice)
        {
            selectedPosition = position;
        }

        return view;
    }
}
