/*
 * A cancelable bottom sheet dialog spanning the screen width and sized to its content;
 * SheetDialogBuilder.create() fills in its views.
 */
package com.elnotra.entity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.ericaapps.remote.controlbj.R;

public final class SheetDialog extends Dialog {
    public SheetDialog(Context context) {
        super(context, R.style.MaterialDialogSheet);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
