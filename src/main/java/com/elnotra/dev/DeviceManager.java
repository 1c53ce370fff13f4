/*
 * Keeps one process-wide manager that owns the current infrared device, chooses how to switch its
 * mode and reports results as app-wide broadcasts. initDevManager must run first: it registers a
 * receiver for check, audio and USB actions, restores the last used device type from preferences,
 * and assigns irSender, application and mainHandler, which later calls depend on. checkDevices may
 * release the current device, creates the device singletons again and starts a CheckDevTask thread
 * over a list of types. Mode changes go through setModeInternal, either directly or on a
 * SetModelTask thread. The fields device, lastDevType and the static stopChecking flag are
 * package-visible, so helpers that receive this instance can reach them.
 */
package com.elnotra.dev;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppBrand;
import com.elnotra.util.AppStateHelper;
import com.elnotra.util.ExecutorsManager;
import com.elnotra.util.PrefsProvider;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

/**
 * Final with a private constructor, so getInstance is the only way to obtain the manager.
 */
public final class DeviceManager {
	
	/**
	 * Created lazily on first getInstance and never replaced afterwards.
	 */
	private static DeviceManager instance;

	/**
	 * Command channel assigned in initDevManager. setModeInternal's default branch sends mode
	 * commands and reads replies through it, and the green-light path calls its init.
	 */
	DeviceHolder irSender;
	/**
	 * Assigned in initDevManager and cleared in destroy. While it is null, initDevices and the
	 * command path of setModeInternal do nothing.
	 */
	IControlApplication application;
	/**
	 * Current device, or null when there is none. checkDevice, getDeviceType, isDevConnected and
	 * canLearn all branch on it, and close sets it back to null.
	 */
	BaseIRDevice device;
	BaseIRDevice spareDevice;
	private DeviceBroadcastReceiver receiver;			
	/**
	 * Fallback type that getDeviceType returns when no device is present. It is restored from
	 * preferences in initDevManager and persisted by changeLastDeviceType.
	 */
	DeviceType lastDevType;							
	
	/**
	 * Static, so one flag covers the single manager. checkDevices resets it to false and
	 * stopChecking() sets it to true.
	 */
	static boolean stopChecking = false;
	
	/**
	 * True between initDevManager and destroy; isReady returns it.
	 */
	private boolean initialized;

	/**
	 * Set in initDevManager from the SDK level. It gates creation of the USB device in initDevices
	 * and decides the default last device type.
	 */
	public static boolean usbEnabled;
	
	/**
	 * Main-looper handler created in initDevManager; sendRedLightBroadcast posts to it.
	 */
	Handler mainHandler;
	
	/**
	 * Filled lazily the first time checkDevices runs.
	 */
	private ExecutorsManager usbHelper;
	
	private PrefsProvider preferences;
	
	static {
		// Runs once, when the class is first initialised and before any instance exists, passing
		// the application context as it is at that moment.
		NativeLibLoader.loadLibraries(IControlApplication.getAppContext());
	}

	/**
	 * Empty; all setup happens in initDevManager.
	 */
	private DeviceManager() {
		
	}

	/**
	 * Synchronised, so two threads racing on first access cannot create two managers.
	 */
	public static synchronized DeviceManager getInstance() {
		if (instance == null) {
			instance = new DeviceManager();
		}
		return instance;
	}
	
