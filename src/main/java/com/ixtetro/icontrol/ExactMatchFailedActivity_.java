/*
 * Binds the exact-match-failed screen to its parent activity. onCreate makes this activity's
 * notifier current during the parent's onCreate, then inflates layout_exact_match_failed, and each
 * setContentView overload triggers onViewChanged. That callback fills the model and machine text
 * fields, attaches CancelClickListener2 to the left button and attaches RetryClickListener2 to the
 * feedback button. Because the parent's initView runs from onStart, these fields are bound before
 * it writes machineText.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExactMatchFailedActivity_ extends ExactMatchFailedActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.layout_exact_match_failed);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 a first back press is forwarded to onBackPressed by hand;
        // super.onKeyDown still runs either way.
        if ((SdkVersionHelper.getSdkInt()< 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        modelEdit = ((EditText) hasViews.findViewById(R.id.editText_exact_match_failed_model));
        machineText = ((TextView) hasViews.findViewById(R.id.txtview_exact_match_failed_machine));
        View view_rlayout_left_btn = hasViews.findViewById(R.id.rlayout_left_btn);
        // Listeners are attached only when the layout has the button, so a layout without it skips
        // the wiring instead of failing.
        if (view_rlayout_left_btn != null) {
            view_rlayout_left_btn.setOnClickListener(new CancelClickListener2(this));
        }
        View view_btn_exact_failed_feedback = hasViews.findViewById(R.id.btn_exact_failed_feedback);
        if (view_btn_exact_failed_feedback != null) {
            view_btn_exact_failed_feedback.setOnClickListener(new RetryClickListener2(this));
        }
        
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass sets the content ensures findViewById in onViewChanged
        // sees the new layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
