/*
 * List adapter that draws each remote as a card with a machine-type icon, a title built from the
 * brand and type, and a serial number. Rows are recycled through a CardViewHolder stored in the
 * view's tag. When a remote has no machine, the card shows the generic icon and "N/A" text. Brand
 * names are localized with a language detected once, when the adapter is created. While drawing,
 * it also attaches the default user to remotes that carry the default author id but no author
 * object.
 */
package com.elnotra.view;

import android.content.Context;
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
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public final class RemoteListAdapter extends BaseAdapter
{
    /** Remote list */
    private List<Remote> remotes;
    
    private LayoutInflater inflater;
    
    private Context context;
    
    /** 当前语言 */
    Language machineTypeMap = Language.detectLanguage();
    

    public RemoteListAdapter(Context context, List<Remote> remotes)
    {
		Logger.d("AddKeyRemoteAdapter", "RemoteListAdapter...............remotes = " + remotes);

        this.context = context;
        this.remotes = remotes;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount()
    {
        return remotes != null ? remotes.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        // Positions past the end return null instead of throwing; for example, position 3 with 3
        // remotes returns null.
        return remotes != null && position <= remotes.size() - 1 ? remotes.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
    	Logger.e("AddKeyRemoteAdapter", "getView......position=" + position);
        CardViewHolder cardViewHolder;
        // The holder is tagged before its fields are filled, which works because the tag holds the
        // same object that is filled next.
        if (view == null)
        {
            cardViewHolder = new CardViewHolder(this);
            view = inflater.inflate(R.layout.item_addkey_remote, null);
            view.setTag(cardViewHolder);

            cardViewHolder.icon = (ImageView) view.findViewById(R.id.imgview_item_machine_type_img);
            cardViewHolder.title = (TextView) view.findViewById(R.id.txtview_item_machine_brand_and_type);
            cardViewHolder.subtitle = (TextView) view.findViewById(R.id.txtview_item_machine_serialnumber);
        }
        else
        {
            cardViewHolder = (CardViewHolder) view.getTag();
        }

        final Remote ctr = remotes.get(position);

        ImageView img_type = cardViewHolder.icon;

        // The generic icon is the fallback, and the switch runs only when the remote has a
        // machine.
        int drwId = R.drawable.machine_other_tag;
        if (ctr.getMachine() != null) switch (ctr.getMachine().getMachineType())
        {
        case STB:// 机顶盒
            drwId = R.drawable.machine_stb_tag;
            break;
        case amplifier:// 功放
            drwId = R.drawable.machine_amplifier_tag;
            break;
        case tv:// 电视
            drwId = R.drawable.machine_tv_tag;
            break;
        case air_conditioner:// 空调
            drwId = R.drawable.machine_air_tag;
            break;
        case IPTV:
            drwId = R.drawable.machine_iptv_tag;
            break;
        case projector:// 投影仪
            drwId = R.drawable.machine_projector_tag;
            break;
        case camera:// 照相机
            drwId = R.drawable.machine_camera_tag;
            break;
        case fan:// 风扇
            drwId = R.drawable.machine_fan_tag;
            break;
        case OttBox:
            drwId = R.drawable.machine_ott_tag;
            break;
        case ir_switch:
            drwId = R.drawable.machine_ir_switch;
            break;
        case DVx_VCx_CD_AV:
            drwId = R.drawable.machine_dvd_tag;
            break;
        // Any type without a case, including other, keeps the generic icon.
        default:
            drwId = R.drawable.machine_other_tag;
            break;
        }
        img_type.setImageResource(drwId);

        TextView txttitle = cardViewHolder.title;
        Logger.d("AddKeyRemoteAdapter", "ITEM_NAME.....ctr.name=" + ctr.getName() + ".....ctr.getMachine().getMachineType().=" + (ctr.getMachine() != null ? ctr.getMachine().getMachineType() : null));
        // The title is "N/A" when there is no machine. For type other, it is the local brand
        // joined directly to the remarks with no space. Otherwise it is the local brand, a space,
        // and the type's display name, so brand B on a tv reads "B" followed by the tv name.
        txttitle.setText(ctr.getMachine() == null ? "N/A" : ctr.getMachine().getMachineType() == MachineType.other ? ctr.getMachine().getBrand()
                .getLocalBrand(machineTypeMap)
                + ctr.getMachine().getRemarks() : ctr.getMachine().getBrand().getLocalBrand(machineTypeMap) + " "
                + RemoteUtils.getMachineTypeName(ctr.getMachine().getMachineType()));

        TextView txtmachinesn = cardViewHolder.subtitle;
        // The serial number is shown when present; otherwise the card shows N/A.
        if (ctr.getMachine() != null && ctr.getMachine().getSerialnumber() != null)
        {
            txtmachinesn.setText(ctr.getMachine().getSerialnumber());
        }
        else
        {
            txtmachinesn.setText("N/A");
        }
        // A side effect of drawing: once a row is shown, later getAuthor calls on that remote
        // return the default user.
        if (ctr.getAuthor() == null && ctr.getAuthor_id() != null && ctr.getAuthor_id().equals(User.defaultId))
        {
            ctr.setAuthor(User.getDefaultUser());
        }
        
        return view;
    }
}
