/*
 * Restricts typed input to the digits 0 to 9; NumberKeyListener drops any other character before
 * it reaches the field.
 */
package com.ixtetro.icontrol;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets the channel-number box of a TvProgramListAdapter row take digits only.
 */
final class ChannelNumKeyListener extends NumberKeyListener {
    final TvProgramListAdapter adapter;

    ChannelNumKeyListener(TvProgramListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final char[] getAcceptedChars() {
        return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    }

    @Override
    public final int getInputType() {
        // A number input class lets the soft keyboard open in its numeric layout.
        return InputType.TYPE_CLASS_NUMBER;
    }
}
