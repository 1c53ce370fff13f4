/*
 * Runnable that switches the device handlers to the local scope. It runs through a fixed list of
 * built-in devices and then through either the stored priority devices or a fallback list. The USB
 * and audio handlers are included only when the static DeviceManager.usbEnabled flag or the
 * application owner allows. All work happens inside one try block, so the order of the calls
 * decides which devices are reached before any failure.
 */
package com.elnotra.dev;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppBrand;

import java.util.List;

final class DeviceStartupTask implements Runnable {
   final DeviceManager manager;
   DeviceStartupTask(DeviceManager manager) {
      this.manager = manager;
   }

   @Override
   public final void run() {
      // An exception from any device, or a missing vendor library, skips every later setMode call
      // in this run. It is only printed, so the remaining devices keep their previous scope.
      try {
         // USB is set only when this static flag is true at the moment run executes.
         if(DeviceManager.usbEnabled) {
            UsbIRDevice usbDevice = UsbIRDevice.getInstance(IControlApplication.getAppContext());
            usbDevice.setMode(DeviceScope.local);
         }

         // Audio goes to local scope here for any of these three owners.
         if(IControlApplication.appOwner == AppBrand.IXTETRO || IControlApplication.appOwner == AppBrand.FITPRO || IControlApplication.appOwner == AppBrand.OPPO) {
            AudioDevice audioDevice = AudioDevice.getInstance(IControlApplication.getAppContext());
            audioDevice.setMode(DeviceScope.local);
         }

         // Each handler is fetched with the application context and switched to local scope, one
         // after another.
         SIRDevice sirDevice = SIRDevice.getInstance(IControlApplication.getAppContext());
         sirDevice.setMode(DeviceScope.local);
         SamsungIRDevice samsungDevice = SamsungIRDevice.getInstance(IControlApplication.getAppContext());
         samsungDevice.setMode(DeviceScope.local);
         HWIRDevice huaweiDevice = HWIRDevice.getInstance(IControlApplication.getAppContext());
         huaweiDevice.setMode(DeviceScope.local);
         HTCIRDevice htcDevice = HTCIRDevice.getInstance(IControlApplication.getAppContext());
         htcDevice.setMode(DeviceScope.local);
         GoogleIRDevice googleDevice = GoogleIRDevice.getInstance(IControlApplication.getAppContext());
         googleDevice.setMode(DeviceScope.local);
         HaierSPIDevice haierSPIDevice = HaierSPIDevice.getInstance(IControlApplication.getAppContext());
         haierSPIDevice.setMode(DeviceScope.local);
         TLUartDevice tlUartDevice = TLUartDevice.getInstance(IControlApplication.getAppContext());
         tlUartDevice.setMode(DeviceScope.local);
         TLI2CDevice tlI2CDevice = TLI2CDevice.getInstance(IControlApplication.getAppContext());
         tlI2CDevice.setMode(DeviceScope.local);
         TQUartDevice tqUartDevice = TQUartDevice.getInstance(IControlApplication.getAppContext());
         tqUartDevice.setMode(DeviceScope.local);
         TLSPIDevice tlSPIDevice = TLSPIDevice.getInstance(IControlApplication.getAppContext());
         tlSPIDevice.setMode(DeviceScope.local);
         TLOPPOUartDevice tlOppoUartDevice = TLOPPOUartDevice.getInstance(IControlApplication.getAppContext());
         tlOppoUartDevice.setMode(DeviceScope.local);
         LatticeZTE201402 latticeZteDevice = LatticeZTE201402.getInstance(IControlApplication.getAppContext());
         latticeZteDevice.setMode(DeviceScope.local);
         HTCIRDevice htcDeviceAgain = HTCIRDevice.getInstance(IControlApplication.getAppContext());
         htcDeviceAgain.setMode(DeviceScope.local);
         // Devices with a stored priority are switched to local mode; otherwise the built-in set is used
         List<DeviceType> list_prior_local = DevicePriorityHelper.getPriorDevices();
         // A null result and an empty list are treated the same way and both take the built-in
         // fallback.
         if(list_prior_local != null && list_prior_local.size() > 0) {
            for(DeviceType priorType : list_prior_local) {
               // Priority types go through DeviceManager.createDevice rather than the per-class
               // getInstance calls used elsewhere in this method.
               DeviceManager.createDevice(priorType).setMode(DeviceScope.local);
            }
         } else {
            // The fallback sets audio only for the IXTETRO owner, not for the three brands checked
            // at the top.
            if(IControlApplication.appOwner == AppBrand.IXTETRO) {
               AudioDevice audDev = AudioDevice.getInstance(IControlApplication.getAppContext());
               audDev.setMode(DeviceScope.local);
            }

            // These calls repeat those made before the priority check, so when no priorities are
            // stored each of these handlers receives setMode twice in one run.
            SIRDevice sirDev = SIRDevice.getInstance(IControlApplication.getAppContext());
            sirDev.setMode(DeviceScope.local);
            SamsungIRDevice samsungIRDevice = SamsungIRDevice.getInstance(IControlApplication.getAppContext());
            samsungIRDevice.setMode(DeviceScope.local);
            HWIRDevice hWIRDevice = HWIRDevice.getInstance(IControlApplication.getAppContext());
            hWIRDevice.setMode(DeviceScope.local);
            HTCIRDevice hTCIRDevice = HTCIRDevice.getInstance(IControlApplication.getAppContext());
            hTCIRDevice.setMode(DeviceScope.local);
            GoogleIRDevice googleIRDevice = GoogleIRDevice.getInstance(IControlApplication.getAppContext());
            googleIRDevice.setMode(DeviceScope.local);
            HaierSPIDevice haierDevice = HaierSPIDevice.getInstance(IControlApplication.getAppContext());
            haierDevice.setMode(DeviceScope.local);
            TLUartDevice tLUartDevice = TLUartDevice.getInstance(IControlApplication.getAppContext());
            tLUartDevice.setMode(DeviceScope.local);
            TLI2CDevice tLi2CDevice = TLI2CDevice.getInstance(IControlApplication.getAppContext());
            tLi2CDevice.setMode(DeviceScope.local);
            TQUartDevice tQUartDevice = TQUartDevice.getInstance(IControlApplication.getAppContext());
            tQUartDevice.setMode(DeviceScope.local);
            TLSPIDevice tLSPIDevice = TLSPIDevice.getInstance(IControlApplication.getAppContext());
            tLSPIDevice.setMode(DeviceScope.local);
            TLOPPOUartDevice tLOPPOUartDevice = TLOPPOUartDevice.getInstance(IControlApplication.getAppContext());
            tLOPPOUartDevice.setMode(DeviceScope.local);
            LatticeZTE201402 latticeZTE201402 = LatticeZTE201402.getInstance(IControlApplication.getAppContext());
            latticeZTE201402.setMode(DeviceScope.local);
         }
      } catch (Exception | UnsatisfiedLinkError e) {
         e.printStackTrace();
      }

   }
}
