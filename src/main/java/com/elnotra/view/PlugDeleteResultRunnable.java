/*
 * Applies a plug deletion's result on the owner page's handler thread. It always hides the loading
 * dialog. Only code 10000 removes the plug from the page list and from WifiPlugOperator. After
 * that removal, an emptied list swaps in WifiPlugDescriptionFragment and a non-empty one is
 * refreshed. Any other code just shows a failure toast.
 */
package com.elnotra.view;

import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.fragment.WifiPlugDescriptionFragment;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class PlugDeleteResultRunnable implements Runnable {
    final PlugDeleteCallback parent;
    final int code;

    PlugDeleteResultRunnable(PlugDeleteCallback parent, int code) {
        this.parent = parent;
        this.code = code;
    }

    @Override
    public final void run() {
        if (parent.parent.parent.owner.loadingDialog != null && parent.parent.parent.owner.loadingDialog.isShowing()) {
            parent.parent.parent.owner.loadingDialog.dismiss();
        }
        if (code == 10000) {
            Toast.makeText(parent.parent.parent.owner.context, "删除成功", Toast.LENGTH_SHORT).show();
            // Removes by the position captured when the delete dialog was built, so the list must
            // not have shifted since then.
            parent.parent.parent.owner.plugs.remove(parent.parent.parent.position);
            WifiPlugOperator.getInstance(parent.parent.parent.owner.context).removePlug(parent.parent.parent.plug);
            if (parent.parent.parent.owner.plugs.size() == 0) {
                // Requires the owner's context to be a BaseRemoteActivity, or this cast throws
                // ClassCastException.
                FragmentTransaction fm = ((BaseRemoteActivity) parent.parent.parent.owner.context).getSupportFragmentManager().beginTransaction();
                fm.replace(R.id.fr_container, new WifiPlugDescriptionFragment());
                fm.commit();
            } else {
                parent.parent.parent.owner.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(parent.parent.parent.owner.context, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }
}
