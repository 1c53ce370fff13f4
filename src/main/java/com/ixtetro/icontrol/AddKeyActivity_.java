/*
 * Subclass that binds the annotated views of AddKeyActivity and attaches its click listeners.
 * onCreate installs its own OnViewChangedNotifier while super.onCreate runs, registers itself as a
 * listener, restores the previous notifier and then sets the layout. Every setContentView variant
 * then fires onViewChanged, which fills titleView, finishButton and stepsFragment before onStart
 * uses them.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.fragment.AddKeyStepsFragment;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddKeyActivity_ extends AddKeyActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back once super.onCreate returns,
        // limiting the swap to this activity's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);

        // 给activity添加事件监听

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before setContentView, but this instance's notifier is
        // held in a field, so the later notify calls still reach it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_add_key);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back press is routed to onBackPressed by hand, and the event still goes
        // to super.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // 初始化控件
        titleView = (TextView) hasViews.findViewById(R.id.txtview_title);
        finishButton = (Button) hasViews.findViewById(R.id.btn_addkey_finish);
        // The steps fragment is looked up through the fragment manager rather than the view tree.
        stepsFragment = ((AddKeyStepsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_addkey_steps));
        View view_left = hasViews.findViewById(R.id.rlayout_left_btn);
        // The listener is attached only when the layout contains the view, so a layout without it
        // does not throw here.
        if (view_left != null) {
            view_left.setOnClickListener(new AddKeyCloseListener(this));
        }
        View view_right = hasViews.findViewById(R.id.btn_addkey_finish);
        if (view_right != null) {
            view_right.setOnClickListener(new AddKeyActionListener(this));
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every content change rebinds the fields to the new views.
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
