/*
 * Binds views for the exact-match remote screen and moves its showTitle onto the main thread.
 * onCreate installs this activity's notifier while the parent's onCreate runs, then inflates
 * layout_exact_match_remote. Every setContentView overload calls onViewChanged, which stores the
 * parent's many view fields and attaches the no and yes confirm-code listeners. showTitle updates
 * nothing directly: it queues a DelayedRetryTask on a main-looper handler, and that task reaches
 * the parent's showTitle through callSuperShowTitle and superShowTitle.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.WaterWave;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExactMatchRemoteActivity_ extends ExactMatchRemoteActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    // lets the posted task run the superclass implementation
    static void callSuperShowTitle(ExactMatchRemoteActivity_ activity) {
        // The task is created with just this activity, so this package-visible static bridge is
        // how it reaches the private superShowTitle.
        activity.superShowTitle();
    }

    @Override
    public final void showTitle() {
        // Posting means callers return at once and the parent's title logic runs later on the main
        // thread, even when showTitle is called from a background thread.
        handler_ .post(new DelayedRetryTask(this));
    }

    /**
     * The handler is bound to the main looper, so posted work runs on the UI thread whichever
     * thread built the activity. The field initializer runs at construction, before showTitle can
     * be called.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Listeners registered during the parent's onCreate go to this notifier, and the previous
        // global notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.layout_exact_match_remote);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // These casts throw ClassCastException if a layout id points to a different widget type;
        // confirmBtnsLayout is kept as a plain View.
        assistMatchLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_assist_match));
        undoButton = ((Button) hasViews.findViewById(R.id.btn_exact_match_undo));
        confirmButton = ((Button) hasViews.findViewById(R.id.btn_confirm));
        noButton = ((Button) hasViews.findViewById(R.id.btn_exact_match_confirm_code_no));
        confirmBtnsLayout = hasViews.findViewById(R.id.rlayout_exact_match_confirm_btns);
        testKeyLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_test_key));
        assistKeyLayout = ((RelativeLayout) hasViews.findViewById(R.id.layout_assist_key));
        leftBtnLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_left_btn));
        titleView = ((TextView) hasViews.findViewById(R.id.txtview_title));
        matchNoticeText = ((TextView) hasViews.findViewById(R.id.txtview_exact_match_notice));
        testKeyPower = ((WaterWave) hasViews.findViewById(R.id.testKeyPower));
        rightBtn = ((ImageButton) hasViews.findViewById(R.id.imgbtn_right));
        helpBtn = ((ImageButton) hasViews.findViewById(R.id.imgbtn_help));
        infoText = ((TextView) hasViews.findViewById(R.id.textInfo));
        stateGrid = ((GridView) hasViews.findViewById(R.id.gridview_exact_match_state));
        nowDriveText = ((TextView) hasViews.findViewById(R.id.txtview_now_drive));
        yesButton = ((Button) hasViews.findViewById(R.id.btn_exact_match_confirm_code_yes));
        cancelButton = ((Button) hasViews.findViewById(R.id.btn_cancel));
        notFoundLayout = ((RelativeLayout) hasViews.findViewById(R.id.layout_notfound_romote));
        netDisableNotice = ((TextView) hasViews.findViewById(R.id.txtview_net_disable_notice));
        sendingFlag = ((ImageView) hasViews.findViewById(R.id.imgview_sending_flag));
        View view_btn_exact_match_confirm_code_no = hasViews.findViewById(R.id.btn_exact_match_confirm_code_no);
        // Each confirm-code button gets its listener only when it is present, so a layout without
        // one is skipped rather than failing.
        if (view_btn_exact_match_confirm_code_no != null) {
            view_btn_exact_match_confirm_code_no.setOnClickListener(new FirstClickListener(this));
        }
        View view_btn_exact_match_confirm_code_yes = hasViews.findViewById(R.id.btn_exact_match_confirm_code_yes);
        if (view_btn_exact_match_confirm_code_yes != null) {
            view_btn_exact_match_confirm_code_yes.setOnClickListener(new SecondClickListener(this));
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set lets onViewChanged find the new views.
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

    /**
     * This is the only way to reach the superclass refresh. Calling showTitle from the
     * posted task would hit the override above and post again without end.
     */
    private void superShowTitle() {
        super.showTitle();
    }

}
