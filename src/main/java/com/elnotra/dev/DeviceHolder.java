/*
 * Bridges callers and the active infrared device: a caller sends a command, then findResponse
 * wakes a background ReceiverThread and polls a cache keyed by message id every 100 ms while that
 * thread reads one frame from the device and stores it. A read that returns nothing causes the
 * last USB_IXTETRO command to be resent and read again; with nothing to resend, the wait is marked
 * done. The singleton is built once, and init restarts the receiver thread and replaces the cache
 * and buffer. The waitDone and receiveError flags end a wait that has no timeout.
 */
package com.elnotra.dev;

import com.ixtetro.icontrol.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备通信中间层。
 */
public final class DeviceHolder {

    //单例
    private static DeviceHolder instance;

    //设备
    BaseIRDevice device;
    private ReceiverThread receiver;
    /**
     * Written by the receiver thread and read by findResponse, hence the concurrent map; a newer
     * frame with the same id overwrites an older one.
     */
    private Map<Integer, IControlIRData> irDataCache;
    //轮询回包缓存的间隔（毫秒）
    private static long pollInterval = 100L;
    //等待完成 标志
    private volatile boolean waitDone;
    //接收错误  标志
    private volatile boolean receiveError;
    //停止 标志
    boolean stopped;
    //消息缓存
    private ReceiveBuffer receiveBuffer;
    //接收线程是否正在运行 标志
    private boolean receiverRunning;
    /**
     * -999 means there is no command to resend after an empty read; only sendCommand for
     * USB_IXTETRO stores a real type.
     */
    private int lastCmdType;
    private int lastMsgId;

    /**
     * 获取DeviceHolder接口
     *
     * @return DeviceHolder接口
     */
    public static synchronized DeviceHolder getInstance() {
        if (instance == null) {
            instance = new DeviceHolder();
        }
        return instance;
    }

    private DeviceHolder() {
        init();
    }

    //初始化
    // Synchronized: a green light from two device checks at once would start one receiver thread twice.
    synchronized void init() {
        //如果接收器正在运行
        if (receiverRunning) {
            // Tearing down a running receiver: the interrupt ends its wait so its loop exits, and
            // the reference is dropped so startReceiver builds a new thread, because a Thread can
            // only be started once.
            receiveError = false;
            receiveBuffer = null;
            stopped = true;
            if (receiver != null) {
                receiver.interrupt();
                receiver = null;
            }
            waitDone = false;
            receiverRunning = false;
        }
        // A fresh map drops any replies still held from before the restart.
        irDataCache = new ConcurrentHashMap<Integer, IControlIRData>();
        //缓冲区
        receiveBuffer = new ReceiveBuffer(this);
        waitDone = false;
        receiveError = false;
        stopped = false;
        //启动接收数据线程
        startReceiver();
    }

    /**
     * Runs on the receiver thread. Returns true only after a frame is stored; an unavailable or
     * null device, an exception, or an empty read with nothing to resend returns false.
     */
    final boolean receiveFrame() {
        boolean gotFrame = true;
        while (device == null ? false : device.isAvailable()) {
            try {
                Logger.error("DeviceHolder", "receive....#######...start....");
                IControlIRData recData = device.receive();
                Logger.debug("DeviceHolder", "receive...........recData=" + recData);
                if (recData != null) {
                    irDataCache.put(recData.getMessageId(), recData);
                    Logger.debug("DeviceHolder", "finish....received data.............return...");
                    return gotFrame;
                } else {//读取错误，或直接超时
                    Logger.error("DeviceHolder", "receive.........recData=null ! .......this.lastCmd=" + lastCmdType);

                    //lastCmdType为-999时表示没有需要重发的指令
                    if (lastCmdType != -999) {
                        Logger.info("DeviceHolder", "receive....重发上一条指令.....currentMsgId=" + lastMsgId);
                        // The resend is followed by another read in the same loop, so a device
                        // that keeps returning null keeps being resent to until it becomes
                        // unavailable or throws.
                        sendCommand(lastCmdType, lastMsgId);
                        Logger.warn("DeviceHolder", "continue receive....................");
                        continue;
                    } else {
                        Logger.warn("DeviceHolder", "receive......stopWaitDiyData....return false");
                        waitDone = true;
                        gotFrame = false;
                        return gotFrame;
                    }
                }
            } catch (Exception rex) {
                rex.printStackTrace();
                Logger.error("DeviceHolder", "DeviceHolder....接收异常！");
                receiveError = true;
            }
            // Reached only after an exception: receiveError is set and reading stops, which also
            // ends a findResponse wait that has no timeout.
            break;
        }

        Logger.warn("DeviceHolder", "not received data.............return...");
        return !gotFrame;
    }

    private synchronized void wakeReceiver() {
        if (receiver == null) {
            Logger.error("DeviceHolder", "continueRec...........................this.mReceiver==null !!!!!!!!!!!!!");
            init();
            return;
        }

        // notify reaches the thread only if it is already inside wait(); a wake sent while it is
        // still in receiveFrame is not remembered.
        synchronized (receiver) {
            Logger.warn("DeviceHolder", "唤醒接收。。。");
            //唤醒在receiver对象监视器上等待的接收线程
            receiver.notify();
        }
    }

