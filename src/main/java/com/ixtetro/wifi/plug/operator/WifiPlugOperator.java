package com.ixtetro.wifi.plug.operator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.util.VariableManager;
import com.ixtetro.constants.OutletType;
import com.ixtetro.constants.SwitchState;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.device.model.DeviceInfo;
import com.ixtetro.device.model.DeviceTimerValue;
import com.ixtetro.device.model.IrCode;
import com.ixtetro.device.model.RepeatType;
import com.ixtetro.device.model.RpcResponse;
import com.ixtetro.device.model.TimerTask2;
import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskActivity;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.messaging.PlugWifiConfigurator;
import com.ixtetro.wifi.plug.ActionListener;
import com.ixtetro.wifi.plug.PeriodicTask;
import com.ixtetro.wifi.plug.PlugWifiInfo;
import com.ixtetro.wifi.plug.PowerListener;
import com.ixtetro.wifi.plug.StateListener;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugService;
import com.smartplug.api.DeviceInfoCallback;
import com.smartplug.api.PlugCallback;
import com.smartplug.api.PlugConfigListener;
import com.smartplug.api.PlugController;
import com.smartplug.api.PlugScanListener;
import com.smartplug.api.TimerTasksCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Keeps the user's Wi-Fi plugs (saved in the "wifi_plug" preferences) and what was last loaded from
 * the plug being shown, and does the plug jobs that span several requests. The requests go to the
 * plug through com.ixtetro.messaging: MQTT for a plug reached over the net, CoAP on the LAN.
 * Listeners are told on the main thread.
 */
public final class WifiPlugOperator implements WifiPlugService {

    /** The plug being shown. */
    public static WifiPlug currentPlug;
    /** The plug the IR device sends through. */
    public static WifiPlug currentAdapter;
    /** The current plug's constant-temperature task. */
    public static IrCode plugInfo;
    /** The current plug's cooling and heating sleep curves. */
    public static SleepTaskResult sleepTasks = new SleepTaskResult();
    public static SleepTaskResult hotSleepTasks = new SleepTaskResult();
    /** The current plug's temperature readings. */
    public static List<DeviceTimerValue> sleepTaskList = new ArrayList<DeviceTimerValue>();
    /** The current plug's timer tasks. */
    public static List<TimerTask2> timerTasks = new ArrayList<TimerTask2>();

    private static final String PREFS = "wifi_plug";
    private static final String KEY_PLUGS = "plugs";
    private static final String KEY_WIFI = "plug_wifi";

    private static WifiPlugOperator instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // what was last read from or written to each plug, by device token
    private final Map<String, SleepTaskResult> coolSleepTasks = new HashMap<String, SleepTaskResult>();
    private final Map<String, SleepTaskResult> hotSleepTaskResults = new HashMap<String, SleepTaskResult>();
    private final Map<String, IxtetroWifiPlugTimerTaskActivity.TimerTaskResult> timerTaskResults = new HashMap<String, IxtetroWifiPlugTimerTaskActivity.TimerTaskResult>();
    private final Map<String, WifiPlugTempActivity.ConstTempResult> constTempResults = new HashMap<String, WifiPlugTempActivity.ConstTempResult>();

