/*
 * Broadcast receiver that turns device-related intents into a list of device types, which it
 * passes to the owning DeviceManager's checkDevices. Nearly every branch first calls
 * DeviceManager.stopChecking, so the new sequence replaces any check already running. Which list
 * is built depends on shared manager state: lastDevType, the application's auto-select setting
 * and, for attach events, the current device. The checking, failure and success status actions,
 * and any action not listed, lead to no work.
 */
package com.elnotra.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppBrand;
import com.elnotra.util.FastActionChecker;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class DeviceBroadcastReceiver extends BroadcastReceiver {
   /**
    * The manager whose state is read and whose checkDevices is called. The receiver keeps no state
    * of its own.
    */
   final DeviceManager manager;

   DeviceBroadcastReceiver(DeviceManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      Logger.e("DeviceManager", "DeviceBroadcastReceiver.........onReceive.........lastDevType = " + manager.lastDevType);
      if(action.equals("intent_action_check_devices_request")) {
         Logger.d("DeviceManager", "DeviceBroadcastReceiver.........INTENT_ACTION_CHECK_DEVICES_REQUEST..收到检查设备广播 , caller = " + intent.getStringExtra("intent_params_device_check_requeter"));
         // The extra defaults to -1 when absent. Only a code above zero counts as a user choice,
         // so a code of 0 also falls through to the last-type or default branches below.
         int selected_dev_code = intent.getIntExtra("intent_action_params_user_select_dev", -1);
         if(selected_dev_code > 0) {
            // An unknown code decodes to SMART_ZAZA through the default branch of fromCode.
            DeviceType dev = DeviceType.fromCode(selected_dev_code);
            // Returns without calling stopChecking, so any check already in progress keeps
            // running.
            if(manager.isDevConnected() && manager.getDeviceType() == dev) {
               Logger.info("DeviceManager", "DeviceBroadcastReceiver.........INTENT_ACTION_CHECK_DEVICES_REQUEST..当前已连接设备就是要检查的设备");
               return;
            }

            DeviceManager.stopChecking();
            List devs = new ArrayList();
            devs.add(dev);
            Logger.e("DeviceManager", "DeviceBroadcastReceiver.........INTENT_ACTION_CHECK_DEVICES_REQUEST..用户指定了设备类型 ");
            manager.checkDevices(devs);
         } else if(!manager.application.isAutoSelectDevice() && manager.lastDevType != null && manager.lastDevType != DeviceType.BLUE_STD) {
            Logger.info("DeviceManager", "DeviceBroadcastReceiver.........INTENT_ACTION_CHECK_DEVICES_REQUEST..检查最后所用设备");
            DeviceManager.stopChecking();
            List dev_seqlast = DeviceHelper.getDefaultDevSequence();
            // Moves the last type to the front. Example: default [A, B, C] with last type C
            // becomes [C, A, B]. If C is not in the list, remove does nothing and the list grows
            // to four entries. The returned list must be modifiable.
            dev_seqlast.remove(manager.lastDevType);
            dev_seqlast.add(0, manager.lastDevType);
            manager.checkDevices(dev_seqlast);
         } else {
            DeviceManager.stopChecking();
            Logger.e("DeviceManager", "DeviceBroadcastReceiver.........INTENT_ACTION_CHECK_DEVICES_REQUEST..开始检查默认设备");
            manager.checkDevices(DeviceHelper.getDefaultDevSequence());
         }
      } else if(!action.equals("intent_action_device_checking") && !action.equals("intent_action_device_check_failure") && !action.equals("intent_action_device_check_success")) {
         List singleTypeSequence;
         if(action.equals("com.elnotra.dev.audiodevice.action.DEVICE_ATTACHED")) {
            Logger.d("DeviceManager", "DeviceBroadcastReceiver.........ACTION_DEVICE_ATTACHED..音频插入广播");
            // Attach broadcasts are acted on only for these three owners. For any other owner the
            // intent is dropped.
            if(IControlApplication.appOwner == AppBrand.IXTETRO || IControlApplication.appOwner == AppBrand.FITPRO || IControlApplication.appOwner == AppBrand.OPPO) {
               if(FastActionChecker.isFastDeviceInsert()) {
                  Logger.warn("DeviceManager", "DeviceBroadcastReceiver.........ACTION_DEVICE_ATTACHED..音频插入广播.....多余广播");
               } else if(manager.device == null || !manager.device.isAvailable()) {
                  DeviceManager.stopChecking();
                  if(!manager.application.isAutoSelectDevice() && manager.lastDevType != null) {
                     singleTypeSequence = new ArrayList();
                     singleTypeSequence.add(manager.lastDevType);
                     manager.checkDevices(singleTypeSequence);
                  } else {
                     manager.checkDevices(DeviceHelper.getDefaultDevSequence());
                  }
               }
            }
         } else if(action.equals("com.elnotra.dev.audiodevice.action.DEVICE_DETACHED")) {
            // A detach is handled only for the IXTETRO owner, and only once room state is ready.
            if(IControlApplication.appOwner == AppBrand.IXTETRO && manager.application.isRoomStateReady()) {
               Logger.d("DeviceManager", "DeviceBroadcastReceiver.........ACTION_DEVICE_DETACHED..音频拔出广播");
               DeviceManager.stopChecking();
               if(!manager.application.isAutoSelectDevice() && manager.lastDevType != null) {
                  singleTypeSequence = new ArrayList();
                  singleTypeSequence.add(manager.lastDevType);
                  manager.checkDevices(singleTypeSequence);
               } else {
                  manager.checkDevices(DeviceHelper.getDefaultDevSequence());
               }
            }
         } else if(action.equals("com.elnotra.netservice.USBService.action.USB_CONNECTED")) {
           // Unlike the audio attach branch, this branch does not look at the current device
           // before re-checking.
           if(FastActionChecker.isFastDeviceInsert()) {
              Logger.warn("DeviceManager", "DeviceBroadcastReceiver.........ACTION_USB_CONNECTED..usb插入.....多余广播");
           } else {
              Logger.info("DeviceManager", "DeviceBroadcastReceiver.........ACTION_USB_CONNECTED..usb插入");
              DeviceManager.stopChecking();
              if(!manager.application.isAutoSelectDevice() && manager.lastDevType != null) {
                 singleTypeSequence = new ArrayList();
                 singleTypeSequence.add(manager.lastDevType);
                 manager.checkDevices(singleTypeSequence);
              } else {
                 manager.checkDevices(DeviceHelper.getDefaultDevSequence());
              }
           }
         } else if(action.equals("com.elnotra.netservice.USBService.action.USB_DISCONNECTED")) {
            Logger.warn("DeviceManager", "DeviceBroadcastReceiver.........ACTION_USB_DISCONNECTED..usb拔出");
            DeviceManager.stopChecking();
            if(!manager.application.isAutoSelectDevice() && manager.lastDevType != null) {
               singleTypeSequence = new ArrayList();
               singleTypeSequence.add(manager.lastDevType);
               manager.checkDevices(singleTypeSequence);
            } else {
               // With no last type, or with auto-select on, a USB disconnect uses the owner
               // sequence rather than the default one that the other events use.
               manager.checkDevices(DeviceHelper.getOwnerDevSequence());
            }
            
         } else if(action.equals("intent_action_check_devices_user_select")) {
            Logger.e("DeviceManager", "DeviceBroadcastReceiver.........INTENT_ACTION_CHECK_DEVICES_USER_SELECT..");
            DeviceManager.stopChecking();
            // A missing extra gives -1, which fromCode maps to SMART_ZAZA. The chosen type is
            // stored as the last type before the check starts.
            DeviceType selectedType = DeviceType.fromCode(intent.getIntExtra("intent_action_params_user_select_dev", -1));
            manager.changeLastDeviceType(selectedType);
            singleTypeSequence = new ArrayList();
            singleTypeSequence.add(selectedType);
            manager.checkDevices(singleTypeSequence);
         }
      }

   }

   /**
    * The byte argument is ignored; this only delegates to the one-argument constructor.
    */
   DeviceBroadcastReceiver(DeviceManager manager, byte defSequence) {
      this(manager);
   }
}
