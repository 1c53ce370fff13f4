package com.elnotra.view;

import android.view.View;

import com.ixtetro.device.model.UserInfo;

/**
 * Marks this row as selected. It shows the confirm button at once, then records the token and
 * rebinds all rows so any earlier selection reverts to the icon.
 */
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
        // 8 is View.GONE and 0 is View.VISIBLE.
        holder.icon.setVisibility(8);
        holder.subtitleText.setVisibility(0);
        holder.progressBar.setVisibility(8);
        holder.statusIcon.setVisibility(8);
        owner.selectedToken = ((UserInfo) owner.users.get(position)).getUser_token();
        owner.notifyDataSetChanged();
    }
}
