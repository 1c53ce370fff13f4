/*
 * Builds a small form for one RemoteDevice, with a machine-type icon, a label of the localized
 * brand name followed by the type name, and an input pre-filled with the device's serial number.
 * Everything is set up in the constructor, and getSerialnumber reads back whatever the user has
 * typed.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;

public class CollectSerialnumberForTJCNView extends RelativeLayout {

    private Context context;
    private ImageView machineTypeTag;
    private TextView machineNameView;
    private EditText serialnumberInput;

    public CollectSerialnumberForTJCNView(Context context,
                                          RemoteDevice remoteDevice) {
        super(context);
        this.context = context;
        // With a null parent, the layout root's own layout attributes are not applied; the
        // inflated tree is then added below as this view's child.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_collect_real_serialnumber_for_tjcn,
                        null);

        machineTypeTag = (ImageView) view
                .findViewById(R.id.imgview_machine_type_tag);
        machineNameView = (TextView) view
                .findViewById(R.id.txtview_machine_name);
        serialnumberInput = (EditText) view
                .findViewById(R.id.edittext_input_real_serialnumber);

        // A null serial number shows as empty text.
        serialnumberInput.setText(remoteDevice.getSerialnumber());

        this.addView(view);
        // 根据设备的机种，显示icon
        switch (remoteDevice.getMachineType()) {
            case air_conditioner:
                machineTypeTag.setImageResource(R.drawable.machine_air_tag);
                break;
            case amplifier:
                machineTypeTag.setImageResource(R.drawable.machine_amplifier_tag);
                break;
            case DVx_VCx_CD_AV:
                machineTypeTag.setImageResource(R.drawable.machine_dvd_tag);
                break;
            case fan:
                machineTypeTag.setImageResource(R.drawable.machine_fan_tag);
                break;
            case projector:
                machineTypeTag.setImageResource(R.drawable.machine_projector_tag);
                break;
            case STB:
                machineTypeTag.setImageResource(R.drawable.machine_stb_tag);
                break;
            case tv:
                machineTypeTag.setImageResource(R.drawable.machine_tv_tag);
                break;
            case IPTV:
                machineTypeTag.setImageResource(R.drawable.machine_iptv_tag);
                break;
            case camera:
                machineTypeTag.setImageResource(R.drawable.machine_camera_tag);
                break;
            case ir_switch:
                machineTypeTag.setImageResource(R.drawable.machine_ir_switch);
                break;
            default:
                machineTypeTag.setImageResource(R.drawable.machine_other_tag);
        }
        // The brand name is picked for the detected language, then joined to the type name with no
        // separator between them.
        String brandName = remoteDevice.getBrand().getLocalBrand(Language.detectLanguage());
        machineNameView.setText(brandName
                + RemoteUtils.getMachineTypeName(remoteDevice.getMachineType()));
    }

    public final String getSerialnumber() {
        // Surrounding whitespace is trimmed, so "  123 " returns "123" and an all-blank input
        // returns an empty string.
        return serialnumberInput.getText().toString().trim();
    }
}
