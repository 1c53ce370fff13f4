/*
 * Feeds an expandable list with one group row per scene and one child row per remote in that
 * scene, reading straight from the scene list it was given. Both row kinds reuse recycled views
 * through holders stored as view tags. A child row shows the remote's name, its serial number when
 * it has no name, and a machine-type icon from a map built in the constructor. A group row shows
 * the scene image, the remote count, the name and an arrow reflecting expansion. getGroup and
 * getChild return null and every id is 0, so row data is reached only through positions.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.BitmapManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SceneRemoteSettingsAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private List<RemoteScene> groups;
	private Context context;

	public SceneRemoteSettingsAdapter(List<RemoteScene> scenes, Context context) {
		Logger.d("SceneRemoteSettingsExpandableListViewAdapter", "SceneRemoteSettingsExpandableListViewAdapter......................");
		// Only the reference is kept, so later changes the caller makes to this list show up on
		// the next rebind.
		this.groups = scenes;

		this.context = context;
		inflater = LayoutInflater.from(this.context);

		// Each icon is loaded once here so that binding a row costs only a map lookup. A machine
		// type with no entry makes get return null, which leaves the icon empty.
		machineIcons = new HashMap<MachineType, Drawable>();
		machineIcons.put(MachineType.tv, context.getResources().getDrawable(R.drawable.machine_tv_tag));
		machineIcons.put(MachineType.air_conditioner, context.getResources().getDrawable(R.drawable.machine_air_tag));
		machineIcons.put(MachineType.camera, context.getResources().getDrawable(R.drawable.machine_camera_tag));
		machineIcons.put(MachineType.DVx_VCx_CD_AV, context.getResources().getDrawable(R.drawable.machine_dvd_tag));
		machineIcons.put(MachineType.fan, context.getResources().getDrawable(R.drawable.machine_fan_tag));
		machineIcons.put(MachineType.projector, context.getResources().getDrawable(R.drawable.machine_projector_tag));
		machineIcons.put(MachineType.STB, context.getResources().getDrawable(R.drawable.machine_stb_tag));
		machineIcons.put(MachineType.ir_switch, context.getResources().getDrawable(R.drawable.machine_ir_switch));
		machineIcons.put(MachineType.amplifier, context.getResources().getDrawable(R.drawable.machine_amplifier_tag));
		machineIcons.put(MachineType.IPTV, context.getResources().getDrawable(R.drawable.machine_iptv_tag));
		machineIcons.put(MachineType.other, context.getResources().getDrawable(R.drawable.machine_other_tag));
		machineIcons.put(MachineType.OttBox, context.getResources().getDrawable(R.drawable.machine_ott_tag));
	}

	private Map<MachineType, Drawable> machineIcons;

	 @Override
	public Object getChild(int groupPosition, int childPosition) {
	  // Returns null, so the scene or remote for a row has to be looked up by position in the
	  // scene list.
	  return null;
	 }

	 @Override
	public long getChildId(int groupPosition, int childPosition) {
	  return 0;
	 }

	 @Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		RemoteItemHolder holder;
	  // A row is inflated only when no recycled view is given. Its holder is stored as the view's
	  // tag so the else branch gets the same views back without calling findViewById.
	  if (convertView == null) {
		convertView = inflater.inflate(R.layout.layout_search_remotes_adapter_item, null);
	    holder = new RemoteItemHolder();
	    
	    holder.typeIcon = (ImageView) convertView
			  .findViewById(R.id.imgview_search_remotes_listview_item_layout_machinetype_tag);
	    holder.brandText = (TextView) convertView.findViewById(R.id.txt_view_search_remotes_listview_item_layout_brand_machinetype);
	    holder.serialText = (TextView) convertView.findViewById(R.id.txt_view_search_remotes_listview_item_layout_serialnumber);
	    
	    convertView.setTag(holder);
	  }
	  else {
	    holder = (RemoteItemHolder) convertView.getTag();
	  }
	  // Positions index straight into the scene list and that scene's remote list;
	  // getChildrenCount keeps childPosition below that list's size.
	  Remote remote = groups.get(groupPosition).getRemotes().get(childPosition);
	  holder.brandText.setText(RemoteUtils.getRemoteNameWithoutModel(remote));
	  // The serial number appears only when the name is null or blank. Otherwise the field is
	  // emptied and set to GONE so it takes no layout space in a recycled row.
	  if (remote.getName() == null || remote.getName().trim().equals("")) {
		  holder.serialText.setText(remote.getMachine().getSerialnumber());
		  holder.serialText.setVisibility(View.VISIBLE);
	  } else {
		  holder.serialText.setText("");
		  holder.serialText.setVisibility(View.GONE);
	  }
	  if (remote.getAuthor() != null) {
		  if (remote.getCtr_source_type() == RemoteSource._default.getCode()
				  || remote.getAuthor_id() == null
				  || remote.getAuthor_id().equals("")
				  || remote.getAuthor().getId().equals(User.defaultId)) {
			  new StringBuilder().append(context.getString(R.string.layout_txtview_seache_ctrs_listview_head_author_name)).append(" ").append(User.getDefaultUser().getNickName());
		  } else {
			  new StringBuilder().append(context.getString(R.string.layout_txtview_seache_ctrs_listview_head_author_name)).append(" ").append(remote.getAuthor().getNickName());
		  }
	  } else if (remote.getAuthor_id() != null && remote.getAuthor_id().equals(User.defaultId)) {
	  }
	  RemoteSource.fromCode(remote.getCtr_source_type());
	  holder.remote = remote;
	  // getMachine() must be non-null here. A null machine type falls back to the generic other
	  // icon, loaded from resources rather than taken from the map.
	  MachineType machineType = remote.getMachine().getMachineType();
	  if (machineType == null) {
		  holder.typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.machine_other_tag));
	  } else {
		  holder.typeIcon.setImageDrawable(machineIcons.get(machineType));
	  }
	  
	  return convertView;
	 }

	 @Override
	public int getChildrenCount(int groupPosition) {
	  // Returns 0 when the scene list or this scene's remote list is null, so such a group expands
	  // to nothing.
	  if (groups != null && groups.get(groupPosition).getRemotes() != null) {
		  Logger.d("SceneRemoteSettingsExpandableListViewAdapter", "getChildrenCount.......groupName=" + groups.get(groupPosition).getName() + "....groupPosition=" + groupPosition + ",child count=" + groups.get(groupPosition).getRemotes().size());
		  return groups.get(groupPosition).getRemotes().size();
	  } else {
		  return 0;
	  }
		
	 }

	 @Override
	public Object getGroup(int groupPosition) {
	  return null;
	 }

	 @Override
	public int getGroupCount() {
	  // A null scene list gives an empty list instead of an exception.
	  if (groups == null) {
		  return 0;
	  }
	  Logger.d("SceneRemoteSettingsExpandableListViewAdapter", "getGroupCount...........groupcount=" + groups.size());
	  return groups.size();
	 }

	 @Override
	public long getGroupId(int groupPosition) {
	  return 0;
	 }

	 @Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		SceneGroupHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_ixtetro_cloud_sync_exp_listview_group_item, null);
			holder = new SceneGroupHolder();
			holder.sceneImage = (ImageView) convertView.findViewById(R.id.imgview_sr_setting_explistview_adapter_group_layout_item_scene_img_tag);
			holder.remotesCountText = (TextView) convertView.findViewById(R.id.txtview_sr_setting_explistview_adapter_group_item_layout_remotes_count);
			holder.sceneName = (TextView) convertView.findViewById(R.id.txtview_sr_setting_explistview_adapter_group_item_layout_scene_name);
			holder.expandFlag = (ImageView) convertView.findViewById(R.id.imgview_sr_setting_explistview_adapter_group_layout_item_expand_flag);
			convertView.setTag(holder);
		} else {
			holder = (SceneGroupHolder) convertView.getTag();
		}
		// The arrow is set on every bind because a recycled header may still carry the other
		// expansion state.
		if(isExpanded) {
			holder.expandFlag.setImageResource(R.drawable.into_icon_down);
		} else {
			holder.expandFlag.setImageResource(R.drawable.into_icon);
		}
		
		
		// The scene is fetched by position on every bind. The image is cleared just below because,
		// in a recycled row, a failed load would otherwise leave the previous scene's picture
		// showing.
		RemoteScene scene = groups.get(groupPosition);
		// The image path is tried as given first, then under pics/scenes/. If neither loads, the
		// image is left empty.
		holder.sceneImage.setImageBitmap(null);
		try {
			Bitmap bm = BitmapManager.getInstance().loadAsset(scene.getDisplayImg_path());
			if (bm == null) 
				bm = BitmapManager.getInstance().loadAsset("pics/scenes/" + scene.getDisplayImg_path());
			if (bm != null)
				holder.sceneImage.setImageBitmap(bm);
		} catch (IOException e) {
			
			// If either load throws, the attempt stops there and the second path is not tried. The
			// image stays cleared, and the row still gets its count and name.
			e.printStackTrace();
		}
		Logger.e("SceneRemoteSettingsExpandableListViewAdapter", "getGroupView.......scene.getRemotes().size()=" + scene.getRemotes().size());
		// This needs a non-null remote list for the scene. The count comes first and the localized
		// suffix is appended, so 3 remotes show "3" followed by that string.
		holder.remotesCountText.setText(scene.getRemotes().size() + context.getString(R.string.SceneActivity_scene_info_txtview_set_txt));
		holder.sceneName.setText(scene.getName());
		return convertView;
	 }

	 @Override
	public boolean hasStableIds() {
	  // Every id is 0, so ids are reported as unstable.
	  return false;
	 }

	 @Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
	  return false;
	 }
}
