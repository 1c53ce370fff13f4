/*
 * Dispatches the remote fragment's UI requests by message code on the looper it was built with.
 * Some codes call static helpers on NormalIrRemoteFragment. Others build dialogs: the
 * air-conditioner timer, the data-traffic notice and the market prompt, each wired to the listener
 * classes in this package that keep a reference back to this handler. A few codes are forwarded to
 * the activity's uiHandler, or start the pay flow for the loaded remote. Each branch reads
 * fragment.remoteLayout and getActivity() at handling time, so messages must arrive while the
 * fragment is attached.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.util.Logger;

final class FragmentMessageHandler extends Handler {
        /**
         * Shared with every listener built here; they reach the fragment and its activity through
         * this field.
         */
        final NormalIrRemoteFragment fragment;

        FragmentMessageHandler(NormalIrRemoteFragment fragment, Looper looper) {
            super(looper);
            this.fragment = fragment;
        }

        @Override
        public final void handleMessage(Message msg) {
            // The codes are matched one by one in this else-if chain; an unknown code falls
            // through and nothing happens.
            if (msg.what == 1111101) {
                NormalIrRemoteFragment.showFavoriteChannels(fragment);
            } else if (msg.what == 1111114) {
                NormalIrRemoteFragment.showNoDeviceNotice(fragment);
            } else if (msg.what == 1111102) {
                NormalIrRemoteFragment.showRemoteDialog(fragment);
            } else if (msg.what == 1111103) {
                NormalIrRemoteFragment.showCustomKeys(fragment);
            } else if (msg.what == 1111104) {
                Logger.e("NormalIrRemoteFragment", "mFeatureKeyHandler..........handleMessage....msg = " + msg + "......mRemoteLayout = " + fragment.remoteLayout);
                fragment.remoteLayout.getRemote();
                // A timer dialog is built only when the state manager has an air state on display.
                // Without one, the message is dropped.
                AirState airState = RemoteStateManager.getInstance().getDisplayedAirState();
                if (airState != null) {
                    View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_air_remote_time_setting_dialog_input, null);
                    UpDownEditText updownEditText = (UpDownEditText) view.findViewById(R.id.updownEdittext_input_time);
                    // The input is limited to 30..900, typing is locked, and the large step is
                    // used, so users can only step through allowed values.
                    updownEditText.setRange(30, 900);
                    updownEditText.lockInput();
                    updownEditText.useLargeStep();
                    DialogBuilder builder = new DialogBuilder(fragment.getActivity());
                    builder.setContentView(view);
                    builder.setTitle(R.string.public_dialog_tittle_notice);

                    RemoteKey key;
                    // The key comes from the message bundle under "msg_params_key". If it is
                    // missing, the listener sends with a null key.
                    if (msg.getData() == null)
                        key = null;
                    else
                        key = (RemoteKey) msg.getData().getSerializable("msg_params_key");
                    // The button label follows the current power state. A unit that is off offers
                    // the power-on timer, and any other state offers power-off.
                    builder.setPositiveButton(airState.getPower() == PowerMode.POWER_OFF ? R.string.air_time_power_on : R.string.air_time_power_off,
                            (new AirTimeInputClickListener(this, updownEditText, key)));
                    builder.create().show();
                }
            } else if (msg.what == 1111105) {
                DialogBuilder builder = new DialogBuilder(fragment.getActivity());
                builder.setTitleBarVisibility(android.R.drawable.stat_sys_warning);
                builder.setTitle(" ");
                View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_notice_date_traffic_layout, null);
                TextView txtView_notice = (TextView) view.findViewById(R.id.txtView_notice_data_traffic);
                // Only the ZTE owner gets the assistant wording; all other owners get the default
                // text.
                switch (IControlApplication.appOwner) {
                    case ZTE:
                        txtView_notice.setText(R.string.dialog_notice_data_traffic_assistant);
                        break;
                    default:
                        txtView_notice.setText(R.string.dialog_notice_data_traffic_zaza);
                        break;
                }

                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_notice_data_traffic);
                builder.setContentView(view);
                builder.setPositiveButton(R.string.public_ok, new DataTrafficConfirmListener(this, checkBox));
                builder.setNegativeButton(R.string.public_exit, new DataTrafficExitListener(this));
                ButtonDialog dialog = builder.create();
                // The dialog cannot be cancelled by back or an outside touch, so one of the two
                // buttons must be used.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            } else if (msg.what == 1111106) {
                Toast.makeText(fragment.getActivity(), R.string.UploadDiyActivity_notice_upload_reult_ok, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1111107) {
                Toast.makeText(fragment.getActivity(), R.string.UploadDiyActivity_notice_upload_failure, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1111108) {
                // nothing to do for this message
            } else if (msg.what == 101) {
                // Forwarded unchanged to the activity's own handler.
                fragment.getActivity2().uiHandler.sendEmptyMessage(101);

            } else if (msg.what == 1111109) {
                // Needs both a layout and a remote, and that remote must still need paying;
                // otherwise no pay call is made.
                if (fragment.remoteLayout != null && fragment.remoteLayout.getRemote() != null) {
                    // isNeedPay is checked against the remote that is loaded right now, so a
                    // remote that no longer needs payment returns early.
                    if (!VariableManager.getInstance().isNeedPay(fragment.remoteLayout.getRemote())) {
                        return;
                    }

                    Logger.d("NormalIrRemoteFragment", "调用了一次弹窗接口");
                    DatabaseManager databaseManager = DatabaseManager.getInstance();
                    String name = RemoteUtils.getRemoteName(fragment.remoteLayout.getRemote());
                    RemotePayManager remotePayManager = RemotePayManager.getInstance();
                    // The pay manager gets the remote's id, display name, machine type and skin
                    // style, plus the activity and its uiHandler for results.
                    remotePayManager.remotePay(fragment.remoteLayout.getRemote().getId(), name, fragment.remoteLayout.getRemote().getMachine().getMachineType(), SkinStyle.fromCode(fragment.remoteLayout.getRemote().getStyle()), fragment.getActivity(), fragment.getActivity2().uiHandler);

                }
            } else if (msg.what == 1111110) {
                // Same guard and pay call as 1111109.
                if (fragment.remoteLayout != null && fragment.remoteLayout.getRemote() != null) {
                    if (!VariableManager.getInstance().isNeedPay(fragment.remoteLayout.getRemote())) {
                        return;
                    }
                    Logger.d("NormalIrRemoteFragment", "调用了一次弹窗接口");
                    DatabaseManager databaseManager = DatabaseManager.getInstance();
                    String name = RemoteUtils.getRemoteName(fragment.remoteLayout.getRemote());
                    RemotePayManager remotePayManager = RemotePayManager.getInstance();
                    remotePayManager.remotePay(fragment.remoteLayout.getRemote().getId(), name, fragment.remoteLayout.getRemote().getMachine().getMachineType(), SkinStyle.fromCode(fragment.remoteLayout.getRemote().getStyle()), fragment.getActivity(), fragment.getActivity2().uiHandler);
                }
            } else if (msg.what == 1111112) {
                // Only for the IXTETRO owner, and only with a loaded remote.
                if (IControlApplication.appOwner == AppBrand.IXTETRO && fragment.remoteLayout != null && fragment.remoteLayout.getRemote() != null) {
                    // Each of the three buttons gets a listener holding this dialog so that it can
                    // dismiss it.
                    DialogBuilder builder = new DialogBuilder(fragment.getActivity());
                    builder.setTitle(R.string.go_market_title);
                    View layoutView = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_go_market, null);
                    builder.setContentView(layoutView);
                    ButtonDialog dialog = builder.create();
                    layoutView.findViewById(R.id.btn_go_market_praise).setOnClickListener(new GoMarketPraiseClickListener(this, dialog));
                    layoutView.findViewById(R.id.btn_go_market_share).setOnClickListener(new GoMarketShareClickListener(this, dialog));
                    layoutView.findViewById(R.id.btn_go_market_next_week)
                            .setOnClickListener(new GoMarketNextWeekClickListener(this, dialog));
                    // Not cancellable, so only the praise, share or next-week buttons close it,
                    // and each of those stores a new market show time.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }

            } else if (msg.what == 1111113) {
                // Forwarded unchanged to the activity's uiHandler.
                fragment.getActivity2().uiHandler.sendEmptyMessage(1111113);
            } else if (msg.what == 11112011) {
                // Starts the generated AddKeyActivity_ class from the activity rather than the
                // fragment.
                Intent intent = new Intent(fragment.getActivity(), AddKeyActivity_.class);
                // The result returns to the activity under request code 10000.
                fragment.getActivity().startActivityForResult(intent, 10000);
            }
        }
    }
