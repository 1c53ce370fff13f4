package com.elnotra.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IControlIRData;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.FanLevelMode;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.InfraredCodeBuilder;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.RemoteChecks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton worker thread that owns the Looper used for IR sending. The public send methods queue
 * frames to handler, and this thread handles them in the order they were queued.
 */
public class SendHelper extends Thread {
    IControlApplication app = IControlApplication.getInstance();
    private RemoteStateManager airStateManager = RemoteStateManager.getInstance();
    volatile Handler handler;
    private final CountDownLatch handlerReady = new CountDownLatch(1);

    Context context;

    IrRepeatSender repeatTask;
    private static SendHelper instance = null;
    /**
     * One worker thread, so repeat tasks run strictly one after another.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private BroadcastReceiver receiver;
    DeviceHolder irDevice = DeviceHolder.getInstance();
    private SendHelper(Context context) {
        this.context = context;
        // Listens for intent_action_green_light for as long as the instance exists.
        receiver = new GreenLightReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent_action_green_light");
        this.context.registerReceiver(receiver, filter);
        // start() launches run(), which creates handler on the new thread. The constructor waits
        // until run() has done so, so handler is set before the instance is handed out.
        start();
        boolean interrupted = false;
        while (true) {
            try {
                handlerReady.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Set by sendInfrareds when the device is not connected, and reset to null after a successful
     * send.
     */
    List<InfraredKey> pendingInfrareds; //设备未就绪时 暂时未发送的信号

    /**
     * Synchronized so that only one instance, one receiver registration and one sending thread are
     * created. The application context is kept for the object's whole life.
     */
    public static synchronized SendHelper getInstance() {
        if (instance == null)
            instance = new SendHelper(IControlApplication.getAppContext());

        return instance;
    }

    private void sendInfrared(InfraredKey infrared) {
        if (infrared == null || handler == null)
            return;

        Message msg = handler.obtainMessage(201);
        if (msg.getData() == null) {
            msg.setData(new Bundle());
        }

        msg.getData().putInt("key_ir_freq", infrared.getFreq());
        msg.getData().putByteArray("key_ir_data", infrared.getInfraredValues());

        handler.sendMessage(msg);
    }

