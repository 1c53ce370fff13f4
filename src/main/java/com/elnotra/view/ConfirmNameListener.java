/*
 * Handles the confirm button of a plug card in rename mode. It checks the typed name, returns the
 * card to display mode, and starts a RenamePlugTask on a new thread when the name differs from the
 * shown title. That task reports back through RenameCallback and RenameResultTask, which set the
 * title only after the plug accepts the name.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.MiscUtils;

final class ConfirmNameListener implements View.OnClickListener {
    final PlugCardViews holder;
    final int position;
    final PlugManagerPage adapter;

    ConfirmNameListener(PlugManagerPage adapter, PlugCardViews holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String plugName = holder.nameEdit.getText().toString();
        // The limit is checked on the trimmed text as measured by MiscUtils.countChars. A count
        // above 20 shows the limit message and leaves edit mode open.
        int nameLength = MiscUtils.countChars(plugName.trim());
        if (plugName.trim().equals("")) {
            Toast.makeText(adapter.context, "未输入插座名称！", Toast.LENGTH_LONG).show();
        } else if (nameLength > 20) {
            Toast.makeText(adapter.context,
                    adapter.context.getResources().getString(R.string.ixtetro_wifiplug_name_limit),
                    Toast.LENGTH_LONG).show();
        } else {
            InputMethodManager imm = (InputMethodManager) adapter.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(holder.nameEdit.getWindowToken(), 0);

            // Swapping the editor and confirm button back for the title and Wi-Fi toggle undoes
            // what ShowNameEditListener showed.
            holder.nameEdit.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.confirmButton.setVisibility(View.GONE);
            holder.wifiToggle.setVisibility(View.VISIBLE);

            // Only send the rename when the name actually changed
            if (!plugName.equals(holder.titleText.getText().toString())) {
                new Thread(new RenamePlugTask(this, plugName)).start();
            }
        }
    }
}
