/*
 * Provides a numeric stepper: an AbsoluteLayout whose inflated children, an EditText and minus and
 * plus buttons, are wired in onFinishInflate to helper listeners that share this object's
 * package-private fields. The buttons change the text by step, EditTextWatcher clamps any text
 * into minValue..maxValue and stores it in currentValue, and a touch listener clears the text
 * "000" once. Defaults are range 0..999 and step 1. Methods that touch input or the buttons need
 * onFinishInflate to have run first.
 */
package com.elnotra.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

public class UpDownEditText extends AbsoluteLayout {
    EditText input;
    /**
     * Updated by EditTextWatcher on every non-empty change and by getValue.
     */
    int currentValue;
    private Button decreaseButton;
    private Button increaseButton;
    /**
     * Starts true so that a "000" text is cleared on the first touch; EditTextTouchListener resets
     * it.
     */
    boolean zeroClearPending;
    int step;
    int maxValue;
    int minValue;

    public UpDownEditText(Context context) {
        super(context);
        this.step = 1;
        this.maxValue = 999;
        this.minValue = 0;
        this.zeroClearPending = true;
    }

    public UpDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.step = 1;
        this.maxValue = 999;
        this.minValue = 0;
        this.zeroClearPending = true;
    }

    public UpDownEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.step = 1;
        this.maxValue = 999;
        this.minValue = 0;
        this.zeroClearPending = true;
    }

    /**
     * Returns -1 and shows a toast when the text is blank or outside the range; otherwise it
     * stores the parsed number in currentValue and returns it.
     */
    public final int getValue() {
        String text = this.input.getText().toString().trim();
        if (text == null || text.equals("")) {
            Toast.makeText(this.getContext(), "输入为空！", 1000).show();
            return -1;
        }
        this.currentValue = Integer.parseInt(text);
        if (this.currentValue < this.minValue || this.currentValue > this.maxValue) {

            Toast.makeText(this.getContext(), "输入超出范围！", 1000).show();
            return -1;
        }
        return this.currentValue;
    }

    /**
     * Goes through EditTextWatcher, so a value outside the range is shown as the nearest bound.
     */
    public final void setValue(int value) {
        this.input.setText(String.valueOf(value));
    }

    /**
     * Before inflation only the bounds change; afterwards the field is also reset to min, which
     * passes through the watcher.
     */
    public final void setRange(int min, int max) {
        this.minValue = min;
        this.maxValue = max;
        if (this.input != null) {
            this.input.setText(String.valueOf(min));
        }
    }

    /**
     * Leaves the buttons working while stopping focus and clicks on the text field.
     */
    public final void lockInput() {
        this.input.setFocusable(false);
        this.input.setClickable(false);
    }

    /**
     * Each plus or minus click then moves the value by 30.
     */
    public final void useLargeStep() {
        this.step = 30;
    }

    /**
     * Finds the children by id, so the layout inflated into this view must contain those three
     * ids.
     */
    @Override
    protected void onFinishInflate() {
        this.input = (EditText) this.findViewById(R.id.edittxt_up_down_edittext_input);
        this.input.setOnTouchListener(new EditTextTouchListener(this));
        this.input.addTextChangedListener(new EditTextWatcher(this));
        this.decreaseButton = (Button) this.findViewById(R.id.btn_up_down_edittext_decrease);
        this.increaseButton = (Button) this.findViewById(R.id.btn_up_down_edittext_increase);
        this.increaseButton.setOnClickListener(new IncreaseClickListener(this));
        this.decreaseButton.setOnClickListener(new DecreaseClickListener(this));
    }

    /**
     * Fans the enabled state out to the field and both buttons.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.input.setEnabled(enabled);
        this.decreaseButton.setEnabled(enabled);
        this.increaseButton.setEnabled(enabled);
    }
}
