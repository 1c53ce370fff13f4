/*
 * Runs the learning step for a custom remote: it puts the IR device into learning mode, listens
 * for captured infrared signals, lets the user pick the key and function for each one, and stores
 * the result in the in-memory Remote held in diyRemote. onCreate fills the label arrays, prebuilds
 * the listening, received and choose-key dialogs, registers a broadcast receiver and calls
 * initView, which either creates a new Remote or loads the pending one from RemoteStateManager.
 * setDiyMode either reports a failure to callbackHandler or starts listening on the single-thread
 * listeningExecutor. fillInfrared turns receivedData and the dialog selections into
 * currentInfrared, and createKey or createSingleKey merges a copy of it into diyRemote's key list.
 * finishRec stores the remote back in RemoteStateManager and opens DiyStepFourActivity_, and
 * onDestroy stops threads, executors and views and clears references.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IControlIRData;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.entity.UpDownEditText;
import com.elnotra.entity.keygroup.AirConditionerMode;
import com.elnotra.entity.keygroup.SwitchState;
import com.elnotra.entity.keygroup.WindAmount;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.elnotra.view.DiyRecExpandableAdapter;
import com.elnotra.view.KeyFunctionAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.RecInfrareds_ChoseKeyFunctionView;
import com.elnotra.view.RecInfrareds_ListeningView;
import com.elnotra.view.RecInfrareds_ReceivedView;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteModel;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.WeakRefRecycler;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DiyStepTwoActivity extends IControlBaseActivity {

    Context context;
    ExpandableListView receivedListView;
    private ExecutorService endListeningExecutor;
    /**
     * True after onCreate. The first setDiyMode that finds learning mode active clears it, and
     * only that call may show the HTC notice instead of starting to listen.
     */
    boolean firstListening;
    /**
     * Set by startListening2 and cleared by endListening and clearListening. This class only
     * writes it.
     */
    boolean isListening;
    private DiyReceiveTask listeningTask;
    private DiyStepTwoReceiver stateReceiver;
    private TextView titleView;
    Spinner tempModeSpinner;
    UpDownEditText tempNumberEdit;
    /**
     * Temperature index chosen for the current signal; -1 means none. fillInfrared writes it into
     * the infrared remarks as decimal text, so 3 becomes "3".
     */
    int selectedTempIndex;
    /**
     * Last temperature entered. 0 means not set yet, and showTempDialog then starts the field at
     * 22.
     */
    int tempValue;
    /**
     * Label typed for a custom or memory key. resetSelectedItems sets it to "-9999". findKeyIndex
     * compares it with a key's display text to tell custom keys of the same type apart.
     */
    String memoryKeyName;
    /**
     * Text that createKey and createSingleKey copy into the display text and remarks of a new
     * custom, base-shape or memory key. For all other key types they write empty strings.
     */
    String keyRemarks;
    boolean diyEnabled;
    Button startListeningButton;
    private Button finishButton;
    RecInfrareds_ListeningView listeningView;
    RecInfrareds_ReceivedView receivedView;
    RecInfrareds_ChoseKeyFunctionView chooseKeyView;
    ButtonDialog listeningDialog;
    ButtonDialog receivedDialog;
    ButtonDialog chooseKeyDialog;
    LoadingDialog progressDialog;
    ButtonDialog keyFunctionDialog;
    /**
     * Built in onCreate. setDiyMode sends it what=-1 with arg1=-2 when the device cannot learn,
     * and what=-8 when no device is available, so it must exist before setDiyMode runs.
     */
    Handler callbackHandler;
    Remote diyRemote;
    /**
     * listeningThread and listeningHandler are created together in setDiyMode, and only when both
     * are null. onDestroy quits the thread.
     */
    HandlerThread listeningThread;
    Handler listeningHandler;
    /**
     * Starting selection of the temperature-mode spinner. It indexes airModeNames, where 0 is warm
     * and 1 is cold because of the order onCreate uses.
     */
    int modeIndex;
    IControlIRData receivedData;
    /**
     * Working copy built by fillInfrared. createKey and createSingleKey copy its fields into a new
     * InfraredKey, so this instance is never put into a key's list.
     */
    InfraredKey currentInfrared;
    KeyType currentKeyType;
    /**
     * Single-thread pool shared by DiyDeviceStatusTask and DiyReceiveTask, so those tasks run one
     * at a time in the order they were submitted.
     */
    ExecutorService listeningExecutor;
    DiyRecExpandableAdapter receivedAdapter;
    /**
     * When set and the device is USB_IXTETRO, onDestroy reconnects USB and reads once for 300 ms.
     */
    boolean hasDiyPending;
    private ImageView ctrlTypeImage;
    private TextView ctrlModeText;
    private boolean isNewDiy;
    View keyFunctionLayout;
    ListView keyListView;
    AirConditionerMode selectedAirMode;
    WindAmount selectedWindMode;
    SwitchState selectedSwitch;
    LayoutInflater inflater;
    KeyFunctionAdapter keyAdapter;
    /**
     * Key type that fillInfrared gives to currentInfrared.
     */
    KeyType pendingKeyType;
    DeviceHolder irDevice;
    /**
     * Picks the branch in fillInfrared. It is reset to "" when a pass finishes without an early
     * return.
     */
    String pendingFunction;
    /**
     * Two entries in the order warm, cold. They feed the temperature spinner and are the array
     * that indexOfTempMode searches.
     */
    String[] airModeNames;
    String[] modeNames;
    private String[] noticeTexts;
    String[] windNames;
    String[] switchNames;
    /**
     * In the three fields below, -1 means nothing is selected. resetSelectedItems resets only
     * selectedKeyIndex of these.
     */
    int selectedWindIndex = -1;
    int selectedIndex = -1;
    int selectedKeyIndex = -1;

    /**
     * Builds a single-choice list from the five modeNames. Back and outside touches are disabled,
     * so the dialog ends only through the OK or Cancel listener.
     */
    static void showModeDialog(DiyStepTwoActivity activity) {
        DialogBuilder builder = activity.createDialogBuilder(activity.getString(R.string.DiyStepTwoActivity_mode_set));
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_activity_update_diy, null);
        builder.setContentView(view);
        // SingleChoiceArrayAdapter is fed from modeNames, so the row positions the click listener
        // receives follow the order auto, wind, drying, warm, cold set in onCreate.
        SingleChoiceArrayAdapter<String> adapter = new SingleChoiceArrayAdapter<>(activity.context, activity.modeNames);
        ListView listView = (ListView) view.findViewById(R.id.itemlistview);
        listView.setDivider(new ColorDrawable(activity.getResources().getColor(R.color.list_divider)));
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new ModelItemClickListener(activity));
        builder.setPositiveButton(R.string.public_ok, new ModelBuildConfirmListener(activity));
        builder.setNegativeButton(R.string.public_cancel, new ModelClearListener(activity));
        ButtonDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same pattern as showModeDialog, but over the four windNames, with a fixed ARGB divider
     * colour instead of the list_divider resource.
     */
    static void showWindDialog(DiyStepTwoActivity activity) {
        DialogBuilder builder = new DialogBuilder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.layout_activity_update_diy, null);
        builder.setTitle(R.string.public_dialog_tittle_select);
        builder.setTitleBarVisibility(android.R.drawable.ic_menu_info_details);
        SingleChoiceArrayAdapter<String> adapter = new SingleChoiceArrayAdapter<>(activity.context, activity.windNames);
        ListView listView = (ListView) view.findViewById(R.id.itemlistview);
        listView.setDivider(new ColorDrawable(0xFFDADADA));
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // DiyWindSelectListener gets row clicks, and the OK and Cancel buttons get separate
        // listeners, so a selection is only acted on when OK is pressed.
        listView.setOnItemClickListener(new DiyWindSelectListener(activity));
        builder.setContentView(view);
        builder.setNegativeButton(R.string.public_cancel, new DiyClearWindListener(activity));
        builder.setPositiveButton(R.string.public_ok, new DiyWindConfirmListener(activity));
        ButtonDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Keeps the spinner and number field on the activity so TempConfirmListener2 can read them
     * after the dialog closes.
     */
    static void showTempDialog(DiyStepTwoActivity activity) {
        DialogBuilder builder = activity.createDialogBuilder(
                activity.getString(R.string.DiyStepTwoActivity_inittempDialog_temp_set));
        View view = LayoutInflater.from(activity).inflate(R.layout.diy_temperature_up_or_down, null);
        builder.setContentView(view);
        // The spinner and number field are stored on the activity, which keeps them reachable
        // after this method returns. Calling this method again replaces them with new views.
        activity.tempModeSpinner = (Spinner) view.findViewById(R.id.temp_mode_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item,
                activity.airModeNames);
        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        activity.tempModeSpinner.setAdapter(adapter);
        activity.tempNumberEdit = (UpDownEditText) view.findViewById(R.id.diy_temp_number);
        // Accepted temperatures are 16 through 31. The value chosen below is within that range.
        activity.tempNumberEdit.setRange(16, 31);
        // Zero counts as no previous entry and gives the default of 22. Any other stored value,
        // for example 26, is shown again.
        if (activity.tempValue == 0) {
            activity.tempNumberEdit.setValue(22);
        } else {
            activity.tempNumberEdit.setValue(activity.tempValue);
        }
        // modeIndex must be a valid position in airModeNames (0 or 1), or the selection is out of
        // range for the adapter.
        activity.tempModeSpinner.setSelection(activity.modeIndex, true);
        builder.setPositiveButton(R.string.public_ok, new TempConfirmListener2(activity));
        builder.setNegativeButton(R.string.public_cancel, new DiyResetKeyClickListener(activity));
        ButtonDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same pattern as showWindDialog, over the two switchNames (open, close), with OK and Cancel
     * each routed to its own listener.
     */
    static void showSwitchDialog(DiyStepTwoActivity activity) {
        DialogBuilder builder = new DialogBuilder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.layout_activity_update_diy, null);
        builder.setTitle(R.string.public_dialog_tittle_select);
        builder.setTitleBarVisibility(android.R.drawable.ic_menu_info_details);
        SingleChoiceArrayAdapter<String> adapter = new SingleChoiceArrayAdapter<>(activity.context, activity.switchNames);
        ListView listView = (ListView) view.findViewById(R.id.itemlistview);
        listView.setDivider(new ColorDrawable(activity.getResources().getColor(R.color.list_divider)));
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new DiyItemSelectListener(activity));
        builder.setContentView(view);
        builder.setPositiveButton(R.string.public_ok, new DiyOpenCloseConfirmListener(activity));
        builder.setNegativeButton(R.string.public_cancel, new DiyClearOpenCloseListener(activity));
        ButtonDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The EditText is handed to CustomKeyNameListener so that it can read the typed name when OK
     * is pressed. Cancel goes to KeyNameResetListener.
     */
    static void showMemoryKeyNameDialog(DiyStepTwoActivity activity) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.RecInfrareds_ChoseKeyFunctionView_input_key_name);
        builder.setTitleBarVisibility(android.R.drawable.btn_star);
        View view = LayoutInflater.from(activity).inflate(R.layout.diy_memory_key_name, null);
        EditText nameEdit = (EditText) view.findViewById(R.id.memoroykey_name);
        builder.setContentView(view);
        builder.setNegativeButton(R.string.public_cancel, new KeyNameResetListener(activity));
        builder.setPositiveButton(R.string.public_ok, new CustomKeyNameListener(activity, nameEdit));
        ButtonDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Sets the flag and returns a constant true, whatever the previous state was.
     */
    static boolean markDiyEnabled(DiyStepTwoActivity activity) {
        activity.diyEnabled = true;
        return true;
    }

    /**
     * Sets the flag that makes onDestroy reconnect USB and drain pending data on USB_IXTETRO
     * devices.
     */
    static boolean markDiyPending(DiyStepTwoActivity activity) {
        activity.hasDiyPending = true;
        return true;
    }

    /**
     * Rebuilds the key-function list each time it is called and stores the adapter, list and
     * dialog in fields. fillInfrared later dismisses keyFunctionDialog through the field.
     */
    static void showKeyFunctionDialog(DiyStepTwoActivity activity) {
        activity.inflater = LayoutInflater.from(activity.getApplicationContext());
        activity.keyFunctionLayout = (RelativeLayout) activity.inflater.inflate(
                R.layout.diy_rec_infrareds_chose_key_funciton, null);
        activity.keyListView = (ListView) activity.keyFunctionLayout.findViewById(
                R.id.listview_rec_infrared_chose_function);
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.public_dialog_tittle_select);
        builder.setContentView(activity.keyFunctionLayout);
        List<KeyType> keyTypes = new ArrayList<>();
        // Collects the types of keys whose protocol is above 0, in list order, keeping duplicates.
        // Null entries are skipped here.
        for (RemoteKey key : activity.diyRemote.getKeys()) {
            if (key != null && key.getProtocol() > 0) {
                keyTypes.add(key.getKeyType());
            }
        }
        activity.keyAdapter = new KeyFunctionAdapter(activity.getApplicationContext(),
                new SoftReference<ListView>(activity.keyListView), keyTypes);
        activity.keyAdapter.loadKeyTypes();
        activity.keyListView.setAdapter(activity.keyAdapter);
        // The entry count is read after loadKeyTypes, so it reflects what the adapter will show
        // and not the size of keyTypes.
        int count = activity.keyAdapter.getCount();
        View listView = activity.keyListView;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 横屏时列表高度取屏幕短边的一半，竖屏且按键较多时取长边的三分之二
        VariableManager.getInstance();
        // getUiOrientation is passed to setRequestedOrientation in initView, so 0 and 8 are
        // Android's landscape and reverse-landscape orientation constants.
        boolean landscape = VariableManager.getUiOrientation() == 0;
        if (!landscape) {
            VariableManager.getInstance();
            landscape = VariableManager.getUiOrientation() == 8;
        }
        // Landscape uses half the shorter side: on a 1080 by 1920 screen, min(1080, 1920) / 2 =
        // 540. Portrait with more than 10 entries uses two thirds of the longer side, 1920 * 2 / 3
        // = 1280. Portrait with 10 or fewer keeps WRAP_CONTENT.
        if (landscape) {
            if (ScreenAdapter.screenHeight < ScreenAdapter.screenWidth) {
                height = ScreenAdapter.screenHeight / 2;
            } else {
                height = ScreenAdapter.screenWidth / 2;
            }
        } else if (count > 10) {
            if (ScreenAdapter.screenHeight > ScreenAdapter.screenWidth) {
                height = ScreenAdapter.screenHeight * 2 / 3;
            } else {
                height = ScreenAdapter.screenWidth * 2 / 3;
            }
        }
        // The list must already have layout params from the inflated layout, because their height
        // is overwritten in place.
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = height;
        Logger.i("DiyStepTwoActivity", "adaptertListHeight...###########..height=" + height);
        listView.setLayoutParams(layoutParams);
        RemoteStateManager.getInstance();
        // Only for an air remote with protocol keys: tells chooseKeyView which key types
        // are protocol keys.
        if (RemoteStateManager.hasProtocolKeys(activity.diyRemote)) {
            List<KeyType> diyedKeyTypes = new ArrayList<>();
            // Unlike the loop above, this loop does not skip null keys, so a null entry in
            // getKeys() throws here.
            for (RemoteKey key : activity.diyRemote.getKeys()) {
                if (key.getProtocol() > 0) {
                    diyedKeyTypes.add(key.getKeyType());
                }
            }
            activity.chooseKeyView.setFunctions(diyedKeyTypes);
        }
        // Row clicks and the OK and Cancel buttons each have their own listener. The dialog can be
        // cancelled with back but not by touching outside it.
        activity.keyListView.setOnItemClickListener(new KeyTypeItemClickListener(activity));
        builder.setPositiveButton(R.string.public_ok, new KeyTypeConfirmListener(activity));
        builder.setNegativeButton(R.string.public_cancel, new DiyDismissListener(activity));
        activity.keyFunctionDialog = builder.create();
        activity.keyFunctionDialog.setCanceledOnTouchOutside(false);
        activity.keyFunctionDialog.show();
    }

    /**
     * Returns the types of all keys except the base shape and colour keys and memorykey, in list
     * order, with duplicates kept. memorykey_one and memorykey_two are not excluded, so they are
     * returned.
     */
    static List<KeyType> getNonCustomKeyTypes(DiyStepTwoActivity activity) {
        List<KeyType> keyTypes = new ArrayList<>();
        for (RemoteKey key : activity.diyRemote.getKeys()) {
            KeyType keyType = key.getKeyType();
            if (keyType != KeyType.base_round
                    && keyType != KeyType.base_oval
                    && keyType != KeyType.base_square
                    && keyType != KeyType.base_oval_red
                    && keyType != KeyType.base_oval_orange
                    && keyType != KeyType.base_oval_yellow
                    && keyType != KeyType.base_oval_green
                    && keyType != KeyType.base_oval_blue
                    && keyType != KeyType.base_oval_cyan
                    && keyType != KeyType.base_oval_purple
                    && keyType != KeyType.memorykey) {
                keyTypes.add(key.getKeyType());
            }
        }
        return keyTypes;
    }

    /**
     * Up to two tries for USB_IXTETRO devices. Each try stops waiting for data, sends command 6
     * with a fresh sequence number and waits 200 ms for a matching reply. Any other device type
     * stops waiting once and counts as cancelled.
     */
    static void cancelDiy(DiyStepTwoActivity activity) {
        boolean cancelled = false;
        Logger.w("DiyStepTwoActivity", "cancel_diy.#####.....\u53d6\u6d88\u63a5\u6536\u6570\u636e");
        int attempt = 0;
        // The break statements leave only the switch, so the while condition decides whether to
        // repeat. A failed first try makes ++attempt equal 1 and loops again. A failed second try
        // makes it 2 and ends with cancelled still false, and nothing is reported to the caller.
        do {
            switch (activity.deviceManager.getDeviceType()) {
                case USB_IXTETRO: {
                    activity.irDevice.stopWaitDiyData();
                    int sequence = activity.app.nextSequenceNumber();
                    Logger.d("DiyStepTwoActivity",
                            "\u7b2c " + attempt
                                    + " \u6b21\u5c1d\u8bd5\u53d6\u6d88\u8bbe\u5907\u7b49\u5f85\u6309\u952e\u72b6\u6001\uff01");
                    activity.irDevice.sendCommand(6, sequence);
                    IControlIRData data = activity.irDevice.findResponse(200L, sequence);
                    // A reply counts only if it has packet type 6, hardware status 2 and the same
                    // message id as this try's sequence number. A late reply to the previous try
                    // has an older id and is ignored.
                    if (data != null && data.getPacketType() == 6 && data.getHardwareStatus() == 2
                            && data.getMessageId() == sequence) {
                        Logger.w("DiyStepTwoActivity",
                                "\u7b2c " + attempt
                                        + " \u6b21\u53d6\u6d88\u8bbe\u5907\u7b49\u5f85\u6309\u952e\u6210\u529f\uff01");
                        cancelled = true;
                        break;
                    }
                    Logger.i("DiyStepTwoActivity",
                            "\u7b2c " + attempt
                                    + " \u6b21\u53d6\u6d88\u8bbe\u5907\u7b49\u5f85\u6309\u952e\u5931\u8d25\uff01");
                    break;
                }
                default:
                    Logger.i("DiyStepTwoActivity",
                            "cancel_diy.#####.....\u6267\u884c\u53d6\u6d88....device = "
                                    + activity.deviceManager.getDevice());
                    activity.irDevice.stopWaitDiyData();
                    cancelled = true;
                    break;
            }
        } while (!cancelled && ++attempt < 2);
    }

    static void setDiyMode(DiyStepTwoActivity activity) {
        // A fresh InfraredKey on each call, so values from the previous signal cannot carry over.
        activity.currentInfrared = new InfraredKey();
        if (activity.listeningThread == null && activity.listeningHandler == null) {
            activity.listeningThread = new HandlerThread("listeningHandlerThread");
            activity.listeningThread.start();
            activity.listeningHandler = new Handler(activity.listeningThread.getLooper());
        }
        // A result other than 1 means DIY mode is not active yet. A progress dialog is shown, and
        // the outcome goes to callbackHandler as a message or through DiyDeviceStatusTask.
        if (activity.deviceManager.checkDevice(DeviceScope.diy) != 1) {
            if (activity.progressDialog == null) {
                activity.progressDialog = new LoadingDialog(activity);
                activity.progressDialog.setMessage(R.string.DiyStepTwoActivity_go_in_diy_mode);
            }
            activity.progressDialog.show();
            // getDevice() is read again on each check instead of being held in a local, so the
            // three calls can see different devices if the manager changes it in between.
            if (DeviceManager.getInstance().getDevice() != null
                    && DeviceManager.getInstance().getDevice().isAvailable()) {
                if (!DeviceManager.getInstance().getDevice().supportLearning()) {
                    Logger.e("DiyStepTwoActivity",
                            "setDiyMode.............\u8bbe\u5907 -> " + DeviceManager.getInstance().getDeviceType()
                                    + " \u4e0d\u652f\u6301DIY");
                    // arg1=-2 with what=-1 tells callbackHandler that the connected device cannot
                    // learn. The progress dialog shown above stays open until the handler reacts.
                    Message message = new Message();
                    message.what = -1;
                    message.arg1 = -2;
                    activity.callbackHandler.sendMessage(message);
                } else {
                    Logger.v("DiyStepTwoActivity",
                            "setDiyMode.............\u8bbe\u5907 -> " + DeviceManager.getInstance().getDeviceType()
                                    + " \u652f\u6301DIY");
                    // The executor is created on demand and reused, so DiyDeviceStatusTask queues
                    // behind any receive task already submitted.
                    if (activity.listeningExecutor == null) {
                        activity.listeningExecutor = Executors.newFixedThreadPool(1);
                    }
                    activity.listeningExecutor.execute(new DiyDeviceStatusTask(activity));
                }
            } else {
                Logger.i("DiyStepTwoActivity", "setDiyMode.............\u65e0\u8fde\u63a5\u8bbe\u5907 ");
                Message message = new Message();
                message.what = -8;
                activity.callbackHandler.sendMessage(message);
            }
        } else {
            Logger.v("DiyStepTwoActivity",
                    "\u901a\u77e5\u5916\u8bbe\u63a5\u6536app\u63a5\u6536\u7ea2\u5916\u6570\u636e\u6210\u529f...");
            // With learning mode already active, command 4 is sent with a new sequence number
            // before listening starts.
            activity.irDevice.sendCommand(4, activity.app.nextSequenceNumber());
            Logger.d("DiyStepTwoActivity", "DIY Step two ...show listeningDialog..");
            Logger.d("DiyStepTwoActivity", "DIY Step two ...startListening() method..");
            // The flag is cleared before the branch, so the HTC notice can appear at most once per
            // activity instance, even if the user never confirms it.
            if (activity.firstListening) {
                activity.firstListening = false;
                // Because of operator precedence this reads as (not any HTC type) || notice not
                // needed. Non-HTC devices always start listening, and HTC devices start listening
                // only when isNeedShowHtcDiyNotice() is false.
                if (activity.deviceManager.getDeviceType() != DeviceType.HTC
                        && activity.deviceManager.getDeviceType() != DeviceType.HTC_MIXED
                        && activity.deviceManager.getDeviceType() != DeviceType.HTC_MIXED2
                        || !IControlApplication.isNeedShowHtcDiyNotice()) {
                    activity.listeningDialog.show();
                    Logger.d("DiyStepTwoActivity", "DIY Step two ...start listening animation..");
                    activity.listeningView.startAnimation();
                    activity.startListening2();
                } else {
                    DialogBuilder builder = new DialogBuilder(activity);
                    View view = activity.getLayoutInflater().inflate(R.layout.layout_htc_diy_notice, null);
                    builder.setContentView(view);
                    CheckBox box = (CheckBox) view.findViewById(R.id.checkbox_htc_diy_notice_enable_showing);
                    // On HTC devices listening starts only from DiyListeningDialogClickListener,
                    // which receives the checkbox so it can read the user's show-again choice.
                    builder.setPositiveButton(R.string.public_ok, new DiyListeningDialogClickListener(activity, box));
                    builder.create().show();
                }
            } else {
                activity.listeningDialog.show();
                Logger.d("DiyStepTwoActivity", "DIY Step two ...start listening animation..");
                activity.listeningView.startAnimation();
                activity.startListening2();
            }
        }
    }

    /**
     * Gives static listener classes access to the private findLastFunctionIndex.
     */
    static int lastFunctionIndexOf(DiyStepTwoActivity activity, List<InfraredKey> infrareds) {
        return activity.findLastFunctionIndex(infrareds);
    }

    /**
     * Linear search using equals. Returns the first matching index, or -1 if there is none. With
     * modes = airModeNames and mode equal to the cold label, it returns 1. A null mode never
     * matches, so the result is -1.
     */
    static int indexOfTempMode(String mode, String[] modes) {
        int index = 0;
        while (true) {
            if (index >= modes.length) {
                index = -1;
                break;
            }
            if (modes[index].equals(mode)) {
                break;
            }
            index++;
        }
        Logger.v("\u53d6\u5f97tempModeArr\u4e2d\u7684\u7d22\u5f15\uff1a", String.valueOf(index));
        return index;
    }

    /**
     * Returns the last index whose function type and remarks both match currentInfrared. For
     * entries (3,"1"), (5,"2"), (3,"1") and a current value of (3,"1"), the result is 2. Each
     * entry's remarks must be non-null, since equals is called on them.
     */
    private int findFunctionIndex(List<InfraredKey> infrareds) {
        int functionIndex = -1;
        int index = -1;
        for (InfraredKey ir : infrareds) {
            ++index;
            if (ir.getFunctionType() == currentInfrared.getFunctionType()
                    && ir.getRemarks().equals(currentInfrared.getRemarks())) {
                functionIndex = index;
            }
        }
        return functionIndex;
    }

    /**
     * DIY温度加减键时，复制一遍信号到反向的温度键
     */
    private void copyInfraredToOpposite(InfraredKey tInfrared) {
        // Only temp_up and temp_down signals are mirrored. Any other key type leaves diyRemote
        // unchanged.
        if (tInfrared.getKeyType() == KeyType.temp_up || tInfrared.getKeyType() == KeyType.temp_down) {
            KeyType oppositeType = tInfrared.getKeyType() == KeyType.temp_up ? KeyType.temp_down : KeyType.temp_up;
            Logger.e("DiyStepTwoActivity",
                    "copyInfraredToOpposite...................DIY \u7684\u4fe1\u53f7\u6309\u952e\u7c7b\u578b -> "
                            + tInfrared.getKeyType() + ", \u5bf9\u5e94\u7684\u53cd\u5411\u6e29\u5ea6+- \u7c7b\u578b -> "
                            + oppositeType);
            // findKeyIndex returns -1 for a key whose infrared list is null, so such a key falls
            // into the create-new branch below rather than the null-list branch.
            int position = findKeyIndex(oppositeType);
            if (position != -1) {
                Logger.w("DiyStepTwoActivity",
                        "copyInfraredToOpposite...................\u5df2\u7ecf\u6709\u6b64\u6309\u94ae");
                RemoteKey key = diyRemote.getKeys().get(position);
                List<InfraredKey> irList = key.getInfrareds();

                if (irList != null) {
                    Logger.w("DiyStepTwoActivity",
                            "copyInfraredToOpposite...................\u5df2\u7ecfDIY\u8fc7\u6b64\u6a21\u5f0f\u4e0b\u7684\u5347\u6e29\u6216\u51cf\u6e29\u952e......\u5224\u65ad\u662f\u5426\u5df2\u6709\u6b64\u4fe1\u53f7");
                    InfraredKey infra = null;
                    // A signal counts as already mirrored when both remarks and function type
                    // match, which means the same air mode and temperature index.
                    for (InfraredKey ir : irList) {
                        if (ir.getRemarks().equals(tInfrared.getRemarks())
                                && ir.getFunctionType() == tInfrared.getFunctionType()) {
                            infra = ir;
                            break;
                        }
                    }
                    if (infra == null) {
                        Logger.v("DiyStepTwoActivity",
                                "copyInfraredToOpposite...................\u6ca1\u6709DIY\u6b64\u6e29\u5ea6\u4fe1\u53f7");
                        InfraredKey infrared = new InfraredKey();
                        infrared.setFunctionType(tInfrared.getFunctionType());
                        infrared.setInfraredValues(tInfrared.getInfraredValues());
                        infrared.setKeyType(oppositeType);
                        infrared.setQuality(tInfrared.getQuality());
                        infrared.setFreq(tInfrared.getFreq());
                        infrared.setRemarks(tInfrared.getRemarks());
                        irList.add(infrared);
                        key.setInfrareds(irList);
                    } else {
                        Logger.i("DiyStepTwoActivity",
                                "copyInfraredToOpposite...................\u5df2\u7ecf\u5b58\u5728\u6b64\u4fe1\u53f7\uff0c\u53ef\u6267\u884c\u66ff\u6362\u4fe1\u53f7");
                        // The replacement is removed and then appended, so the mirrored signal
                        // moves to the end of the list instead of keeping its old position.
                        irList.remove(infra);
                        InfraredKey infrared = new InfraredKey();
                        infrared.setFunctionType(tInfrared.getFunctionType());
                        infrared.setInfraredValues(tInfrared.getInfraredValues());
                        infrared.setKeyType(oppositeType);
                        infrared.setQuality(tInfrared.getQuality());
                        infrared.setFreq(tInfrared.getFreq());
                        infrared.setRemarks(tInfrared.getRemarks());
                        irList.add(infrared);
                        key.setInfrareds(irList);
                    }
                } else {
                    Logger.d("DiyStepTwoActivity",
                            "copyInfraredToOpposite..................\u8fd8\u6ca1\u6709DIY\u6b64\u6a21\u5f0f\u4e0b\u7684\u5347\u6e29\u6216\u51cf\u6e29\u952e....\u65b0\u5efa\u5e76\u6dfb\u52a0");
                    List<InfraredKey> iList = new ArrayList<InfraredKey>();
                    InfraredKey infrared = new InfraredKey();
                    infrared.setFunctionType(tInfrared.getFunctionType());
                    infrared.setInfraredValues(tInfrared.getInfraredValues());
                    infrared.setKeyType(oppositeType);
                    infrared.setRemarks(tInfrared.getRemarks());
                    infrared.setQuality(tInfrared.getQuality());
                    infrared.setFreq(tInfrared.getFreq());
                    iList.add(infrared);
                    key.setInfrareds(iList);
                }
            } else {
                Logger.d("DiyStepTwoActivity",
                        "copyInfraredToOpposite.................\u6ca1\u6709\u53cd\u5411\u6309\u952e\uff0c\u65b0\u5efa");
                // A new opposite key gets a 32-character id, the 36-character UUID with its four
                // hyphens removed. Only this branch sets key_id on the mirrored infrared.
                RemoteKey key = new RemoteKey();
                key.setKeyType(oppositeType);
                key.setId(UUID.randomUUID().toString().replace("-", ""));
                List<InfraredKey> iList = new ArrayList<InfraredKey>();
                InfraredKey infrared = new InfraredKey();
                infrared.setFunctionType(tInfrared.getFunctionType());
                infrared.setInfraredValues(tInfrared.getInfraredValues());
                infrared.setKeyType(oppositeType);
                infrared.setRemarks(tInfrared.getRemarks());
                infrared.setQuality(tInfrared.getQuality());
                infrared.setFreq(tInfrared.getFreq());
                infrared.setKey_id(key.getId());
                iList.add(infrared);
                key.setInfrareds(iList);

                diyRemote.getKeys().add(key);
            }
        }
    }

    /**
     * Returns the index of the first matching key, or -1. Null keys and keys with a null infrared
     * list are skipped, so such keys are never matched and callers create a new key instead.
     */
    private int findKeyIndex(KeyType key) {

        Logger.w("DiyStepTwoActivity",
                "\u65b0\u9009\u62e9\u7684\u6309\u94ae\u7c7b\u578b\u4e3a\uff1a" + key.toString()
                        + ",\u73b0\u68c0\u67e5\u6b64\u6309\u94ae\u662f\u5426\u5df2\u7ecfDIY\u8fc7\uff01\u4e0a\u6b21\u8f93\u5165\u7684\u6807\u8bb0\u4e3a\uff1a"
                        + memoryKeyName);
        for (int i = 0; i < diyRemote.getKeys().size(); i++) {
            RemoteKey ir = diyRemote.getKeys().get(i);
            if (ir == null || ir.getInfrareds() == null) {
                continue;
            }

            Logger.i("DiyStepTwoActivity", "\u5339\u914d\u7d22\u5f15 i = " + i);
            // Custom, base-shape and memory key types can have many keys of the same type. They
            // match only when one of the key's infrareds has this type and the key's display text
            // equals memoryKeyName.
            if (key == KeyType.base_oval || key == KeyType.base_round
                    || key == KeyType.base_square
                    || key == KeyType.base_oval_red
                    || key == KeyType.base_oval_orange
                    || key == KeyType.base_oval_yellow
                    || key == KeyType.base_oval_green
                    || key == KeyType.base_oval_blue
                    || key == KeyType.base_oval_cyan
                    || key == KeyType.base_oval_purple
                    || key == KeyType.memorykey
                    || key == KeyType.memorykey_one
                    || key == KeyType.memorykey_two) {
                Logger.i("DiyStepTwoActivity",
                        "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002extisKeyInfrared\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002memorykey_Name="
                                + memoryKeyName);

                for (InfraredKey inf : ir.getInfrareds()) {
                    if (inf.getKeyType() == key && ir.getDisplayText().equals(memoryKeyName)) {
                        Logger.v("DiyStepTwoActivity",
                                "\u53d1\u73b0\u5df2DIY\u7684\u5339\u914d\u4fe1\u53f7:ir.getKeyType()==keytype&&ir.getRemarks().equals(memorykey_Name),\u7d22\u5f15 i = "
                                        + i);
                        return i;
                    }
                }
            } else {
                // Every other type matches the first key of that type, whatever its label.
                if (ir.getKeyType() == key) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Like findFunctionIndex but ignores remarks. For function types 3, 5, 3 and a current type of
     * 3, the result is 2. With no match, or an empty list, the result is -1.
     */
    private int findLastFunctionIndex(List<InfraredKey> infrareds) {
        int functionIndex = -1;
        int index = -1;
        for (InfraredKey ir : infrareds) {
            ++index;
            if (ir.getFunctionType() == currentInfrared.getFunctionType()) {
                functionIndex = index;
            }
        }
        return functionIndex;
    }

    /**
     * Shared by the dialog builders so that a title is always set at creation time.
     */
    final DialogBuilder createDialogBuilder(String title) {
        DialogBuilder dlgBuilder = new DialogBuilder(this);
        dlgBuilder.setTitle(title);
        return dlgBuilder;
    }

    /**
     * Clears the flag and returns a constant false.
     */
    static boolean clearListening(DiyStepTwoActivity activity) {
        activity.isListening = false;
        return false;
    }

    /**
     * selectedWindIndex and selectedIndex are left as they are. Only the fields below are reset.
     */
    final void resetSelectedItems() {
        selectedAirMode = null;
        selectedTempIndex = -1;
        selectedWindMode = null;
        selectedSwitch = null;
        selectedKeyIndex = -1;

        // "-9999" is the same text fillInfrared writes as remarks for air modes without a
        // temperature, so after a reset no real label is held.
        memoryKeyName = "-9999";
    }

    static boolean clearFirstListening(DiyStepTwoActivity activity) {
        activity.firstListening = false;
        return false;
    }

    /**
     * Builds currentInfrared from pendingKeyType, receivedData and the current selections. Signal
     * data is copied only when receivedData is non-null. The frequency comes from getAddress().
     */
    static void fillInfrared(DiyStepTwoActivity activity) {
        activity.currentInfrared = new InfraredKey();
        activity.currentInfrared.setKeyType(activity.pendingKeyType);
        if (activity.receivedData != null) {
            Logger.w("DiyStepTwoActivity",
                    "fillInfrared.....@@@@@@@@@@@@@@@@@@@@@@@......freq = " + activity.receivedData.getAddress()
                            + "quality=" + activity.receivedData.getSignalQuality());
            activity.currentInfrared.setInfraredValues(activity.receivedData.getData());
            activity.currentInfrared.setFreq(activity.receivedData.getAddress());
            activity.currentInfrared.setQuality(activity.receivedData.getSignalQuality());
        }
        // Each branch tests pendingFunction against a fixed label literal with ==, which compares
        // String references. Only the air-conditioner custom branch further down uses equals.
        if (activity.pendingFunction == "\u6a21\u5f0f") {
            // With no air mode chosen, the selections are reset, the key dialog is closed, and the
            // method returns before pendingFunction is cleared.
            if (activity.selectedAirMode == null) {
                activity.resetSelectedItems();
                activity.keyFunctionDialog.dismiss();
                return;
            }
            activity.currentInfrared.setFunctionType(activity.selectedAirMode.getValue());
            // Only cold and warm carry a temperature. For cold with selectedTempIndex 3 the
            // remarks are "3". Auto, wind and drying get "-9999".
            if (activity.selectedAirMode != AirConditionerMode.cold
                    && activity.selectedAirMode != AirConditionerMode.warm) {
                activity.currentInfrared.setRemarks("-9999");
            } else {
                activity.currentInfrared.setRemarks("" + activity.selectedTempIndex);
            }
            activity.keyRemarks = "A";
        } else if (activity.pendingFunction == "\u98ce\u91cf") {
            // Unlike the mode branch, the null case here still falls through and clears
            // pendingFunction at the end.
            if (activity.selectedWindMode == null) {
                activity.resetSelectedItems();
                activity.keyFunctionDialog.dismiss();
            } else {
                activity.currentInfrared.setFunctionType(activity.selectedWindMode.getValue());
                activity.currentInfrared.setRemarks("A");
                activity.keyRemarks = "A";
            }
        } else if (activity.pendingFunction != "\u5347\u6e29" && activity.pendingFunction != "\u964d\u6e29") {
            if (activity.pendingFunction == "\u5f00\u673a-\u5173\u673a") {
                if (activity.selectedSwitch == null) {
                    activity.resetSelectedItems();
                    activity.keyFunctionDialog.dismiss();
                } else {
                    activity.currentInfrared.setFunctionType(activity.selectedSwitch.getValue());
                    activity.currentInfrared.setRemarks("A");
                    activity.keyRemarks = "A";
                }
            } else if (activity.pendingFunction == "\u81ea\u5b9a\u4e49") {
                // Custom functions use function type -9999. Their label comes from memoryKeyName,
                // so findKeyIndex can later tell apart keys of the same type.
                activity.currentInfrared.setRemarks("A");
                activity.currentInfrared.setFunctionType(-9999);
                activity.keyRemarks = activity.memoryKeyName;
            } else if (activity.pendingFunction != null
                    && activity.pendingFunction.equals("\u7a7a\u8c03\u81ea\u5b9a\u4e49")) {
                activity.currentInfrared.setFunctionType(-9999);
                activity.currentInfrared.setRemarks("A");
                activity.keyRemarks = activity.memoryKeyName;
            } else {
                activity.currentInfrared.setFunctionType(-9999);
                activity.currentInfrared.setRemarks("A");
                activity.keyRemarks = "A";
            }
        } else {
            // Temperature steps need an air mode. The index becomes both the remarks and
            // keyRemarks, so index 2 stores "2" in each.
            if (activity.selectedAirMode == null) {
                activity.resetSelectedItems();
                activity.keyFunctionDialog.dismiss();
                return;
            }
            activity.currentInfrared.setFunctionType(activity.selectedAirMode.getValue());
            activity.currentInfrared.setRemarks("" + activity.selectedTempIndex);
            activity.keyRemarks = "" + activity.selectedTempIndex;
        }
        activity.pendingFunction = "";
    }

    /**
     * Clears the wind selection and returns the same -1 that it stores.
     */
    static int resetWindIndex(DiyStepTwoActivity activity) {
        activity.selectedWindIndex = -1;
        return -1;
    }

    static void notifyReceivedChanged(DiyStepTwoActivity activity) {
        activity.receivedAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new view from receivedData on each call. The dialog is returned without being
     * shown, so the caller must show it.
     */
    public final ButtonDialog createReceivedDialog() {
        DialogBuilder receivedBuilder = createDialogBuilder(getString(R.string.DiyStepTwoActivity_received_infrared_signal));
        RecInfrareds_ReceivedView receivedView = new RecInfrareds_ReceivedView(getApplicationContext(),
                diyRemote.getMachine().getMachineType());

        receivedView.showReceived(receivedData);

        receivedBuilder.setContentView(receivedView);
        receivedBuilder.setNegativeButton(cancelButtonText, new DiyRetryClickListener(this));
        receivedBuilder.setPositiveButton(okButtonText, new DiyRetryDismissClickListener(this));
        ButtonDialog dialog = receivedBuilder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Adds the current signal to the key of the given type, or creates that key, asking the user
     * first when the key already has signals. Which key counts as existing depends on
     * memoryKeyName for custom types, through findKeyIndex.
     */
    protected final void createSingleKey(KeyType type, ButtonDialog dialog) {
        Logger.i("DiyStepTwoActivity",
                "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002createSingleKey--01");
        RemoteKey currentKey;

        // A field-by-field copy of currentInfrared, so a later fillInfrared call does not change
        // the stored signal object.
        InfraredKey infrared = new InfraredKey();

        infrared.setFunctionType(currentInfrared.getFunctionType());
        infrared.setKeyType(currentInfrared.getKeyType());
        infrared.setRemarks(currentInfrared.getRemarks());
        infrared.setQuality(currentInfrared.getQuality());
        infrared.setFreq(currentInfrared.getFreq());
        infrared.setInfraredValues(currentInfrared.getInfraredValues());

        int position = findKeyIndex(type);

        Logger.v("\u521b\u5efa\u5355\u4e2a\u6309\u952e",
                "\u4f20\u5165\u7684\u6309\u952e\u7c7b\u578b\u662f\uff1a" + RemoteUtils.getKeyTypeName(type)
                        + ",\u5728\u96c6\u5408\u4e2d\u7684\u4f4d\u7f6e\uff1a" + position
                        + ",\u96c6\u5408\u4e2d\u6309\u952e\u7684\u6570\u91cf\uff1a" + diyRemote.getKeys().size());
        Logger.i("DiyStepTwoActivity",
                "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002createSingleKey--01..........position="
                        + position);
        List<InfraredKey> infrareds;
        if (position == -1) {
            currentKey = new RemoteKey();
            currentKey.setId(UUID.randomUUID().toString().replace("-", ""));
            infrared.setKey_id(currentKey.getId());
            infrareds = new ArrayList<InfraredKey>();
            infrareds.add(infrared);
            currentKey.setInfrareds(infrareds);
            // The new key takes its type from the copied infrared, not from the type parameter.
            // The two differ only if pendingKeyType differed from the requested type.
            KeyType keytype = infrared.getKeyType();
            currentKey.setKeyType(keytype);


            if (keytype == KeyType.base_oval || keytype == KeyType.base_round ||
                    keytype == KeyType.base_square ||
                    keytype == KeyType.base_oval_red ||
                    keytype == KeyType.base_oval_orange ||
                    keytype == KeyType.base_oval_yellow ||
                    keytype == KeyType.base_oval_green ||
                    keytype == KeyType.base_oval_blue ||
                    keytype == KeyType.base_oval_cyan ||
                    keytype == KeyType.base_oval_purple ||
                    keytype == KeyType.memorykey ||
                    keytype == KeyType.memorykey_one ||
                    keytype == KeyType.memorykey_two) {
                currentKey.setDisplayText(keyRemarks);
                currentKey.setRemarks(keyRemarks);
            } else {
                currentKey.setDisplayText("");
                currentKey.setRemarks("");
            }

            diyRemote.getKeys().add(currentKey);
            receivedAdapter.notifyDataSetChanged();

            // The selections are reset only on this new-key path. The branch for an existing key
            // leaves them for the dialog listeners.
            resetSelectedItems();
            dialog.dismiss();
            Logger.e("DiyStepTwoActivity", ".......createSigleKey......currentKey.remarks=" + currentKey.getRemarks());
        } else {
            Logger.i("DiyStepTwoActivity",
                    "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002createSingleKey--02");
            // The caller's dialog is dismissed before any conflict dialog opens, but it is still
            // passed to the listeners below.
            dialog.dismiss();
            currentKey = diyRemote.getKeys().get(position);
            // A key with a null or empty list gets the signal appended directly, without any
            // prompt.
            if (currentKey.getInfrareds() == null
                    || currentKey.getInfrareds().size() == 0) {
                if (currentKey.getInfrareds() == null)
                    currentKey.setInfrareds(new ArrayList<InfraredKey>());
                currentKey.getInfrareds().add(infrared);
                receivedAdapter.notifyDataSetChanged();
            } else {
                DialogBuilder builder = new DialogBuilder(DiyStepTwoActivity.this);
                builder.setTitleBarVisibility(android.R.drawable.stat_sys_warning);
                builder.setTitle(R.string.public_dialog_tittle_notice);
                infrareds = currentKey.getInfrareds();
                infrared.setKey_id(currentKey.getId());
                // A key with one signal, other than the horizontal and vertical wind keys, offers
                // replace or add. Two or more signals, or a wind-direction key, get a single
                // confirm and cancel prompt.
                if (infrareds.size() < 2 && type != KeyType.wind_horizontal && type != KeyType.wind_vertical) {
                    builder.setMessage(R.string.DiyStepTwoActivity_key_already_have_a_infrared);
                    builder.setPositiveButton(
                            R.string.DiyStepTwoActivity_key_already_have_a_infrared_select_replace,
                            new DiyReplaceKeyClickListener(this, infrared, currentKey, position, builder));
                    builder.setNegativeButton(
                            R.string.DiyStepTwoActivity_key_already_have_a_infrared_select_add,
                            new DiyAddAbKeyClickListener(this, infrareds, infrared, currentKey, dialog));
                } else {
                    Logger.i("DiyStepTwoActivity",
                            "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002createSingleKey--03");
                    builder.setMessage(getString(R.string.DiyStepTwoActivity_keyType_already_diyed));
                    builder.setPositiveButton(okButtonText,
                            new DiyReplaceOrAddKeyClickListener(this, currentKey, infrareds, infrared, position, dialog));
                    // 取消
                    builder.setNegativeButton(cancelButtonText, new DiyRefreshClickListener(this));

                }

                Logger.i("DiyStepTwoActivity",
                        "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002createSingleKey--04");
                ButtonDialog buttonDialog = builder.create();
                buttonDialog.setCanceledOnTouchOutside(false);
                buttonDialog.show();
            }

        }
    }

    /**
     * Merges the copy of currentInfrared into diyRemote and then mirrors temperature steps.
     * Returns false only when the default branch replaced an existing signal with the same
     * function type, and true otherwise, including a replacement in the temperature branch.
     */
    protected final boolean createKey(KeyType type) {
        boolean isAddKeyInfrared = true;
        Logger.i("DiyStepTwoActivity",
                "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002createKey--01");
        boolean createKey = false;
        RemoteKey currentKey;

        InfraredKey infrared = new InfraredKey();
        infrared.setFunctionType(currentInfrared.getFunctionType());
        infrared.setKeyType(currentInfrared.getKeyType());
        infrared.setRemarks(currentInfrared.getRemarks());
        infrared.setQuality(currentInfrared.getQuality());
        infrared.setFreq(currentInfrared.getFreq());
        infrared.setInfraredValues(currentInfrared.getInfraredValues());

        int position = findKeyIndex(type);

        if (position == -1) {
            currentKey = new RemoteKey();
            currentKey.setKeyType(type);
            currentKey.setId(UUID.randomUUID().toString().replace("-", ""));
            // Custom, base-shape and memory keys take keyRemarks as their label. All other new
            // keys get empty display text and remarks.
            if (type == KeyType.base_oval || type == KeyType.base_round
                    || type == KeyType.base_square
                    || type == KeyType.base_oval_red
                    || type == KeyType.base_oval_orange
                    || type == KeyType.base_oval_yellow
                    || type == KeyType.base_oval_green
                    || type == KeyType.base_oval_blue
                    || type == KeyType.base_oval_cyan
                    || type == KeyType.base_oval_purple
                    || type == KeyType.memorykey
                    || type == KeyType.memorykey_one
                    || type == KeyType.memorykey_two) {
                currentKey.setDisplayText(keyRemarks);
                currentKey.setRemarks(keyRemarks);
            } else {
                currentKey.setDisplayText("");
                currentKey.setRemarks("");
            }
            createKey = true;
        } else {
            currentKey = diyRemote.getKeys().get(position);
        }
        // key_id is set for both new and existing keys before the signal is stored.
        infrared.setKey_id(currentKey.getId());
        List<InfraredKey> infrareds;
        int functionIndex;

        switch (type) {
            case temp_down:
            case temp_up:
                if (createKey) {
                    infrareds = new ArrayList<InfraredKey>();
                    infrareds.add(infrared);
                    currentKey.setInfrareds(infrareds);
                    diyRemote.getKeys().add(currentKey);
                } else {
                    infrareds = currentKey.getInfrareds();
                    if (infrareds != null) {
                        // Temperature keys replace a signal only when both function type and
                        // remarks match, so each mode and temperature pair keeps one signal. A
                        // replacement keeps the same index in the list.
                        functionIndex = findFunctionIndex(infrareds);
                        if (functionIndex >= 0) {
                            // 可以替换
                            infrareds.remove(functionIndex);
                            infrareds.add(functionIndex, infrared);
                        } else {// 添加
                            infrareds.add(infrared);
                        }
                        // Updating an existing key removes it and appends it again, so it moves to
                        // the end of the key list. A key at index 2 of 5 ends at index 4.
                        diyRemote.getKeys().remove(position);
                        diyRemote.getKeys().add(currentKey);

                    } else {
                        infrareds = new ArrayList<InfraredKey>();
                        infrareds.add(infrared);
                        currentKey.setInfrareds(infrareds);
                        diyRemote.getKeys().remove(position);
                        diyRemote.getKeys().add(currentKey);

                    }
                }
                break;
            default:
                Logger.i("DiyStepTwoActivity",
                        "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5~~~~~~~~~~~~~~~~~~~~01");
                if (createKey) {
                    infrareds = new ArrayList<InfraredKey>();
                    infrareds.add(infrared);
                    currentKey.setInfrareds(infrareds);
                    diyRemote.getKeys().add(currentKey);
                } else {
                    // A key found by findKeyIndex always has a non-null list, because keys with
                    // null lists are skipped there, so no null check is needed in this branch.
                    infrareds = currentKey.getInfrareds();
                    // Outside the temperature keys, only the function type is compared. A new
                    // signal with the same function type replaces the last such entry in place.
                    functionIndex = findLastFunctionIndex(infrareds);
                    if (functionIndex == -1) {
                        infrareds.add(infrared);
                        diyRemote.getKeys().remove(position);
                        diyRemote.getKeys().add(currentKey);
                    } else {
                        infrareds.remove(functionIndex);
                        infrareds.add(functionIndex, infrared);
                        diyRemote.getKeys().remove(position);
                        diyRemote.getKeys().add(currentKey);
                        isAddKeyInfrared = false;
                    }
                }
                break;
        }

        // Receives the stored copy, so the mirrored signal gets this key's remarks and function
        // type.
        copyInfraredToOpposite(infrared);

        Logger.i("DiyStepTwoActivity", "@@@@@@@@@@@@@@@@@@@@@@@.............createKey......notifyDataSetChanged");
        receivedAdapter.notifyDataSetChanged();
        return isAddKeyInfrared;
    }

    /**
     * The executor and the DiyReceiveTask are created once and reused, so repeated calls submit
     * the same task object again, to run one after another on the single thread.
     */
    public final void startListening2() {
        Logger.i("DiyStepTwoActivity", "DIY Step Two ...startListening..");

        if (listeningExecutor == null) {
            listeningExecutor = Executors.newFixedThreadPool(1);
        }
        if (listeningTask == null) {
            listeningTask = new DiyReceiveTask(this, (byte) 0);
        }
        if (listeningExecutor != null) {
            listeningExecutor.execute(listeningTask);
        }

        // Set after the task is submitted, so the task can start before the flag is true.
        isListening = true;
        Logger.i("DiyStepTwoActivity", "DIY Step Two ...execute.Listening.");
    }

    /**
     * isListening is cleared before the cancel (cancelDiy) is queued. The cancel runs on its own
     * single thread, so it does not wait behind a receive on listeningExecutor.
     */
    public final void endListening() {
        Logger.d("DiyStepTwoActivity", "DIY Step Two ...endListening..");
        isListening = false;
        if (endListeningExecutor == null) {
            endListeningExecutor = Executors.newFixedThreadPool(1);
        }

        endListeningExecutor.execute(new DiyDelayedRefreshTask(this));
    }

    @Override
    protected final void initView() {

        Intent intent = getIntent();
        // Any intent without ISNEWDIY=true reuses the remote that RemoteStateManager holds as
        // pending.
        isNewDiy = intent.getBooleanExtra("ISNEWDIY", false);

        // 设置方向
        VariableManager.getInstance();
        setRequestedOrientation(VariableManager.getUiOrientation());

        titleView = (TextView) findViewById(R.id.txtview_title);
        titleView.setText(R.string.layout_textView_diy_tag);

        findViewById(R.id.rlayout_left_btn).setOnClickListener(new DiyFinishClickListener(this));
        startListeningButton = (Button) findViewById(R.id.bttn_diy_step_two_start_listening);

        if (isNewDiy) {
            // The button is disabled and enabled again around the setup with no check in between,
            // so it ends up enabled.
            diyRemote = new Remote();
            startListeningButton.setEnabled(false);

            // Clearing the pending remote here makes finishRec take the branch that sets style and
            // timestamps on this new remote.
            RemoteStateManager.getInstance().setPendingRemote(null);

            // -100 is passed to MachineType.fromCode when the intent has no machineType extra.
            MachineType machine = MachineType.fromCode(intent.getIntExtra("machineType", -100));
            pageManager.loadOptimalImages(machine);
            startListeningButton.setEnabled(true);

            String modelId = intent.getStringExtra("select_model_id");

            Logger.e("DiyStepTwoActivity", "DiyStepTwo.........select_model_id = " + modelId);
            RemoteModel model = databaseManager.getControllerModel(modelId);
            RemoteDevice device = new RemoteDevice();
            device.setMachineType(machine);
            device.setDeleted(false);
            // The device id is a 32-character hex string, a random UUID with its hyphens removed.
            device.setId(UUID.randomUUID().toString().replace("-", ""));
            diyRemote.setMachine(device);
            diyRemote.setModel_id(modelId);
            diyRemote.setModel(model);

        } else {
            // This path needs a pending remote with a non-null author, since
            // getAuthor().getNickName() is called in the log below.
            diyRemote = RemoteStateManager.getInstance().getPendingRemote();
            RemoteStateManager.getInstance();
            // Key positions are cleared and invalid keys removed before the list adapter is built
            // on this remote.
            RemoteStateManager.clearKeyPositions(diyRemote);
            Logger.e("DiyStepTwoActivity",
                    "initWidget.........\u6e05\u7406\u9065\u63a7\u5668\u4e2d\u7684\u8bb0\u5fc6\u952e\u53ca\u65e0\u4fe1\u53f7\u952e.....diyRemote = "
                            + diyRemote);
            RemoteStateManager.getInstance();
            RemoteStateManager.removeInvalidKeys(diyRemote);
            Logger.i("DiyStepTwoActivity", "initWidget......diyRemote.model_id = " + diyRemote.getModel_id()
                    + "...diyRemote.Model=" + diyRemote.getModel()
                    + ",diyRemote.machine = " + diyRemote.getMachine()
                    + ",authorname=" + diyRemote.getAuthor().getNickName());
            Logger.e("DiyStepTwoActivity",
                    "initWidget...@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = " + diyRemote.getKeys().size());
        }

        ctrlTypeImage = (ImageView) findViewById(R.id.imgView_diy_step_two_ctr_type);
        ctrlModeText = (TextView) findViewById(R.id.textView_diy_step_two_ctr_mode);

        ctrlTypeImage.setImageResource(com.ixtetro.icontrol.remotes.RemoteUtils.getMachineIconRes(diyRemote));

        Configuration config = getResources().getConfiguration();
        // Locale.CHINA and Locale.SIMPLIFIED_CHINESE are both zh_CN. That case replaces the text
        // with the model name, while the other cases append the Taiwan or English name to the text
        // already in the view.
        if (config.locale.equals(Locale.CHINA) || config.locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            ctrlModeText.setText(diyRemote.getModel().getName());
        } else if (config.locale.equals(Locale.TAIWAN) ||
                config.locale.equals(Locale.TRADITIONAL_CHINESE)) {
            ctrlModeText.setText(ctrlModeText.getText() + diyRemote.getModel().getTwName());
        } else {

            ctrlModeText.setText(ctrlModeText.getText() + diyRemote.getModel().getEnName());
        }

        // ---------------------------------------收到的红外信号列表----------------------------------------//
        receivedListView = (ExpandableListView) findViewById(R.id.listview_show_recevied);

        // 设置ListView的divider
        receivedListView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        receivedListView.setDividerHeight(1);
        receivedListView.setChildDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));

        // setSelector is called only on API level 11 and above.
        if (Build.VERSION.SDK_INT >= 11) {
            receivedListView.setSelector(R.drawable.selector_list_item);
        }
        receivedListView.setHeaderDividersEnabled(false);

        // The adapter is built on diyRemote itself, so createKey and createSingleKey change its
        // keys directly and then call notifyDataSetChanged.
        receivedAdapter = new DiyRecExpandableAdapter(getApplicationContext(),
                new SoftReference<ExpandableListView>(receivedListView), diyRemote);
        receivedListView.setAdapter(receivedAdapter);
        receivedListView.setGroupIndicator(null);
        receivedListView.setOnGroupExpandListener(new DiyGroupExpandListener(this));

        Logger.i("DiyStepTwoActivity", "diy_step_two_show_received_listview register longclick event...");

        finishButton = (Button) findViewById(R.id.bttn_diy_step_two_all_finished);

        startListeningButton.setOnClickListener(new DiyRefreshButtonListener(this));
        finishButton.setOnClickListener(new DiyFinishNoticeClickListener(this));

        Logger.e("DiyStepTwoActivity", "initWidget..2.@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = "
                + diyRemote.getKeys().size());

    }

    /**
     * Finalises the remote, stores it as pending in RemoteStateManager and opens
     * DiyStepFourActivity_, forwarding scene id, machine type and brand JSON from this activity's
     * intent.
     */
    protected final void finishRec() {
        Logger.e("DiyStepTwoActivity",
                "finishRec...@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = " + diyRemote.getKeys().size());
        // A pending remote, when present, takes the place of diyRemote, and its timestamps and
        // style are left unchanged. Otherwise this activity's remote gets the black skin and the
        // current time.
        if (RemoteStateManager.getInstance().getPendingRemote() != null) {
            diyRemote = RemoteStateManager.getInstance().getPendingRemote();
            Logger.e("DiyStepTwoActivity",
                    "finishRec.!!!!1.@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = "
                            + diyRemote.getKeys().size());
        } else {
            Logger.e("DiyStepTwoActivity",
                    "finishRec.!!!!.2.@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = "
                            + diyRemote.getKeys().size());
            diyRemote.setStyle(SkinStyle.black.getCode());
            diyRemote.setCreateTime(new Date());
            diyRemote.setLastUseTime(new Date());
            diyRemote.setLastUpdateTime(new Date());
        }
        Logger.e("DiyStepTwoActivity",
                "finishRec..2.@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = " + diyRemote.getKeys().size());

        databaseManager.getModelPositions(diyRemote.getModel_id(),
                ScreenAdapter.getInstance(getApplicationContext()).getResolutionLevel());

        // Only for new remotes: a TV or set-top box remote with one of these two exact model ids
        // gets the memory keys from createMemoryKeys appended.
        if (((diyRemote.getMachine().getMachineType() == MachineType.tv
                && diyRemote.getModel_id().equals("c952ac6440734334b3c9338cf45119f9"))
                || (diyRemote.getMachine().getMachineType() == MachineType.STB
                && diyRemote.getModel_id().equals("4523793fd4d641868eabf204209e752a"))) && isNewDiy) {
            Logger.e("DiyStepTwoActivity",
                    "############################........\u4e3a\u9065\u63a7\u5668\u751f\u62109\u4e2a\u5bfc\u822a\u6309\u94ae");
            List<RemoteKey> keys = databaseManager.createMemoryKeys(diyRemote);
            diyRemote.getKeys().addAll(keys);
        }

        Logger.e("DiyStepTwoActivity", "finishRec.3..@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = " + diyRemote
                .getKeys().size());
        Logger.e("DiyStepTwoActivity", "finishRec.......diyRemote.keys.size = " + diyRemote.getKeys().size());

        // Air conditioner remotes are not added to the local IR database here.
        if (diyRemote.getMachine().getMachineType() != MachineType.air_conditioner) {
            RemoteUtils.getLocalIrDb(getApplicationContext()).addRemote(diyRemote);
        }

        // Remotes made with either UART device type are marked with setUei(true).
        if (DeviceManager.getInstance().getDeviceType() == DeviceType.IE_UART
                || DeviceManager.getInstance().getDeviceType() == DeviceType.IE_UART0) {
            diyRemote.setUei(true);
        }

        // Stored before starting the next activity, so that activity can read the finished remote
        // from RemoteStateManager.
        RemoteStateManager.getInstance().setPendingRemote(diyRemote);
        Logger.i("DiyStepTwoActivity", "finishRec.......diyRemote.keys.size = " + diyRemote.getKeys().size()
                + "..diyRemote.Model=" + diyRemote.getModel() + ",modelType=" + diyRemote.getModel().getMachineType());

        app.clearWatchRecords();
        Intent intent = new Intent(this, DiyStepFourActivity_.class);
        Intent sourceIntent = getIntent();
        intent.putExtra("intent_params_scene_id", sourceIntent.getStringExtra("intent_params_scene_id"));
        intent.putExtra("intent_params_machine_type", sourceIntent.getIntExtra("intent_params_machine_type", 0));
        Logger.i("DiyStepTwoActivity", "...........INTENT_PARAMS_BRAND_JSON = "
                + getIntent().getStringExtra("intent_params_brand_json"));
        intent.putExtra("intent_params_brand_json", sourceIntent.getStringExtra("intent_params_brand_json"));

        startActivity(intent);
    }

    /**
     * After the default back handling, a device manager that exists is switched back to local
     * mode, which undoes the diy mode onCreate may have set, and the activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (deviceManager != null) {
            Logger.i("DiyStepTwoActivity", "onBackPressed.....!!!!....\u8bbe\u7f6eLocal\u6a21\u5f0f");
            deviceManager.setDevMode(DeviceScope.local, true);
        }
        finish();
    }

    /**
     * The label arrays are built on every onCreate. Their order matters: airModeNames must be
     * warm, cold to match modeIndex and indexOfTempMode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        airModeNames = new String[]{getString(R.string.AirConditionnerMode_mode_warm),
                getString(R.string.AirConditionnerMode_mode_cold)};
        modeNames = new String[]{getString(R.string.AirConditionnerMode_mode_auto),
                getString(R.string.AirConditionnerMode_mode_wind),
                getString(R.string.AirConditionnerMode_mode_drying),
                getString(R.string.AirConditionnerMode_mode_warm),
                getString(R.string.AirConditionnerMode_mode_cold)};
        noticeTexts = new String[]{getString(R.string.DiyStepTwoActivity_notice_select_mode)};
        windNames = new String[]{getString(R.string.Amountwind_zero), getString(R.string.Amountwind_one),
                getString(R.string.Amountwind_two), getString(R.string.Amountwind_three)};
        switchNames = new String[]{getString(R.string.OpenOrClose_open), getString(R.string.OpenOrClose_close)};
        if (!initialized) {
            sourceActivityName = "DiyStepTwoActivity";
            Logger.e("DiyStepTwoActivity", "DiyStepTwoActivity.......................onCreate...");
            setContentView(R.layout.diy_step_two);
            diyEnabled = true;
            // context and irDevice must be set before initView and the dialog builders, which read
            // them through the static helpers.
            context = this;
            irDevice = DeviceHolder.getInstance();

            // initView must run before the views below, since they read diyRemote.getMachine().
            initView();

            listeningView = new RecInfrareds_ListeningView(getApplicationContext(), null);
            receivedView = new RecInfrareds_ReceivedView(getApplicationContext(), diyRemote.getMachine().getMachineType());
            chooseKeyView = new RecInfrareds_ChoseKeyFunctionView(getApplicationContext(), null);
            chooseKeyView.setHostContext(context);

            chooseKeyView.showKeys(this.diyRemote.getMachine().getMachineType());
            Logger.e("DiyStepTwoActivity",
                    "initDialogView........\u521d\u59cb\u5316\u5bf9\u8bdd\u6846\u53ca\u5b83\u4eec\u4f7f\u7528\u7684\u51e0\u4e2a view......machine_type = "
                            + this.diyRemote.getMachine().getMachineType());

            // The three main dialogs are built once here and reused. None of them can be cancelled
            // with back or by touching outside.
            DialogBuilder listeningBuilder = new DialogBuilder(this);
            listeningBuilder.setTitleBarVisibility(android.R.drawable.btn_star);
            listeningBuilder.setTitle(R.string.DiyStepTwoActivity_receive_signal);
            listeningBuilder.setContentView(listeningView);
            listeningBuilder.setNegativeButton(cancelButtonText, new DiySaveClickListener2(this));
            listeningDialog = listeningBuilder.create();
            listeningDialog.setCancelable(false);
            listeningDialog.setCanceledOnTouchOutside(false);

            DialogBuilder receivedBuilder = new DialogBuilder(this);
            receivedBuilder.setTitle(R.string.DiyStepTwoActivity_received_infrared_signal);
            receivedBuilder.setTitleBarVisibility(android.R.drawable.btn_star);
            receivedBuilder.setContentView(receivedView);
            receivedBuilder.setPositiveButton(R.string.layout_bttn_received_go_on,
                    new DiyCancelAndSaveClickListener(this));
            receivedBuilder.setNegativeButton(R.string.public_cancel, new DiyEmptyClickListener(this));
            receivedDialog = receivedBuilder.create();
            receivedDialog.setCancelable(false);
            receivedDialog.setCanceledOnTouchOutside(false);

            DialogBuilder chooseKeyBuilder = new DialogBuilder(this);
            chooseKeyBuilder.setTitleBarVisibility(android.R.drawable.ic_menu_info_details);
            chooseKeyBuilder.setTitle(R.string.public_dialog_tittle_select);
            chooseKeyBuilder.setContentView(chooseKeyView);
            chooseKeyBuilder.setNegativeButton(cancelButtonText, new DiyConfirmClickListener(this));
            chooseKeyBuilder.setPositiveButton(okButtonText, new DiySubmitClickListener(this));
            chooseKeyDialog = chooseKeyBuilder.create();
            chooseKeyDialog.setCancelable(false);
            chooseKeyDialog.setCanceledOnTouchOutside(false);

            firstListening = true;
            selectedTempIndex = -1;

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("intent_aciton_app_state_changed");
            intentFilter.addAction("intent_action_green_light");
            intentFilter.addAction("intent_action_red_light");
            intentFilter.addAction("intent_action_yellow_light");

            // The receiver registered here is unregistered in onDestroy.
            stateReceiver = new DiyStepTwoReceiver(this, (byte) 0);
            registerReceiver(stateReceiver, intentFilter);

            // Created before anything can call setDiyMode, which sends its failure messages to
            // this handler.
            callbackHandler = new DiyStepTwoHandler(this);

            // Learning mode is switched on only for a device that supports learning. onBackPressed
            // switches back to local mode.
            if (deviceManager.getDevice() != null
                    && deviceManager.getDevice().supportLearning()) {
                deviceManager.setDevMode(DeviceScope.diy, true);
            }
        }

    }

    /**
     * Releases what onCreate and the listening methods created. Executors get shutdown(), which
     * lets already submitted tasks run to the end rather than interrupting them.
     */
    @Override
    protected void onDestroy() {
        Logger.i("DiyStepTwoActivity", "DiyStepTwoActivity.......................onDestroy...");
        super.onDestroy();
        WeakRefRecycler.track(chooseKeyDialog);
        chooseKeyDialog = null;
        WeakRefRecycler.track(progressDialog);
        progressDialog = null;
        WeakRefRecycler.track(ctrlModeText);
        ctrlModeText = null;
        WeakRefRecycler.track(currentInfrared);
        currentInfrared = null;

        WeakRefRecycler.track(receivedData);
        receivedData = null;
        WeakRefRecycler.track(callbackHandler);
        callbackHandler = null;

        WeakRefRecycler.track(finishButton);
        finishButton = null;

        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }

        if (receivedListView != null) {
            receivedListView.removeAllViewsInLayout();
            WeakRefRecycler.track(receivedListView);
            receivedListView = null;
        }

        WeakRefRecycler.track(startListeningButton);
        startListeningButton = null;
        // The listening dialog is cancelled before its reference is dropped, so it does not stay
        // attached to the destroyed window.
        if (listeningDialog != null) {
            listeningDialog.cancel();
            WeakRefRecycler.track(listeningDialog);
            listeningDialog = null;
        }

        WeakRefRecycler.track(listeningHandler);
        listeningHandler = null;
        // quit() ends the looper behind listeningHandler. Messages still queued there are
        // discarded.
        if (listeningThread != null) {
            listeningThread.quit();
            WeakRefRecycler.track(listeningThread);
            listeningThread = null;
        }

        if (irDevice != null) {
            // On USB_IXTETRO with DIY pending, the USB link is reconnected and one read of up to
            // 300 ms with sequence 0 takes in leftover DIY data.
            if (hasDiyPending
                    && DeviceManager.getInstance().getDeviceType() == DeviceType.USB_IXTETRO) {
                Logger.i("DiyStepTwoActivity",
                        "DiyStepTwoActivity.....!!!!.....onDestroy...USB\u63a5\u6536\u53ef\u80fd\u5b58\u5728\u7684\u591a\u4f59DIY\u4fe1\u53f7\u6570\u636e");
                irDevice.reconnectUsb();
                irDevice.findResponse(300L, 0);
            }

        }

        if (listeningExecutor != null) {
            listeningExecutor.shutdown();
            WeakRefRecycler.track(listeningExecutor);
            listeningExecutor = null;

        }

        if (endListeningExecutor != null) {
            endListeningExecutor.shutdown();
            endListeningExecutor = null;
        }

        WeakRefRecycler.track(keyFunctionDialog);
        keyFunctionDialog = null;
        if (keyAdapter != null) {
            keyAdapter.release();
            WeakRefRecycler.track(keyAdapter);
            keyAdapter = null;
        }

        if (receivedAdapter != null) {
            receivedAdapter.releaseResources();
            WeakRefRecycler.track(receivedAdapter);
            receivedAdapter = null;
        }

        WeakRefRecycler.track(keyListView);
        keyListView = null;

        if (listeningView != null) {
            listeningView.stop();
            WeakRefRecycler.track(listeningView);
            listeningView = null;
        }

        WeakRefRecycler.track(listeningTask);
        listeningTask = null;

        WeakRefRecycler.track(noticeTexts);
        noticeTexts = null;
        WeakRefRecycler.track(windNames);
        windNames = null;
        WeakRefRecycler.track(airModeNames);
        airModeNames = null;
        WeakRefRecycler.track(diyRemote);
        diyRemote = null;
        if (chooseKeyView != null) {
            chooseKeyView.release();
            WeakRefRecycler.track(chooseKeyView);
            chooseKeyView = null;
        }

        // Only asks the VM to collect garbage; it does not guarantee a collection.
        System.gc();

        Logger.i("DiyStepTwoActivity", "DiyStepTwoActivity...onDestroy...");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * registerDiyReceiver runs only when initialized is false, the same guard onCreate uses for
     * its setup.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!initialized) {
            registerDiyReceiver();
            Logger.e("DiyStepTwoActivity", "DiyStepTwoActivity.......................onStart...");
        }
    }

}
