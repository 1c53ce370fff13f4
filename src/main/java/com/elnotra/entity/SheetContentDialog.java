/*
 * A cancelable bottom sheet dialog, full width and as tall as its content, that shows a
 * caller-supplied view.
 */
package com.elnotra.entity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ericaapps.remote.controlbj.R;

public final class SheetContentDialog extends Dialog {
    private View contentView;

    public SheetContentDialog(Context context) {
        super(context, R.style.MaterialDialogSheet);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Must be called before the dialog is first shown, because onCreate reads contentView at that
     * point.
     */
    public final void setCustomView(View view) {
        contentView = view;
    }

    /**
     * onCreate runs once, when the dialog is first created, so a later setCustomView call does not
     * change the displayed view.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }
}
