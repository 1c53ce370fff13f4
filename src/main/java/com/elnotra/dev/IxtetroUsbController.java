/*
 * USB transport for one device model, driving a native library through the connection and
 * endpoints held by AbstractUsbDevice. Commands and IR data go out on inEndpoint, while received
 * IR data is read from outEndpoint. receiveIR blocks in native code while a repeating
 * UsbTimeoutTask runs beside it, and counts successful receives in transferCount.
 */
package com.elnotra.dev;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.util.Timer;

final class IxtetroUsbController extends AbstractUsbDevice {

   private int transferCount;

   public IxtetroUsbController(final Context context) {
      super(context);
   }

   private native boolean usbOpen(Context context);

   private native boolean usbSendCmd(UsbDeviceConnection deviceConnection, UsbEndpoint usbEndpoint, int param, int value);

   private native boolean usbSendIR(UsbDeviceConnection deviceConnection,
         UsbEndpoint usbEndpoint,
         int delay,
         byte[] data,
         int length);

   private native IControlIRData usbReceiveIR(UsbDeviceConnection deviceConnection, UsbEndpoint usbEndpoint);

   private native void usbClose();

   private native void usbCancel();

   @Override
   public final synchronized boolean initialize() {
      return usbOpen(this.context);
   }

   @Override
   public final boolean checkParams(final int delay, final int length) {
      // Sends delay and length as a native command on inEndpoint, the same endpoint sendIR uses.
      return usbSendCmd(this.connection, this.inEndpoint, delay, length);
   }

   public final boolean sendIR(final int delay, final byte[] data, int length) {
      return usbSendIR(this.connection, this.inEndpoint, delay, data, length);
   }

   @Override
   public final boolean isSupportedDevice(final UsbDevice device) {

      boolean result = false;

      if (device != null) {
         final int vendorId = device.getVendorId();
         final int productId = device.getProductId();

         // Accepts product 33896 under either of two vendor ids; a null device or any other pair
         // is rejected.
         if ((vendorId == 4292 || vendorId == 1118) && productId == 33896) {
            result = true;
         }
      }

      return result;
   }

   public final IControlIRData receiveIR() {

      final Timer timer = new Timer();
      final UsbTimeoutTask timeoutTask = new UsbTimeoutTask(this);
      final IControlIRData transferedData;

      // The task runs at once and then every second for as long as the native receive below is
      // blocked.
      timer.schedule(timeoutTask, 0L, 1000L);

      transferedData = usbReceiveIR(this.connection, this.outEndpoint);

      if (transferedData != null) {
         // Only non-null results are counted.
         this.transferCount++;
      }

      // Cancelled on both outcomes, so the timer's thread stops once the receive returns.
      timer.cancel();

      return transferedData;
   }

   public final void cancelReceive() {
      usbCancel();
   }

   @Override
   public final synchronized void disconnect() {
      // The parent's disconnect runs before the native library is closed.
      super.disconnect();
      usbClose();
   }
}
