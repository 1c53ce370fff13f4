/*
 * Keeps a channel-number edit box in step with its ChannelNum. On losing focus it parses the typed
 * text into the entity and marks it changed. On gaining focus it clears a lone 0, or else selects
 * the existing text so typing replaces it.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.util.Logger;

final class ChannelNumFocusListener implements android.view.View.OnFocusChangeListener
{
    final ChannelNum channel;
    final TvProgramListAdapter adapter;
    final String channelName;
    final ChannelViewHolder holder;

    ChannelNumFocusListener(TvProgramListAdapter adapter, ChannelViewHolder holder, ChannelNum channel, String channelName)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.channel = channel;
        this.channelName = channelName;
    }

    public final void onFocusChange(View v, boolean hasFocus)
    {
        String numVal = holder.channelNumEdit.getEditableText().toString().trim();
        if (!hasFocus)
        {
            // Non-numeric or out-of-int-range text throws NumberFormatException, which is
            // swallowed, so the entity keeps its old number; empty text instead shows 0 and leaves
            // the entity untouched.
            if (numVal.length() > 0)
            {
                try
                {
                    channel.setNum(Integer.parseInt(numVal));
                    channel.setChanged(true);
                    Logger.debug("TvProgramListAdapter", "频道 -> " + channelName + " 的号码配置已经改变 ：" + channel.getNum());

                } catch (NumberFormatException e)
                {
                }
            } else
            {
                holder.channelNumEdit.setText("0");
            }
        } else
        {
            // A shown 0 means no number yet, so it is emptied and the user can type straight away;
            // e.g. "12" is selected whole instead.
            if (numVal.equals("0"))
                holder.channelNumEdit.setText("");
            else
                holder.channelNumEdit.selectAll();
        }
    }
}
