/*
 * Click handler for a row's delete icon. It shows the confirmation text in place of the icon and
 * records the row user's token as the adapter's single selection.
 */
package com.elnotra.view;

import android.view.View;

import com.ixtetro.device.model.UserInfo;

final class SharedUserSelectListener
        implements android.view.View.OnClickListener {

    final ProgressItemHolder holder;
    final WifiPlugSharedAdapter owner;
    final int position;


        SharedUserSelectListener(WifiPlugSharedAdapter adapter, ProgressItemHolder itemHolder, int index) {
        owner = adapter;
        holder = itemHolder;
        position = index;
    }

    @Override
    public final void onClick(View v) {
        holder.icon.setVisibility(View.GONE);
        holder.subtitleText.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.statusIcon.setVisibility(View.GONE);
        owner.selectedToken = ((UserInfo) owner.users.get(position)).getUser_token();
        // Rebinding makes every row follow selectedToken, so a row that was selected earlier
        // returns to its icon.
        owner.notifyDataSetChanged();
    }
}