	/**
	 * Puts the current device into the given scope, with the strategy chosen by device type.
	 * failedTimes counts failed command exchanges. A missing or unavailable device ends with its
	 * own broadcast. Most listed types only set the mode on the device object and send no result
	 * broadcast. Only the default branch talks to the hardware, and only it broadcasts success or
	 * failure.
	 */
	void setModeInternal(DeviceScope mode, int failedTimes) {
		Logger.info(TAG, "setMode...........device = " + device + ",model = " + mode + ",failuredTimes = " + failedTimes);

		// Only attempts 0 and 1 run an exchange. Starting from 0, two failed replies lead to a
		// call with 2, which broadcasts failure instead.
		int limitTimes = 2;

		if (failedTimes >= limitTimes) {
			Logger.warn(TAG, "setMode..............." + "尝试次数达到上限 " + limitTimes + " 发送设置模式失败广播");
			sendBroadcastAction("intent_action_set_mode_result_failure");
		} else if (device == null) {
			Logger.warn(TAG, "setMode...........!!!!!!!!!!!....无设备 ");
			sendBroadcastAction("intent_action_set_mode_result_no_dev");
		} else if (!device.isAvailable()) {
			Logger.warn(TAG, "setMode...........!!!!!!!!!!!....设备不可用 ");
			sendBroadcastAction("intent_action_set_mode_result_dev_invalid");
		} else {
			switch (device.getType()) {
			// These types take the mode directly on the device object, with no command exchange
			// and no result broadcast.
			case HTC:	case LATTICE_UART:	case LATTICE_I2C:
			case LATTICE_SPI: case LATTICE_IRS: case LATTICE_ZTEHS:
			case SKYWORTH_SPI:	case HUAWEI: case HONOR7: case HTC_MIXED:
			case HTC_MIXED2:case HAIER:	case IXTETRO_DEVICE_G:
			case GOOGLE: case TCL_FP_SPI: case IXTETRO_M2M_UART:
			case TYD: case TN_I2C: case TQ_IR_SOCKET_OUTLET:	
			case BLUE_STD:
				
				Logger.warn(TAG, "设备类型自有红外装置->S4，N8000，Htc one，Haier,Lattice，不用指令集，直接认为设置成功");
				device.setMode(mode);
				
				break;

			case SAMSUNG:
			case SAMSUNG44:
			case LATTICE_OPPO:
			case POWER_ZAZA:
			case SMART_ZAZA:
			case SUPER_ZAZA:
			case SAMSUNG2:
			case IE_UART2:
				// In this group only control and local are applied. A diy request is dropped
				// silently, without any broadcast.
				if (mode == DeviceScope.control	|| mode == DeviceScope.local) {
					device.setMode(mode);
				}
				break;
				
			case LATTICE_ZTE:
			case IE_UART0:
			case IE_UART:  
			case ZTE_IRS:
			case AS43:
				
				Logger.warn(TAG, "setMode.........android.os.Build.MODEL = " + android.os.Build.MODEL);
				// The model check is case-insensitive because both sides are upper-cased. On
				// matching models a non-control, non-local request breaks out of the outer switch
				// before setMode, so the device keeps its old mode.
				if (Build.MODEL.toUpperCase().contains("HERO") || Build.MODEL.toUpperCase().contains("H900M")) {	
					if (mode == DeviceScope.control	|| mode == DeviceScope.local) {
						Logger.info(TAG, "setMode.........Hero2 空闲和发送模式支撑");
					} else {
						// these models only support the idle and send modes
						Logger.warn(TAG, "setMode.....!!!!!....Hero2 DIY模式不支撑");
						break;
					}
				}

				device.setMode(mode);
				
				
				break;
						
			case IXTETRO_CIR: {
				// This type accepts any scope directly.
				device.setMode(mode);
				
				break;
			}

			default:
				// Every type not listed above, including USB_IXTETRO, reaches this branch. When
				// application is null nothing is sent and nothing is broadcast.
				Logger.info(TAG, "第" + failedTimes + "次尝试设置外设模式为：" + mode.toString());
				if (application != null) {
					// Each exchange takes a fresh sequence number. findResponse gets that number,
					// so the reply is paired with this request.
					int seqNo = application.nextSequenceNumber();
					// mode command codes: 0 = local, 1 = control, 2 = diy
					switch (mode) {
						case control:
							
							irSender.sendCommand(1, seqNo);
							
							break;
						case diy: 
							
							irSender.sendCommand(2, seqNo);
							
							break;
						case local:
							
							irSender.sendCommand(0, seqNo);
							
							break;
					}

					// findResponse receives 1000L and the sequence number. A null result means no
					// reply and is handled as a mismatch below.
					IControlIRData backData = irSender.findResponse(1000L, seqNo);

					Logger.debug(TAG, "##############..............接收结束...");
					
					boolean checkRs = false;

					if (backData != null) {
						
						Logger.info(TAG,"checkBackData...backData.getType="+backData.getPacketType()+",backData.getHardwareState="+backData.getHardwareStatus());
						
						// A reply counts only when both packet type and hardware status echo the
						// requested code. For example, a control request needs type 1 and status
						// 1; a reply of type 1 with status 0 leads to a retry.
						switch (mode) {
							case control: 
								if (backData.getPacketType() == 1	&& backData.getHardwareStatus() == 1) {
									checkRs = true;
								}
								
								break;
								
							case diy:	
								if (backData.getPacketType() == 2 
										&& backData.getHardwareStatus() == 2) {
									checkRs = true;
								}
								
								break;
								
							case local:
								if (backData.getPacketType() == 0	&& backData.getHardwareStatus() == 0) {
									checkRs = true;
								}
							
								break;
						}
						
						Logger.verbose(TAG,"checkBackData.....checkRs=" + checkRs);
						
					} else {
						checkRs = false;
						Logger.warn(TAG,"checkBackData...backData=null !!!");
					}
	
					if (checkRs) {
						
						if (mode == DeviceScope.diy) {

							// diy mode needs a second confirmation (command 6)
							int seqNo1 = application.nextSequenceNumber();
							// The confirmation uses its own sequence number and, unlike the first
							// reply, also checks the message id against it. It succeeds only with
							// packet type 6 and hardware status 2. A failed confirmation
							// broadcasts failure at once, without a retry.
							irSender.sendCommand(6, seqNo1);
							IControlIRData backData1 = irSender.findResponse(500L, seqNo1);
							
							if (backData1 != null 
									&& backData1.getMessageId() == seqNo1
									&& backData1.getPacketType() == 6	&& backData1.getHardwareStatus() == 2) {
								Logger.info(TAG,"setMode............设置模式成功,当前设备 -> " + device + " 模式 ==》" + mode.toString());
								sendBroadcastAction("intent_action_set_mode_result_success");
								
								device.setMode(mode);
							} else {
								Logger.warn(TAG,"##############..............失败");
								sendBroadcastAction("intent_action_set_mode_result_failure");
							}
	
						} else {
							// Modes other than diy need no confirmation once the first reply
							// matches.
							sendBroadcastAction("intent_action_set_mode_result_success");
							Logger.info(TAG,"setMode............设置模式成功,当前设备 -> " + device + " 模式 ==》" + mode.toString());
							device.setMode(mode);
						}
						
					} else {
						Logger.error(TAG,"##############...........2...重新设置...");
						// The recursion is bounded by the check at the top: from 0, calls with 1
						// and then 2 follow, so at most two exchanges happen before the failure
						// broadcast.
						setModeInternal(mode, ++failedTimes);
					}
	
				}
				break;
			}
			
		}

	}

