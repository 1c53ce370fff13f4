/*
 * RecyclerView holder that looks up the R.id.title TextView once at construction, so binding can
 * set text without repeated lookups.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

public final class TitleViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder
{
    public TextView titleView;

    public TitleViewHolder(View view)
    {
        super(view);
        this.titleView = (TextView)this.itemView.findViewById(R.id.title);
    }
}
