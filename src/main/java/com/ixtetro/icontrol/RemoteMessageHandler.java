/*
 * Dispatches messages for BaseRemoteActivity on the looper it is given; each message's what code
 * selects one action. Actions include showing dialogs, refreshing the remote list, driving the
 * dustbin, locking the drawer and reporting sync results. Before any dispatch, it drops messages
 * once the activity is destroyed and dismisses a showing wait dialog, so every message that gets
 * through ends a pending wait. Dialog listeners created here get this handler and reach the
 * activity through it. Codes that match no branch have no further effect.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.billing.RemotePayManager;
import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.AppBrand;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.entity.UpDownEditText;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.util.Logger;

final class RemoteMessageHandler extends Handler {
    /**
     * Messages run on the given looper's thread; the views and dialogs touched below must be used
     * from the main thread, so that looper must be the main looper.
     */
    RemoteMessageHandler(BaseRemoteActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Checked first so that no dialog or view is touched after destruction; a late message is
        // simply dropped.
        if (activity.isDestroyed()) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitleBarVisibility(android.R.drawable.ic_menu_info_details);
        builder.setTitle(R.string.public_notice_msg);
        // Runs for each message that passes the destroyed check; for example, the sync results
        // 11112012 and 11112014 also end the wait started by LoginOrSyncClickListener.
        if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
            activity.waitDialog.dismiss();
        }
        if (msg.what == 1111101) {
            activity.showFavoriteChannels();
        } else if (msg.what == 1111114) {
            BaseRemoteActivity.showNoDeviceNotice(activity);
        } else if (msg.what == 1111102) {
            BaseRemoteActivity.showRemoteDetail(activity);
        } else if (msg.what == 1111103) {
            BaseRemoteActivity.showCustomKeys(activity, false);
        } else if (msg.what == 1111104) {
            Logger.e("RemoteActivity", (new StringBuilder("mFeatureKeyHandler..........handleMessage....msg = ")).append(msg).append("......mRemoteLayout = ").append(activity.remoteLayout).toString());
            activity.remoteLayout.getRemote();
            // The timer dialog depends only on the air state currently displayed; when that state
            // is null, no dialog appears.
            AirState airState = RemoteStateManager.getInstance().getDisplayedAirState();
            if (airState != null) {
                View contentView = activity.getLayoutInflater().inflate(R.layout.layout_air_remote_time_setting_dialog_input, null);
                UpDownEditText updownEdittext_input_time = (UpDownEditText) contentView.findViewById(R.id.updownEdittext_input_time);
                // Input is bounded to 30 through 900, taken only from the up/down controls with
                // the large step; TimeSettingClickListener reads it on confirm.
                updownEdittext_input_time.setRange(30, 900);
                updownEdittext_input_time.lockInput();
                updownEdittext_input_time.useLargeStep();
                DialogBuilder input_min_builder = new DialogBuilder(activity);
                input_min_builder.setContentView(contentView);
                // The button text defaults to the power-off timer label and switches to the
                // power-on label when the unit is currently off.
                int dialog_time_titleformat = R.string.air_time_power_off;
                if (airState.getPower() == PowerMode.POWER_OFF) {
                    dialog_time_titleformat = R.string.air_time_power_on;
                }
                // The key comes from the msg_params_key extra; when the message has no data
                // bundle, it is null and is passed on as null.
                RemoteKey remoteParams = msg.getData() != null ? (RemoteKey) msg.getData().getSerializable("msg_params_key") : null;
                input_min_builder.setPositiveButton(dialog_time_titleformat, new TimeSettingClickListener(this, updownEdittext_input_time, remoteParams));
                input_min_builder.create().show();
            }
        } else if (msg.what == 1111105) {
            // The whole notice is skipped while the activity is stopped, and stopped is checked
            // again right before showing.
            if (!activity.isStopped()) {
                DialogBuilder dialogBuilder = new DialogBuilder(activity);
                dialogBuilder.setTitleBarVisibility(android.R.drawable.stat_sys_warning);
                dialogBuilder.setTitle(" ");
                View viewContent = activity.getLayoutInflater().inflate(R.layout.dialog_notice_date_traffic_layout, null);
                TextView remoteNameTxt = (TextView) viewContent.findViewById(R.id.txtView_notice_data_traffic);
                // The notice wording depends on the app owner: one owner value gets the assistant
                // text, and every other owner gets the default text.
                switch (IControlApplication.appOwner) {
                    case ZTE:
                        remoteNameTxt.setText(R.string.dialog_notice_data_traffic_assistant);
                        break;
                    default:
                        remoteNameTxt.setText(R.string.dialog_notice_data_traffic_zaza);
                        break;
                }
                CheckBox checkBox = (CheckBox) viewContent.findViewById(R.id.checkbox_notice_data_traffic);
                dialogBuilder.setContentView(viewContent);
                // OK records the notice only when the checkbox is ticked; the negative button
                // sends the exit broadcast.
                dialogBuilder.setPositiveButton(R.string.public_ok, new TrafficNoticeClickListener(this, checkBox));
                dialogBuilder.setNegativeButton(R.string.public_exit, new ExitClickListener(this));
                ButtonDialog dialog = dialogBuilder.create();
                // The dialog cannot be cancelled by back or an outside touch, so it closes only
                // through OK or exit.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                if (!activity.isStopped()) {
                    dialog.show();
                }
            }
        } else if (msg.what == 1111106) {
            // 1111106 and 1111107 are upload results: both close the notice dialog if it is
            // showing, success also toasts and refreshes the remote adapter, and failure only
            // toasts.
            if (activity.noticeDialog != null && activity.noticeDialog.isShowing()) {
                activity.noticeDialog.dismiss();
            }
            Toast.makeText(activity.getApplicationContext(), R.string.UploadDiyActivity_notice_upload_reult_ok, Toast.LENGTH_SHORT).show();
            activity.remotePresenter.refreshRemoteAdapter();
        } else if (msg.what == 1111107) {
            if (activity.noticeDialog != null && activity.noticeDialog.isShowing()) {
                activity.noticeDialog.dismiss();
            }
            Toast.makeText(activity.getApplicationContext(), R.string.UploadDiyActivity_notice_upload_failure, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 1111108) {
            // nothing to do for this message
        } else if (msg.what == 101) {
            // Code 101 deletes the remote currently displayed, through the presenter.
            activity.remotePresenter.deleteDisplayedRemote();
        } else if (msg.what == 1111109) {
            // The pay prompt needs a loaded remote that VariableManager reports as unpaid.
            // Otherwise the message is ignored.
            if (activity.remoteLayout != null && activity.remoteLayout.getRemote() != null && VariableManager.getInstance().isNeedPay(activity.remoteLayout.getRemote())) {
                Logger.d("RemoteActivity", "\u8C03\u7528\u4E86\u4E00\u6B21\u5F39\u7A97\u63A5\u53E3");
                DatabaseManager.getInstance();
                String remote_name = RemoteUtils.getRemoteName(activity.remoteLayout.getRemote());
                // Hands the displayed remote's id, display name, machine type and skin style to
                // the pay manager, along with the activity and its UI handler.
                RemotePayManager.getInstance().remotePay(activity.remoteLayout.getRemote().getId(), remote_name, activity.remoteLayout.getRemote().getMachine().getMachineType(), SkinStyle.fromCode(activity.remoteLayout.getRemote().getStyle()), activity, activity.uiHandler);
            }
        } else if (msg.what == 1111110) {
            // 1111110 runs the same pay prompt as 1111109, under the same conditions.
            if (activity.remoteLayout != null && activity.remoteLayout.getRemote() != null) {
                if (VariableManager.getInstance().isNeedPay(activity.remoteLayout.getRemote())) {
                    Logger.d("RemoteActivity", "\u8C03\u7528\u4E86\u4E00\u6B21\u5F39\u7A97\u63A5\u53E3");
                    DatabaseManager.getInstance();
                    String remote_name = RemoteUtils.getRemoteName(activity.remoteLayout.getRemote());
                    RemotePayManager.getInstance().remotePay(activity.remoteLayout.getRemote().getId(), remote_name, activity.remoteLayout.getRemote().getMachine().getMachineType(), SkinStyle.fromCode(activity.remoteLayout.getRemote().getStyle()), activity, activity.uiHandler);
                }
            }
        } else if (msg.what == 1111112) {
            // The market prompt appears only for the brand value checked here; under any other
            // owner, this code does nothing.
            if (IControlApplication.appOwner == AppBrand.IXTETRO) {
                DialogBuilder market_builder = new DialogBuilder(activity);
                market_builder.setTitle(R.string.go_market_title);
                View view_go_market = activity.getLayoutInflater().inflate(R.layout.dialog_go_market, null);
                market_builder.setContentView(view_go_market);
                ButtonDialog dialog_go_market = market_builder.create();
                // All three buttons receive the same dialog so each can dismiss it after its own
                // action.
                view_go_market.findViewById(R.id.btn_go_market_praise).setOnClickListener(new MarketPraiseClickListener(this, dialog_go_market));
                view_go_market.findViewById(R.id.btn_go_market_share).setOnClickListener(new MarketShareClickListener(this, dialog_go_market));
                view_go_market.findViewById(R.id.btn_go_market_next_week).setOnClickListener(new MarketNextWeekClickListener(this, dialog_go_market));
                // The prompt cannot be cancelled, so it ends only through one of its three
                // buttons, and each of them stores a market show time.
                dialog_go_market.setCancelable(false);
                dialog_go_market.setCanceledOnTouchOutside(false);
                if (!activity.isStopped()) {
                    dialog_go_market.show();
                }
            }
        } else if (msg.what == 1111113) {
            // DelayedDrawerCloseRunnable sends this code after its 600 ms pause.
            activity.drawerLayout.closeDrawer(activity.slidingMenuLayout);
        } else if (msg.what == 11112011) {
            // A RemoteLayout attached as msg.obj replaces the current one, so the activity holds
            // that layout when the result for request 10000 arrives; without one, the existing
            // layout stays.
            if (msg.obj != null) {
                activity.remoteLayout = (RemoteLayout) msg.obj;
            }
            Intent intent = new Intent(activity, AddKeyActivity_.class);
            activity.startActivityForResult(intent, 10000);
        } else if (msg.what == 0) {
            // Code 0 refreshes both the remote list and the header title.
            activity.remotePresenter.refreshRemoteAdapter();
            activity.updateHeaderTitle();
        } else if (msg.what == 1000) {
            // Codes 1000 to 1003 drive the dustbin: show, hide, highlight (open trash image, red
            // background) and reset (delete image, gray background).
            BaseRemoteActivity.showDustbin(activity);
        } else if (msg.what == 1001) {
            BaseRemoteActivity.hideDustbin(activity);
        } else if (msg.what == 1002) {
            activity.dustbinImage.setImageResource(R.drawable.img_open_trash);
            activity.rlTipLayout.setBackgroundColor(Color.RED);
        } else if (msg.what == 1003) {
            activity.dustbinImage.setImageResource(R.drawable.img_edit_delete);
            activity.rlTipLayout.setBackgroundColor(Color.GRAY);
        } else if (msg.what == 110) {
            activity.showConnectFailed();
        } else if (msg.what == 111) {
            activity.updateHeaderTitle();
        } else if (msg.what == 1010) {
            // An arg1 of 0 locks the screen: both side buttons disabled, the float view hidden and
            // the drawer locked closed; any other arg1 restores all of them.
            if (msg.arg1 == 0) {
                activity.leftButtonLayout.setEnabled(false);
                activity.rightButtonLayout.setEnabled(false);
                // floatView can be null, so it is checked before both hide and show.
                if (activity.floatView != null) {
                    activity.floatView.hide();
                }
                activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                activity.leftButtonLayout.setEnabled(true);
                activity.rightButtonLayout.setEnabled(true);
                if (activity.floatView != null) {
                    activity.floatView.show();
                }
                activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        } else if (msg.what == 112) {
            activity.remotePresenter.displayMenu();
        } else if (msg.what == 113) {
            activity.remotePresenter.refreshRemoteAdapter();
        } else if (msg.what == 11112012) {
            // The what code itself is posted on the default EventBus so subscribers learn the sync
            // succeeded, and a short toast follows.
            EventBus.getDefault().post(11112012);
            Toast.makeText(activity, "\u540C\u6B65\u6210\u529F", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 11112014) {
            // Failure counterpart of 11112012: it posts its own code to the EventBus before the
            // toast.
            EventBus.getDefault().post(11112014);
            Toast.makeText(activity, "\u540C\u6B65\u5931\u8D25", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 9) {
            // Code 9, like 0, 113 and upload success, ends in refreshRemoteAdapter.
            activity.remotePresenter.refreshRemoteAdapter();
        }
    }

    /**
     * Owning activity; every branch reads or updates its views, dialogs or presenter, and the
     * listeners created here reach it through this field.
     */
    final BaseRemoteActivity activity;
}
