/*
 * Touch handler that focuses the EditText, moves the cursor to the end of its text, and forces the
 * soft keyboard up for the touched view.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

// Touch 显示键盘的实现类
final class ShowKeyboardOnTouchListener implements View.OnTouchListener {
    final TvForenoticeGridAdapter fragment;
    final EditText editText;

    ShowKeyboardOnTouchListener(TvForenoticeGridAdapter fragment, final EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        editText.requestFocus();
        // The cursor goes after the last character; for example, text "abc" puts it at 3.
        editText.setSelection(editText.getText().toString().length());
        InputMethodManager imm = (InputMethodManager) fragment.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        // Returning true consumes every touch event, so the touched view's own touch handling
        // never runs.
        return true;
    }
}
