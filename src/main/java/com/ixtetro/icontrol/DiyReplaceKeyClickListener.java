/*
 * Dialog button handler that overwrites an existing key with a newly learned signal. The RemoteKey
 * gets a new list holding only that signal, together with its key type and remarks. The key is put
 * back at its index in the remote's key list, and then the activity refreshes and resets its wind
 * index.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.ArrayList;
import java.util.List;

final class DiyReplaceKeyClickListener implements DialogInterface.OnClickListener {
    DiyReplaceKeyClickListener(DiyStepTwoActivity diyStepTwoActivity, InfraredKey infraredKey, RemoteKey remoteKey, int keyIndex,
                               DialogBuilder dialogBuilder) {
        activity = diyStepTwoActivity;
        newKey = infraredKey;
        keyInfo = remoteKey;
        index = keyIndex;
        dialog = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<InfraredKey> infrareds = new ArrayList<InfraredKey>();
        infrareds.add(newKey);
        keyInfo.setInfrareds(infrareds);
        keyInfo.setKeyType(newKey.getKeyType());
        keyInfo.setRemarks(newKey.getRemarks());
        // Removing and then re-adding at the same index keeps the list's length and order, so
        // index 2 of five keys stays at 2; the index must lie inside the list.
        activity.diyRemote.getKeys().remove(index);
        activity.diyRemote.getKeys().add(index, keyInfo);
        DiyStepTwoActivity.notifyReceivedChanged(activity);
        DiyStepTwoActivity.resetWindIndex(activity);
        this.dialog.dismiss();
    }

    final DiyStepTwoActivity activity;
    final InfraredKey newKey;
    final RemoteKey keyInfo;
    final int index;
    final DialogBuilder dialog;
}