	/**
	 * Returns silently when there is no application context, so a caller cannot tell whether
	 * anything was sent.
	 */
	private static void sendBroadcastAction(String action) {
		if (IControlApplication.getAppContext() != null) {
			Intent intent = new Intent(action);
			IControlApplication.getAppContext().sendBroadcast(intent);
		}
	}
	
	private final static String TAG = "DeviceManager";
	
	
	/**
	 * Synchronised, so overlapping calls cannot interleave the release, the new device creation
	 * and the thread start. The check itself runs on a new CheckDevTask thread, so this returns
	 * before any device is found. Resetting stopChecking first clears any earlier stopChecking()
	 * request.
	 */
	synchronized void checkDevices(List<DeviceType> devSequence) {
		DeviceManager.stopChecking = false;
		
		Logger.debug(TAG, "checkDev................devSequence.size=" + devSequence.size()  +",devSequence="+devSequence +",device="+device);
		
		// close the current device unless it can stay connected while checking
		boolean closeDev=true;
		
		if (device != null && device.isAvailable()) {
			
			Logger.debug(TAG, "checkDev........dev=" + device);
			
			// These types stay open during any check, whatever the sequence holds.
			if (device.getType() == DeviceType.USB_IXTETRO
					|| device.getType() == DeviceType.IE_UART2
					|| device.getType() == DeviceType.IE_UART0
					|| device.getType() == DeviceType.HTC_MIXED
					|| device.getType() == DeviceType.HTC_MIXED2
					|| device.getType() == DeviceType.HTC
					) {
				closeDev=false;
			}else if (device.getType() == DeviceType.POWER_ZAZA 
					|| device.getType() == DeviceType.SMART_ZAZA
					|| device.getType() == DeviceType.SUPER_ZAZA) {
				closeDev=true;
				// Zaza types stay open only when the sequence is exactly one Zaza type. For
				// example, a current POWER_ZAZA with sequence [SMART_ZAZA] stays open, while
				// [SMART_ZAZA, HTC] releases it.
				if ( devSequence.size()==1 ) {
					DeviceType zazaType =  devSequence.get(0);
					if(zazaType == DeviceType.POWER_ZAZA || zazaType ==DeviceType.SMART_ZAZA || zazaType ==DeviceType.SUPER_ZAZA){
						closeDev=false;
					}
				}
			}
			
			
			// A BLUE_STD device is kept when the sequence starts with BLUE_STD, although that type
			// appears in neither list above.
			if (devSequence!=null && devSequence.size()>0 && devSequence.get(0) == DeviceType.BLUE_STD)
			{
				if( device.getType() == DeviceType.BLUE_STD ){
					closeDev=false;
				}
			}
			
			
			if (closeDev) {
				Logger.error(TAG, "checkDev..................关闭之前设备连接");
				device.release();
				
			}

		} else {
			// When no device is available, nothing is released and a yellow-light broadcast is
			// sent instead.
			Logger.error(TAG,"sendYellowLightBroadcast...................@@@@@@@@@黄灯");
			if (IControlApplication.getAppContext() != null) {
				Intent intent = new Intent("intent_action_yellow_light"); 
				IControlApplication.getAppContext().sendBroadcast(intent);
			}
		}
		
		// Creates the device singletons again before the check thread starts.
		initDevices();
		
		Logger.debug(TAG, "checkDev.........................01");

		if (usbHelper == null) {
			usbHelper = ExecutorsManager.getInstance();
		}
		
		Logger.debug(TAG, "checkDev.........................02");
		
		Thread task = new Thread(new CheckDevTask(this, devSequence));
		task.start();
		
		Logger.debug(TAG, "checkDev.........................03");
		
	}

