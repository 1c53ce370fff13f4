/*
 * Subclass of PhysicalRemoteMatchActivity that sets its layout, binds its view fields and attaches
 * its click listeners. onCreate installs this class's own notifier around super.onCreate and
 * registers itself as listener, so each setContentView overload can call onViewChanged.
 * onViewChanged looks up every @ViewById field by id and wires the confirm yes/no buttons and the
 * back layout. Because the layout is set at the end of onCreate, all fields are bound before the
 * parent's onStart calls initView.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhysicalRemoteMatchActivity_ extends PhysicalRemoteMatchActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier only while the parent's onCreate runs, registers this
        // as the listener, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what fires onViewChanged and fills the fields.
        setContentView(R.layout.layout_physical_remote_match);
    }

    /**
     * Every setContentView overload notifies the listener, so fields are rebound whenever the
     * content view changes.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed for a first, non-repeated back press only on SDKs older than ECLAIR.
        // The event is passed to super in every case.
        if (((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds each annotated field to the view with its id.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        rightButton = ((ImageButton) hasViews.findViewById(R.id.imgbtn_right));
        matchNoticeView = ((TextView) hasViews.findViewById(R.id.txtview_physical_remote_match_notice));
        confirmButtonsLayout = hasViews.findViewById(R.id.rlayout_physical_remote_match_confirm_btns);
        confirmLayout = hasViews.findViewById(R.id.rlayout_physical_remote_match_confirm);
        netDisableNoticeView = ((TextView) hasViews.findViewById(R.id.txtview_net_disable_notice));
        leftButtonLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_left_btn));
        confirmNoticeView = ((TextView) hasViews.findViewById(R.id.txtview_physical_reamote_match_confirm_notice));
        confirmYesButton = ((Button) hasViews.findViewById(R.id.btn_physical_remote_match_confirm_code_yes));
        titleView = ((TextView) hasViews.findViewById(R.id.txtview_title));
        confirmNoButton = ((Button) hasViews.findViewById(R.id.btn_physical_remote_match_confirm_code_no));
        helpButton = ((ImageButton) hasViews.findViewById(R.id.imgbtn_help));
        {
            View view = hasViews.findViewById(R.id.btn_physical_remote_match_confirm_code_no);
            if (view!= null) {
                view.setOnClickListener(new MatchModeOffClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rlayout_left_btn);
            if (view!= null) {
                view.setOnClickListener(new CancelMatchClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_physical_remote_match_confirm_code_yes);
            if (view!= null) {
                view.setOnClickListener(new MatchModeOnClickListener(this));
            }
        }
    }
}
