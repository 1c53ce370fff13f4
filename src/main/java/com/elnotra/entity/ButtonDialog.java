/*
 * A Dialog built with a given theme that keeps a package-visible Button field.
 */
package com.elnotra.entity;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

public final class ButtonDialog extends Dialog {
    Button button;

    public ButtonDialog(Context context, int theme) {
        super(context, theme);
    }
}
