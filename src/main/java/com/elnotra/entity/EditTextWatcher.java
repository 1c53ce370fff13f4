/*
 * Keeps the UpDownEditText value inside minValue..maxValue after every text change and records the
 * parsed number in currentValue, so both typing and the plus/minus buttons pass through this
 * clamp.
 */
package com.elnotra.entity;

import android.text.Editable;
import android.text.TextWatcher;

final class EditTextWatcher implements TextWatcher {
    final UpDownEditText editor;

    EditTextWatcher(UpDownEditText editor) {
        this.editor = editor;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String value = s.toString().trim();
        // Empty or blank text is skipped, leaving currentValue at its previous number.
        if (value != null && !value.equals("")) {
            editor.currentValue = Integer.parseInt(value);
            if (editor.currentValue > editor.maxValue) {
                // setText re-enters afterTextChanged; with minValue not above maxValue the second
                // pass sees an in-range number and stops. Example: 1020 typed with max 999 becomes
                // 999.
                editor.input.setText(new StringBuilder().append(editor.maxValue).append("").toString());
                editor.currentValue = editor.maxValue;
            } else if (editor.currentValue < editor.minValue) {
                editor.input.setText(new StringBuilder().append(editor.minValue).append("").toString());
                editor.currentValue = editor.minValue;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
