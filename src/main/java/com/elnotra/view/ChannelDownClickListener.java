/*
 * Down-arrow handler in the channel-number dialog. It asks the adapter to send the remote's
 * channel-down key, then lowers the number typed in the box by one and saves it on the dialog's
 * ChannelNum through adapter.saveChannelNum.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.EditText;

import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;

final class ChannelDownClickListener implements View.OnClickListener{

    final TvForenoticeGridAdapter adapter;
    final EditText channelInput;
    final TvChannel channel;
    final ChannelNum channelNum;

    ChannelDownClickListener(TvForenoticeGridAdapter tvForenoticeGridAdapter, EditText channelInput, TvChannel channel, ChannelNum channelNum) {
        adapter = tvForenoticeGridAdapter;
        this.channelInput = channelInput;
        this.channel = channel;
        this.channelNum = channelNum;
    }

    @Override
    public void onClick(View view) {

        // The key goes out even when the box is empty or already at 1; only the stored number is
        // guarded below.
        adapter.switchChannel(false);
        if (!channelInput.getText().toString().equals("")) {
            int num = Integer.parseInt(channelInput.getText()
                    .toString());
            // Floor of 1: "5" becomes 4 and 4 is saved, while "1" stays at 1 and nothing is saved.
            if (num > 1) {
                channelInput.setText(String
                        .valueOf(--num));
                adapter.saveChannelNum(num, channelNum);

            }
        }
    }
}
