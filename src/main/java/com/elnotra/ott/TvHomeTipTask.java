/*
 * Shows the tip toast for a long duration using the application context; OttManager posts it to
 * the main looper when the box lacks the live TV app.
 */
package com.elnotra.ott;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;

final class TvHomeTipTask implements Runnable {
    final OttManager manager;

    TvHomeTipTask(OttManager manager) {
        this.manager = manager;
    }

    public final void run() {
        Toast.makeText(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.tip_tvhome), Toast.LENGTH_LONG).show();
    }
}
