/*
 * Builds a config upload request from the channel-number activity's room config and remote, then
 * sends it through ForenoticeApi on the thread that runs this task. City and provider ids and the
 * device IMEI are always set. Machine type is set when the remote has a machine, and remote id and
 * display name are set only for DVx_VCx_CD_AV, STB and IPTV machines. Only channels that have a
 * number above zero and are marked changed are sent.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.ConfigUploadRequest;
import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class ChannelNumUploadTask implements Runnable {
    final ChannelNumOkClickListener listener;

    ChannelNumUploadTask(ChannelNumOkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ConfigUploadRequest request = new ConfigUploadRequest();
        request.setCity_id(listener.activity.roomConfig.getCity_id());
        request.setProvider_id(listener.activity.roomConfig.getProvider_id());
        // Both the remote and its machine must be present before any machine field is read, so a
        // config without a remote is uploaded with city, provider, IMEI and channels only.
        if (listener.activity.remote != null && listener.activity.remote.getMachine() != null) {
            request.setMachine_type(listener.activity.remote.getMachine().getMachineType().getCode());
            if (listener.activity.remote.getMachine().getMachineType() == MachineType.DVx_VCx_CD_AV || listener.activity.remote.getMachine().getMachineType() == MachineType.STB || listener.activity.remote.getMachine().getMachineType() == MachineType.IPTV) {
                request.setRemote_id(listener.activity.roomConfig.getRemote_id());
                DatabaseManager.getInstance();
                Remote remote = listener.activity.remote;
                // The brand part of the name is always taken in simplified Chinese, whatever the
                // device locale.
                Language language = Language.SIMPLIFIED_CHINESE;
                // Builds the controller display name from brand, machine type and serial number
                String remoteName;
                if (remote == null) {
                    remoteName = "";
                } else {
                    Logger.debug("DataBaseManager", "getControllerName.........########..........ctr.author.name="
                            + (remote.getAuthor() == null ? "NULL" : remote.getAuthor().getNickName()));
                    if (remote.getMachine() == null) {
                        remoteName = "null";
                    } else if (remote.getMachine().getBrand() == null) {
                        if (remote.getMachine().getMachineType() != MachineType.other) {
                            remoteName = "null " + RemoteUtils.getMachineTypeName(remote.getMachine().getMachineType()) + " "
                                    + remote.getMachine().getSerialnumber();
                        } else {
                            remoteName = "null " + remote.getMachine().getRemarks() + " " + remote.getMachine().getSerialnumber();
                        }
                    } else if (remote.getMachine().getMachineType() != MachineType.other) {
                        remoteName = remote.getMachine().getBrand().getLocalBrand(language) + " "
                                + RemoteUtils.getMachineTypeName(remote.getMachine().getMachineType()) + " "
                                + remote.getMachine().getSerialnumber();
                    } else {
                        // For MachineType.other the remarks replace the type name and follow the
                        // brand with no space, so brand "Acme", remarks "Box" and serial "7" give
                        // "AcmeBox 7".
                        remoteName = remote.getMachine().getBrand().getLocalBrand(language) + remote.getMachine().getRemarks() + " "
                                + remote.getMachine().getSerialnumber();
                    }
                    Logger.debug("DataBaseManager", "getControllerName.................ctrName=" + remoteName);
                }
                request.setRemote_name(remoteName);
            }
        }
        request.setImei(DeviceUtil.getImei(listener.activity.getApplicationContext()));
        // toUpload holds only the changed channels, while count tallies every channel with a
        // positive number, changed or not, for the log.
        List<ChannelNum> toUpload = new ArrayList<ChannelNum>();
        int count = 0;
        List<ChannelNum> channelNums = listener.activity.roomConfig.getChannelNums();
        // A null channel list is treated as empty, so the request carries an empty nums list
        // rather than null.
        if (channelNums == null) {
            channelNums = new ArrayList<ChannelNum>();
        }
        for (ChannelNum channelNum : channelNums) {
            // Example: numbers 5 (changed), 0 (changed) and 12 (unchanged) give count 2 and upload
            // only channel 5; number 0 is skipped even though it is changed.
            if (channelNum.getNum() > 0) {
                count++;
                if (channelNum.isChanged()) {
                    toUpload.add(channelNum);
                }
            }
        }
        request.setNums(toUpload);
        Logger.debug("RoomlConfigChannelNumActivity", "@@@@@@@@@@@@@@@@@@@@@@@@@@@........上传配置...公有频道：" + channelNums.size() + "个，有效频道"+count+"个，编辑过的频道：" + toUpload.size() + "个");
        ForenoticeApi.getInstance(listener.activity.getApplicationContext()).uploadConfig(request);
    }
}
