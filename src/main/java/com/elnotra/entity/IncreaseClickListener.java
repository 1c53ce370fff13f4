/*
 * Handles the plus button of an UpDownEditText by reading the field, stepping it up and writing
 * the number back, where EditTextWatcher then clamps it.
 */
package com.elnotra.entity;

import android.view.View;

import com.ixtetro.icontrol.util.Logger;

final class IncreaseClickListener implements View.OnClickListener {
    final UpDownEditText editor;

    IncreaseClickListener(UpDownEditText editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        String input = editor.input.getText().toString();
        int number = 0;
        if (input != null && !input.equals("")) {
            number = Integer.parseInt(input);
            // Adds only while below maxValue, and the result may pass it: with step 30 and max
            // 999, 990 becomes 1020, which the watcher cuts to 999. Empty text writes 0.
            if (number < editor.maxValue) {
                number += editor.step;
            }
        }
        Logger.debug("UpDownEditText", "input = " + number);
        editor.input.setText(String.valueOf(number));
    }
}
