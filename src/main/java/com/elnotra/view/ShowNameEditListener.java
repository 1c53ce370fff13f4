/*
 * Switches a plug card into rename mode: the editor and confirm button replace the title and Wi-Fi
 * toggle. The editor takes focus before the soft keyboard is requested, so the keyboard opens for
 * a focused view. ConfirmNameListener reverses the swap.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowNameEditListener implements View.OnClickListener {
    final PlugCardViews holder;
    final PlugManagerPage adapter;

    ShowNameEditListener(PlugManagerPage adapter, PlugCardViews holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.nameEdit.setVisibility(View.VISIBLE);
        holder.titleText.setVisibility(View.GONE);
        holder.confirmButton.setVisibility(View.VISIBLE);
        holder.wifiToggle.setVisibility(View.GONE);

        holder.nameEdit.requestFocus();
        ((InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(holder.nameEdit, 0);
    }
}
