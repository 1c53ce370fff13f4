/*
 * Driver delete button handler: it flips the device list between edit mode and normal mode, and
 * does nothing before displayMenu has created the adapter.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class ToggleListClickListener implements View.OnClickListener {

    final RemoteMenuFragment owner;
    ToggleListClickListener(RemoteMenuFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if(owner.deviceAdapter != null){
            final boolean isEdit  = owner.deviceAdapter.isEditMode();
            owner.deviceAdapter.setEditMode(!isEdit);
        }
    }

}
