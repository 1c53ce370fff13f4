/*
 * Caches the five child views of one favorite cell as the view's tag, so getView can rebind a
 * recycled cell without looking them up again.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public final class FavoriteViewHolder {
    public ImageView stateImage;
    public ImageView addImage;
    public ImageView macroTagImage;
    public TextView channelNumText;
    public TextView nameText;

    final FavoriteChannelAdapter adapter;

    public FavoriteViewHolder(FavoriteChannelAdapter adapter) {
        this.adapter = adapter;
    }
}
