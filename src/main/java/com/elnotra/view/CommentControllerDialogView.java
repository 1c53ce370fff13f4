/*
 * Inflates a comment form with a flower choice, an egg choice and a reason field, and exposes the
 * choice and the trimmed reason. Listeners on both radio buttons receive this view, and the three
 * fields are package-private.
 */
package com.elnotra.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;

public class CommentControllerDialogView extends RelativeLayout {

    RadioButton flowerRadio;
    RadioButton eggRadio;
    EditText eggReasonInput;

    public CommentControllerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with a null parent and attached afterwards with addView, so the layout root's
        // own layout attributes are not applied.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.comment_controller_layout, null);

        flowerRadio = (RadioButton) view
                .findViewById(R.id.radioBtn_comment_controller_flower);
        eggRadio = (RadioButton) view
                .findViewById(R.id.radioBtn_comment_controller_egg);
        eggReasonInput = (EditText) view
                .findViewById(R.id.edittext_comment_controller_egg_reason);

        eggRadio.setOnCheckedChangeListener(new CheckedHideListener(this));

        flowerRadio.setOnCheckedChangeListener(new CheckedClearListener(this));

        this.addView(view);

    }

    public final boolean isFlowerChecked() {
        return flowerRadio.isChecked();
    }

    public final String getEggReason() {
        Editable editable = eggReasonInput.getText();
        // A null Editable gives an empty string; otherwise surrounding spaces are trimmed, so "
        // bad " becomes "bad".
        return editable == null ? "" : editable.toString().trim();
    }

}