	/**
	 * Updates the field and persists the type's code. commit writes synchronously, so a later
	 * initDevManager can restore the type.
	 */
	void changeLastDeviceType(DeviceType devType) {
		Logger.warn(TAG, "changeLastDeviceType..............devType=" + devType);
		lastDevType = devType;
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putInt("vaiable_last_used_dev_type", devType.getCode()).commit();
	}

	/**
	 * Only IXTETRO_CIR stores a name; other types leave the saved name untouched.
	 */
	static void saveConnectedDeviceName(DeviceType devType) {
		if (devType == DeviceType.IXTETRO_CIR) {
			// The cast assumes the current device is a IxtetroCIRDevice whenever IXTETRO_CIR is
			// passed in.
			PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("vaiable_connected_dev_name", ((IxtetroCIRDevice) getInstance().device).getName()).commit();
		}
	}

	/**
	 * Maps a type to its device class's getInstance and returns null for any type without a case.
	 * initDevices calls it only for the side effect of creating instances and discards the result.
	 */
	static BaseIRDevice createDevice(DeviceType devType) {
		
		Logger.debug(TAG, "getDevice...............devType = " + devType);
		
		BaseIRDevice ret = null;
		switch (devType) {
			case LATTICE_UART:
				// LATTICE_UART maps to TLUartDevice; LATTICE_OPPO maps to TLOPPOUartDevice.
				ret = TLUartDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case LATTICE_I2C:
				ret = TLI2CDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case LATTICE_SPI:
				ret = TLSPIDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case LATTICE_IRS:
				ret = LatticeIRS.getInstance(IControlApplication.getAppContext());
				break;
			case LATTICE_ZTEHS:
				ret = LatticeZTEHS.getInstance(IControlApplication.getAppContext());
				break;
				
			case SKYWORTH_SPI:
				ret = SkyworthSPIDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case HUAWEI:
				ret = HWIRDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case HONOR7:
				ret = Honor7Device.getInstance(IControlApplication.getAppContext());
				break;
				
			case HTC:
				ret = HTCIRDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case HTC_MIXED:
				ret = HtcMixedDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case HTC_MIXED2:
				ret = HtcMixed2Device.getInstance(IControlApplication.getAppContext());
				break;
				
			case HAIER:
				ret = HaierSPIDevice.getInstance(IControlApplication.getAppContext());
				break;
			case IXTETRO_DEVICE_G:
				ret = TQUartDevice.getInstance(IControlApplication.getAppContext());
				break;
			case GOOGLE:
				ret = GoogleIRDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case TCL_FP_SPI:
				ret = LatticeTCLFP.getInstance(IControlApplication.getAppContext());
				break;
				
			case IXTETRO_M2M_UART:
				ret = IxtetroM2MUartDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case TYD:
				ret = TYDDevice.getInstance(IControlApplication.getAppContext());
				break;
			
			case TN_I2C:
				ret = TNI2CDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case TQ_IR_SOCKET_OUTLET:
				// Also passes WifiPlugOperator.currentPlug, as it is at the time of the call.
				ret = Wifi2IrPlugDevice.getInstance(IControlApplication.getAppContext(), WifiPlugOperator.currentPlug);
				break;

			case BLUE_STD:   
				ret =  IxtetroBlueStd.getInstance(IControlApplication.getAppContext());
				break;
				
			case LATTICE_OPPO:
				ret = TLOPPOUartDevice.getInstance(IControlApplication.getAppContext());
				
				break;
				
			// SMART_ZAZA falls through to SUPER_ZAZA. Like POWER_ZAZA, both map to the audio
			// device only for the three listed AppBrand owners and return null for any other
			// owner.
			case SMART_ZAZA:
				
			case SUPER_ZAZA:
				if (IControlApplication.appOwner == AppBrand.IXTETRO
						|| IControlApplication.appOwner == AppBrand.FITPRO
						|| IControlApplication.appOwner == AppBrand.OPPO) {
					ret = AudioDevice.getInstance(IControlApplication.getAppContext());
					
					// The amplification factor of 0.08 is set on every call, even when the audio
					// instance already existed.
					ZazaAudioLib.setAmpFactor(AudioDevice.getInstance(IControlApplication.getAppContext()), 0.08F);
				}
				
				break;
				
			case POWER_ZAZA:
				if (IControlApplication.appOwner == AppBrand.IXTETRO
						|| IControlApplication.appOwner == AppBrand.FITPRO
						|| IControlApplication.appOwner == AppBrand.OPPO) {
					ret = AudioDevice.getInstance(IControlApplication.getAppContext());

					ZazaAudioLib.setAmpFactor(AudioDevice.getInstance(IControlApplication.getAppContext()), 0.08F);
				}
				
				break;
						
			case SAMSUNG:
				ret = SIRDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case SAMSUNG2:
				ret = Samsung2Device.getInstance2(IControlApplication.getAppContext());
				break;
				
			case SAMSUNG44:
				ret = SamsungIRDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case IE_UART2:
				ret = IEUart2Device.getInstance(IControlApplication.getAppContext());
				break;

			case AS43:
				ret = AS43Device.getInstance(IControlApplication.getAppContext());
				break;
				
			case LATTICE_ZTE:
				ret = LatticeZTE201402.getInstance(IControlApplication.getAppContext());
				break;
				
			case IE_UART0:
				ret = IeUart0Device.getInstance(IControlApplication.getAppContext());
				break;
				
			case IE_UART:
				ret = IEUartDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case ZTE_IRS:
				ret = ZTEIRSDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case IXTETRO_CIR:
				ret = IxtetroCIRDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			case USB_IXTETRO:
				ret = UsbIRDevice.getInstance(IControlApplication.getAppContext());
				break;
				
			default:
				break;
		
		}
		return ret;
	}

