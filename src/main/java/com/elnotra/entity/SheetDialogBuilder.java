/*
 * Builds a bottom-sheet SheetDialog from an inflated layout with a content area and up to two text
 * buttons. Setters store texts, listeners and content; create() inflates the layout once, applies
 * all stored values and returns the dialog, and setters called after create() also update the live
 * views immediately. Clicks go through small listener classes that read dialog, positiveListener
 * and negativeListener from this builder, which is why those fields are package-visible. show()
 * does nothing until create() has run.
 */
package com.elnotra.entity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

public final class SheetDialogBuilder {
    /**
     * Null until create(), which replaces it with a new SheetDialog on every call.
     */
    SheetDialog dialog;
    private Context context;
    /**
     * Inflated on the first create() and reused afterwards; while it is null the setters only
     * record their values.
     */
    private View dialogView;
    private String negativeText;
    private TextView positiveButtonView;
    DialogInterface.OnClickListener negativeListener;
    private String positiveText;
    DialogInterface.OnClickListener positiveListener;
    private View contentView;

    public SheetDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Needs dialogView. Each button is visible only when its text is non-null, and
     * txtview_btn_flag only when both are; e.g. positive "OK" with negative null hides the
     * negative button and the flag view.
     */
    private void updateButtonVisibility() {
        TextView positiveButton = (TextView) dialogView.findViewById(R.id.positiveButton);
        LinearLayout.LayoutParams positiveParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        TextView negativeButton = (TextView) dialogView.findViewById(R.id.negativeButton);
        LinearLayout.LayoutParams negativeParams = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
        if (positiveText == null && negativeText == null) {
            positiveButton.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else if (positiveText != null && negativeText == null) {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.GONE);
            dialogView.findViewById(R.id.txtview_btn_flag).setVisibility(View.GONE);
        } else if (positiveText == null && negativeText != null) {
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.GONE);
            dialogView.findViewById(R.id.txtview_btn_flag).setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.txtview_btn_flag).setVisibility(View.VISIBLE);
        }
        // Each button gets back its own layout params after the visibility changes.
        positiveButton.setLayoutParams(positiveParams);
        negativeButton.setLayoutParams(negativeParams);
    }

    /**
     * Resolves a string resource and delegates, so both positive setters share one code path and
     * one stored state.
     */
    public final SheetDialogBuilder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
        return setPositiveButtonText((String) context.getText(positiveButtonText), listener);
    }

    /**
     * Before create() this only stores the view; afterwards it also swaps it into the content area
     * at once.
     */
    public final SheetDialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        if (dialogView != null) {
            RelativeLayout linearLayoutContent = (RelativeLayout) dialogView.findViewById(R.id.content);
            // Clearing first means repeated calls replace the content instead of stacking views.
            linearLayoutContent.removeAllViews();
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.contentView.setLayoutParams(contentParams);
            linearLayoutContent.addView(this.contentView);
            linearLayoutContent.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * With a listener the click calls it and keeps the dialog open; with null the click just
     * dismisses.
     */
    public final SheetDialogBuilder setPositiveButtonText(String text, DialogInterface.OnClickListener listener) {
        Logger.warn("IxtetroSheetDialog.Builder", new StringBuilder().append("setPositiveButton.........positiveButtonText=").append(text).append(",listener=").append(listener).toString());
        positiveText = text;
        this.positiveListener = listener;
        if (dialogView != null) {
            TextView textViewPositiveBtn = (TextView) dialogView.findViewById(R.id.positiveButton);
            positiveButtonView = textViewPositiveBtn;
            textViewPositiveBtn.setText(text);
            updateButtonVisibility();
            if (positiveListener != null) {
                textViewPositiveBtn.setOnClickListener(new BuilderPositiveClick(this));
            } else {
                ((TextView) dialogView.findViewById(R.id.positiveButton)).setOnClickListener(new BuilderPositiveDismiss(this));
            }
            // Shows the button area whenever the dialog exists, whatever the text or listener;
            // create() instead checks both.
            dialogView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Skips the call when create() has not run or the dialog is already on screen.
     */
    public final void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public final SheetDialog create() {
        dialog = new SheetDialog(context);

        // Reusing an already inflated view keeps changes made through earlier setters when
        // create() runs again.
        if (dialogView == null) {
            dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_sheet_layout, null);
        }

        // Passes the view with full width and wrap-content height.
        dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (positiveText != null) {
            TextView positiveBtn = (TextView) dialogView.findViewById(R.id.positiveButton);
            positiveBtn.setText(positiveText);
            positiveButtonView = positiveBtn;
            if (positiveListener != null) {
                positiveBtn.setOnClickListener(new CreatePositiveClick(this));
            } else {
                ((TextView) dialogView.findViewById(R.id.positiveButton)).setOnClickListener(new CreatePositiveDismiss(this));
            }
        } else {
            // A null text hides this button; updateButtonVisibility below applies the same rule
            // again for both buttons.
            dialogView.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        if (negativeText != null) {
            TextView negativeBtn = (TextView) dialogView.findViewById(R.id.negativeButton);
            negativeBtn.setText(negativeText);
            if (negativeListener != null) {
                negativeBtn.setOnClickListener(new CreateNegativeClick(this));
            } else {
                ((TextView) dialogView.findViewById(R.id.negativeButton)).setOnClickListener(new CreateNegativeDismiss(this));
            }
        } else {
            dialogView.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }
        updateButtonVisibility();
        // Content is centered at wrap size after the content area is emptied.
        if (contentView != null) {
            ((RelativeLayout) dialogView.findViewById(R.id.content)).removeAllViews();
            RelativeLayout.LayoutParams layoutContent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutContent.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentView.setLayoutParams(layoutContent);
            ((RelativeLayout) dialogView.findViewById(R.id.content)).addView(contentView);
        }
        // Makes dialogView the dialog window's whole content.
        dialog.setContentView(dialogView);
        // The button area stays visible if either text is non-empty or any listener is set.
        // Positive text "" with no listeners hides the whole area, even though
        // updateButtonVisibility left that button visible because its text is not null.
        if ((positiveText != null && !positiveText.equals("")) || ((negativeText != null && !negativeText.equals("")) || positiveListener != null || negativeListener != null)) {
            Logger.info("IxtetroSheetDialog.Builder", "create..........按钮区域可见 ");
            dialogView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
        } else {
            Logger.info("IxtetroSheetDialog.Builder", "create..........两个按钮都为空");
            dialogView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * Follows the same flow as setPositiveButtonText for the negative side, except that a click
     * with a listener also dismisses the dialog.
     */
    public final SheetDialogBuilder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
        String text = (String) context.getText(negativeButtonText);
        Logger.warn("IxtetroSheetDialog.Builder", new StringBuilder().append("setPositiveButton.........setNegativeButton=").append(text).append(",listener=").append(listener).toString());
        negativeText = text;
        this.negativeListener = listener;
        if (dialogView != null) {
            ((TextView) dialogView.findViewById(R.id.negativeButton)).setText(text);
            updateButtonVisibility();
            if (negativeListener != null) {
                ((TextView) dialogView.findViewById(R.id.negativeButton)).setOnClickListener(new BuilderNegativeClick(this));
            } else {
                ((TextView) dialogView.findViewById(R.id.negativeButton)).setOnClickListener(new BuilderNegativeDismiss(this));
            }
            dialogView.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
        }
        return this;
    }
}
