/*
 * Caches the four child views of one TV program row so that getView can rebind a recycled row
 * without calling findViewById again.
 */
package com.ixtetro.icontrol;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelViewHolder
{
    ImageView channelLogoView;
    ImageView remoteButton;
    TextView channelNameView;
    EditText channelNumEdit;
    final TvProgramListAdapter adapter;

    public ChannelViewHolder(TvProgramListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