	/**
	 * irSender.init() runs only together with the broadcast, so it is skipped when there is no
	 * application context.
	 */
	void sendGreenLightBroadcast() {
		Logger.info(TAG, "sendGreedLightBroadcast...................#########绿灯");
		if (IControlApplication.getAppContext() != null) {
			Intent intent = new Intent("intent_action_green_light");
			IControlApplication.getAppContext().sendBroadcast(intent);
			irSender.init();
		}
	}

	/**
	 * Only raises the static flag and does not touch any running thread. The next checkDevices
	 * clears it again.
	 */
	static void stopChecking() {
		Logger.warn(TAG, "stopChecking....!!!!!!!!!!!!!!....中断可能的正在执行的检查流程，以便重新检测");
		stopChecking = true;
	}

	/**
	 * Skipped when AppStateHelper disables the red light or there is no context. Otherwise a
	 * DeviceStartupTask is posted to the main-looper handler, so it runs later on the main thread,
	 * and then the broadcast is sent. mainHandler must already exist from initDevManager.
	 */
	void sendRedLightBroadcast() {
		if (!AppStateHelper.isRedLightDisabled() && IControlApplication.getAppContext() != null) {
			mainHandler.post(new DeviceStartupTask(this));
			Logger.warn(TAG, "sendRedLightBroadcast...................!!!!!!!!红灯");
			Intent intent = new Intent("intent_action_red_light");
			IControlApplication.getAppContext().sendBroadcast(intent);
		}
	}

