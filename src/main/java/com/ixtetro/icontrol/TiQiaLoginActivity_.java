/*
 * Subclass generated for TiQiaLoginActivity that wires the layout to the view setup. onCreate
 * swaps in its own notifier around super.onCreate so this instance is registered as the
 * view-changed listener. It then sets the layout. Each setContentView override fires
 * onViewChanged, which binds the back area to LoginBackClickListener and runs initView. The class
 * is final, and every override is final, so it is the concrete activity that gets launched.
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

public final class TiQiaLoginActivity_
        extends TiQiaLoginActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // installed first. The previous notifier is restored afterward so other objects are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the listener registered above is in place when the views
        // appear.
        setContentView(R.layout.tiqia_login_layout);
    }

    // Before API level 5 the back key does not call onBackPressed() by itself
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        View view = hasViews.findViewById(R.id.rlayout_left_btn);
        // The back listener is attached only if the layout has that id.
        if (view!= null) {
            view.setOnClickListener(
                    new LoginBackClickListener(this));
        }
        // Each setContentView call re-runs initView, which looks up the views and attaches their
        // listeners again.
        initView();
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
