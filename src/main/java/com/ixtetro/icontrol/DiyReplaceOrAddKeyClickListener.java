/*
 * Dialog button handler that stores a newly learned signal on an existing key in one of two ways.
 * For a multi-model remote and a key type whose code is above 0, the signal joins the given signal
 * list in place of the entry that lastFunctionIndexOf finds. Otherwise the key's signals become a
 * one-element list and the remarks are copied as well. In both cases the key returns to its index
 * in the remote's key list and the list view refreshes. Both the held ButtonDialog and the clicked
 * dialog close, and the wind index resets.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.ButtonDialog;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class DiyReplaceOrAddKeyClickListener implements DialogInterface.OnClickListener {
    DiyReplaceOrAddKeyClickListener(DiyStepTwoActivity diyStepTwoActivity, RemoteKey remoteKey, List list, InfraredKey infraredKey,
                                    int keyIndex, ButtonDialog buttonDialog) {
        activity = diyStepTwoActivity;
        keyInfo = remoteKey;
        keyList = list;
        newKey = infraredKey;
        index = keyIndex;
        dialog = buttonDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KeyType keyType = keyInfo.getKeyType();
        // Drops just the entry that lastFunctionIndexOf finds, if any, and then appends the new signal
        // to the same list.
        if (activity.diyRemote.getModel().isMultiModel() && keyType.getCode() > 0) {
            int abIndex = DiyStepTwoActivity.lastFunctionIndexOf(activity, keyList);
            if (abIndex != -1) {
                keyList.remove(abIndex);
                Logger.error("jdoe log==\u4e00\u5bf9\u4e00\u91cd\u590d", "\u5df2\u5b58\u5728\u4fe1\u53f7\uff0c\u7d22\u5f15\u662f\uff1a" + abIndex);
            }
            keyList.add(newKey);
            keyInfo.setInfrareds(keyList);
            keyInfo.setKeyType(newKey.getKeyType());
            // Removing and re-adding at index keeps the key's position; on this path the key's own
            // remarks are left as they were.
            activity.diyRemote.getKeys().remove(index);
            activity.diyRemote.getKeys().add(index, keyInfo);
            Logger.info("DiyStepTwoActivity", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\u66ff\u6362");
        } else {
            // For example, a key that held three signals ends up holding only newKey.
            List<InfraredKey> infrareds = new ArrayList<InfraredKey>();
            infrareds.add(newKey);
            keyInfo.setInfrareds(infrareds);
            keyInfo.setKeyType(newKey.getKeyType());
            keyInfo.setRemarks(newKey.getRemarks());
            activity.diyRemote.getKeys().remove(index);
            activity.diyRemote.getKeys().add(index, keyInfo);
        }
        DiyStepTwoActivity.notifyReceivedChanged(activity);
        this.dialog.dismiss();
        dialog.dismiss();
        DiyStepTwoActivity.resetWindIndex(activity);
    }

    final DiyStepTwoActivity activity;
    final RemoteKey keyInfo;
    final List keyList;
    final InfraredKey newKey;
    final int index;
    final ButtonDialog dialog;
}
