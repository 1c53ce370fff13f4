/*
 * Dialog button handler that adds a newly learned infrared signal to a key's signal list as the
 * other half of an A/B pair. It reads the remark of the entry that
 * DiyStepTwoActivity.lastFunctionIndexOf finds and gives the new signal the opposite letter. It
 * then appends the signal and copies its key type onto the RemoteKey. Last, it has the activity
 * reset the wind index and refresh the received list, and closes the held ButtonDialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.ButtonDialog;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class DiyAddAbKeyClickListener implements DialogInterface.OnClickListener {
    DiyAddAbKeyClickListener(DiyStepTwoActivity diyStepTwoActivity, List list, InfraredKey infraredKey, RemoteKey remoteKey,
                             ButtonDialog buttonDialog) {
        activity = diyStepTwoActivity;
        keyList = list;
        newKey = infraredKey;
        keyInfo = remoteKey;
        dialog = buttonDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.warn("DiyStepTwoActivity", (new StringBuilder()).append("\u9009\u62e9\u6dfb\u52a0")
                .append("..........").append("\u5224\u65ad\u5f53\u524d\u5df2\u6709\u7684\u90a3\u4e2a\u4fe1\u53f7\u662f\u201cA\u201d\u8fd8\u662f\u201cB\u201d").toString());
        String existingRemark = "";
        InfraredKey infaredkeyOld = null;
        // lastFunctionIndexOf gives -1 when it finds no entry, so the remark then stays empty.
        int abIndex = DiyStepTwoActivity.lastFunctionIndexOf(activity, keyList);
        if (abIndex != -1) {
            infaredkeyOld = (InfraredKey) keyList.get(abIndex);
            existingRemark = infaredkeyOld.getRemarks();
        }
        // An existing "A" gives the new signal "B", and "B" gives "A". With no match or any other
        // remark, the new signal becomes "B" and a found old entry is relabelled "A".
        if (existingRemark.equals("A")) {
            newKey.setRemarks("B");
        } else if (existingRemark.equals("B")) {
            newKey.setRemarks("A");
        } else {
            newKey.setRemarks("B");
            if (infaredkeyOld != null) {
                infaredkeyOld.setRemarks("A");
            }
        }
        Logger.warn("DiyStepTwoActivity", (new StringBuilder()).append("\u9009\u62e9\u6dfb\u52a0").append("..........").append("existAB=").append(existingRemark).toString());
        // Appending leaves any found entry where it was, so the list then holds it next to the new
        // signal.
        keyList.add(newKey);
        keyInfo.setKeyType(newKey.getKeyType());
        DiyStepTwoActivity.resetWindIndex(activity);
        DiyStepTwoActivity.notifyReceivedChanged(activity);
        this.dialog.dismiss();
    }

    final DiyStepTwoActivity activity;
    final List keyList;
    final InfraredKey newKey;
    final RemoteKey keyInfo;
    final ButtonDialog dialog;
}
