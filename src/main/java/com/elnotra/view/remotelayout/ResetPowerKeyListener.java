/*
 * Dialog confirm handler that resets the remote's first second-power key. It clears the key's
 * controller source, display text and infrared data, saves the key, and pushes it into the
 * matching key view. Keys that carried the same controller source id are then removed from the
 * remote and from favorites. The layout's current screen goes back to 0, and the key group's click
 * handler becomes RestoreKeysClickListener. When there is no such key, or no group with views,
 * nothing happens and the dialog stays open.
 */
package com.elnotra.view.remotelayout;

import android.content.DialogInterface;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.Iterator;

final class ResetPowerKeyListener implements DialogInterface.OnClickListener {
    final RemoteLayout layout;

    ResetPowerKeyListener(RemoteLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RemoteKey powerKey;
        Iterator<RemoteKey> it = this.layout.remote.getKeys().iterator();
        // Find the first second-power key of the remote
        do {
            if (!it.hasNext()) {
                powerKey = null;
                break;
            }
            powerKey = it.next();
        } while (powerKey == null || powerKey.getKeyType() != KeyType.power_second);
        if (powerKey != null) {
            // The map key joins the key type's string, the literal 1 and the key id, with no
            // separator.
            BaseKeyGroup keyGroup = this.layout.groupMap.get(powerKey.getKeyType()
                .toString() + "1" + powerKey.getId());
            if (keyGroup != null && keyGroup.getKeyViews() != null) {
                // The source id is kept before clearing so that matching keys can still be found
                // afterwards.
                String srcK = powerKey.getController_src_id();
                powerKey.setController_src_id("");
                powerKey.setDisplayText("");
                powerKey.setInfrareds(null);
                DatabaseManager.getInstance()
                    .saveKey(powerKey);
                // Only the first view that holds a second-power key is updated.
                for (KeyView vew : keyGroup.getKeyViews()) {
                    if (!(vew == null || vew.key == null || vew.key.getKeyType() != KeyType.power_second)) {
                        vew.setKey(powerKey);
                        break;
                    }
                }
                // Remove the keys that were taken over from the bound controller
                if (!(srcK == null || srcK.equals(""))) {
                    // Walks from the end so that removing index i does not shift entries still to
                    // be visited. The reset key's own source is already empty, so it does not
                    // match and stays.
                    int i = this.layout.remote.getKeys().size() - 1;
                    while (i >= 0) {
                        RemoteKey key = this.layout.remote.getKeys().get(i);
                        if (key != null && key.getController_src_id() != null && key.getController_src_id()
                            .equals(srcK)) {
                            this.layout.remote.getKeys().remove(i);
                            DatabaseManager.getInstance()
                                .deleteFavoriteKey(key);
                        }
                        i--;
                    }
                }
                this.layout.currentScreen = 0;
                keyGroup.setOnClickListener(new RestoreKeysClickListener(this));
                dialog.dismiss();
            }
        }
    }
}
