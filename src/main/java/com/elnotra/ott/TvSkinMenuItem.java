/*
 * Popup menu entry that opens SkinTVShopActivity, with its label from string resources.
 */
package com.elnotra.ott;

import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import com.ericaapps.remote.controlbj.R;

public final class TvSkinMenuItem extends PopupMenuItem {
    private Context context;

    public TvSkinMenuItem(PopupWindow window, Context context) {
        super(window);
        this.context = context;
    }

    @Override
    public final void execute() {
        // No new-task flag is set, so the context should be an Activity.
        Intent intent = new Intent(this.context, SkinTVShopActivity.class);
        this.context.startActivity(intent);
    }

    public final String getLabel() {
        return this.context.getString(R.string.tv_skin);
    }
}
