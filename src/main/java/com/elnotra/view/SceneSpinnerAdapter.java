/*
 * Feeds a list of RemoteScene entries to a spinner, labelling rows with the scene name in the
 * closed view and the drop-down list. getScene and getView guard against positions outside the
 * list, returning null and showing N/A respectively. The drop-down reuses the getView row until
 * useDefaultDropDown picks a separate layout.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public final class SceneSpinnerAdapter extends BaseAdapter {
	private Context context;
	private List<RemoteScene> scenes;
	private LayoutInflater inflater;
	private int dropDownResource;

	public SceneSpinnerAdapter(Context context, List<RemoteScene> scenes) {
		this.context = context;
		dropDownResource = -1;
		this.scenes = scenes;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Returns null for a null or empty list and for any position below 0 or at or past the size,
	 * such as position 3 of a three-scene list.
	 */
	public final RemoteScene getScene(int position) {
		Logger.d("RoomConfigSceneAdapter", "getItem....scene....."
				+ "position = " + position);

		return scenes != null && scenes.size() > 0 && position >= 0
				&& position < scenes.size() ? scenes.get(position) : null;
	}

	public final void useDefaultDropDown() {
		dropDownResource = R.layout.simple_spinner_dropdown_item;
	}

	@Override
	public final int getCount() {
		return scenes != null ? scenes.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.getScene(position);
	}

	@Override
	public final long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		Logger.e("RoomConfigSceneAdapter", "getView......position="
				+ position);

		SceneViewHolder holder = null;
		if (convertView == null) {
			holder = new SceneViewHolder(this);

			convertView = inflater.inflate(
					R.layout.custom_spinner_item, parent, false);

			holder.textView = (TextView) convertView
					.findViewById(android.R.id.text1);

			convertView.setTag(holder);
		} else {
			holder = (SceneViewHolder) convertView.getTag();
		}

		// A position past the end shows the N/A label instead of throwing.
		if (scenes != null && scenes.size() > position) {
			holder.textView.setText(scenes.get(position).getName());
		} else {
			holder.textView.setText("N/A");
		}

		return convertView;
	}
	
	@Override
	public final View getDropDownView(int position, View convertView,
			    ViewGroup parent)
	  {   
		   Logger.d("RoomConfigSceneAdapter", "getDropDownView...........position="+position+",mDropDownViewResource="+dropDownResource);
                 View view;
                 // With no drop-down layout set, BaseAdapter returns this adapter's getView row,
                 // including its N/A handling.
                 if (dropDownResource == -1) {
                    view = super.getDropDownView(position, convertView, parent);
                 } else {
                      if (convertView == null) {
                            view = inflater.inflate(dropDownResource, parent, false);
                      } else {
                            view = convertView;
                      }

                        // The drop-down layout root must be a TextView, since it is cast directly.
                        TextView text = (TextView) view;
                        RemoteScene scene = scenes.get(position);
                        text.setText(scene.getName());
                 }
                 return view;
    }	

}
