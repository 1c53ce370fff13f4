/*
 * Handles a tap on a row of the key-function list. It marks the row checked in the adapter and
 * toggles the row's checkbox, then copies the row's key type and image into the owning view's
 * function and bitmap fields. For memory keys and base shape keys it also opens the key-name
 * dialog, and it ends by asking the adapter to redraw.
 */
package com.elnotra.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.util.Logger;

import java.util.Map;

final class KeyFunctionItemClickListener implements AdapterView.OnItemClickListener {
	final RecInfrareds_ChoseKeyFunctionView view;

	KeyFunctionItemClickListener(RecInfrareds_ChoseKeyFunctionView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast throws unless the adapter tagged each row view with a KeyViewHolder3.
		KeyViewHolder3 holder = (KeyViewHolder3) view.getTag();

		// setChecked runs before the log line reads checkedStates, so the log shows the updated
		// state.
		this.view.adapter.setChecked(position);

		Logger.d("RecInfrareds_ChoseKeyFunctionView", "clicked item position = " + position + ",set checkbox...checked = "
				+ KeyFunctionAdapter.checkedStates.get(position).toString());

		this.view.listView.postInvalidate();
		holder.checkBox.toggle();

		@SuppressWarnings("unchecked")
		Map<String, Object> dataSourceItem = (Map<String, Object>) this.view.adapter.getItem(position);
		this.view.function = (KeyType) dataSourceItem.get("keytype");
		this.view.bitmap = (Bitmap) dataSourceItem.get("key_img");

		// Only memory keys and base shape keys ask for a key name.
		if (this.view.function == KeyType.memorykey_one || this.view.function == KeyType.memorykey_two
				|| this.view.function == KeyType.base_round || this.view.function == KeyType.base_oval
				|| this.view.function == KeyType.base_square || this.view.function == KeyType.base_oval_red
				|| this.view.function == KeyType.base_oval_orange || this.view.function == KeyType.base_oval_yellow
				|| this.view.function == KeyType.base_oval_green || this.view.function == KeyType.base_oval_blue
				|| this.view.function == KeyType.base_oval_cyan || this.view.function == KeyType.base_oval_purple) {
			// The dialog runs after function and bitmap are assigned, so it can read both.
			RecInfrareds_ChoseKeyFunctionView.showKeyNameInputDialog(this.view);
		}

		this.view.adapter.notifyDataSetChanged();
	}
}
