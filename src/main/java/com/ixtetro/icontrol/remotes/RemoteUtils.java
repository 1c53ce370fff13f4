/*
 * Holds two helpers for remote screens: getMachineIconRes picks a tag drawable from a remote's
 * machine type, and checkSamsungPrompt decides from the phone model, the SamsungDriverHelper
 * version value and the connected device whether to show the SamsungDriverHelper driver notice.
 */
package com.ixtetro.icontrol.remotes;

import android.app.Activity;
import android.os.Build;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.SamsungDriverHelper;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

public final class RemoteUtils {
    /**
     * The remote and its machine must be non-null; any machine type not listed here gets the
     * generic other tag.
     */
    public static int getMachineIconRes(Remote remote) {
        switch (remote.getMachine().getMachineType()) {
            case tv:
                return R.drawable.machine_tv_tag_1;
            case DVx_VCx_CD_AV:
                return R.drawable.machine_dvd_tag_1;
            case air_conditioner:
                return R.drawable.machine_air_tag_1;
            case camera:
                return R.drawable.machine_camera_tag_1;
            case fan:
                return R.drawable.machine_fan_tag_1;
            case projector:
                return R.drawable.machine_projector_tag_1;
            case STB:
                return R.drawable.machine_stb_tag_1;
            case OttBox:
                return R.drawable.machine_ott_tag_1;
            case ir_switch:
                return R.drawable.machine_ir_switch_1;
            case amplifier:
                return R.drawable.machine_amplifier_tag_1;
            case IPTV:
                return R.drawable.machine_iptv_tag_1;
            default:
                return R.drawable.machine_other_tag_1;
        }
    }

    public static void checkSamsungPrompt(Activity activity, Remote remote) {
        //三星提示
        Logger.e("IrRemoteUtils", "“三星”驱动测试.....android.version = "
                + Build.VERSION.RELEASE);
        String buildModel = Build.MODEL;
        Logger.e("PhoneModelHelper", "isSamsung....#############...........model = " + buildModel);
        boolean bIsSamsung = false;
        if (buildModel != null) {
            String model = buildModel.toUpperCase();
            // The model is upper-cased first, so a lower-case report still matches; any one of the
            // four substrings, anywhere in the model string, sets the flag.
            if (model.contains("GT-I9") || model.contains("SM-G9") || model.contains("N91") || model.contains("N90")) {
                bIsSamsung = true;
            }
        }

        // All five conditions must hold: a flagged model, the VariableManager check switch on,
        // getAndroidVersion at least 444, a connected device, and a device type of SAMSUNG44 or
        // GOOGLE.
        if ((bIsSamsung) && (VariableManager.getInstance().isNeedCheckSamsungDevice())
                && (SamsungDriverHelper.getAndroidVersion() >= 444)
                && (DeviceManager.getInstance().isDevConnected())
                && ((DeviceManager.getInstance().getDeviceType() == DeviceType.SAMSUNG44) || (DeviceManager
                .getInstance().getDeviceType() == DeviceType.GOOGLE))) {
            // No notice when VariableManager already holds a device; otherwise the skin style
            // comes from the remote, or black when the remote is null.
            if (VariableManager.getInstance().getSamsungDevice() != null)
                return;
            SamsungDriverHelper.showSamsungDriverNotice(activity, remote == null ? SkinStyle.black : SkinStyle.fromCode(remote.getStyle()));
        }
    }
}
