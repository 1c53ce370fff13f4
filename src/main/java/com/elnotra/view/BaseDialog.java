/*
 * Builds a two-button dialog from R.layout.base_dialog_layout. The setters only store the title
 * text, button labels, click handlers, an optional custom content view and the hide-cancel flag;
 * onCreate then applies them to the inflated views. Dialog runs onCreate once, on the first show
 * or create, so every setter must be called before that: later calls change the fields but not the
 * views. A button with no supplied listener gets OkClickListener or CancelClickListener2, which
 * only dismiss the dialog. show clears the window background so the default frame does not appear
 * around the layout.
 */
package com.elnotra.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

public final class BaseDialog extends Dialog
{
    private Button  cancelButton;
    private String  cancelText;
    /**
     * A listener stored here or in okListener replaces the default dismissing handler, so the
     * dialog stays open after the click unless that listener dismisses it.
     */
    private View.OnClickListener cancelListener;
    private View  contentView;
    /**
     * Kept from the constructor and used in onCreate to inflate the layout.
     */
    private Context context;
    private Button  okButton;
    private String  okText;
    private View.OnClickListener okListener;
    /**
     * Text for the title view, from the constructor or setTitle(CharSequence); when null the
     * layout's own title text is left as is.
     */
    private String  message;
    private LinearLayout    buttonLayout;
    private TextView        titleView;
    private RelativeLayout container;
    // 0显示两个按钮，2只显示一个按钮（隐藏取消按钮）
    private int buttonMode;

    {
    	// The instance initializer runs before either constructor body, so every dialog starts
    	// with both buttons visible.
    	this.buttonMode = 0;
    }

    public BaseDialog(Context context)
    {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, String message)
    {
        super(context);
        this.context = context;
        this.message = message;
    }

    public final void hideCancelButton()
    {

        this.buttonMode = 2;
    }

    /**
     * The label is resolved right away through getContext(), so btnRes must be a string resource;
     * it reaches the button only in onCreate.
     */
    public final void setOkButton(final int btnRes, final View.OnClickListener okListener)
    {
        this.okText = this.getContext().getString(btnRes);
        this.okListener = okListener;
    }

    public final void setOkListener(final View.OnClickListener okListener)
    {
        this.okListener = okListener;
    }

    public final void setCustomView(View view)
    {
        this.contentView = view;
    }

    public final void setCancelButton(final int btnRes, final View.OnClickListener cancelListener)
    {
        this.cancelText = this.getContext().getString(btnRes);
        this.cancelListener = cancelListener;
    }

    public final void setCancelListener(final View.OnClickListener cancelListener)
    {
        this.cancelListener = cancelListener;
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and installed with setContentView only after the custom view
        // and button rules are set up.
        View base_dialog_layout = LayoutInflater.from(this.context).inflate(R.layout.base_dialog_layout, null);
        this.container = (RelativeLayout)base_dialog_layout.findViewById(R.id.rl_container);
        this.buttonLayout = (LinearLayout)base_dialog_layout.findViewById(R.id.ly_btn);
        this.cancelButton = (Button)base_dialog_layout.findViewById(R.id.btn_cancel_time_choose);
        this.okButton = (Button)base_dialog_layout.findViewById(R.id.btn_ok);
        this.titleView = (TextView)base_dialog_layout.findViewById(R.id.title);
        if (this.message != null) {
            this.titleView.setText(this.message);
        }

        if (this.cancelText != null) {
            this.cancelButton.setText(this.cancelText);
        }

        if (this.okText != null) {
            this.okButton.setText(this.okText);
        }

        // Only mode 2 hides the cancel button; any other value keeps both buttons.
        if (this.buttonMode == 2) {
            this.cancelButton.setVisibility(View.GONE);
        }

        if (this.contentView != null)
        {
            // 自定义视图放在标题下方，按钮栏再排到自定义视图下方
            this.contentView.setId(123);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentParams.addRule(RelativeLayout.BELOW, R.id.title);
            // setMargins takes pixels, so this spacing does not scale with screen density.
            contentParams.setMargins(20, 50, 20, 0);
            container.addView(contentView, contentParams);
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams)this.buttonLayout.getLayoutParams();
            // removeRule exists only from API 17; on older versions the addRule below still
            // replaces the old BELOW anchor, because each rule verb holds one anchor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                buttonParams.removeRule(RelativeLayout.BELOW);
            }

            buttonParams.addRule(RelativeLayout.BELOW, this.contentView.getId());
            this.buttonLayout.setLayoutParams(buttonParams);
        }

        this.setContentView(base_dialog_layout);
        // Without a supplied listener each button falls back to a handler that dismisses the
        // dialog if it is showing.
        if (this.cancelListener != null) {
            this.cancelButton.setOnClickListener(this.cancelListener);
        } else {
            this.cancelButton.setOnClickListener(new CancelClickListener2(this));
        }

        if (this.okListener != null) {
            this.okButton.setOnClickListener(this.okListener);
        } else {
            this.okButton.setOnClickListener(new OkClickListener(this));
        }
    }

    @Override
    public final void setTitle(final int titleId)
    {
    	// Goes to Dialog's own window title and leaves message untouched, so the title view keeps
    	// its text.
    	super.setTitle(titleId);
    }



    @Override
    public final void setTitle(final CharSequence c)
    {
    	// Only stored for onCreate, so it has no visible effect once the dialog has been created;
    	// a null argument throws NullPointerException from toString.
    	message = c.toString();
    }

    @Override
    public final void show()
    {
        // ColorDrawable(0) is a fully transparent colour, and it is set again before every show.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        super.show();
    }
}
