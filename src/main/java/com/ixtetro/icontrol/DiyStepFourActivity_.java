/*
 * Wires the DIY flow's step-four screen onto its parent activity. onCreate makes this activity's
 * own notifier current while the parent's onCreate runs, then inflates the layout. Each
 * setContentView overload then notifies listeners, so onViewChanged can attach the cancel click
 * listener to the left button once the views exist.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiyStepFourActivity_ extends DiyStepFourActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier and registering itself first means view binding
        // fires for this instance. The previous notifier is restored afterwards, so the global
        // state set here does not outlive this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.layout_diy_step_four);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the framework did not route the back key to onBackPressed, so a
        // first, non-repeated back press is forwarded by hand. The default handling still runs
        // afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        View view_rlayout_left_btn = hasViews.findViewById(R.id.rlayout_left_btn);
        if (view_rlayout_left_btn != null) {
            view_rlayout_left_btn.setOnClickListener(new DiyStepFourCancelClickListener(this));
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
