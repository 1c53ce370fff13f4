/*
 * Edits a plug's constant-temperature task. The user picks a target in tenths of a degree, heat or
 * cool mode and an air remote. Clicking the power toggle builds an IrCode with infrared codes for
 * one degree below and one degree above the rounded target, then sends it on a new thread.
 * Accepted ConstTempResult events arrive through EventBus in onEventMainThread, which stores the
 * command in WifiPlugOperator.plugInfo and updates the toggles and temperature text. On create, a
 * cached plugInfo is posted as a result at once; otherwise LoadTempTask runs on a new thread.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.SheetContentDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.socket.TemperatureMapper;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.widget.PickerView;
import com.ixtetro.IJsonable;
import com.ixtetro.device.model.IrCode;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.InfraredCodeBuilder;
import com.ixtetro.icontrol.util.IrStateConverter;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WifiPlugTempActivity extends IControlBaseActivity {

    private ImageButton rightButton;
    private TextView titleText;
    private RelativeLayout leftButtonLayout;
    private ToggleButton modeToggle;
    TextView tempText;
    private ImageView editTempImage;
    private RelativeLayout tempLayout;
    ToggleButton tempToggle;

    PickerView tempPicker;

    PickerView tempDotPicker;
    private ImageView changeAirRemoteImage;
    TextView airRemoteNameText;
    /**
     * A value of -1 means no remote is picked. It is reset each time the list opens, and the
     * confirm button acts only on a value of 0 or more.
     */
    int selectedRemoteIndex = -1;

    /**
     * Air remotes are read once in onCreate; the list dialog branches on the size of this list.
     */
    List<Remote> remotes;

    /**
     * Command built for sending; an accepted result replaces the whole object.
     */
    IrCode tempCommand;

    /**
     * Target in tenths of a degree: 27.5 becomes 275.
     */
    int temperature;
    /**
     * Follows modeToggle: checked means HOT, unchecked means COOL.
     */
    FanMode workMode = FanMode.COOL;

    WifiPlug wifiPlug;

    double defaultTemperature = 27.5;
    public Handler handler;

    boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the cached result is posted below, otherwise that event would not
        // reach onEventMainThread; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_wifi_plug_temp);
        tempCommand = new IrCode();
        remotes = RemoteStateManager.getInstance().getAirRemotes();
        temperature = (int) (defaultTemperature * 10);
        handler = new Handler();

        // Must be set before initView, which reads the plug's remote id straight away.
        wifiPlug = WifiPlugOperator.currentPlug;
        // Views are found here before any result is posted, because onEventMainThread writes to
        // the toggles and the temperature text.
        initView();

        if (WifiPlugOperator.plugInfo != null) {
            // Code 0 with the cached command passes the check in onEventMainThread, so the screen
            // shows it without loading again.
            ConstTempResult result = new ConstTempResult();
            result.code = 0;
            result.tempCommand = WifiPlugOperator.plugInfo;
            EventBus.getDefault().post(result);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // run is called directly inside the new thread, which keeps the load off the
                    // main thread.
                    new LoadTempTask(WifiPlugTempActivity.this).run();
                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected final void initView() {
        modeToggle = (ToggleButton) findViewById(R.id.toggle_mode);
        leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        titleText = (TextView) findViewById(R.id.txtview_title);
        titleText.setText("恒温任务");
        rightButton = (ImageButton) findViewById(R.id.imgbtn_right);
        rightButton.setVisibility(View.GONE);
        tempText = (TextView) findViewById(R.id.txtview_temp);
        editTempImage = (ImageView) findViewById(R.id.imageview_edit_temp);
        tempLayout = (RelativeLayout) findViewById(R.id.rlayout_temp);
        tempToggle = (ToggleButton) findViewById(R.id.toggle_temp);
        changeAirRemoteImage = (ImageView) findViewById(R.id.imageview_change_airremote);
        airRemoteNameText = (TextView) findViewById(R.id.txtview_airremote_name);
        // The label comes from the remote found in scenes under the plug's remote id.
        airRemoteNameText.setText(RemoteUtils.getRemoteName(RemoteStateManager.getInstance().findRemoteInScenes(wifiPlug.getRemote_id())));

        changeAirRemoteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoteListDialog();
            }
        });
        leftButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the base class's back handling directly.
                WifiPlugTempActivity.super.onBackPressed();
            }
        });

        tempLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTempPickerDialog();
            }
        });

        modeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only updates workMode; nothing is sent until the temperature toggle is clicked.
                if (isChecked) {
                    workMode = FanMode.HOT;
                } else {
                    workMode = FanMode.COOL;
                }
            }
        });

        tempToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ToggleButton has already flipped when this listener runs, so isChecked is
                // the state the user asked for.
                applyPowerCommand((ToggleButton) v, tempToggle.isChecked());

            }
        });

    }

    // Picker for the target temperature: whole degrees 16-30 plus one decimal place
    private void showTempPickerDialog() {
        SheetContentDialog dialog = new SheetContentDialog(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.popup_wifiplug_temp, null);
        List<String> tempValues = new ArrayList<>();
        List<String> dotValues = new ArrayList<>();
        // Yields 15 entries, 16 to 30; the loop below gives ten entries, 0.0 to 0.9.
        for (int i = 16; i < 31; i++) {
            tempValues.add(String.valueOf(i));
        }
        for (int i = 0; i <= 9; i++) {
            dotValues.add("0." + i);
        }
        // Kept in fields and replaced each time the dialog opens.
        tempPicker = (PickerView) layout.findViewById(R.id.pick_temp);
        tempDotPicker = (PickerView) layout.findViewById(R.id.pick_temp_dot);
        tempPicker.setItems(tempValues);
        tempDotPicker.setItems(dotValues);
        // The pickers start at the displayed value: 27.5 gives 275.0 tenths, integer part 27
        // (index 11) and decimal 5 (entry 0.5, index 5). A value outside 16-30 makes indexOf
        // return -1, which is passed to setCurrentIndex as is.
        double tenths = Double.valueOf((String) tempText.getText()) * 10.0;
        int integerPart = (int) (tenths / 10.0);
        int decimalPart = (int) (tenths % 10.0);
        tempPicker.setCurrentIndex(tempValues.indexOf(String.valueOf(integerPart)));
        tempDotPicker.setCurrentIndex(dotValues.indexOf("0." + String.valueOf(decimalPart)));
        TextView okText = (TextView) layout.findViewById(R.id.txt_ok);
        ((TextView) layout.findViewById(R.id.txt_cancel)).setOnClickListener(new TempPickerCancelListener(this, dialog));
        okText.setOnClickListener(new TempConfirmListener(this, dialog));
        dialog.setCustomView(layout);
        dialog.show();
    }

    public final void showRemoteListDialog() {
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        // Cleared so that a choice from an earlier dialog is not applied by this dialog's confirm.
        selectedRemoteIndex = -1;
        final LayoutInflater inflater = LayoutInflater.from(this);

        View layout = inflater.inflate(R.layout.popup_wifiplug_list_remote, null);

        builder.setContentView(layout);
        final ListView contentListView = (ListView) layout.findViewById(R.id.listview_airemote);

        final RelativeLayout remotelistLayout = (RelativeLayout) layout.findViewById(R.id.rlayout_airemotelist);

        final RelativeLayout noRemoteLayout = (RelativeLayout) layout.findViewById(R.id.rlayout_no_airemote);

        // With no remotes, only the empty view and the positive button are shown; there is no
        // confirm button.
        if (remotes.size() == 0) {
            noRemoteLayout.setVisibility(View.VISIBLE);
            remotelistLayout.setVisibility(View.GONE);

            builder.setPositiveButtonText(getResources().getString(R.string.airremote_add_wifiplut), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            noRemoteLayout.setVisibility(View.GONE);
            remotelistLayout.setVisibility(View.VISIBLE);

            contentListView.setAdapter(new RemoteListAdapter(this));

            ViewGroup.LayoutParams params = remotelistLayout.getLayoutParams();
            // Each row is 60 dp, capped at five rows: 2 remotes give 3 rows (180 dp), and 4 or
            // more give 300 dp.
            if (remotes.size() >= 4) {
                params.height = ScreenAdapter.dpToPx(this, 60) * 5;
            } else {
                params.height = ScreenAdapter.dpToPx(this, 60) * (remotes.size() + 1);
            }
            remotelistLayout.setLayoutParams(params);

            builder.setPositiveButtonText(getResources().getString(R.string.airremote_add_wifiplut), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Changes only the in-memory plug's remote id and the label; no command is
                    // sent.
                    if (selectedRemoteIndex >= 0) {
                        wifiPlug.setRemote_id(remotes.get(selectedRemoteIndex).getId());
                        airRemoteNameText.setText(remotes.get(selectedRemoteIndex).getName());
                    }
                }
            });

        }


        builder.create();
        builder.show();

    }

    public final void applyPowerCommand(ToggleButton compoundButton, boolean enable) {
        // Delta 5 and interval 30 are fixed; the target goes in as tenths.
        tempCommand.setDelta(5);
        tempCommand.setTemperature(temperature);
        tempCommand.setInterval(30);
        if (enable) {
            tempCommand.setEnable(1);
        } else {
            tempCommand.setEnable(0);
        }

        // The remote's current air state supplies the wind amount and is encoded as both
        // descriptions. The same remote is looked up again for each builder call.
        AirState airState = RemoteStateManager.getInstance().getAirState(RemoteStateManager.getInstance().findRemoteInScenes(wifiPlug.getRemote_id()));
        // Rounds the tenths to a whole degree, half up: 275 gives 27, which becomes 28 because 5 >
        // 4; 274 stays 27.
        int tempValue = temperature / 10;
        if (temperature % 10 > 4) {
            tempValue += 1;
        }
        // The two codes aim one degree either side of the rounded target, so 275 yields 27 and 29.
        TemperatureMode lowerTemperature = TemperatureMapper.toTemperature(tempValue - 1);
        TemperatureMode upperTemperature = TemperatureMapper.toTemperature(tempValue + 1);
        //set infared state
        List<InfraredKey> irKeys = InfraredCodeBuilder.getInstance(this).getAirStateInfrareds(RemoteStateManager.getInstance().findRemoteInScenes(wifiPlug.getRemote_id()), airState, PowerMode.POWER_ON, workMode, airState.getWind_amount(), lowerTemperature);
        tempCommand.setDesc0(IrStateConverter.encodeAirState(airState));
        tempCommand.setFreq0(irKeys.get(0).getFreq());
        tempCommand.setInfared0(irKeys.get(0).getInfraredValues());

        //set infared state

        List<InfraredKey> upperKeys = InfraredCodeBuilder.getInstance(this).getAirStateInfrareds(RemoteStateManager.getInstance().findRemoteInScenes(wifiPlug.getRemote_id()), airState, PowerMode.POWER_ON, workMode, airState.getWind_amount(), upperTemperature);
        tempCommand.setDesc1(IrStateConverter.encodeAirState(airState));
        tempCommand.setFreq1(upperKeys.get(0).getFreq());
        tempCommand.setInfared1(upperKeys.get(0).getInfraredValues());
        // the new codes are still to be put in the plug's form, whatever the command held before
        tempCommand.setEncrypted(false);
        // Sending runs off the main thread; the toggle and the requested state go to
        // SendPlugSwitchRunnable.
        new Thread(new Runnable() {
            @Override
            public void run() {

                new SendPlugSwitchRunnable(WifiPlugTempActivity.this, compoundButton, enable).run();

            }
        }).start();
    }

    public void onEventMainThread(final ConstTempResult tempResult) {
        // Only codes 0 and 100 with a command are applied; anything else leaves the screen and the
        // command as they were.
        if ((tempResult.code == 0 || tempResult.code == 100) && tempResult.tempCommand != null) {
            tempCommand = tempResult.tempCommand;
            // The static cache lets the next onCreate post this command at once instead of loading
            // it.
            WifiPlugOperator.plugInfo = tempResult.tempCommand;
            WifiPlugOperator.getInstance(this).setConstTemp(wifiPlug.getToken(), tempResult);
            IrStateConverter converter = new IrStateConverter();
            AirState airState = converter.parseAirState(tempCommand.getDesc0());
            temperature = tempResult.tempCommand.getTemperature();
            // setChecked fires modeToggle's change listener when the state changes, so workMode
            // follows the received mode. Modes other than HOT or COOL leave both as they were.
            if (airState.getMode() == FanMode.HOT) {
                modeToggle.setChecked(true);
            } else if (airState.getMode() == FanMode.COOL) {
                modeToggle.setChecked(false);
            }
            // setChecked does not fire tempToggle's click listener, so showing the received state
            // sends nothing.
            if (tempResult.tempCommand.getEnable() == 1) {
                tempToggle.setChecked(true);
            } else {
                tempToggle.setChecked(false);
            }
            // Shown as degrees with one decimal, so 275 appears as 27.5; the picker later parses
            // this text.
            tempText.setText(tempCommand.getTemperature() / 10.0 + "");


        }
    }


    /**
     * EventBus payload holding a status code and the plug's constant-temperature command;
     * onEventMainThread applies it for code 0 or 100.
     */
    public static class ConstTempResult implements IJsonable {
        int code;
        IrCode tempCommand;
    }
}
