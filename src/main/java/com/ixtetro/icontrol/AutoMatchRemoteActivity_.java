/*
 * Subclass that binds AutoMatchRemoteActivity's view fields and moves showMatchFailed onto the
 * main thread. onCreate swaps in its own OnViewChangedNotifier during super.onCreate, registers
 * itself, restores the previous notifier and sets the layout. After that, each setContentView
 * variant triggers onViewChanged, which looks up the twelve views by ID. showMatchFailed posts an
 * AutoMatchRunnable to a main-looper handler, and superShowMatchFailed gives that runnable a way
 * back to the superclass version.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoMatchRemoteActivity_ extends AutoMatchRemoteActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
     * showMatchFailed.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public final void showMatchFailed() {
        // Posting defers the work even when called on the main thread, so it runs after the
        // current message has finished.
        handler_.post(new AutoMatchRunnable(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Holding the previous notifier lets it be restored once the superclass has been created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so the view fields stay null until this
        // line has run.
        setContentView(R.layout.layout_auto_match_controller);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back press goes to onBackPressed by hand, and the event still reaches
        // super.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each field gets null if the layout lacks that ID; nothing here checks for it.
        txtNowDrive = (TextView) hasViews.findViewById(R.id.txtview_now_drive);
        imgTestKeyPower = (ImageView) hasViews.findViewById(R.id.testKeyPower);
        layoutAssistMatch = (RelativeLayout) hasViews.findViewById(R.id.rlayout_assist_match);
        layoutTestKey = (RelativeLayout) hasViews.findViewById(R.id.rlayout_test_key);
        txtInfo = (TextView) hasViews.findViewById(R.id.textInfo);
        txtNotice = (TextView) hasViews.findViewById(R.id.txtview_auto_match_notice);
        btnRight = (Button) hasViews.findViewById(R.id.btn_auto_match_right);
        btnConfirm = (Button) hasViews.findViewById(R.id.btn_confirm);
        btnCancel = (Button) hasViews.findViewById(R.id.btn_cancel);
        layoutNotFoundRemote = (RelativeLayout) hasViews.findViewById(R.id.layout_notfound_romote);
        layoutAssistKey = (RelativeLayout) hasViews.findViewById(R.id.layout_assist_key);
        btnLeft = (Button) hasViews.findViewById(R.id.btn_auto_match_left);
    }
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying on every content change keeps the fields pointing at the current views.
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

    // Runs the superclass implementation from the runnable posted on the main thread
    void superShowMatchFailed() {
        super.showMatchFailed();
    }

}