    private WifiPlugOperator(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized WifiPlugOperator getInstance(Context context) {
        if (instance == null) {
            instance = new WifiPlugOperator(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public synchronized List<WifiPlug> getPlugs() {
        String json = prefs.getString(KEY_PLUGS, null);
        List<WifiPlug> plugs = json == null ? null : JSON.parseArray(json, WifiPlug.class);
        return plugs == null ? new ArrayList<WifiPlug>() : plugs;
    }

    private void savePlugs(List<WifiPlug> plugs) {
        prefs.edit().putString(KEY_PLUGS, JSON.toJSONString(plugs)).commit();
    }

    /**
     * True when the user has a plug.
     */
    @Override
    public boolean isConnected() {
        return !getPlugs().isEmpty();
    }

    /**
     * Saves the plug, in place of the saved one with the same token.
     */
    @Override
    public synchronized void addPlug(WifiPlug plug) {
        if (plug == null) {
            return;
        }
        List<WifiPlug> plugs = getPlugs();
        int index = plugs.indexOf(plug);
        if (index >= 0) {
            plugs.set(index, plug);
        } else {
            plugs.add(plug);
        }
        savePlugs(plugs);
    }

    @Override
    public synchronized void removePlug(WifiPlug plug) {
        List<WifiPlug> plugs = getPlugs();
        while (plugs.remove(plug)) {
        }
        savePlugs(plugs);
        if (plug != null && plug.getToken() != null) {
            coolSleepTasks.remove(plug.getToken());
            hotSleepTaskResults.remove(plug.getToken());
            timerTaskResults.remove(plug.getToken());
            constTempResults.remove(plug.getToken());
        }
    }

    /**
     * Renames the saved plug with this device token.
     */
    @Override
    public synchronized void updatePlugName(String token, String name) {
        List<WifiPlug> plugs = getPlugs();
        for (WifiPlug plug : plugs) {
            if (token != null && token.equals(plug.getToken())) {
                plug.setName(name);
            }
        }
        savePlugs(plugs);
    }

    /**
     * Puts a plug waiting in access-point mode on the Wi-Fi network ssid: finds the plug's access
     * point, joins it, hands it the network, then finds the plug on the LAN.
     */
    @Override
    public void switchPower(String ssid, String password, PowerListener listener) {
        PlugWifiConfigurator configurator = new PlugWifiConfigurator(context);
        configurator.startScan2(new AccessPointScanListener(this, configurator, ssid, password, listener));
    }

    /**
     * Saves the plug and puts its periodic tasks on it as daily power timers, in place of those it
     * put there before and beside the plug's other timers; tells whether the plug took them.
     */
    @Override
    public void addPlugWithCallback(WifiPlug plug, StateListener listener) {
        addPlug(plug);
        List<TimerTask2> tasks = new ArrayList<TimerTask2>();
        // periodic task i's timers are numbered i (the timer screen numbers its own by the second
        // they were made), so that they are told apart from the plug's other timers
        int idSeq = 0;
        List<PeriodicTask> periodics = plug.getTask() == null ? null : plug.getTask().getPeriodicTasks();
        final int periodicCount = periodics == null ? 0 : periodics.size();
        if (periodics != null) {
            for (PeriodicTask periodic : periodics) {
                if (!periodic.isEnable()) {
                    continue;
                }
                if (periodic.getOn_time() != null) {
                    tasks.add(dailyPowerTask(idSeq, periodic.getOn_time(), SwitchState.ON));
                }
                if (periodic.getOff_time() != null) {
                    tasks.add(dailyPowerTask(idSeq, periodic.getOff_time(), SwitchState.OFF));
                }
                idSeq++;
            }
        }
        final List<TimerTask2> timers = tasks;
        final WifiPlug target = plug;
        final StateListener stateListener = listener;
        // connecting to the plug does network work, so not on the caller's thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // the plug takes its whole timer list at once: its other timers are asked for first and
                // sent back beside these
                PlugController controller = controllerFor(target);
                final List<TimerTask2> onPlug = new ArrayList<TimerTask2>();
                final int[] loaded = {-1};
                final CountDownLatch answered = new CountDownLatch(1);
                controller.getTimerTasks(new TimerTasksCallback() {
                    @Override
                    public void onTimerTasks(int code, List<TimerTask2> tasks) {
                        loaded[0] = code;
                        if (tasks != null) {
                            onPlug.addAll(tasks);
                        }
                        answered.countDown();
                    }
                });
                try {
                    answered.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (loaded[0] != 0) {
                    new TimersSetCallback(WifiPlugOperator.this, stateListener).onResult(loaded[0]);
                    return;
                }
                for (TimerTask2 other : onPlug) {
                    if (other.getId_seq() >= periodicCount) {
                        timers.add(other);
                    }
                }
                controller.setTimerTasks(timers, new TimersSetCallback(WifiPlugOperator.this, stateListener));
            }
        }).start();
    }

    private static TimerTask2 dailyPowerTask(int idSeq, java.util.Date time, SwitchState state) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        TimerTask2 task = new TimerTask2();
        task.setId_seq(idSeq);
        task.setType(RepeatType.Day);
        task.setAt(calendar.get(Calendar.HOUR_OF_DAY) * 3600L + calendar.get(Calendar.MINUTE) * 60L);
        RpcResponse action = new RpcResponse();
        action.setId(OutletType.STRONGCURRENT.getValue());
        action.setValue(state.getValue());
        task.setAction(action);
        task.setEnable(1);
        return task;
    }

    /**
     * Saves the plug, then asks it who it is and saves what it tells; the listener is told when
     * the plug has answered or failed to.
     */
    @Override
    public void addPlugWithListener(WifiPlug plug, ActionListener listener) {
        addPlug(plug);
        final WifiPlug target = plug;
        final ActionListener actionListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                controllerFor(target).getDeviceInfo(new PlugInfoSaveCallback(WifiPlugOperator.this, target, actionListener));
            }
        }).start();
    }

    /** The cooling sleep curve kept for the plug, or a new one with no steps when none is kept. */
    @Override
    public synchronized SleepTaskResult getSleepTask(String token) {
        SleepTaskResult task = coolSleepTasks.get(token);
        return task != null ? task : new SleepTaskResult();
    }

    /** The heating sleep curve kept for the plug, or a new one with no steps when none is kept. */
    @Override
    public synchronized SleepTaskResult loadSleepTask(String token) {
        SleepTaskResult task = hotSleepTaskResults.get(token);
        return task != null ? task : new SleepTaskResult();
    }

    /** Keeps the plug's heating sleep curve. */
    @Override
    public synchronized void uploadSleepTask(String token, SleepTaskResult task) {
        hotSleepTaskResults.put(token, task);
    }

    /** Keeps the plug's cooling sleep curve. */
    @Override
    public synchronized void setSleepTask(String token, SleepTaskResult task) {
        coolSleepTasks.put(token, task);
    }

    @Override
    public synchronized void setTimerTask(String token, IxtetroWifiPlugTimerTaskActivity.TimerTaskResult taskResult) {
        timerTaskResults.put(token, taskResult);
    }

    @Override
    public synchronized IxtetroWifiPlugTimerTaskActivity.TimerTaskResult getTimerTask(String token) {
        return timerTaskResults.get(token);
    }

    @Override
    public synchronized void setConstTemp(String token, WifiPlugTempActivity.ConstTempResult constTempResult) {
        constTempResults.put(token, constTempResult);
    }

    @Override
    public synchronized WifiPlugTempActivity.ConstTempResult getConstTemp(String token) {
        return constTempResults.get(token);
    }

    /**
     * Remembers the Wi-Fi network the plugs were last put on.
     */
    @Override
    public void renamePlug(String ssid, String password) {
        PlugWifiInfo wifi = new PlugWifiInfo();
        wifi.setSsid(ssid);
        wifi.setPass(password);
        prefs.edit().putString(KEY_WIFI, JSON.toJSONString(wifi)).commit();
    }

    PlugController controllerFor(WifiPlug plug) {
        User user = VariableManager.getInstance().getUserInfo();
        String userToken = user == null ? "" : user.getToken();
        if (plug.isNet()) {
            return PlugMqttCommunicator.getInstance(userToken, plug, context);
        }
        return new PlugCoapCommunicator(userToken, plug, context);
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Joins the first plug access point found to the network. */
    static final class AccessPointScanListener implements PlugScanListener {
        final WifiPlugOperator operator;
        final PlugWifiConfigurator configurator;
        final String ssid;
        final String password;
        final PowerListener listener;

        AccessPointScanListener(WifiPlugOperator operator, PlugWifiConfigurator configurator, String ssid, String password, PowerListener listener) {
            this.operator = operator;
            this.configurator = configurator;
            this.ssid = ssid;
            this.password = password;
            this.listener = listener;
        }

        @Override
        public void onScanResult(int code, final List<DeviceIdentity> plugs) {
            if (code != 0 || plugs == null || plugs.isEmpty()) {
                operator.post(new PowerResult(listener, false));
                return;
            }
            // joining the access point waits on the network, so not on the main thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    configurator.connectPlugToAp(plugs.get(0).getMac(), ssid, password, new PlugConfigListener() {
                        @Override
                        public void onConfigResult(int result, DeviceIdentity plug) {
                            operator.post(new PowerResult(listener, result == 0));
                        }
                    });
                }
            }).start();
        }
    }

    static final class PowerResult implements Runnable {
        final PowerListener listener;
        final boolean success;

        PowerResult(PowerListener listener, boolean success) {
            this.listener = listener;
            this.success = success;
        }

        @Override
        public void run() {
            listener.onPowerResult(success);
        }
    }

    static final class TimersSetCallback extends PlugCallback {
        final WifiPlugOperator operator;
        final StateListener listener;

        TimersSetCallback(WifiPlugOperator operator, StateListener listener) {
            this.operator = operator;
            this.listener = listener;
        }

        @Override
        public void onResult(final int code) {
            operator.post(new Runnable() {
                @Override
                public void run() {
                    // the plug's timers were set anew: the timer screen loads them from the plug
                    timerTasks = new ArrayList<TimerTask2>();
                    listener.onStateResult(code == 0);
                }
            });
        }
    }

    static final class PlugInfoSaveCallback extends DeviceInfoCallback {
        final WifiPlugOperator operator;
        final WifiPlug plug;
        final ActionListener listener;

        PlugInfoSaveCallback(WifiPlugOperator operator, WifiPlug plug, ActionListener listener) {
            this.operator = operator;
            this.plug = plug;
            this.listener = listener;
        }

        @Override
        public void onResult(int code, DeviceInfo info) {
            if (code == 0) {
                if (info.getName() != null) {
                    plug.setName(info.getName());
                }
                plug.setMac(info.getMac());
                plug.setIp(info.getIp());
                plug.setSn(info.getSn());
                plug.setVersion(info.getVersion());
                plug.setState(1);
                operator.addPlug(plug);
            }
            operator.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDone();
                }
            });
        }
    }
}
