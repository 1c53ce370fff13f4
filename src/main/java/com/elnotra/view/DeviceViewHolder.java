/*
 * Caches one device row's name text and radio button so DeviceAdapter can refill recycled rows
 * without new view lookups.
 */
package com.elnotra.view;

import android.widget.RadioButton;
import android.widget.TextView;

public final class DeviceViewHolder
{
    public TextView nameView;
    
    public RadioButton radioButton;
    
	final DeviceAdapter adapter;

    public DeviceViewHolder(DeviceAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
