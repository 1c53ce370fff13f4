/*
 * Backs a list of remotes. initData turns each remote into a map of display values (machine type,
 * source code, name, serial number, author label) and keeps the remote itself under
 * "controller_reference". getView binds these maps into recycled rows and picks an icon by machine
 * type. The caller's remotes list is shared, so refresh rebuilds items from its current contents
 * and removeRemote edits both lists. Null remotes and remotes without a machine are skipped, so
 * positions index items and can differ from indexes in remotes.
 */
package com.elnotra.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OfficialRemotesAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Remote> remotes;
	private List<String> names;
	private List<Map<String, Object>> items;
	private Map<MachineType, Drawable> icons;

	public OfficialRemotesAdapter(Context context, List<Remote> remotes, List<String> names) {
		Logger.d("OfficialRemotesAdapter", "SearchRemotesAdapter......................");

		this.remotes = remotes;
		this.names = names;
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<Map<String, Object>>();

		//初始化设备标志图片
		icons = new HashMap<MachineType, Drawable>();
		icons.put(MachineType.tv, context.getResources().getDrawable(R.drawable.machine_tv_tag));
		icons.put(MachineType.air_conditioner, context.getResources().getDrawable(R.drawable.machine_air_tag));
		icons.put(MachineType.camera, context.getResources().getDrawable(R.drawable.machine_camera_tag));
		icons.put(MachineType.DVx_VCx_CD_AV, context.getResources().getDrawable(R.drawable.machine_dvd_tag));
		icons.put(MachineType.fan, context.getResources().getDrawable(R.drawable.machine_fan_tag));
		icons.put(MachineType.projector, context.getResources().getDrawable(R.drawable.machine_projector_tag));
		icons.put(MachineType.STB, context.getResources().getDrawable(R.drawable.machine_stb_tag));
		icons.put(MachineType.ir_switch, context.getResources().getDrawable(R.drawable.machine_ir_switch));
		icons.put(MachineType.amplifier, context.getResources().getDrawable(R.drawable.machine_amplifier_tag));
		icons.put(MachineType.IPTV, context.getResources().getDrawable(R.drawable.machine_iptv_tag));
		icons.put(MachineType.OttBox, context.getResources().getDrawable(R.drawable.machine_ott_tag));
		icons.put(MachineType.other, context.getResources().getDrawable(R.drawable.machine_other_tag));

		initData();
	}

	private void initData() {
		// The constructor already created items, so normally the same list is cleared and
		// refilled.
		if (items == null) {
			items = new ArrayList<Map<String, Object>>();
		} else {
			items.clear();
		}

		Logger.info("OfficialRemotesAdapter", "initData................remotes.size=" + remotes.size());
		for (int i = 0; i < remotes.size(); i++) {
			Remote remote = remotes.get(i);
			if (remote == null || remote.getMachine() == null) {
				Logger.warn("OfficialRemotesAdapter", "initData...........!!!!!!..remote==null||remote.getMachine() == null" +
						"    ,  remote = " + remote);
				continue;
			}

			Logger.d("OfficialRemotesAdapter", "remote.name=" + remote.getName() + ",remote.getAuthor()=" + remote.getAuthor()
					+ ",remote.mender_id=" + remote.getMender_id()
			);

			Map<String, Object> item = new HashMap<String, Object>();
			item.put("machine_type_tag", remote.getMachine().getMachineType());
			item.put("diy_tag", remote.getCtr_source_type());
			item.put("machine_name", RemoteUtils.getRemoteNameWithoutModel(remote));

			// The serial number is kept only when the remote has no usable name. A name of "  "
			// trims to empty, so the serial shows. Named remotes store "", which getView hides.
			if (remote.getName() == null || remote.getName().trim().equals("")) {
				item.put("machine_serialnumber", remote.getMachine().getSerialnumber());
			} else {
				item.put("machine_serialnumber", "");
			}


			// A remote with no author object, whose author id is missing or equals the default id,
			// is given the default user. This changes the remote itself, and the next branch then
			// labels it with the app name in the detected language.
			if (remote.getAuthor() == null && (remote.getAuthor_id() == null || remote.getAuthor_id().equals(User.defaultId))) {
				remote.setAuthor(User.getDefaultUser());
			}

			if (remote.getAuthor() == null) {
				item.put("diy_author_name", "N/A");
			} else if (remote.getAuthor().getId() != null && remote.getAuthor().getId().equals(User.defaultId)) {
				if (Language.detectLanguage() == Language.SIMPLIFIED_CHINESE) {
					item.put("diy_author_name", "示例应用");
				} else {
					item.put("diy_author_name", "ExampleApp");
				}
			} else {
				item.put("diy_author_name", remote.getAuthor().getNickName());
			}
			item.put("controller_reference", remote);
			items.add(item);
		}
	}

	public Remote getRemote(int position) {
		// Out-of-range or empty positions give null here, whereas getItem would throw.
		return items == null || items.size() == 0 || position < 0 || position >= items.size() ? null : (Remote) items
				.get(position).get("controller_reference");
	}

	public void refresh() {
		initData();
		notifyDataSetChanged();
	}

	public void removeRemote(Remote remote) {
		// The match is by reference. The break right after the remove stops the loop before the
		// iterator runs again on the changed list.
		for (Map<String, Object> item : items) {
			if (remote == item.get("controller_reference")) {
				Logger.info("OfficialRemotesAdapter", "SearchRemotesAdapter.....删除此行...");
				items.remove(item);
				break;
			}
		}
		// The remote is also dropped from the shared source list, so a later refresh does not
		// bring it back.
		remotes.remove(remote);
		this.notifyDataSetChanged();
	}

	/**
	 * Only the row maps are emptied. remotes is untouched and no change is notified, so a later
	 * refresh rebuilds every row.
	 */
	public void clear() {
		Logger.warn("OfficialRemotesAdapter", "clear................");
		if (items != null) {
			items.clear();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.d("OfficialRemotesAdapter", "getView................position = " + position);

		OfficialRemotesViewHolder viewholder;

		// The child views are looked up only when a row is first inflated and are cached in its
		// tag; recycled rows reuse the holder.
		if (convertView == null) {
			viewholder = new OfficialRemotesViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_search_remotes_adapter_item, null);

			viewholder.icon = (ImageView) convertView
					.findViewById(R.id.imgview_search_remotes_listview_item_layout_machinetype_tag);
			viewholder.brandText = (TextView) convertView
					.findViewById(R.id.txt_view_search_remotes_listview_item_layout_brand_machinetype);
			viewholder.serialText = (TextView) convertView
					.findViewById(R.id.txt_view_search_remotes_listview_item_layout_serialnumber);
			convertView.setTag(viewholder);
		} else {
			viewholder = (OfficialRemotesViewHolder) convertView.getTag();
		}

		if (items != null && items.size() != 0) {
			Map<String, Object> item = items.get(position);
			viewholder.brandText.setText((String) item.get("machine_name"));

			String serialnumber = (String) item.get("machine_serialnumber");
			// An empty serial, which every named remote has, hides the serial line entirely.
			if (serialnumber == null || serialnumber.equals("")) {
				viewholder.serialText.setVisibility(View.GONE);
			} else {
				viewholder.serialText.setVisibility(View.VISIBLE);
				viewholder.serialText.setText(serialnumber);
			}


			// The source code stored by initData is unboxed here.
			int diy_tag = (Integer) item.get("diy_tag");

			RemoteSource.fromCode(diy_tag);

			viewholder.remote = (Remote) item.get("controller_reference");

			MachineType machineType = (MachineType) item.get("machine_type_tag");
			viewholder.icon.setImageDrawable(icons.get(machineType));

			// This cast requires the adapter to be built with an Activity context. Any focused
			// view loses focus each time a row is bound.
			View focus = ((Activity) context).getCurrentFocus();
			if (focus != null) {
				focus.clearFocus();
			}

		}
		return convertView;
	}
}