    //开启生产者线程（生产消息）
    private synchronized void startReceiver() {
        if (this.receiver == null) {
            this.receiver = new ReceiverThread(this);
        }
        Logger.warn("DeviceHolder", "开启接收线程。。。。");
        this.receiver.start();
        this.receiverRunning = true;
    }

    //等待并取出指定msgId的回包
    public final synchronized IControlIRData findResponse(long timeout, int msgId) {
        boolean foreverWait = false;
        this.waitDone = false;
        this.receiveError = false;

        // A stale reply with the same id is removed first, so only a reply that arrives after this
        // call is returned.
        this.irDataCache.remove(msgId);

        this.lastMsgId = msgId;
        //开启/唤醒（消息）接收线程
        wakeReceiver();
        Logger.info("DeviceHolder", "try find back frame ..msg_id = " + msgId + ",timeout = " + timeout);
        // Example: a timeout of 1000 gives 10 polls of 100 ms; 50 gives 0 and still one poll,
        // since the do-while runs once; 0 waits until waitDone or receiveError is set.
        if (timeout == 0L) {//永不超时
            foreverWait = true;
            timeout = -1L;
        } else {
            timeout /= pollInterval;
        }

        IControlIRData irData = null;
        do {//每隔pollInterval检查一次回包缓存

            try {
                Thread.sleep(pollInterval);
            } catch (InterruptedException iex) {
                iex.printStackTrace();
            }

            irData = this.irDataCache.get(msgId);

            if (irData != null) {
                Logger.verbose("DeviceHolder", "从回包map里查找对应的回包..........找到正确的回包，从缓存中删除此回包");
                //删除消息缓存
                this.irDataCache.remove(msgId);
                break;
            }
            timeout -= 1;

        } while ((timeout > 0) || ((foreverWait) && ((!(this.waitDone))) && ((!(this.receiveError)))));

        // When the wait ended because no frame was expected, an empty IControlIRData is returned
        // rather than null; a plain timeout still returns null.
        if ((irData == null) && (this.waitDone)) {
            irData = new IControlIRData();
        }
        this.waitDone = true;

        Logger.verbose("DeviceHolder", "end find.....");
        // timeout is exactly 0 only when every poll of a timeout of at least 100 ran without a
        // reply, since a reply breaks before the decrement; a wait with no timeout or one under
        // 100 ms ends below zero and does not stop the device.
        if (timeout == 0L) {
            stopWaitDiyData();
        }
        Logger.verbose("DeviceHolder", "最后返回的回包 --> " + irData);
        return irData;
    }

    //设置当前设备
    public final void setDevice(BaseIRDevice device) {
        if (device != null) {
            Logger.error("DeviceHolder", "setDevice....########..........更换设备为 -> " + device.getType());
        }
        this.device = device;
    }

    //将之前组装好的一包数据发出去
    public final boolean sendCommand(int commandType, int msgId) {
        Logger.debug("DeviceHolder", "send......cmdType=" + commandType + ",cmdId=" + msgId);
        boolean result = false;
        // Only a USB_IXTETRO device really sends and records the command for resending; for any
        // other device nothing is sent and true is returned.
        if ((this.device != null) && (this.device.getType() == DeviceType.USB_IXTETRO)) {
            this.lastCmdType = commandType;
            this.lastMsgId = msgId;
            try {
                result = this.device.checkCode(commandType, msgId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.lastCmdType = -999;
            result = true;
        }
        return result;
    }

    public final boolean sendData(int freq, byte[] buffer, int msgId) {
        boolean result = false;
        if (buffer == null) {
            Logger.error("DeviceHolder", "send..................buffer=null !!!!!!!!!!!!!!!!!!!!!!!!!!");
            return result;
        }

        Logger.verbose("DeviceHolder", "send....................freq=" + freq + ",cmdId=" + msgId + ",buffer.length=" + buffer.length + " , device = " + device);
        // Raw IR data is never resent after an empty read. A null device makes sendIR2 throw
        // inside the try, so false is returned.
        this.lastCmdType = -999;
        try {
            result = this.device.sendIR2(freq, buffer, msgId);
        } catch (Exception io) {
            Logger.error("DeviceHolder", "send............IOException..............");
            io.printStackTrace();
        }
        return result;
    }

    public final void reconnectUsb() {
        Logger.warn("DeviceHolder", "usbReconnect()");

        if (this.device.getType() == DeviceType.USB_IXTETRO) {
            //重新连接USB尚未实现
        }
    }

    public final void clearBuffer() {
        // Zeroes all 2048 bytes of the buffer created by init, then resets its fill length.
        for (int i2 = 0; i2 < this.receiveBuffer.buffer.length; i2++) {
            this.receiveBuffer.buffer[i2] = (byte) 0;
        }
        this.receiveBuffer.length = 0;

    }

    public final void stopWaitDiyData() {
        Logger.error("DeviceHolder", "stopWaitDiyData..####...停止等待diy数据..........device.stopRec().");
        // Setting waitDone ends a findResponse wait that has no timeout.
        this.waitDone = true;
        if (device != null) {
            device.stop();
        }
    }
}
