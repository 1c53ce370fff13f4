/*
 * Walks an ordered list of device types, builds each one and checks it until one passes, then
 * makes it the manager's active device and sends a green-light broadcast. A passing SAMSUNG44 or
 * HTC_MIXED is not kept when the list holds more than one type and the Android version value is
 * 444 or higher; a new check of just GOOGLE or HTC_MIXED2 is started instead. When the manager's
 * last type is HTC, a failed check of that type gets up to three more tries. If nothing passes,
 * the sender and device are cleared and, unless the static stop flag was set, a red-light
 * broadcast is sent.
 */
package com.elnotra.dev;

import com.elnotra.util.PrefsProvider;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class CheckDevTask implements Runnable {

    final DeviceManager owner;
    /**
     * Raw list of DeviceType values in the order they are tried; a null element is logged and
     * skipped.
     */
    final List devSequence;

    CheckDevTask(DeviceManager manager, List sequence) {
        this.owner = manager;
        this.devSequence = sequence;
    }

    @Override
    public final void run() {
        Logger.verbose("DeviceManager", "checkDev..........devSequence=");
        // A do-while is used, so the first element is read before any size check: an empty list
        // makes get(0) throw, the catch absorbs it, and the run ends on the no-device path.
        int index = 0;

        // Each continue below goes to the while condition, so the stop flag and the remaining
        // count are checked before the next type.
        do {
            try {
                DeviceType deviceType = (DeviceType) devSequence.get(index++);
                if (deviceType == null) {
                    Logger.error("DeviceManager", "checkDev.....devType = null !!!");
                    continue;
                }

                BaseIRDevice targetDevice = DeviceManager.createDevice(deviceType);
                if (targetDevice == null) {
                    Logger.error("DeviceManager", "尝试获取设备.....devType=" + deviceType + "，未获得！！！");
                    continue;
                }

                Logger.warn("DeviceManager", "checkDev.......更换...1....dev -> " + targetDevice.getType());
                // The candidate is put on the sender before it is checked; if every type fails,
                // the sender is reset to null after the loop.
                this.owner.irSender.setDevice(targetDevice);

                DeviceHelper.getInstance();
                boolean checkSuccess = DeviceHelper.checkDevice(targetDevice);
                if (checkSuccess) {//链接成功

                    Logger.debug("DeviceManager", "checkDev..............设备 -> " + targetDevice + " 检查通过! ");

                    // The switch needs all three: more than one type in the list, a version value
                    // of at least 444, and a SAMSUNG44 or HTC_MIXED type. The new list holds one
                    // type, so the check it starts cannot switch again.
                    Logger.warn("DeviceManager", "checkDev.......1111.......判断是否满足切换到Google44或HTC_MIXED2...条件：1.当前检查序列>1；2.Android44或HTC_MIXED 3.系统4.4.4以上 ");
                    //切换到Google或HTC_MIXED2
                    if (devSequence.size() > 1 && SamsungDriverHelper.getAndroidVersion() >= 444 && (deviceType == DeviceType.SAMSUNG44 || deviceType == DeviceType.HTC_MIXED)) {
                        if (deviceType == DeviceType.SAMSUNG44) {
                            Logger.debug("DeviceManager", "checkDev..222..##########.....切换到Google44....");
                            List devSequenceGoogle = new ArrayList();
                            devSequenceGoogle.add(DeviceType.GOOGLE);
                            owner.checkDevices(devSequenceGoogle);
                        } else {
                            Logger.debug("DeviceManager", "checkDev..222..##########.....切换到HTC_MIXED2....");
                            List devSequenceHTCMixed2 = new ArrayList();
                            devSequenceHTCMixed2.add(DeviceType.HTC_MIXED2);
                            owner.checkDevices(devSequenceHTCMixed2);
                        }
                        // Returning here leaves this candidate on the sender; the check started
                        // through checkDevices decides the final device.
                        return;
                    }

                    Logger.warn("DeviceManager", "checkDev.......更换...2....dev -> " + targetDevice.getType());
                    this.owner.irSender.setDevice(targetDevice);
                    // The device is set on the sender a second time and then stored as the
                    // manager's current device.
                    this.owner.device = targetDevice;

                    if (targetDevice instanceof AudioDevice) {
                        //按用户选择的zaza类型设置设备模式
                        int deviceTypeCode = PrefsProvider.getInstance().getStateVariablePrefs().getInt("vaiable_user_selected_zaza_type", DeviceType.SMART_ZAZA.getCode());
                        // The code read from preferences falls back to SMART_ZAZA's code when
                        // nothing was saved.
                        DeviceType userSelectedZaza = DeviceType.fromCode(deviceTypeCode);
                        ((AudioDevice) targetDevice).setDeviceModel(userSelectedZaza);
                    }
                    this.owner.sendGreenLightBroadcast();
                    this.owner.changeLastDeviceType(targetDevice.getType());

                    // A passing TQ_IR_SOCKET_OUTLET is not stored as spareDevice; any other
                    // passing type replaces it.
                    if (targetDevice.getType() != DeviceType.TQ_IR_SOCKET_OUTLET) {
                        this.owner.spareDevice = targetDevice;
                    }
                    DeviceManager.saveConnectedDeviceName(targetDevice.getType());
                    return;
                }

                //最后使用的设备类型为HTC时，连接失败后再重试
                if (deviceType == this.owner.lastDevType && this.owner.lastDevType == DeviceType.HTC) {
                    // Retry applies only when this type is the manager's last type and that type
                    // is HTC: three more checks, each after a 700 ms pause, adding about 2.1 s
                    // before the next type.
                    Logger.warn("DeviceManager", "checkDev.....是最后使用的设备类型。则未连接成功时再做一次尝试连接.........设备 -> " + deviceType);
                    int tryTimes = 0;
                    do {
                        Logger.warn("DeviceManager", "checkDev........再做一次尝试连接....tryTimes = " + tryTimes);

                        try {//等待0.7秒后再尝试连接
                            Thread.sleep(700L);
                        } catch (InterruptedException iex) {
                            // An interrupt only prints its trace; the retry check still runs after
                            // the shortened wait.
                            iex.printStackTrace();
                        }

                        DeviceHelper.getInstance();
                        checkSuccess = DeviceHelper.checkDevice(targetDevice);

                        if (checkSuccess) {

                            Logger.debug("DeviceManager", "checkDev..............设备 -> " + targetDevice + " 检查通过! ");
                            Logger.warn("DeviceManager", "checkDev.......22222.......判断是否满足切换到Google44或HTC_MIXED2...条件：1.当前检查序列>1；2.Android44或HTC_MIXED 3.系统4.4.4以上 ");
                            //切换到Google或HTC_MIXED2
                            if (devSequence.size() > 1 && SamsungDriverHelper.getAndroidVersion() >= 444 && (deviceType == DeviceType.SAMSUNG44 || deviceType == DeviceType.HTC_MIXED)) {
                                if (deviceType == DeviceType.SAMSUNG44) {
                                    Logger.debug("DeviceManager", "checkDev..222..##########.....切换到Google44....");
                                    List devSequenceGoogle = new ArrayList();
                                    devSequenceGoogle.add(DeviceType.GOOGLE);
                                    owner.checkDevices(devSequenceGoogle);
                                } else {
                                    Logger.debug("DeviceManager", "checkDev..222..##########.....切换到HTC_MIXED2....");
                                    List devSeqHTCMixed = new ArrayList();
                                    devSeqHTCMixed.add(DeviceType.HTC_MIXED2);
                                    owner.checkDevices(devSeqHTCMixed);
                                }
                                return;
                            }

                            // This success path matches the first one, except that spareDevice is
                            // left unchanged.
                            Logger.warn("DeviceManager", "checkDev.......更换...3....dev -> " + targetDevice.getType());
                            this.owner.irSender.setDevice(targetDevice);
                            this.owner.device = targetDevice;
                            if (targetDevice instanceof AudioDevice) {
                                //按用户选择的zaza类型设置设备模式
                                int deviceTypeCode = PrefsProvider.getInstance().getStateVariablePrefs().getInt("vaiable_user_selected_zaza_type", DeviceType.SMART_ZAZA.getCode());
                                DeviceType userSelectedZaza = DeviceType.fromCode(deviceTypeCode);
                                ((AudioDevice) targetDevice).setDeviceModel(userSelectedZaza);
                            }
                            this.owner.sendGreenLightBroadcast();
                            this.owner.changeLastDeviceType(targetDevice.getType());

                            DeviceManager.saveConnectedDeviceName(targetDevice.getType());
                            return;
                        }
                        Logger.error("DeviceManager", "checkDev..............设备 -> " + targetDevice + " 失败! ");
                        tryTimes++;
                    } while (tryTimes < 3);
                    // All three retries failed, so the next type in the list is tried.
                    continue;
                }

                Logger.error("DeviceManager", "checkDev..............设备 -> " + targetDevice + " 失败! ");
            } catch (Exception | UnsatisfiedLinkError ex) {
                // A failure on one type is caught so that the next type is still tried; a type
                // whose vendor library is missing counts as absent.
                ex.printStackTrace();
            }
        } while ((index < this.devSequence.size()) && !DeviceManager.stopChecking);

        // Reached when the list is used up or stopChecking was set; either way the active device
        // is cleared.
        Logger.error("DeviceManager", "checkDev...........没有可用设备");
        this.owner.irSender.setDevice(null);
        this.owner.device = null;
        // A stop request suppresses the red-light broadcast, so no failure is reported for an
        // aborted check.
        if (!DeviceManager.stopChecking) {
            this.owner.sendRedLightBroadcast();
        }
    }

}
