/*
 * Clears the UpDownEditText field once if it holds "000" when touched, so the user can type
 * without deleting those zeros first.
 */
package com.elnotra.entity;

import android.view.MotionEvent;
import android.view.View;

import com.ixtetro.icontrol.util.Logger;

final class EditTextTouchListener implements View.OnTouchListener {
    final UpDownEditText editor;

    EditTextTouchListener(UpDownEditText editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        String input = editor.input.getText().toString();
        Logger.info("UpDownEditText", new StringBuilder().append("edittxt_up_down_edittext_input........onClick............input=").append(input).toString());
        // zeroClearPending goes false only after a clear, so touches on any other text leave it
        // armed for a later "000".
        if (editor.zeroClearPending && input.equals("000")) {
            editor.input.setText("");
            editor.zeroClearPending = false;
        }
        // Returning false leaves the touch unconsumed, so the EditText still gets its normal focus
        // and cursor handling.
        return false;
    }
}
