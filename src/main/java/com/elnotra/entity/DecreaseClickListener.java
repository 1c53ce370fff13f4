/*
 * Handles the minus button of an UpDownEditText by reading the field, stepping it down and writing
 * the number back, where EditTextWatcher then clamps it.
 */
package com.elnotra.entity;

import android.view.View;

import com.ixtetro.icontrol.util.Logger;

final class DecreaseClickListener implements View.OnClickListener {
    final UpDownEditText editor;

    DecreaseClickListener(UpDownEditText editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        String input = editor.input.getText().toString();
        int number = 0;
        if (input != null && !input.equals("")) {
            number = Integer.parseInt(input);
            // Subtracts only while above minValue, and the result may drop below it: with step 30
            // and min 0, 10 becomes -20, which the watcher resets to 0. Empty text writes 0.
            if (number > editor.minValue) {
                number -= editor.step;
            }
        }
        Logger.debug("UpDownEditText", "input = " + number);
        editor.input.setText(String.valueOf(number));
    }
}
