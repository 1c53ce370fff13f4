package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Single-choice adapter over remotes; the selection is kept by position.
 */
public final class RemoteSimpleAdapter extends BaseAdapter {

	Language entityManager = Language.detectLanguage();

	private Context context;

	private LayoutInflater inflater;

	private List<Remote> remotes;

	public RemoteSimpleAdapter(Context context, List<Remote> remotes)
	{
		Logger.d("RemoteSimpleAdapter", "RemoteListAdapter...............remotes = " + remotes);
		
		this.context = context;
		
		this.remotes = remotes;
		
		this.inflater = LayoutInflater.from(this.context);
		
		checkedStates = new HashMap<Integer, Boolean>();
		// remotes must be non-null here; the first remote starts selected.
		for(int i = 0; i < this.remotes.size(); i++)
		{
			if(i == 0)
			{
				checkedStates.put(i, true);
			}
			else
			{
				checkedStates.put(i, false);
			}
		}
		
	}

	/**
	 * Each instance keeps its own map; the constructor and setCheckedPosition overwrite
	 * only entries 0..size-1.
	 */
	private Map<Integer, Boolean> checkedStates;
	
	public final Remote getSelectedRemote()
	{
		Set<Entry<Integer, Boolean>> entries = checkedStates.entrySet();
		if (entries != null)
		{
			for (Entry<Integer, Boolean> entry : entries)
			{
				// == works because autoboxed true is Boolean.TRUE.
				if (entry != null && entry.getValue() == Boolean.TRUE)
				{
					// Returns the first true entry in HashMap order, or null when none is true.
					return remotes.get(entry.getKey() == null ? 0 : entry.getKey());
				}
			}
		}

		return null;
	}
	
	/**
	 * A position outside the list clears every entry, and getSelectedRemote then returns null.
	 */
	public final void setCheckedPosition(int checkPosiont)
	{	
		Logger.e("RemoteSimpleAdapter", "refrashChecked.....########..........checkPosiont = " + checkPosiont);
		for(int i = 0; i < this.remotes.size(); i++)
		{
			if(checkPosiont == i)
			{
				checkedStates.put(i, true);
			}
			else
			{
				checkedStates.put(i, false);
			}
		}
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {

		return this.remotes != null ? this.remotes.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		// A position past the end gives null instead of throwing.
		return this.remotes == null || position > this.remotes.size() - 1 ? null
				: this.remotes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Logger.e("RemoteSimpleAdapter", "getView......position=" + position);

		RemoteSimpleHolder holder;

		if (convertView == null) {
			holder = new RemoteSimpleHolder(this);

			convertView = this.inflater
					.inflate(R.layout.item_remote_simple, null);
			convertView.setTag(holder);

			holder.machineImage = (ImageView) convertView
					.findViewById(R.id.imgview_item_machine_type_img);
			holder.brandAndType = (TextView) convertView
					.findViewById(R.id.txtview_item_machine_brand_and_type);
			holder.serialNumber = (TextView) convertView
					.findViewById(R.id.txtview_item_machine_serialnumber);

			holder.selectRadio = (RadioButton) convertView
					.findViewById(R.id.rdbtn_select_flag);

		} else {
			holder = (RemoteSimpleHolder) convertView.getTag();
		}

		Remote ctr = this.remotes.get(position);

		ImageView typeImage = holder.machineImage;
		int resId;
		// Types without a case here, other among them, use machine_other_tag.
		switch (ctr.getMachine().getMachineType()) {
		case tv:
			resId = R.drawable.machine_tv_tag;
			break;
		case STB:
			resId = R.drawable.machine_stb_tag;
			break;
		case air_conditioner:
			resId = R.drawable.machine_air_tag;
			break;
		case fan:
			resId = R.drawable.machine_fan_tag;
			break;
		case amplifier:
			resId = R.drawable.machine_amplifier_tag;
			break;
		case DVx_VCx_CD_AV:
			resId = R.drawable.machine_dvd_tag;
			break;
		case IPTV:
			resId = R.drawable.machine_iptv_tag;
			break;
		case OttBox:
			resId = R.drawable.machine_ott_tag;
			break;
		case camera:
			resId = R.drawable.machine_camera_tag;
			break;
		case projector:
			resId = R.drawable.machine_projector_tag;
			break;
		case ir_switch:
			resId = R.drawable.machine_ir_switch;
			break;
		default:
			resId = R.drawable.machine_other_tag;
			break;
		}

		typeImage.setImageResource(resId);
		TextView ITEM_NAME = holder.brandAndType;
		Logger.d("RemoteSimpleAdapter", "ITEM_NAME.....ctr.name=" + ctr.getName()+".....ctr.getMachine().getMachineType().="+ctr.getMachine().getMachineType());

		// oppo_831s remotes show their own name. Type other shows the brand and the remarks with
		// no space between. The rest show "brand typeName".
		if(ctr.getCtr_source_type() == RemoteSource.oppo_831s.getCode())
		{
			ITEM_NAME.setText(ctr.getName());
		}
		else if (ctr.getMachine().getMachineType() == MachineType.other) {
			ITEM_NAME.setText(ctr.getMachine().getBrand().getLocalBrand(entityManager)
					+ ctr.getMachine().getRemarks());
		} else {
			ITEM_NAME
					.setText(ctr.getMachine().getBrand().getLocalBrand(entityManager)
							+ " "
							+ RemoteUtils.getMachineTypeName(ctr.getMachine()
									.getMachineType()));
		}
		if (ctr.getMachine() != null) {
			if(ctr.getMachine().getSerialnumber() != null)
			{
				holder.serialNumber.setText(ctr.getMachine().getSerialnumber());
			}
			else
			{
				holder.serialNumber.setText("N/A");
			}
		} else {
			holder.serialNumber.setText("N/A");
		}

		// A remote whose author id is User.defaultId gets the default user set on the model while
		// it is drawn.
		if (ctr.getAuthor() == null) {
			if (ctr.getAuthor_id() != null
					&& ctr.getAuthor_id().equals(User.defaultId)) {
				ctr.setAuthor(User.getDefaultUser());
			}
		}

		Logger.e("RemoteSimpleAdapter", "getView.....########..........position = " + position + ", isSelected = " + checkedStates.get(position));
		
		// Unboxing needs an entry for this position, so positions must stay within those the
		// constructor filled.
		holder.selectRadio.setChecked(checkedStates.get(position));
				
		return convertView;
	}

}