	/**
	 * Creates device singletons so that whatever their getInstance does happens now; the instances
	 * are not kept. The USB device, the two native-backed devices and the rest sit in three
	 * separate try blocks, so a failure in one group does not stop the next. Within the last
	 * block, though, a throw skips every remaining entry.
	 */
	final void initDevices() {
		
		if (application != null) {
			
			Logger.warn(TAG, "initDevs.............................Thread -> " + Thread.currentThread() + " , IControlApplication.getAppContext() = " + IControlApplication.getAppContext());

			// Only created when initDevManager found an SDK level of 11 or above.
			if (usbEnabled) {
				Logger.debug(TAG, "initDevs.........................IxtetroUsbDevice & LatticeUsbDevice....");
				try {
					UsbIRDevice.getInstance(IControlApplication.getAppContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			Logger.debug(TAG, "initDevs.........................HTCIRDevice....");
			// Without the vendor library the native open throws: the device is then absent.
			try {
			HTCIRDevice.getInstance(IControlApplication.getAppContext());
			
			Logger.debug(TAG, "initDevs.........................LatticeIRS....");
			
			LatticeIRS.getInstance(IControlApplication.getAppContext());
			} catch (UnsatisfiedLinkError e) {
				Logger.warn(TAG, "initDevs.........................no native library: " + e.getMessage());
			}

			try {
				
				// A non-empty priority list replaces the fixed list below entirely; a null or
				// empty list falls back to it.
				List<DeviceType> devices = DevicePriorityHelper.getPriorDevices();	
				
				if (devices!=null && devices.size() > 0) {
					
					for (DeviceType devType : devices) {
						
						createDevice(devType);
					}

				} else {
					Logger.debug(TAG, "initDevs.........................SIRDevice....");
					SIRDevice.getInstance(IControlApplication.getAppContext());

					Logger.debug(TAG, "initDevs.........................Samsung44IRDevice....");
					SamsungIRDevice.getInstance(IControlApplication.getAppContext());

					Logger.debug(TAG, "initDevs.........................HWIRDevice....");
					HWIRDevice.getInstance(IControlApplication.getAppContext());

					// The audio device is created only for the three listed AppBrand owners.
					if (IControlApplication.appOwner == AppBrand.IXTETRO
							|| IControlApplication.appOwner == AppBrand.FITPRO
							|| IControlApplication.appOwner == AppBrand.OPPO) {
						Logger.debug(TAG, "initDevs.........................AudioDevice....");
						AudioDevice.getInstance(IControlApplication.getAppContext());
					}

					Logger.debug(TAG, "initDevs.........................Google44IRDevice....");
					GoogleIRDevice.getInstance(IControlApplication.getAppContext());
					
					Logger.debug(TAG, "initDevs.........................TLUartDevice....");
					TLUartDevice.getInstance(IControlApplication.getAppContext());
					
					Logger.debug(TAG, "initDevs.........................TLI2CDevice....");
					TLI2CDevice.getInstance(IControlApplication.getAppContext());

					Logger.debug(TAG, "initDevs.........................TQUartDevice....");
					TQUartDevice.getInstance(IControlApplication.getAppContext());

					Logger.debug(TAG, "initDevs.........................TLSPIDevice....");
					TLSPIDevice.getInstance(IControlApplication.getAppContext());
					
					Logger.debug(TAG, "initDevs.........................IEUartDevice....1");
					IEUartDevice.getInstance(IControlApplication.getAppContext());
					Logger.info(TAG, "initDevs.........................IEUartDevice....2");

					Logger.debug(TAG, "initDevs.........................LatticeTCLFP....");
					LatticeTCLFP.getInstance(IControlApplication.getAppContext());

					Logger.debug(TAG, "initDevs.........................TLOPPOUartDevice....");
					TLOPPOUartDevice.getInstance(IControlApplication.getAppContext());

					Logger.debug(TAG, "initDevs.........................HaierSPIDevice....");
					HaierSPIDevice.getInstance(IControlApplication.getAppContext());

					Logger.debug(TAG, "initDevs.........................LatticeZTE201402....");
					LatticeZTE201402.getInstance(IControlApplication.getAppContext());

					Logger.debug(TAG, "initDevs.........................SkyworthSPIDevice....");
					SkyworthSPIDevice.getInstance(IControlApplication.getAppContext());
					Logger.debug(TAG, "initDevs.........................HTCMixedIRDevice....");
					HtcMixedDevice.getInstance(IControlApplication.getAppContext());

					Logger.debug(TAG, "initDevs.........................IxtetroM2MUartDevice....");
					IxtetroM2MUartDevice.getInstance(IControlApplication.getAppContext());

					Logger.debug(TAG, "initDevs.........................TNI2CDevice....");
					TNI2CDevice.getInstance(IControlApplication.getAppContext());

					Logger.debug(TAG, "initDevs.........................IEUart2Device...");
					IEUart2Device.getInstance(IControlApplication.getAppContext());
					Logger.debug(TAG, "initDevs.........................IEUart0Device...");
					IeUart0Device.getInstance(IControlApplication.getAppContext());
					
					Logger.debug(TAG, "initDevs.........................IxtetroCIRDevice...");
					IxtetroCIRDevice.getInstance(IControlApplication.getAppContext());

				}
			} catch (Exception | UnsatisfiedLinkError e) {
				// Catching UnsatisfiedLinkError as well keeps a missing native library from
				// escaping this method.
				e.printStackTrace();
			}
			
		}
		
	}

	
	// returns -1 without device, 0 if unavailable, -2 if in another mode, 1 if ready
	public final int checkDevice(DeviceScope deviceMode) {
		// The checks run in order, so an unavailable device reports 0 whatever its mode.
		int ret = -1;
		
		Logger.debug(TAG, "checkDevice......device = " + device + " , devMode=" + deviceMode);

		if (device == null) {
			ret = -1;
		} else if (!device.isAvailable()) {
			ret = 0;
		} else if (device.getMode() != deviceMode) {
			ret = -2;
		} else {
			ret = 1;
		}

		return ret;
	}

	
	/**
	 * Does nothing when the device is already available in the requested mode. With
	 * needCheckDevice true, a SetModelTask thread starts and this returns at once. With false,
	 * setModeInternal runs on the caller's thread from failedTimes 0, and in the command path it
	 * waits for replies and may retry.
	 */
	public final void setDevMode(DeviceScope mode, boolean needCheckDevice) {
		
		Logger.debug(TAG, "setDevModel......deviceType = " + getDeviceType() + "....mode="
			+ mode.toString() + ",async = " + needCheckDevice);

		if (device != null && device.isAvailable() && device.getMode() == mode) {
			Logger.warn(TAG, "setDevModel.................已经是 " + mode.toString() + " 态");
		} else {
			if (needCheckDevice) {
				Logger.error(TAG, "setDevModel.............................异步设置 设备模式...1");
				Thread task = new Thread(new SetModelTask(this, mode));
				task.start();
			} else {
				Logger.error(TAG, "setDevModel............................同步设置 设备模式");
				setModeInternal(mode, 0);
			}
		}
		
	}

	
	/**
	 * Broadcasts only when no device is available. The requesting class's name goes into the
	 * extra; a null clazz would throw at getName.
	 */
	public final <T> void requestDeviceCheck(Class<T> clazz) {
		
		Logger.debug(TAG, "sendCheckDevsRequest...............发送检查设备广播");
		
		if (IControlApplication.getAppContext() != null && (device == null || !device.isAvailable())){
			
			Intent intent = new Intent("intent_action_check_devices_request");
			
			
			intent.putExtra("intent_params_device_check_requeter", (clazz.getName()));
			
			IControlApplication.getAppContext().sendBroadcast(intent);
		}

	}

	
	/**
	 * Sets up the manager: usbEnabled comes first, then the initialized flag, the receiver
	 * registration, irSender, application, the restored last device type and the main-looper
	 * handler.
	 */
	public final void initDevManager() {

		Logger.error(TAG, "initDevManager..............begin");
		
		int skd_version = android.os.Build.VERSION.SDK_INT;
		
		Logger.warn(TAG, "skd_version=" + skd_version);
		
		// SDK levels below 11 turn USB handling off; levels 11 and above turn it on.
		if (skd_version < 11) {
			usbEnabled = false;
		} else {
			usbEnabled = true;
		}

		initialized = true;

		receiver = new DeviceBroadcastReceiver(this);
		
		initDevices();
		
		// Covers check results, check requests, user selection, audio device attach and detach,
		// and USB connect and disconnect. It is registered on the app context, which destroy also
		// uses to unregister it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("intent_action_device_check_failure");
		filter.addAction("intent_action_device_check_success");
		filter.addAction("intent_action_device_checking");
		filter.addAction("intent_action_check_devices_request");
		filter.addAction("intent_action_check_devices_user_select");
		filter.addAction("com.elnotra.dev.audiodevice.action.DEVICE_ATTACHED");
		filter.addAction("com.elnotra.dev.audiodevice.action.DEVICE_DETACHED");
		filter.addAction("com.elnotra.netservice.USBService.action.USB_CONNECTED");
		filter.addAction("com.elnotra.netservice.USBService.action.USB_DISCONNECTED");
		
		IControlApplication.getAppContext().registerReceiver(receiver, filter);
		
		
		
		irSender = DeviceHolder.getInstance();
		
		
		
		preferences = PrefsProvider.getInstance();
		application = (IControlApplication) IControlApplication.getAppContext().getApplicationContext();
		// -1 means no type was ever saved. The default is then USB_IXTETRO when USB is enabled,
		// otherwise SMART_ZAZA.
		int lastDevTypeCode = PrefsProvider.getInstance().getStateVariablePrefs().getInt("vaiable_last_used_dev_type", -1);
		if (-1 == lastDevTypeCode) {
			if (usbEnabled){
				lastDevTypeCode = DeviceType.USB_IXTETRO.getCode();
			}
			else{
				lastDevTypeCode = DeviceType.SMART_ZAZA.getCode();
			}
		}
		// The stored code, or the default picked above, is turned back into a type here. Example:
		// with no saved value and usbEnabled true, the code becomes USB_IXTETRO's.
		lastDevType = DeviceType.fromCode(lastDevTypeCode);

		// Bound to the main looper, so posted work such as DeviceStartupTask runs on the UI thread.
		mainHandler = new DeviceMessageHandler(this, Looper.getMainLooper());
		
		Logger.error(TAG, "initDevManager..............end");
	}

	
	/**
	 * True only between initDevManager and destroy; it says nothing about whether a device is
	 * connected.
	 */
	public final boolean isReady() {
		
		return initialized;
		
	}

	
	/**
	 * Falls back to lastDevType when there is no device or the device has no type, so callers
	 * still see the last used type while disconnected.
	 */
	public final DeviceType getDeviceType() {
		
		if (device == null || device.getType() == null) {
			
			Logger.warn(TAG, "getDeviceType......@@@..........lastDevType=" + lastDevType); 
			
			return lastDevType;
			
		} else {
			
			Logger.info(TAG, "getDeviceType.........####.......device.DevType="+ device.getType());
			
			return device.getType();
			
		}

	}

	
	/**
	 * Delegates to the device's availability and is false when no device is set.
	 */
	public final boolean isDevConnected() {
		
		if (device == null) {
			return false;
		} else {
			Logger.warn(TAG, "isDevConnected................isConnected=" + device.isAvailable());
			return device.isAvailable();
		}

	}

	
	/**
	 * Unregisters the receiver, clears initialized and application, and releases the device while
	 * keeping the reference; close, by contrast, nulls it. With application null, initDevices and
	 * the command path of setModeInternal do nothing until initDevManager runs again.
	 */
	public final void destroy() {
		Logger.warn(TAG, "destroyed...释放资源...device = "	+ device);
				
		if (receiver != null && IControlApplication.getAppContext() != null) {
			IControlApplication.getAppContext().unregisterReceiver(receiver);
		}
		receiver = null;
		
		initialized = false;
		
		application = null;
		

		if (device != null) {
			device.release();
		}

	}

	
	/**
	 * Requires a connected device that supports learning. IE_UART and IE_UART2 are refused even
	 * when the device reports support.
	 */
	public final boolean canLearn() {
		
		if (!isDevConnected()) {
			return false;
		}
		if (!device.supportLearning()
				|| getDeviceType() == DeviceType.IE_UART
				|| getDeviceType() == DeviceType.IE_UART2) {
			return false;
		} else {
			return true;
		}

	}

	
	/**
	 * May be null before a device is set or after close.
	 */
	public final BaseIRDevice getDevice() {
		return device;
	}


	
	/**
	 * Releases and drops the device only when it is available. An unavailable device is neither
	 * released nor cleared, and afterwards getDeviceType falls back to lastDevType.
	 */
	public final void close() {

		Log.v("54321", "close aaaaaaaaaaaaaaaaaaaa");
		
		if (device != null && device.isAvailable()) {
			Logger.error(TAG, "close....手机灭屏，关闭已连接的设备 device -> " + device);
			device.release();
			Logger.warn(TAG,"close... device.isConnected -> " + device.isAvailable());
			device = null;
		}

	}

}
