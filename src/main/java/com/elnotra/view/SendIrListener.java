package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.dev.IControlIRData;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.DeviceUtil;

final class SendIrListener extends ExclusiveOnClickListener {

	final RecInfrareds_ReceivedView view;
	final IControlIRData data;
	
	SendIrListener(RecInfrareds_ReceivedView view, IControlIRData data) {
		super();
		this.view=view;
		this.data=data;
	}

	/**
	 * Every click vibrates first when the setting allows it, then sends this row's IR data.
	 */
	@Override
	public void onViewClick(View v) {
		
		if(VariableManager.getInstance().isVibratable())
			DeviceUtil.vibrate(view.context);
		
		SendHelper.getInstance().sendIRData(data);
	}
}
