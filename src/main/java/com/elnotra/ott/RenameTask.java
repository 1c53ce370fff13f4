/*
 * Sends the new name to the box. Only when the box accepts it does it update the stored remote,
 * signal the handler with code 0 and make that remote current for the displayed scene.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;

final class RenameTask implements Runnable {
    final OttClient device;
    final RenameDialogClickListener listener;

    RenameTask(RenameDialogClickListener listener, OttClient device) {
        this.listener = listener;
        this.device = device;
    }

    public final void run() {
        boolean success = false;
        try {
            // The text is read from the dialog's EditText on this background thread.
            success = this.device.setBoxName(this.listener.input.getText().toString());
        } catch (Exception e) {
            Log.e("OttRightMenuSetOttName", "set ott name failed!");
        }
        // An exception leaves success false, so local state stays unchanged whenever the box call
        // fails.
        if (success) {
            this.listener.menuItem.device.setName(this.listener.input.getText().toString());
            this.listener.menuItem.handler.sendEmptyMessage(0);
            OttRemoteUtils.updateOttRemote(this.listener.menuItem.device);
            IControlApplication.getInstance();
            OttRemoteUtils.setCurrentOttRemoteForKey(IControlApplication.getDisplayedSceneId(), this.listener.menuItem.device);
        }
    }
}
