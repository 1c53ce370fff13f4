/*
 * Concrete activity that adds the threading and view binding declared by its parent's annotations.
 * loadOttBoxes runs the parent body on BackgroundExecutor, and onOttBoxLoaded re-posts the parent
 * body to the main looper. onViewChanged looks up each @ViewById field. onCreate sets the layout,
 * and every setContentView override fires the notifier, so the fields are bound right after any
 * content view is set.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ott.OttClient;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RoomConfigEditActivity_  extends RoomConfigEditActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; onCreate swaps it in so that registration reaches it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
     * onOttBoxLoaded.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void loadOttBoxes() {
        // Returns at once; the parent scan runs later on an executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                RoomConfigEditActivity_.super.loadOttBoxes();
            }
        });
    }

    @Override
    public final void onOttBoxLoaded(final List<OttClient> istbs) {
        // Always posted, even from the main thread, so the parent body runs on a later loop pass
        // and never inline.
        mainHandler.post(new Runnable() {
            public void run() {
                RoomConfigEditActivity_.super.onOttBoxLoaded(istbs);
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The listener registers with this instance's notifier only while it is installed; the
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout fires onViewChanged, so the view fields are filled before onStart
        // calls initView.
        setContentView(R.layout.layout_room_config_edit);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only below Eclair is Back routed to onBackPressed here. super.onKeyDown is still called
        // in every case.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            onBackPressed();

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        customProviderLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_room_config_select_provider_custom));
        testKeysGrid = ((GridView) hasViews.findViewById(R.id.gridview_test_keys));
        rightBtnLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_right_btn));
        titleView = ((TextView) hasViews.findViewById(R.id.txtview_title));
        testKeysProgress = ((ProgressBar) hasViews.findViewById(R.id.progressbar_loading_test_key));
        roomNameEdit = ((EditText) hasViews.findViewById(R.id.edittxt_room_config_name));
        selectRemoteAndTestLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_select_remote_and_test));
        sceneSpinner = ((Spinner) hasViews.findViewById(R.id.spinner_room_config_select_scene));
        providerSpinner = ((Spinner) hasViews.findViewById(R.id.spinner_room_config_select_provider));
        customProviderEdit = ((EditText) hasViews.findViewById(R.id.edittext_room_config_select_provider_custom));
        ottSpinner = ((Spinner) hasViews.findViewById(R.id.spinner_room_config_select_ott));
        nextStepBtn = ((Button) hasViews.findViewById(R.id.btn_channel_config_next_step));
        citySpinner = ((Spinner) hasViews.findViewById(R.id.spinner_room_config_select_city));
        selectOttLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_select_ott));
        remoteSpinner = ((Spinner) hasViews.findViewById(R.id.spinner_room_config_select_remote));
        provinceSpinner = ((Spinner) hasViews.findViewById(R.id.spinner_room_config_select_province));
        leftBtnLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlayout_left_btn));
        goMatchRemoteBtn = ((Button) hasViews.findViewById(R.id.btn_room_config_go_match_remote));
        customProviderOkBtn = ((Button) hasViews.findViewById(R.id.btn_room_config_select_provider_custom_ok));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is set, so the lookups in onViewChanged find the new views.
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
}
