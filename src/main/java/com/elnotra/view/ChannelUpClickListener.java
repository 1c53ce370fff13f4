/*
 * Up-arrow handler in the channel-number dialog. It asks the adapter to send the channel-up key,
 * then raises the typed number by one and saves it on the dialog's ChannelNum through
 * adapter.saveChannelNum.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.EditText;

import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;

final class ChannelUpClickListener implements View.OnClickListener{

    final TvForenoticeGridAdapter adapter;
    final EditText channelInput;
    final TvChannel channel;
    final ChannelNum channelNum;

    ChannelUpClickListener(TvForenoticeGridAdapter tvForenoticeGridAdapter, EditText channelInput, TvChannel channel, ChannelNum channelNum) {
        adapter = tvForenoticeGridAdapter;
        this.channelInput = channelInput;
        this.channel = channel;
        this.channelNum = channelNum;
    }

    @Override
    public void onClick(View view) {
        adapter.switchChannel(true);

        if (!channelInput.getText().toString().equals("")) {
            int num = Integer.parseInt(channelInput.getText().toString());
            // Ceiling of 999: "998" becomes 999 and is saved, while "999" stays at 999 and nothing
            // is saved.
            if (num < 999) {
                channelInput.setText(String.valueOf(++num));
                adapter.saveChannelNum(num, channelNum);
            }
        }
    }
}
