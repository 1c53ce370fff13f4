/*
 * Lazily created singleton over KitkatIRDevice whose send calls the inherited sendIR with key,
 * data and 0, and whose release also drops the instance so the next getInstance builds a new one.
 */
package com.elnotra.dev;

import android.content.Context;

public final class GoogleIRDevice extends KitkatIRDevice {

   private static GoogleIRDevice instance = null;

   private GoogleIRDevice(final Context context) {
      super(context, DeviceType.GOOGLE);
   }

   public static synchronized GoogleIRDevice getInstance(final Context context) {
      if (GoogleIRDevice.instance == null) {
         GoogleIRDevice.instance = new GoogleIRDevice(context);
      }

      return GoogleIRDevice.instance;
   }

   @Override
   public final boolean send(final int key, final byte[] data) {
      return sendIR(key, data, 0);
   }

   @Override
   public final void release() {
      super.release();
      GoogleIRDevice.instance = null;
   }
}
