/*
 * Popup menu entry that opens the TuziVideoSearchActivity screen, with its label from string
 * resources.
 */
package com.elnotra.ott;

import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.TuziVideoSearchActivity;

public final class TuziSearchMenuItem extends PopupMenuItem {
    private Context context;

    public TuziSearchMenuItem(PopupWindow window, Context context) {
        super(window);
        this.context = context;
    }


    @Override
    public final void execute() {
        // No new-task flag is set, so the context should be an Activity for startActivity to work.
        Intent intent = new Intent(this.context, TuziVideoSearchActivity.class);
        this.context.startActivity(intent);
    }

    public final String getLabel() {
        return this.context.getString(R.string.search_tuzi);
    }
}
