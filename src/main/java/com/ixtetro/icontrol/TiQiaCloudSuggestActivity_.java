/*
 * Adds view wiring to TiQiaCloudSuggestActivity whenever a layout is set. onCreate installs this
 * activity's own OnViewChangedNotifier while the parent's onCreate runs, registers itself as
 * listener, restores the previous notifier and then sets the layout. Each setContentView override
 * fires the notifier, so onViewChanged attaches the cancel listener to the title bar's left
 * button.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TiQiaCloudSuggestActivity_
        extends TiQiaCloudSuggestActivity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around super.onCreate routes the registration into this activity's
        // notifier, and restoring afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.ixtetro_cloud_suggest_layout);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platforms before Eclair, which lack automatic onBackPressed dispatch, does a
        // first back press call onBackPressed here. The key event is still passed to the parent.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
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

    @Override
    public final void onViewChanged(HasViews hasViews) {
        View view_titlebar_left_Btn = hasViews.findViewById(R.id.rlayout_left_btn);
        // The left button is wired only when the current layout contains it.
        if (view_titlebar_left_Btn != null) {
            view_titlebar_left_Btn.setOnClickListener(new CloudSuggestCancelListener(this));
        }

    }

}
