/*
 * Extends the autocomplete field with a search icon in its right compound-drawable slot. The icon
 * switches to its pressed image whenever the text is non-empty, and a finger lifted over it is
 * reported to drawableClickListener when one is set. The view listens to its own text changes to
 * keep the icon in step.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.ericaapps.remote.controlbj.R;

public class AutoCompleteTextViewWithButton extends AutoCompleteTextView
        implements TextWatcher {

    private Drawable pressedIcon, normalIcon;
    private View.OnClickListener drawableClickListener;

    public AutoCompleteTextViewWithButton(Context context) {
        this(context, null);
    }

    public AutoCompleteTextViewWithButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoCompleteTextViewWithButton(Context context, AttributeSet attrs,
                                          int defStyle) {
        super(context, attrs, defStyle);
        if (pressedIcon == null)
            pressedIcon = getResources().getDrawable(
                    R.drawable.img_search_pressed);
        if (normalIcon == null)
            normalIcon = getResources()
                    .getDrawable(R.drawable.img_search_normal);
        // setCompoundDrawables draws each drawable within its current bounds, so both icons get
        // their intrinsic size here; without this they would keep empty bounds and not show.
        pressedIcon.setBounds(0, 0, pressedIcon.getIntrinsicWidth(),
                pressedIcon.getIntrinsicHeight());
        normalIcon.setBounds(0, 0, normalIcon.getIntrinsicWidth(),
                normalIcon.getIntrinsicHeight());

        // Until the first text change, the right slot holds whatever the attributes set.
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Slot 2 is the right drawable; the left, top and bottom ones are passed back unchanged.
        Drawable icon = s.length() > 0 ? pressedIcon : normalIcon;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], icon, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // With a width of 400, a total right padding of 60 and a plain right padding of 10, a
            // hit needs x strictly between 340 and 390, which covers the icon and the gap that
            // separates it from the text.
            if (getCompoundDrawables()[2] != null) {
                // 抬起位置落在右侧图标区域内
                boolean tappedX = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < (getWidth() - getPaddingRight()));
                if (tappedX) {
                    if (drawableClickListener != null)
                        drawableClickListener.onClick(this);
                }
            }
        }
        // The event still goes to the base class, so normal text-field touch handling also runs
        // after an icon tap.
        return super.onTouchEvent(event);
    }

}
