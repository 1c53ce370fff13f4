/*
 * Reacts to a tap in the key-type list. It marks the tapped row checked in the adapter, toggles
 * the row's checkbox and reads the row's KeyType into pendingKeyType. It then sets a function
 * label and opens the setup dialog for that type. A final notifyDataSetChanged redraws the list.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.KeyViewHolder3;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.util.Logger;

import java.util.Map;

final class KeyTypeItemClickListener implements AdapterView.OnItemClickListener {

	final DiyStepTwoActivity activity;
	
	KeyTypeItemClickListener(DiyStepTwoActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//处理选择事件
		KeyViewHolder3 holder = (KeyViewHolder3) view.getTag(); 
		// The adapter is told which position is checked and the list is asked to redraw before the
		// holder's checkbox is flipped directly.
		activity.keyAdapter.setChecked(position);
		activity.keyListView.postInvalidate();
		
		holder.checkBox.toggle(); //点击Item时改变每个item所对应的ViewHolder中控件的状态，这里是每个checkbox状态相反
		
		// Each adapter item must be a map whose "keytype" entry is a KeyType; a null value would
		// throw at the toString call just below.
		Map<String, Object> item = (Map<String, Object>) activity.keyAdapter.getItem(position);
		activity.pendingKeyType = (KeyType) item.get("keytype");
		String keytypetext = "被点击的按键类型是:"+activity.pendingKeyType.toString();

		// Each recognized type opens its own setup. temp_up and temp_down share showTempDialog, and
		// every base_ shape and colour goes to showMemoryKeyNameDialog. Any other type only gets an empty
		// label.
		if (activity.pendingKeyType == KeyType.mode) {
			// pendingFunction is set before the setup dialog opens, so the label is already in
			// place while that dialog is shown.
			activity.pendingFunction = "模式";
			DiyStepTwoActivity.showModeDialog(activity);
		} else if (activity.pendingKeyType == KeyType.wind_amount) {
			activity.pendingFunction = "风量";
			DiyStepTwoActivity.showWindDialog(activity);
		} else if (activity.pendingKeyType == KeyType.temp_up) {			
				activity.pendingFunction = "升温";
				DiyStepTwoActivity.showTempDialog(activity);
		} else if (activity.pendingKeyType == KeyType.temp_down) {
				activity.pendingFunction = "降温";
				DiyStepTwoActivity.showTempDialog(activity);
		} else if (activity.pendingKeyType == KeyType.power) {
				activity.pendingFunction = "开机-关机";
				DiyStepTwoActivity.showSwitchDialog(activity);
		} else if (activity.pendingKeyType == KeyType.base_oval || 
				   activity.pendingKeyType == KeyType.base_oval_blue ||
				   activity.pendingKeyType == KeyType.base_oval_cyan ||
				   activity.pendingKeyType == KeyType.base_oval_green ||
				   activity.pendingKeyType == KeyType.base_oval_orange ||
				   activity.pendingKeyType == KeyType.base_oval_purple ||
				   activity.pendingKeyType == KeyType.base_oval_red ||
				   activity.pendingKeyType == KeyType.base_oval_yellow ||
				   activity.pendingKeyType == KeyType.base_round ||
				   activity.pendingKeyType == KeyType.base_square  ) {
			  activity.pendingFunction = "空调自定义";
			  DiyStepTwoActivity.showMemoryKeyNameDialog(activity);
		}
		else
			activity.pendingFunction="";
		
		Logger.info("DiyStepTwoActivity", "点击的按钮：" + keytypetext + ",selectItemValue = " + activity.pendingFunction);
		// The adapter is notified after the setup dialog has been requested, so the check state
		// shows up in the list behind it.
		activity.keyAdapter.notifyDataSetChanged();  //通知adapter，有更新数据
	}
}