    /**
     * 发送广播，以刷新空调状态显示
     */
    private void sendAirRefreshBroadcast(String remote_id) {
        // Local broadcast inside this process, carrying the remote id under REMOTE_ID.
        Logger.info("SEDNHELPER", "sendRefrashAirScreenBroadcast...........发送刷新空调状态屏幕广播....remote_id = " + remote_id);
        Intent intent = new Intent();
        intent.setAction("action_air_remote_state_refrash_screen");
        intent.putExtra("REMOTE_ID", remote_id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通过外设发送一帧红外数据
     *
     * @return 是否发送成功
     */
    boolean transmit(int freq, byte[] data) {
        // A null frame is logged and gives false without touching the device. True needs the
        // device in control mode. A null device type also gives false.
        if (data == null) {
            Logger.error("SEDNHELPER", "send.............freq=" + freq + ",data = null");
        } else {
            Logger.debug("SEDNHELPER", "send.............freq=" + freq + ",data.length = " + data.length + ",data = " + data);
            int option = app.nextSequenceNumber();
            if (DeviceManager.getInstance().checkDevice(DeviceScope.control) == 1) {
                irDevice.sendData(freq, data, option);
                Logger.info("SEDNHELPER", "send.....######.....device....send...done");
                DeviceType deviceType = DeviceManager.getInstance().getDeviceType();
                if (deviceType != null) {
                    switch (deviceType) {
                        case SAMSUNG:
                        case SAMSUNG2:
                        case SAMSUNG44:
                        case LATTICE_UART:
                        case GOOGLE:
                        case HTC:
                        case HTC_MIXED:
                        case HTC_MIXED2:
                        case HAIER:
                        case HUAWEI:
                        case HONOR7:
                        case LATTICE_OPPO:
                        case LATTICE_I2C:
                        case LATTICE_SPI:
                        case LATTICE_IRS:
                        case LATTICE_ZTEHS:
                        case TCL_FP_SPI:
                        case LATTICE_ZTE:
                        case ZTE_IRS:
                        case SKYWORTH_SPI:
                        case POWER_ZAZA:
                        case SMART_ZAZA:
                        case SUPER_ZAZA:
                        case IXTETRO_DEVICE_G:
                        case IXTETRO_M2M_UART:
                        case TYD:
                        case TN_I2C:
                        case IE_UART2:
                        case IE_UART:
                        case IE_UART0:
                        case AS43:
                        case IXTETRO_CIR:
                        case TQ_IR_SOCKET_OUTLET:
                        case BLUE_STD:
                            // These device types give no read-back frame, so reaching the send
                            // call counts as success.
                            return true;
                        default: {
                            //其余外设 读取回传帧确认发送结果
                            IControlIRData backFrame = irDevice.findResponse(1000L, option);
                            if (backFrame == null) {
                                Logger.error("SEDNHELPER", "backFrame=null  !!");
                                break;
                            }
                            Logger.verbose("SEDNHELPER", "backFrame.HWState = " + backFrame.getHardwareStatus());
                            app.updatePowerState(backFrame);
                            // Any hardware state other than 1 resets control mode and reports
                            // failure, even when the re-check then succeeds. The caller sees this
                            // frame as not sent.
                            if (backFrame.getHardwareStatus() != 1) {
                                DeviceManager.getInstance().setDevMode(DeviceScope.control, false);
                                if (DeviceManager.getInstance().checkDevice(DeviceScope.control) == 1) {
                                    Logger.info("SEDNHELPER", "sending.......!!!!!!!!!!!!!!!!!!...........重新设置外设工作模式成功!");
                                } else {
                                    Logger.error("SEDNHELPER", "sending.......!!!!!!!!!!!!!!!!!!............重新设置外设工作模式失败!");
                                }
                                return false;
                            }
                            Logger.info("SEDNHELPER", "发送成功");
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void sendAirInfrared(InfraredKey infrared) {
        Logger.debug("SEDNHELPER", "sendAirIR..######..发送指定信号（空调信号）....infrared = " + infrared);
        if (infrared == null || handler == null)
            return;

        Message msg = handler.obtainMessage(203);

        if (msg.getData() == null) {
            msg.setData(new Bundle());
        }

        msg.getData().putInt("key_ir_freq", infrared.getFreq());
        msg.getData().putByteArray("key_ir_data", infrared.getInfraredValues());

        handler.sendMessage(msg);

    }

    /**
     * 获取按键对应的红外信号（空调遥控器按当前状态获取）
     *
     * @param remote      遥控器
     * @param key 被按下的按钮
     */
    final List<InfraredKey> fetchInfrareds(Remote remote, RemoteKey key) {
        // Returns null when remote or key is null; otherwise it passes on whatever the builder
        // returns. Callers treat null or empty as nothing to send.
        List<InfraredKey> infrareds = null;
        if (remote == null || key == null)
            return infrareds;
        // Air-conditioner remotes build frames from the remote's stored AirState. Other remotes
        // build them from the key alone.
        if (RemoteChecks.isAirConditionerRemote(remote)) {
            AirState state = RemoteStateManager.getInstance().getAirState(remote);
            Logger.warn("SEDNHELPER", "fetchKeyInfrareds.......空调信号获取 ---->  切换状态前....state = ");
            infrareds = InfraredCodeBuilder.getInstance(context).getInfrareds(remote, key, state);
            Logger.info("SEDNHELPER", "fetchKeyInfrareds.......空调信号获取 ---->  切换状态后....state = ");
        } else {
            infrareds = InfraredCodeBuilder.getInstance(context).getInfrareds(remote, key);
        }

        return infrareds;
    }


    public final void sendIRData(IControlIRData data) {
        if (data != null && data.getData() != null) {
            // The frame is queued below whether or not this mode switch takes effect.
            if (DeviceManager.getInstance().checkDevice(DeviceScope.control) != 1) {
                Logger.warn("SEDNHELPER", "当前模式不是遥控器模式，尝试设置为遥控器模式...");
                DeviceManager.getInstance().setDevMode(DeviceScope.control, false);

            }

            if (handler != null) {
                Message msg = handler.obtainMessage(201);
                if (msg.getData() == null) {
                    msg.setData(new Bundle());
                }
                // The address field of IControlIRData is what gets queued as the frequency.
                msg.getData().putInt("key_ir_freq", data.getAddress());
                msg.getData().putByteArray("key_ir_data", data.getData());
                handler.sendMessage(msg);
            }
        }
    }


    public final void sendRepeat(Remote remote, RemoteKey key) {
        Logger.debug("SEDNHELPER", "sendRepeat......key = " + key);
        if (!DeviceManager.getInstance().isDevConnected()) {
            Logger.error("SEDNHELPER", "设备未就绪！！");
            return;
        }


        // Only one repeat runs at a time. The old task is told to stop through its flag, and the
        // single-thread executor keeps the new one from starting until the old one returns.
        if (repeatTask != null) {
            repeatTask.stopped = true;
        }
        repeatTask = new IrRepeatSender(this,remote, key);
        executor.execute(repeatTask);
    }


    public final void sendTestAirState(Remote remote, RemoteKey key, AirState air_state) {
        Date date = new Date();
        Logger.error("SEDNHELPER", "sendTestAirRemoteState........................发送空调的测试状态 信号.....Thread -> " + Thread.currentThread());

        // Nothing is sent for a null state. Frames are queued as air frames (message 203).
        if (air_state == null) {
            Logger.error("SEDNHELPER", "sendTestAirRemoteState...........!!!!!!!!.......air_state = null.");
            return;
        }
        if (!DeviceManager.getInstance().isDevConnected()) {
            Logger.error("SEDNHELPER", "sendTestAirRemoteState...........!!!!!!!!......在发送，或者设备未连接，或者模式不对时");
            return;
        }

        Logger.debug("SEDNHELPER", "sendTestAirRemoteState.................remote = " + remote + ",key=" + key + ",air_state=" + air_state);
        List<InfraredKey> infrareds = InfraredCodeBuilder.getInstance(context).getInfrareds(remote, key, air_state);
        if (infrareds == null) {
            Logger.error("SEDNHELPER", "sendTestAirRemoteState................infrareds = null");
            return;
        } else {
            Logger.warn("SEDNHELPER", "sendTestAirRemoteState..........@@@@@@@@@@@@@@@@@@@@......infrareds.size = " + infrareds.size());
        }
        int size = infrareds.size();
        for (int i = 0; i < size; i++) {
            InfraredKey infrared = infrareds.get(i);
            sendAirInfrared(infrared);
            // No pause after the last frame, so three frames add 2 × 300 = 600 ms.
            if (i < size - 1) {
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        Logger.error("SEDNHELPER", "sendTestAirRemoteState..........@@@@@@@@@@@@@@@@@@@@.....发送  " + infrareds.size() + " 个信号用时 -> " + (new Date().getTime() - date.getTime()) + " 毫秒");
    }

    public final void switchChannelByNum(Remote remote, Integer channel_num) {

        List<KeyType> keyType_list = new ArrayList<KeyType>();
        //拆分数位
        List<Integer> num_list = MiscUtils.splitDigits(channel_num);

        // The digital prefix key is added only when there are two or more digits and the setting
        // is on. Channel 125 gives digital, 1, 2, 5, then menu_ok if isMenuOkEnd() is set.
        if (num_list.size() > 1) {
            //多个数位 且设置了发送digital按键
            if (VariableManager.isDigitalHead()) {
                keyType_list.add(KeyType.digital);
            } else {
                //每个数字按键分别发
                Logger.warn("SEDNHELPER", "switchChannel..........频道为个位数 或设置了不发送“DIGITAL数位键...”");
            }
        } else {
            Logger.warn("SEDNHELPER", "switchChannel..........频道为个位数 或设置了不发送“DIGITAL数位键...”");
        }

        for (int num : num_list) {
            keyType_list.add(KeyType.fromCode(num));
        }
        if (app.isMenuOkEnd())
            keyType_list.add(KeyType.menu_ok);

        Logger.info("SEDNHELPER", "switchChannel.........更换频道........最终要发送的按键集合   ");

        // For each key type, only the first matching key of the remote is sent. The sending
        // interval follows it, including after the last one. A type with no matching key is
        // skipped without a pause.
        for (KeyType keytype : keyType_list) {
            for (RemoteKey key : remote.getKeys()) {
                if (key == null || key.getKeyType() == null || key.getKeyType() != keytype)
                    continue;

                List<InfraredKey> infrareds = fetchInfrareds(remote, key);
                if (infrareds != null) {
                    for (InfraredKey infrared : infrareds) {
                        sendInfrared(infrared);
                    }
                }
                try {
                    Thread.sleep(app.getSendingInterval()); //两个数字键之间发送间隔
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public final void sendKey(RemoteKey key) {
        Logger.debug("SEDNHELPER", "sendKey...........发送按钮所包含的信号...key = " + key);
        // Sends the key's own stored frames; nothing is built from the remote or its state.
        if (key == null || key.getInfrareds() == null || key.getInfrareds().size() == 0)
            return;

        if (!DeviceManager.getInstance().isDevConnected()) {
            Logger.error("SEDNHELPER", "设备未就绪！！");
            return;
        }

        // Only requests control mode and returns, so this key press is not sent.
        if (DeviceManager.getInstance().checkDevice(DeviceScope.control) != 1) {
            Logger.error("SEDNHELPER", "sendKey..............................当前模式不是遥控器模式，尝试设置为遥控器模式...");
            DeviceManager.getInstance().setDevMode(DeviceScope.control, true);
            return;
        }

        List<InfraredKey> infrareds = key.getInfrareds();
        if (infrareds == null || infrareds.size() <= 0) {
            Logger.error("SEDNHELPER", "sendKey...............infrareds = null || infrareds.size()==0");
            return;
        }
        Logger.verbose("SEDNHELPER", "SendHelper....startSend...");
        for (InfraredKey infrared : infrareds) {
            sendInfrared(infrared);
            try {
                //每个红外码之间的发送间隔
                if (key.getKeyType() == KeyType.memorykey || key.getKeyType() == KeyType.memorykey_one || key.getKeyType() == KeyType.memorykey_two) {
                    Thread.sleep(app.getSendingInterval());
                } else {
                    // The pause follows every frame, the last one too. Memory keys wait the app's
                    // sending interval instead of 30 ms.
                    Thread.sleep(30L);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void sendProtocolTimerKey(RemoteKey power_key, int minutes) {
        Logger.debug("SEDNHELPER", "sendProtocolTimerKey...............minutes = " + minutes);

        if (!DeviceManager.getInstance().isDevConnected()) {
            return;
        }

        //检查外联设备的状态
        if (DeviceManager.getInstance().checkDevice(DeviceScope.control) != 1) {
            DeviceManager.getInstance().setDevMode(DeviceScope.control, true);
            return;
        }

        AirState state = airStateManager.getDisplayedAirState();

        List<InfraredKey> k_infrareds = null;

        // Timer frames are built from the displayed air state and queued with no pause between
        // them.
        k_infrareds = InfraredCodeBuilder.getInstance(context).getTimerInfrareds(power_key, minutes, state);

        Logger.debug("SEDNHELPER", "sendProtocolTimerKey...............infrareds.size = " + k_infrareds.size());

        for (InfraredKey infrared : k_infrareds) {
            sendAirInfrared(infrared);
        }

        // The refresh names the remote of the displayed state, not power_key's remote.
        sendAirRefreshBroadcast(state.getRemote_id());

    }

    public final boolean switchChannelById(int channelId) {
        return switchChannel(channelId, app.getRoomConfig(), app.getRoomRemote());
    }

    public final boolean switchChannelWithRemote(int channel_id, Remote remote) {
        return switchChannel(channel_id, app.getRoomConfig(), remote);
    }

    public final boolean switchChannel(int channel_id, RoomConfig roomConfig, Remote remote) {

        Logger.debug("SEDNHELPER", "switchChannel.........更换频道........channel_id = " + channel_id);
        if (roomConfig == null) {
            Toast.makeText(context, "未配置频道号码", Toast.LENGTH_SHORT).show();	//未选择房间
            return false;
        }

        if (remote == null || remote.getKeys() == null) {
            Toast.makeText(context, "未找到相应的遥控器,请查看配置", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!DeviceManager.getInstance().isDevConnected()) {
            Toast.makeText(context, "设备未连接", Toast.LENGTH_SHORT).show();
            return false;
        }

        List<ChannelNum> mChannelNums = roomConfig.getChannelNums();

        // No channel list, or no entry for channel_id, returns true with nothing sent. False comes
        // only from the three cases above that show a toast.
        if (mChannelNums == null)
            return true;

        ChannelNum channelNum = null;
        for (ChannelNum num : mChannelNums) {
            if (num == null || num.getChannel_id() != channel_id)
                continue;

            channelNum = num;
            break;
        }

        if (channelNum == null) {
            return true;
        }

        List<KeyType> keyType_list = new ArrayList<KeyType>();
        //拆分数位
        List<Integer> num_list = MiscUtils.splitDigits(channelNum.getNum());

        if (num_list.size() > 1) {
            //多个数位 且设置了发送digital按键
            if (VariableManager.isDigitalHead()) {

                keyType_list.add(KeyType.digital);
            } else {
                //每个数字按键分别发
                Logger.warn("SEDNHELPER", "switchChannel..........频道为个位数 或设置了不发送“DIGITAL数位键...”");
            }
        } else {
            Logger.warn("SEDNHELPER", "switchChannel..........频道为个位数 或设置了不发送“DIGITAL数位键...”");
        }

        for (int num : num_list) {
            keyType_list.add(KeyType.fromCode(num));
        }

        if (app.isMenuOkEnd()) {
            keyType_list.add(KeyType.menu_ok);
        }

        Logger.info("SEDNHELPER", "switchChannel.........更换频道........最终要发送的按键集合   ");

        // Same rule as above: first matching key per type, then the sending interval, also after
        // the last key.
        for (KeyType keytype : keyType_list) {
            for (RemoteKey key : remote.getKeys()) {
                if (key == null || key.getKeyType() == null || key.getKeyType() != keytype)
                    continue;

                List<InfraredKey> infrareds = fetchInfrareds(remote, key);
                if (infrareds != null) {
                    for (InfraredKey infrared : infrareds) {
                        sendInfrared(infrared);
                    }
                }
                try {
                    Thread.sleep(app.getSendingInterval()); //两个数字键之间发送间隔
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return true;
    }


    /**
     * 发送信号（空调信号）
     *
     * @param temperature_mode 温度信号
     */
    public final boolean sendAirState(Remote remote, PowerMode power_mode, FanMode fanMode,
                                      FanLevelMode fanLevelMode, TemperatureMode temperature_mode) {

        // A missing remote or id reports true with nothing sent. False is returned only when no
        // AirState is stored for the remote; otherwise the result of sendInfrareds.
        if (remote == null || remote.getId() == null)
            return true;

        AirState state = RemoteStateManager.getInstance().getAirState(remote);
        if (state == null) {
            return false;
        }
        Logger.warn("SEDNHELPER", "send....发送空调遥控器指定状态的信号...空调信号获取 ---->  切换状态前....state = ");
        List<InfraredKey> infrareds = InfraredCodeBuilder.getInstance(context).getAirStateInfrareds(remote, state, power_mode, fanMode, fanLevelMode, temperature_mode);
        Logger.info("SEDNHELPER", "send....发送空调遥控器指定状态的信号...空调信号获取 ---->  切换状态后....state = ");
        return sendInfrareds(infrareds, true);
    }

    public final boolean sendInfrareds(List<InfraredKey> infrareds,
                                       boolean isAirState) {

        if (infrareds == null || infrareds.size() == 0) {
            Logger.error("SEDNHELPER", "send............infrareds==null||infrareds.size()==0");
            // Empty input counts as success. False means the device was not connected or not in
            // control mode, and nothing was sent.
            return true;
        }

        //检查设备状态（连接或断开）
        if (!DeviceManager.getInstance().isDevConnected()) {
            Logger.error("SEDNHELPER", "设备未就绪！！");
            // Kept so the frames can go out once the device check requested below finds the
            // device. It is cleared only after a full successful send.
            pendingInfrareds = infrareds;
            if (DeviceManager.getInstance().isReady() == false) {
                DeviceManager.getInstance().initDevManager();
            }
            DeviceManager.getInstance().requestDeviceCheck(SendHelper.class);
            return false;
        }

        //检查外联设备的状态
        if (DeviceManager.getInstance().checkDevice(DeviceScope.control) != 1) {
            Logger.error("SEDNHELPER", "send..............................当前模式不是遥控器模式，尝试设置为遥控器模式...");
            DeviceManager.getInstance().setDevMode(DeviceScope.control, true);
            // The mode switch is only requested here. These frames are dropped, and the caller has
            // to send again.
            return false;
        }

        if (isAirState && handler != null) {
            // Drops air frames still queued from an earlier call. A quick series of state changes
            // then sends only the latest state, not every step in between.
            handler.removeMessages(203);
        }

        int size = infrareds.size();
        for (int i = 0; i < size; i++) {
            InfraredKey infrared = infrareds.get(i);
            if (isAirState) {
                sendAirInfrared(infrared);
            } else {
                sendInfrared(infrared);

            }

            // Gaps go only between frames: air frames are 300 ms apart, others 30 ms. Four air
            // frames add 3 × 300 = 900 ms of sleep.
            if (i < size - 1) {
                try {
                    if (isAirState) {
                        Thread.sleep(300L);
                    } else {
                        Thread.sleep(30L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        pendingInfrareds = null;
        return true;
    }


    /**
     * 发送信号
     *
     * @param remote
     * @param key
     * @return 0 已发送，2 没有可发送的信号，3 设备未就绪或模式不对
     */
    public final int sendKeyInfrareds(Remote remote, RemoteKey key){
        // Returns 0 when sent, 2 when there are no frames, 3 when the device is not connected or
        // not in control mode. Device setup is only requested here; the connection check below
        // runs straight away, so a call made before setup finishes returns 3.
        int send_result = 0;

        if (DeviceManager.getInstance().isReady() == false) {
            Logger.error("SEDNHELPER", "send................DeviceManager.getDeviceManager().isHasInit = false");
            DeviceManager.getInstance().initDevManager();
            DeviceManager.getInstance().requestDeviceCheck(SendHelper.class);
        } else {
            Logger.info("SEDNHELPER", "send................DeviceManager.getDeviceManager().isHasInit = true");
        }

        if (!DeviceManager.getInstance().isDevConnected()) {
            Logger.error("SEDNHELPER", "设备未就绪！！");
            send_result = 3;

        } else {
            //检查外联设备的状态
            if (DeviceManager.getInstance().checkDevice(DeviceScope.control) != 1) {
                Logger.error("SEDNHELPER", "send..............................当前模式不是遥控器模式，尝试设置为遥控器模式...");
                DeviceManager.getInstance().setDevMode(DeviceScope.control, true);
                send_result = 3;
            } else {
                List<InfraredKey> infrareds = fetchInfrareds(remote, key);
                if (infrareds == null || infrareds.size() <= 0) {
                    send_result = 2;
                } else {

                    Logger.debug("SEDNHELPER", "SendHelper....startSend...infrareds.size() = " + infrareds.size());
                    for (int i = 0; i < infrareds.size(); i++) {
                        InfraredKey infrared = infrareds.get(i);
                        sendInfrared(infrared);

                        try {
                            if ( i < infrareds.size() - 1) {
                                //每个红外码之间的发送间隔
                                if (key.getKeyType() == KeyType.memorykey || key.getKeyType() == KeyType.memorykey_one || key.getKeyType() == KeyType.memorykey_two) {
                                    Thread.sleep(app.getSendingInterval());
                                } else {
                                    Thread.sleep(30L);
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    Logger.debug("SEDNHELPER", "SendHelper....endSend...");
                    //发送广播，以刷新界面；
                    if (remote != null && remote.getMachine() != null && remote.getMachine().getMachineType()
                            == (MachineType.air_conditioner)
                            && remote.getModel() != null && remote.getModel().isMultiModel()) {
                        // The refresh is sent only for multi-model air-conditioner remotes.
                        sendAirRefreshBroadcast(remote.getId());
                    }

                }
            }
        }
        return send_result;
    }

    public final void cancelRepeat() {
        if (repeatTask != null) {
            repeatTask.stopped = true;
        }

        // Also removes repeat messages already queued, so none still waiting is handled after the
        // stop.
        if (handler != null)
            handler.removeMessages(202);
    }


    /**
     * 发送信号
     *
     * @param remote
     * @param key
     */
    public final void sendMemoryKey(Remote remote, RemoteKey key){
        if (DeviceManager.getInstance().isReady() == false) {
            Logger.error("SEDNHELPER", "sendMemoryKey................DeviceManager.getDeviceManager().isHasInit = false");
            DeviceManager.getInstance().initDevManager();
            DeviceManager.getInstance().requestDeviceCheck(SendHelper.class);
        } else {
            Logger.info("SEDNHELPER", "send................DeviceManager.getDeviceManager().isHasInit = true");
        }

        if (!DeviceManager.getInstance().isDevConnected()) {
            Logger.error("SEDNHELPER", "设备未就绪！！");
        } else {
            //检查外联设备的状态
            if (DeviceManager.getInstance().checkDevice(DeviceScope.control) != 1) {
                Logger.error("SEDNHELPER", "sendMemoryKey..............................当前模式不是遥控器模式，尝试设置为遥控器模式...");
                DeviceManager.getInstance().setDevMode(DeviceScope.control, true);
            } else {
                // A memory key is split into its source keys, and each is fetched and sent in
                // turn. There are 30 ms after every frame, and the sending interval between keys
                // but not after the last one.
                List<RemoteKey> detachedKeys = RemoteUtils.splitKeysBySource(key);
                Logger.info("SEDNHELPER", "sendMemoryKey...............拆分“记忆键”再发送.........detachedKeys.size = " + detachedKeys.size());
                for (int j = 0; j < detachedKeys.size(); j++) {
                    RemoteKey k = detachedKeys.get(j);
                    if (k != null) {
                        List<InfraredKey> infrareds = fetchInfrareds(remote, k);
                        if (infrareds != null && infrareds.size() > 0) {
                            Logger.debug("SEDNHELPER", "sendMemoryKey....startSend...infrareds.size() = " + infrareds.size());
                            for (InfraredKey infrared : infrareds) {
                                sendInfrared(infrared);

                                try {
                                    Thread.sleep(30L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            Logger.debug("SEDNHELPER", "sendMemoryKey....endSend...");

                            //发送广播，以刷新界面；
                            if (remote != null && remote.getMachine() != null && remote.getMachine().getMachineType()
                                    == (MachineType.air_conditioner)
                                    && remote.getModel() != null && remote.getModel().isMultiModel()) {
                                sendAirRefreshBroadcast(remote.getId());
                            }

                        }
                    }
                    //如果非最后一个 则两个按键之间按发送间隔等待
                    if (j < detachedKeys.size() - 1) {
                        try {
                            Thread.sleep(app.getSendingInterval());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 发送信号
     */
    public final void sendTestKey(Remote remote, RemoteKey key) {
        Logger.error("SEDNHELPER", "sendTestKey.............sendTestKey.......发送测试信号......Thread -> " + Thread.currentThread());
        if (!DeviceManager.getInstance().isDevConnected()) {
            Logger.error("SEDNHELPER", "设备未就绪！！");
            return;
        }

        //检查外联设备的状态
        if (DeviceManager.getInstance().checkDevice(DeviceScope.control) != 1) {
            Logger.error("SEDNHELPER", "send..............................当前模式不是遥控器模式，尝试设置为遥控器模式...");
            DeviceManager.getInstance().setDevMode(DeviceScope.control, true);
            return;
        }

        List<InfraredKey> infrareds = fetchInfrareds(remote, key);
        if (infrareds == null || infrareds.size() <= 0) {
            Logger.error("SEDNHELPER", "sendTestKey...............infrareds = null || infrareds.size()==0");
            return;
        }

        Logger.verbose("SEDNHELPER", "SendHelper....startSend...");
        for (InfraredKey infrared : infrareds) {
            // instance is this same singleton, so this equals calling sendInfrared directly.
            instance.sendInfrared(infrared);

            try {
                Thread.sleep(30L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        //发送广播，以刷新界面；
        if (remote != null && remote.getMachine() != null && remote.getMachine().getMachineType()
                == (MachineType.air_conditioner)
                && remote.getModel() != null && remote.getModel().isMultiModel()) {
            sendAirRefreshBroadcast(remote.getId());
        }

    }

    /**
     * 发送信号
     */
    public final void sendRemoteKey(Remote remote, RemoteKey key) {
        Logger.debug("SEDNHELPER", "sendKey..........发送遥控器的指定按钮信号...key = " + key);
        if (!DeviceManager.getInstance().isDevConnected()) {
            Logger.error("SEDNHELPER", "设备未就绪！！");
            return;
        }

        //检查外联设备的状态
        if (DeviceManager.getInstance().checkDevice(DeviceScope.control) != 1) {
            Logger.error("SEDNHELPER", "sendKey..............................当前模式不是遥控器模式，尝试设置为遥控器模式...");
            DeviceManager.getInstance().setDevMode(DeviceScope.control, true);
            return;
        }

        // Gives the calling thread a Looper if it has none. Looper.prepare() may run only once per
        // thread, hence the check.
        if (Looper.myLooper() == null) {	//非主线程 要prepare()
            Looper.prepare();
        }

        List<InfraredKey> infrareds = fetchInfrareds(remote, key);
        if (infrareds == null || infrareds.size() <= 0) {
            Logger.error("SEDNHELPER", "sendKey...............infrareds = null || infrareds.size()==0");
            return;
        }
        Logger.verbose("SEDNHELPER", "SendHelper....startSend...");
        for (InfraredKey infrared : infrareds) {
            sendInfrared(infrared);

            try {
                //每个红外码之间的发送间隔
                if (key.getKeyType() == KeyType.memorykey || key.getKeyType() == KeyType.memorykey_one || key.getKeyType() == KeyType.memorykey_two) {
                    Thread.sleep(app.getSendingInterval());
                } else {
                    Thread.sleep(30L);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public final void sendAirKey(Remote remote, RemoteKey key) {
        Logger.debug("SEDNHELPER", "sendAirKey.....空调发送.....start");
        if (remote == null || key == null) {
            return;
        }
        AirState air_state = RemoteStateManager.getInstance().getAirState(remote);
        Logger.warn("SEDNHELPER", "sendAirKey.....空调发送.....air_state = " + air_state);
        List<InfraredKey> infrareds = null;

        if (RemoteChecks.isAirConditionerRemote(remote)) {
            infrareds = InfraredCodeBuilder.getInstance(context).getInfrareds(remote, key, air_state);
        } else {
            infrareds = InfraredCodeBuilder.getInstance(context).getInfrareds(remote, key);
        }

        Logger.info("SEDNHELPER", "sendAirKey.....空调发送...状态切换后..air_state = " + air_state);

        // The result of sendInfrareds is ignored, so the refresh broadcast below goes out even
        // when nothing was sent.
        sendInfrareds(infrareds, true);

        //发送广播，以刷新界面；
        Intent intent = new Intent();
        intent.setAction("action_air_remote_state_refrash_screen");
        intent.putExtra("REMOTE_ID", remote.getId());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        Logger.error("SEDNHELPER", "sendAirKey.....空调发送.....end");
    }


    @Override
    protected void finalize() throws Throwable {
        if (context != null) {
            // The receiver was registered on this context in the constructor and is unregistered
            // here.
            context.unregisterReceiver(receiver);
        }

        super.finalize();
    }

    @Override
    public void run() {
        Looper.prepare();//调用Looper.prepare()来给这个线程一个Looper
        // Messages 201 (plain frames), 202 (repeat) and 203 (air-conditioner frames) all go to
        // this handler. This is the only place handler is assigned.
        handler = new IrDataHandler(this);//通过Handler的构造器对它进行关联
        handlerReady.countDown();
        Looper.loop();
    }

}
