/*
 * Turns the IR hardware types the app can drive into display names. It also opens or validates a
 * given device before use and builds the lists and probe orders of device types that the device
 * manager works through. It keeps no state of its own and reads shared state instead: the current
 * device and usbEnabled flag of DeviceManager, state preferences from PrefsProvider, the app brand
 * in IControlApplication, and user priorities from DevicePriorityHelper. The native IR libraries
 * are loaded once, when the class is initialised, so this happens before any static helper here
 * runs. For the USB type, checkDevice asks the hardware for a GUID through getUsbDevGuid and then
 * consults a per-GUID check count in the local database.
 */
package com.elnotra.dev;

import android.os.Build;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.Side;
import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.AppBrand;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * DeviceManager的帮助类，主要用于DeviceManager的支持类
 */
public final class DeviceHelper {

    /**
     * The instance carries no fields of its own; every helper in this class is static.
     */
    private static DeviceHelper instance;

    /**
     * 获得DeviceHelper的唯一实例
     */
    public static DeviceHelper getInstance() {

        // The first call creates the instance and later calls return that same object.
        if (instance == null)
            instance = new DeviceHelper();
        return instance;
    }

    /**
     * 加载红外原生库
     */
    static {
        // Runs when the class is first initialised, which the first call to getInstance or to any
        // static helper triggers, so the native IR libraries are loaded before any device is
        // checked through this class.
        NativeLibLoader.loadIrLibs(IControlApplication.getAppContext());
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private DeviceHelper() {
    }

    /**
     * 获得扎扎的灵敏度的名称
     */
    public static String getZazaSensivityName(SignalSensitivity zazaSensivity) {
        // Any constant other than HIGH, MIDDLE or LOWER gets the highest label. A null argument
        // makes the enum switch throw NullPointerException before any label is read.
        String name = "";
        switch (zazaSensivity) {
            case HIGH:
                name = IControlApplication.getAppContext().getString(R.string.enum_zaza_sensivity_high);
                break;
            case MIDDLE:
                name = IControlApplication.getAppContext().getString(R.string.enum_zaza_sensivity_middler);
                break;
            case LOWER:
                name = IControlApplication.getAppContext().getString(R.string.enum_zaza_sensivity_lower);
                break;
            default:
                name = IControlApplication.getAppContext().getString(R.string.enum_zaza_sensivity_highest);
                break;
        }
        return name;
    }

    /**
     * 获取设备类型的显示名称
     */
    public static String getDevTypeName(DeviceType type) {
        // Returned unchanged for a type with no branch below, including null, since every test is
        // an identity comparison.
        String name = "NULL";
        if (type == DeviceType.USB_IXTETRO)
            name = "USB";
        else if (type == DeviceType.BLUE_STD && BluetoothUtil.isBluetoothLeSupported(IControlApplication.getAppContext())) {
            // Reached only when BLE is supported; without BLE, BLUE_STD matches no later branch
            // and the result stays NULL. The live device name is used only when the current device
            // is itself an available BLUE_STD device, so a connected device of another type never
            // lends its name.
            BaseIRDevice device = DeviceManager.getInstance().getDevice();
            if (device != null && device.isAvailable() && device.getType() == DeviceType.BLUE_STD) {
                name = device.getName();
            } else {
                // With no usable Bluetooth device, the fallback label depends on the detected
                // language: either Chinese variant gets the localised label and every other
                // language gets BLUETOOTH.
                Language currentLang = Language.detectLanguage();
                if (currentLang == Language.SIMPLIFIED_CHINESE || currentLang == Language.TRADITIONAL_CHINESE)
                    name = "Lumora摇摇";
                else
                    name = "BLUETOOTH";
            }
        } else if (type == DeviceType.HUAWEI)
            name = "Honor3";
        else if (type == DeviceType.HONOR7)
            name = "Honor7";
        else if (type == DeviceType.SAMSUNG)
            name = "SAMSUNG43";
        else if (type == DeviceType.SAMSUNG2)
            name = "GOOGLE43";
        else if (type == DeviceType.IE_UART2)
            name = "IE UART2";
        else if (type == DeviceType.IE_UART)
            name = "IE UART";
        else if (type == DeviceType.IE_UART0)
            name = "IE UARTO";
        else if (type == DeviceType.HTC)
            name = "HTC";
        else if (type == DeviceType.HTC_MIXED)
            name = "HTC_NEW";
        else if (type == DeviceType.HTC_MIXED2)
            name = "HTC_NEW_PLUS";
        else if (type == DeviceType.GOOGLE)
            name = "GOOGLE44";
        else if (type == DeviceType.HAIER)
            name = "LumoraSolutionH";
        else if (type == DeviceType.LATTICE_UART)
            name = "LumoraSolution1";
        else if (type == DeviceType.LATTICE_IRS)
            name = "LIR Sevice";
        else if (type == DeviceType.LATTICE_I2C)
            name = "LumoraSolution2";
        else if (type == DeviceType.LATTICE_SPI)
            name = "LumoraSolution3";
        else if (type == DeviceType.LATTICE_ZTEHS)
            name = "ZTE-HS";
        else if (type == DeviceType.LATTICE_OPPO)
            name = "OPPO-R831T";
        else if (type == DeviceType.SMART_ZAZA) {
            name = "Smart-ZaZa";
        } else if (type == DeviceType.POWER_ZAZA) {
            name = "Power-ZaZa";
        } else if (type == DeviceType.SUPER_ZAZA) {
            name = "Super-ZaZa";
        } else if (type == DeviceType.AS43) {
            name = "A-S43";
        } else if (type == DeviceType.IXTETRO_DEVICE_G) {
            name = "CUSTOM_DEVICE";
        } else if (type == DeviceType.SAMSUNG44) {
            name = "ANDROID44";
        } else if (type == DeviceType.LATTICE_ZTE) {
            // The phone model name is shown only while a LATTICE_ZTE device is the connected one;
            // otherwise the generic SPI label is used.
            if (DeviceManager.getInstance().isDevConnected() && DeviceManager.getInstance().getDeviceType() == DeviceType.LATTICE_ZTE) {
                name = Build.MODEL;
            } else {
                name = "GENERAL SPI";
            }
        } else if (type == DeviceType.SKYWORTH_SPI) {
            name = "SKYWORTH";
        } else if (type == DeviceType.TCL_FP_SPI) {
            name = "TCL_FP";
        } else if (type == DeviceType.IXTETRO_M2M_UART) {
            name = "LUMORA_M2M";
        } else if (type == DeviceType.TYD) {
            name = "ETEK";
        } else if (type == DeviceType.TN_I2C) {
            name = "TN_I2C";
        } else if (type == DeviceType.IXTETRO_CIR) {
            // A name stored in the state preferences wins. The live device or the fixed label is
            // consulted only when no name is stored under that key.
            name = PrefsProvider.getInstance().getStateVariablePrefs().getString("vaiable_connected_dev_name", null);
            if (name == null) {
                // The type check guards the cast below, so getDevice() is only treated as
                // IxtetroCIRDevice when the connected type is IXTETRO_CIR.
                if (DeviceManager.getInstance().isDevConnected() && DeviceManager.getInstance().getDeviceType() == DeviceType.IXTETRO_CIR) {
                    IxtetroCIRDevice dev = (IxtetroCIRDevice) DeviceManager.getInstance().getDevice();
                    name = dev.getName();
                } else
                    name = "LUMORA_CIR";
            }
        } else if (type == DeviceType.ZTE_IRS)
            name = "STAR_THREE";
        else if (type == DeviceType.TQ_IR_SOCKET_OUTLET) {
            name = "LUMORA_WIFI_PLUG";
        }

        return name;
    }

    /**
     * 检测device是否能被使用
     */
    public static boolean checkDevice(BaseIRDevice device) {
        // Stays false for types without a case below and for a USB device that fails any of its
        // gates.
        boolean checked = false;
        Logger.d("DeviceChecker", "check...............device = " + device);
        // A null device is rejected here, before getType is called on it.
        if (device == null) return false;
        // Each case casts the device to the class it expects for its type. A device whose getType
        // disagrees with its class therefore fails with ClassCastException instead of returning
        // false.
        switch (device.getType()) {
            case USB_IXTETRO:
                Logger.d("DeviceChecker", "check.....#############..........USB_IXTETRO ");
                // The USB device is checked only when USB support is enabled and the device
                // reports itself available; otherwise checked remains false.
                if (DeviceManager.usbEnabled) {
                    UsbIRDevice usbDev = (UsbIRDevice) device;
                    boolean usb_connected = usbDev.isAvailable();
                    Logger.d("DeviceChecker", "check.....#############..........USB_IXTETRO............usb_connected = " + usb_connected);
                    if (usb_connected) {
                        Logger.d("DeviceChecker", "checkLumoraUsbDevice.........校验LumoraUSB设备");
                        // Sends up to two hardware requests and waits on each for a reply; a null
                        // or empty GUID makes the USB check fail.
                        String dev_guid = getUsbDevGuid();
                        if (dev_guid != null && !dev_guid.equals("")) {
                            Logger.d("DeviceChecker", "check_guid......................dev_guid=" + dev_guid);
                            //离线校验，先检测本地数据库是否存在
                            DatabaseManager dbmgr = DatabaseManager.getInstance();
                            int localCheckedTimes = dbmgr.getDevCheckedTimes(dev_guid);
                            // Counts from 1 to 29 and from 30 to 89 both lead to
                            // updateLocalCheckTime for this GUID, with only the log text
                            // differing. A count of 0 or of 90 and above skips that call and is
                            // only logged. For example, 12 and 45 trigger the update, while 0 and
                            // 90 do not.
                            if (localCheckedTimes > 0 && localCheckedTimes < 30) {
                                Logger.w("DeviceChecker", "@@@@@@@@@@localCheckedTimes>0&&localCheckedTimes<RE_CLOUD_CHECK_TIMS......setDevChecked(true)...setDevState(DeviceState.VALID);");
                                //更新当前的guid的校验次数
                                dbmgr.updateLocalCheckTime(dev_guid);
                            } else {
                                if (localCheckedTimes >= 30 && localCheckedTimes < 90) {
                                    Logger.w("DeviceChecker", "@@@@@@@@@/校验成功但需要后台重新云校验......setDevChecked(true)...setDevState(DeviceState.VALID);");
                                    //更新当前的guid的校验次数
                                    dbmgr.updateLocalCheckTime(dev_guid);
                                }
                                Logger.d("DeviceChecker", "check_guid_on_server......................dev_guid=" + dev_guid);
                            }
                            // Set for every non-empty GUID whatever the stored count, so the
                            // database branch above never turns the result false.
                            checked = true;
                        } else {
                            checked = false;
                            Logger.w("DeviceChecker", "check......................dev_guid=" + dev_guid);
                        }
                    }
                }
                break;
            case SAMSUNG:
                Logger.d("DeviceChecker", "check.....#############..........SAMSUNG ");
                checked = ((SIRDevice) device).open();
                break;
            case SAMSUNG2:
                Logger.d("DeviceChecker", "check.....#############..........SAMSUNG2 ");
                checked = ((Samsung2Device) device).open();
                break;
            case SAMSUNG44:
                Logger.d("DeviceChecker", "check.....#############..........SAMSUNG44 ");
                checked = ((SamsungIRDevice) device).open();
                break;
            case AS43:
                Logger.d("DeviceChecker", "check.....#############..........AS43 ");
                checked = ((AS43Device) device).open();
                break;
            case HUAWEI:
                Logger.d("DeviceChecker", "check.....#############..........HUAWEI ");
                checked = ((HWIRDevice) device).open();
                break;
            case HONOR7:
                checked = ((Honor7Device) device).open();
                break;
            case HTC:
                Logger.d("DeviceChecker", "check.....#############..........HTC ");
                // HTC devices are tested with isReady rather than opened.
                checked = ((HTCIRDevice) device).isReady();
                Logger.w("DeviceChecker", "HTC........OPEN ---> " + checked);
                break;
            case HTC_MIXED:
                Logger.d("DeviceChecker", "check.....#############..........HTC_MIXED ");
                // Both mixed HTC types, like IE_UART0 further down, report readiness from
                // initDevices instead of open.
                checked = ((HtcMixedDevice) device).initDevices();
                Logger.w("DeviceChecker", "HTC_MIXED........OPEN ---> " + checked);
                break;
            case HTC_MIXED2:
                Logger.d("DeviceChecker", "check.....#############..........HTC_MIXED2 ");
                checked = ((HtcMixed2Device) device).initDevices();
                Logger.w("DeviceChecker", "HTC_MIXED2........OPEN ---> " + checked);
                break;
            case HAIER:
                Logger.d("DeviceChecker", "check.....#############..........HAIER ");
                HaierSPIDevice haierDev = (HaierSPIDevice) device;
                checked = haierDev.open();
                break;
            case LATTICE_UART:
                Logger.d("DeviceChecker", "check.....#############..........LATTICE_UART ");
                TLUartDevice luartDev = (TLUartDevice) device;
                // The path-based cases set the device's name from the path VariableManager keeps
                // for this type, and they do so before calling open.
                luartDev.setName(VariableManager.getInstance().getDevicePath(device.getType()));
                checked = luartDev.open();
                break;
            case LATTICE_I2C:
                Logger.d("DeviceChecker", "check.....#############..........LATTICE_I2C ");
                TLI2CDevice li2cDev = (TLI2CDevice) device;
                li2cDev.setName(VariableManager.getInstance().getDevicePath(device.getType()));
                checked = li2cDev.open();
                break;
            case LATTICE_SPI:
                Logger.d("DeviceChecker", "check.....#############..........LATTICE_SPI ");
                TLSPIDevice lspiDev = (TLSPIDevice) device;
                lspiDev.setName(VariableManager.getInstance().getDevicePath(device.getType()));
                checked = lspiDev.open();
                break;
            case IXTETRO_CIR:
                Logger.d("DeviceChecker", "check.....#############..........IXTETRO_CIR ");
                IxtetroCIRDevice ccoDev = (IxtetroCIRDevice) device;
                checked = ccoDev.openConnection();
                break;
            case LATTICE_IRS:
                Logger.d("DeviceChecker", "check.....#############..........LATTICE_IRS....  thread -> " + Thread.currentThread().getName());
                LatticeIRS irsQuDev = (LatticeIRS) device;
                checked = irsQuDev.open();
                break;
            case LATTICE_OPPO:
                Logger.d("DeviceChecker", "check.....#############..........LATTICE_OPPO ");
                TLOPPOUartDevice lopUartDev = (TLOPPOUartDevice) device;
                checked = lopUartDev.open();
                break;
            case IXTETRO_DEVICE_G:
                Logger.d("DeviceChecker", "check.....#############..........IXTETRO_DEVICE_G ");
                TQUartDevice tqUartDev = (TQUartDevice) device;
                tqUartDev.setName(VariableManager.getInstance().getDevicePath(device.getType()));
                checked = tqUartDev.open();
                break;
            case LATTICE_ZTE:
                Logger.e("DeviceChecker", "check.....#############..!!!!!!!!!!!........LATTICE_ZTE.............. ");
                LatticeZTE201402 ztedev = (LatticeZTE201402) device;
                // Unlike the other path-based cases, LATTICE_ZTE is given a fixed path string
                // instead of one from VariableManager.
                ztedev.setName("/dev/spidev0.0");
                checked = ztedev.open();
                break;
            case SKYWORTH_SPI:
                Logger.d("DeviceChecker", "check.....#############..........SKYWORTH_SPI ");
                SkyworthSPIDevice skytworthdev = (SkyworthSPIDevice) device;
                checked = skytworthdev.open();
                break;
            case GOOGLE:
                Logger.d("DeviceChecker", "check.....#############..........GOOGLE ");
                GoogleIRDevice googleirdev = (GoogleIRDevice) device;
                checked = googleirdev.open();
                break;
            case SMART_ZAZA:
            case POWER_ZAZA:
            case SUPER_ZAZA:
                Logger.d("DeviceChecker", "check.....#############..........ZAZA ");
                AudioDevice audioDev = (AudioDevice) device;
                // tryStart alone decides the result. The configuration that follows runs only
                // after a successful start and never changes checked.
                checked = audioDev.tryStart();
                if (checked) {
                    // Model, volume, sensitivity and channel setup happen only for the three
                    // listed brands; for any other brand, a started audio device is accepted as it
                    // is.
                    if (IControlApplication.appOwner == AppBrand.IXTETRO || IControlApplication.appOwner == AppBrand.FITPRO || IControlApplication.appOwner == AppBrand.OPPO) {
                        //初始化扎扎设备
                        Logger.d("DeviceChecker", "initZazaDevice.......###############.............初始化LumoraZaZa设备.");
                        // The stored ZaZa model is read from the state preferences by its code,
                        // defaulting to the SMART_ZAZA code when none has been saved.
                        DeviceType zazaType = DeviceType.fromCode(PrefsProvider.getInstance().getStateVariablePrefs().getInt("vaiable_user_selected_zaza_type", DeviceType.SMART_ZAZA.getCode()));
                        Logger.i("DeviceChecker", "initZazaDevice.......###############...初始化LumoraZaZa设备.....devType = " + zazaType);
                        // The model is applied first; volume percent and sensitivity are then read
                        // from the application instance and applied in that order.
                        audioDev.setDeviceModel(zazaType);
                        audioDev.setVolumePercent(IControlApplication.getInstance().getSensitivityPercent());
                        Logger.i("DeviceChecker", "initZazaDevice.......###############...初始化LumoraZaZa设备.....MaxVolume = " + IControlApplication.getInstance().getSensitivityPercent());
                        audioDev.applySensitivity(IControlApplication.getInstance().getZazaSensitivity());
                        Logger.i("DeviceChecker", "initZazaDevice.......###############...初始化LumoraZaZa设备.....ZazaSensivity = " + IControlApplication.getInstance().getZazaSensitivity());
                        // A LEFT audio track setting leads to a channel reversal through
                        // ZazaAudioLib.
                        if (IControlApplication.getInstance().getAudioTrack() == Side.LEFT) {
                            Logger.e("DeviceChecker", "initZazaDevice.......###############...初始化LumoraZaZa设备.......需要反转...audioDev.reverseChannel()");
                            ZazaAudioLib.reverseChannel(audioDev);
                        }
                        Logger.i("DeviceChecker", "initZazaDevice.......###############...初始化LumoraZaZa设备.....AudioTrack = " + IControlApplication.getInstance().getAudioTrack());
                        ZazaAudioLib.reverseChannel(audioDev);
                    }
                }
                break;
            case TCL_FP_SPI:
                Logger.d("DeviceChecker", "check.....#############..........TCL_FP_SPI ");
                LatticeTCLFP tclfpdev = (LatticeTCLFP) device;
                checked = tclfpdev.open();
                break;
            case IXTETRO_M2M_UART:
                Logger.d("DeviceChecker", "check.....#############..........IXTETRO_M2M_UART ");
                IxtetroM2MUartDevice ixtetroM2MDevice = (IxtetroM2MUartDevice) device;
                ixtetroM2MDevice.setName(VariableManager.getInstance().getDevicePath(device.getType()));
                checked = ixtetroM2MDevice.openConnection();
                break;
            case LATTICE_ZTEHS:
                Logger.d("DeviceChecker", "check.....#############..........LATTICE_ZTEHS ");
                LatticeZTEHS ztehsdev = (LatticeZTEHS) device;
                ztehsdev.setName(VariableManager.getInstance().getDevicePath(device.getType()));
                checked = ztehsdev.open();
                break;
            case TYD:
                Logger.d("DeviceChecker", "check.....#############..........TYD ");
                TYDDevice tydevice = (TYDDevice) device;
                checked = tydevice.open();
                break;
            case TN_I2C:
                Logger.d("DeviceChecker", "check.....#############..........TN_I2C ");
                TNI2CDevice tni2cdev = (TNI2CDevice) device;
                tni2cdev.setName(VariableManager.getInstance().getDevicePath(device.getType()));
                checked = tni2cdev.open();
                break;
            case IE_UART2:
                Logger.d("DeviceChecker", "check.....#############..........IE_UART2 ");
                IEUart2Device ieu2Dev = (IEUart2Device) device;
                checked = ieu2Dev.open();
                break;
            case IE_UART:
                Logger.d("DeviceChecker", "check.....#############..........IE_UART ");
                IEUartDevice ieUartDev = (IEUartDevice) device;
                checked = ieUartDev.open();
                break;
            case IE_UART0:
                Logger.d("DeviceChecker", "check.....#############..........IE_UART0 ");
                IeUart0Device ieUart0Dev = (IeUart0Device) device;
                checked = ieUart0Dev.initDevices();
                break;
            case ZTE_IRS:
                Logger.e("DeviceChecker", "check.....#############..!!!!!!!!!!!........ZTE_IRS.............. ");
                ZTEIRSDevice zteirsdev = (ZTEIRSDevice) device;
                checked = zteirsdev.openConnection();
                break;
            case BLUE_STD: {
                // A Bluetooth device passes when it reports itself available; nothing is opened.
                checked = device.isAvailable();
            }
            break;
            case TQ_IR_SOCKET_OUTLET: {
                Logger.e("DeviceChecker", "check.....#############..!!!!!!!!!!!........TQ_IR_PLUG.............. ");
                // The Wi-Fi plug is checked through a static call on Wifi2IrPlugDevice, so the
                // passed device object itself is not consulted.
                checked = Wifi2IrPlugDevice.isAvailable2();
                break;
            }

            // Any type without a case here leaves checked false.
            default:
                break;
        }
        return checked;
    }

    /**
     * 获取支持的设备类型
     */
    public static List<DeviceType> getSupportedDevTypes() {
        // A new list is built on each call. USB is included only when enabled, the ZaZa types only
        // for the listed brands, and the remaining group only for IXTETRO. The Wi-Fi plug is always
        // added last.
        List<DeviceType> devTypes = new ArrayList<DeviceType>();
        if (DeviceManager.usbEnabled) {
            devTypes.add(DeviceType.USB_IXTETRO);
        }
        devTypes.add(DeviceType.SAMSUNG2);
        devTypes.add(DeviceType.GOOGLE);
        devTypes.add(DeviceType.HTC);
        devTypes.add(DeviceType.HTC_MIXED);
        devTypes.add(DeviceType.HTC_MIXED2);
        devTypes.add(DeviceType.SAMSUNG);
        devTypes.add(DeviceType.SAMSUNG44);
        devTypes.add(DeviceType.HUAWEI);
        devTypes.add(DeviceType.HONOR7);
        devTypes.add(DeviceType.LATTICE_IRS);
        devTypes.add(DeviceType.IE_UART);
        devTypes.add(DeviceType.IE_UART2);
        devTypes.add(DeviceType.LATTICE_OPPO);
        devTypes.add(DeviceType.LATTICE_ZTE);
        devTypes.add(DeviceType.ZTE_IRS);
        devTypes.add(DeviceType.SKYWORTH_SPI);
        devTypes.add(DeviceType.LATTICE_ZTEHS);
        devTypes.add(DeviceType.AS43);
        devTypes.add(DeviceType.TYD);
        devTypes.add(DeviceType.TCL_FP_SPI);
        devTypes.add(DeviceType.TN_I2C);
        devTypes.add(DeviceType.IXTETRO_CIR);
        if (IControlApplication.appOwner == AppBrand.IXTETRO || IControlApplication.appOwner == AppBrand.FITPRO || IControlApplication.appOwner == AppBrand.OPPO) {
            devTypes.add(DeviceType.SMART_ZAZA);
            devTypes.add(DeviceType.POWER_ZAZA);
            devTypes.add(DeviceType.SUPER_ZAZA);
        }
        if (IControlApplication.appOwner == AppBrand.IXTETRO) {
            devTypes.add(DeviceType.LATTICE_UART);
            devTypes.add(DeviceType.LATTICE_I2C);
            devTypes.add(DeviceType.LATTICE_SPI);
            devTypes.add(DeviceType.HAIER);
            devTypes.add(DeviceType.IXTETRO_DEVICE_G);
            devTypes.add(DeviceType.IXTETRO_M2M_UART);
        }

        devTypes.add(DeviceType.TQ_IR_SOCKET_OUTLET);
        return devTypes;
    }

    /**
     * 是否支持学习
     */
    public static boolean isLearningSupported() {
        // Only LATTICE_IRS and LATTICE_ZTE defer to the device's own supportLearning. Every other
        // type, and a null type, counts as supporting learning. Unlike isCurrentDevLearnable, this
        // method does not check the device's availability.
        DeviceType type = DeviceManager.getInstance().getDeviceType();
        if (type == DeviceType.LATTICE_IRS || type == DeviceType.LATTICE_ZTE)
            return DeviceManager.getInstance().getDevice().supportLearning();
        else
            return true;
    }

    /**
     * Builds the general probe order: USB first when enabled, then a fixed list, then the user's
     * priority devices moved up to sit just behind the first entry. A new list is returned on each
     * call.
     */
    public static List<DeviceType> getDefaultDevSequence() {
        List<DeviceType> defaultDevSequence = new ArrayList<DeviceType>();
        if (DeviceManager.usbEnabled) {
            defaultDevSequence.add(DeviceType.USB_IXTETRO);
        }
        defaultDevSequence.add(DeviceType.LATTICE_IRS);
        defaultDevSequence.add(DeviceType.IXTETRO_CIR);
        defaultDevSequence.add(DeviceType.TYD);
        defaultDevSequence.add(DeviceType.HTC_MIXED);
        defaultDevSequence.add(DeviceType.HTC_MIXED2);
        defaultDevSequence.add(DeviceType.AS43);
        defaultDevSequence.add(DeviceType.SAMSUNG);
        defaultDevSequence.add(DeviceType.SAMSUNG44);
        defaultDevSequence.add(DeviceType.HUAWEI);
        defaultDevSequence.add(DeviceType.HONOR7);
        defaultDevSequence.add(DeviceType.HTC);
        defaultDevSequence.add(DeviceType.IE_UART);
        defaultDevSequence.add(DeviceType.IE_UART2);
        defaultDevSequence.add(DeviceType.SMART_ZAZA);
        defaultDevSequence.add(DeviceType.LATTICE_OPPO);
        defaultDevSequence.add(DeviceType.LATTICE_ZTE);
        defaultDevSequence.add(DeviceType.ZTE_IRS);
        defaultDevSequence.add(DeviceType.LATTICE_ZTEHS);
        defaultDevSequence.add(DeviceType.SKYWORTH_SPI);
        defaultDevSequence.add(DeviceType.TCL_FP_SPI);
        defaultDevSequence.add(DeviceType.GOOGLE);
        defaultDevSequence.add(DeviceType.TN_I2C);
        defaultDevSequence.add(DeviceType.TQ_IR_SOCKET_OUTLET);

        Logger.e("DeviceChecker", "getDefaultDevSequence.............defaultDevSequence -> ");
        //重置优先级
        List<DeviceType> priorDevices = DevicePriorityHelper.getPriorDevices();
        Logger.w("DeviceChecker", "getDefaultDevSequence.............priorDevices -> ");
        if (priorDevices != null && priorDevices.size() > 0) {
            // Walking the priority list backwards while always inserting at index 1 leaves the
            // prior devices in their own order right after the first entry. For example, with
            // [USB_IXTETRO, LATTICE_IRS, ...] and priorities [A, B], B goes in first and A then
            // lands ahead of it, giving [USB_IXTETRO, A, B, LATTICE_IRS, ...]. Index 0 is never
            // displaced unless it is itself one of the prior devices.
            for (int i = priorDevices.size() - 1; i >= 0; i--) {
                DeviceType dev = priorDevices.get(i);
                if (null != dev) {
                    //重新设定优先级
                    if (defaultDevSequence.contains(dev)) {
                        // Removing the existing entry first keeps each type in the list once, so a
                        // prior device is moved rather than duplicated.
                        defaultDevSequence.remove(dev);
                    }
                    // With zero or one entries there is no index 1 to insert at, so the device is
                    // appended. The base list here always keeps more than one entry after a
                    // removal, so this fallback is not reached from it.
                    if (defaultDevSequence.size() > 1)
                        defaultDevSequence.add(1, dev);
                    else
                        defaultDevSequence.add(dev);
                }
            }
        }
        Logger.i("DeviceChecker", "getDefaultDevSequence......重置优先级后.......defaultDevSequence -> ");
        return defaultDevSequence;
    }

    /**
     * 获取自有设备的检测顺序
     */
    public static List<DeviceType> getOwnerDevSequence() {
        List<DeviceType> ownerDevSequence = new ArrayList<DeviceType>();
        ownerDevSequence.add(DeviceType.LATTICE_IRS);
        ownerDevSequence.add(DeviceType.IXTETRO_CIR);
        ownerDevSequence.add(DeviceType.HTC_MIXED);
        ownerDevSequence.add(DeviceType.HTC_MIXED2);
        ownerDevSequence.add(DeviceType.TYD);
        ownerDevSequence.add(DeviceType.AS43);
        ownerDevSequence.add(DeviceType.SAMSUNG);
        ownerDevSequence.add(DeviceType.SAMSUNG44);
        ownerDevSequence.add(DeviceType.HUAWEI);
        ownerDevSequence.add(DeviceType.HONOR7);
        ownerDevSequence.add(DeviceType.HTC);
        ownerDevSequence.add(DeviceType.IE_UART);
        ownerDevSequence.add(DeviceType.IE_UART2);
        ownerDevSequence.add(DeviceType.LATTICE_OPPO);
        ownerDevSequence.add(DeviceType.LATTICE_ZTE);
        ownerDevSequence.add(DeviceType.ZTE_IRS);
        ownerDevSequence.add(DeviceType.LATTICE_ZTEHS);
        ownerDevSequence.add(DeviceType.SKYWORTH_SPI);
        ownerDevSequence.add(DeviceType.TCL_FP_SPI);
        ownerDevSequence.add(DeviceType.GOOGLE);
        ownerDevSequence.add(DeviceType.TN_I2C);

        Logger.e("DeviceChecker", "getOwnerDevSequence.............ownerDevSequence -> ");
        //重置优先级
        List<DeviceType> priorDevices = DevicePriorityHelper.getPriorDevices();
        // Only priority types already in this list are moved; others are ignored. For example,
        // priorities [GOOGLE, TYD] are handled TYD first and then GOOGLE, giving [LATTICE_IRS,
        // GOOGLE, TYD, IXTETRO_CIR, HTC_MIXED, ...].
        if (priorDevices != null && priorDevices.size() > 0) {
            for (int i = priorDevices.size() - 1; i >= 0; i--) {
                DeviceType dev = priorDevices.get(i);
                if (null != dev) {
                    //判断当前的设备是否Supported
                    //重新设定优先级
                    if (ownerDevSequence.contains(dev)) {
                        // A priority on LATTICE_IRS itself moves it behind the new head. For
                        // example, priorities [LATTICE_IRS] yield [IXTETRO_CIR, LATTICE_IRS,
                        // HTC_MIXED, ...].
                        ownerDevSequence.remove(dev);
                        if (ownerDevSequence.size() > 1)
                            ownerDevSequence.add(1, dev);
                        else
                            ownerDevSequence.add(dev);
                    }
                }
            }
        }
        Logger.i("DeviceChecker", "getOwnerDevSequence......重置优先级后.......ownerDevSequence -> ");
        return ownerDevSequence;
    }

    /**
     * 当前设备是否可学习
     */
    public static boolean isCurrentDevLearnable() {
        // Starts from the current device object and treats a missing or unavailable device as not
        // learnable, before the type is looked at.
        BaseIRDevice device = DeviceManager.getInstance().getDevice();
        if (device == null || !device.isAvailable())
            return false;
        boolean learnable = false;
        // USB and Bluetooth devices count as learnable without asking the device; every other type
        // answers through its own supportLearning.
        switch (device.getType()) {
            case USB_IXTETRO:
            case BLUE_STD:
                learnable = true;
                break;
            default:
                learnable = device.supportLearning();
                break;
        }
        return learnable;
    }

    /**
     * 获取设备代号
     */
    private static String getUsbDevGuid() {
        // Returns null when no matching reply arrives or when the reply payload is not 38 bytes
        // long.
        String guid = null;
        //设备版本信息获取过程
        final DeviceHolder dh = DeviceHolder.getInstance();
        // With the do-while and the pre-decrement, a start of 2 allows at most two requests. After
        // the first try the count drops to 1 and the loop repeats; after the second it drops to 0
        // and the loop stops.
        int unfound_count = 2;
        byte[] data = null;
        Logger.w("DeviceChecker", "getUsbDevGuid..........USB设备连接成功后初始化硬件信息");
        IControlIRData recData = null;
        int msgId = 0;
        do {
            // Each attempt takes a new sequence number, and a reply must carry that same number,
            // so a late reply to an earlier attempt is not accepted.
            msgId = IControlApplication.getInstance().nextSequenceNumber();
            Logger.d("DeviceChecker", "尝试获取硬件信息!!!。。。。。msgId=" + msgId);
            // Command 0x07 is sent with this attempt's message id, and findResponse is then called
            // with 500 and the same id.
            dh.sendCommand((byte) 0x07, msgId);
            recData = dh.findResponse(500, msgId);
            Logger.e("DeviceChecker", "#####。。。。。。。。recFrame = " + recData);
            // A reply counts only if its message id matches this attempt and its packet type
            // equals the 0x07 command byte.
            if (recData != null && recData.getMessageId() == msgId && recData.getPacketType() == (byte) 0x07) {
                Logger.i("DeviceChecker", "#####................收到回包");
                break;
            }
        } while (--unfound_count > 0);
        Logger.v("DeviceChecker", "#####................处理获取设备version及GUID信息");
        // The same test is repeated because the loop also ends after its last failed attempt. At
        // that point recData may be null or not matching, and msgId holds the last attempt's
        // number.
        if (recData != null && recData.getMessageId() == msgId && recData.getPacketType() == (byte) 0x07) {
            Logger.v("DeviceChecker", "#####................获取硬件版本");
            data = recData.getData();
            Logger.v("DeviceChecker", "#####................versionBytes = " + data);
            // The expected payload is one pcb byte, one soft byte, then 36 GUID bytes, 38 in all;
            // any other length leaves guid null.
            if (data.length == 38) {
                Logger.v("DeviceChecker", "#####................获取...pcb,GUID");
                // The two version bytes are signed Java bytes, so a value above 127 appears
                // negative in the logged text.
                String version = "pcb:" + data[0] + ",soft:" + data[1];
                Logger.i("DeviceChecker", "DEVVERSION=" + version);
                // Bytes 2 through 37 are decoded into the GUID with the platform default charset,
                // so its length in characters depends on that decoding.
                guid = new String(data, 2, data.length - 2);
                Logger.w("DeviceChecker", "GUID=" + guid);
            }
        }
        // Reached with null both when no matching reply came back and when the payload had the
        // wrong length; the two cases share this one log line.
        if (guid == null)
            Logger.w("DeviceChecker", "获取硬件信息失败");
        return guid;
    }

}
