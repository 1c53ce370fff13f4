package com.elnotra.entity;

import android.text.Editable;
import android.text.TextWatcher;

final class EditTextWatcher implements TextWatcher {
    final UpDownEditText editor;

    EditTextWatcher(UpDownEditText editor) {
        this.editor = editor;
    }

    @Override
    public final void afterTextChanged(Editable paramEditable) {
        String value = paramEditable.toString().trim();
        // Empty text is left alone. Text that is not a number makes parseInt throw.
        if (value != null && !value.equals("")) {
            editor.currentValue = Integer.parseInt(value);
            if (editor.currentValue > editor.maxValue) {
                // setText calls this watcher again with the clamped value. That value is in range,
                // so it stops after one more pass.
                editor.input.setText(new StringBuilder().append(editor.maxValue).append("").toString());
                editor.currentValue = editor.maxValue;
            } else if (editor.currentValue < editor.minValue) {
                editor.input.setText(new StringBuilder().append(editor.minValue).append("").toString());
                editor.currentValue = editor.minValue;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
