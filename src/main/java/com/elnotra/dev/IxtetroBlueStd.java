/*
 * Singleton IR device that delegates to a Bluetooth LE implementation loaded by reflection, plus
 * static native helpers that turn RemoteCode data into command byte arrays. Blocking send and
 * receive hold the static lock, start the native operation with this object as its
 * ReceiveCallback, and wait; onData or onComplete then sets dataReady and wakes them through
 * notifyWaiters. Most other public methods forward straight to nativeDevice when isAvailable (or
 * the LE flag) allows, and return false, null or 1001 otherwise.
 */
package com.elnotra.dev;

import android.content.Context;

import com.elnotra.e.protocol.IndexEntry;
import com.elnotra.e.protocol.IndexGroup;
import com.elnotra.e.protocol.RemoteCode;

import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class IxtetroBlueStd extends BaseIRDevice implements ReceiveCallback {

   /**
    * Must stay sorted ascending, because buildCommand looks group sort keys up in it with
    * Arrays.binarySearch.
    */
   private static final int[] supportedCodes = {2, 4, 5, 6, 7, 9, 10, 11, 12, 13, 14, 15, 16, 18, 21, 22, 23, 24, 48, 49,
                                              50, 51, 52, 53, 54, 55, 56, 57, 58};
   /**
    * Monitor that send and receive wait on and that notifyWaiters notifies; being static, it is
    * shared by every instance.
    */
   private static final Object lock = new Object();
   private static IxtetroBlueStd instance = null;

   /**
    * Fixed at construction; when false the constructor never tries to load nativeDevice.
    */
   private final boolean nativeAvailable;
   private IRDeviceApi nativeDevice;
   /**
    * Set true only by onData, so after a wait it tells a data callback apart from onComplete or an
    * interrupted wait.
    */
   private boolean dataReady;
   private IControlIRData receivedData;

   private IxtetroBlueStd(final Context context) {

      super(context, DeviceType.BLUE_STD);

      this.nativeAvailable = BluetoothUtil.isBluetoothLeSupported(context);

      if (this.nativeAvailable) {
         // the device implementation is loaded by name at runtime
         try {
            final Class<?> cls = Class.forName("com.elnotra.dev.BleDeviceManager");
            final Constructor<?> constructor = cls.getDeclaredConstructor(Context.class);
            // The loaded class needs a constructor taking Context and must implement IRDeviceApi;
            // any failure, a bad cast included, is caught and leaves nativeDevice null, which
            // makes isAvailable return false.
            this.nativeDevice = (IRDeviceApi) constructor.newInstance(this.context);
         } catch (Throwable th) {
            th.printStackTrace();

            this.nativeDevice = null;
         }
      }
   }

   public static synchronized IxtetroBlueStd getInstance(final Context context) {

      // Only the application context is kept by the singleton; once the instance exists the
      // argument is not used.
      final Context applicationContext = context.getApplicationContext();

      if (IxtetroBlueStd.instance == null) {
         IxtetroBlueStd.instance = new IxtetroBlueStd(applicationContext);
      }

      return IxtetroBlueStd.instance;
   }

   private static native byte[] bp(Context context, int size, int type, String title);

   static native byte[] bi(Context context, int index, int size, byte[] data);

   static native IControlIRData ci(Context context, int type, byte[] data);

   private static native byte[] br(Context context, int[] infoArray, int[] ids, int[] sizes, byte[][] dataArray);

   /**
    * Returns null unless type is 2 with flags 1 (a title-only command from bp), or type is not 2
    * with flags 0, or type is 2 with flags 2, and in the last two cases only when groups is
    * non-empty. Groups and their entries are sorted in place, so the caller's RemoteCode is
    * reordered.
    */
   public static byte[] buildCommand(final Context context, final RemoteCode remoteCode) {

      final int type = remoteCode.type;
      final int flags = remoteCode.flags;
      byte[] cmd = null;

      if (type == 2 && flags == 1) {
         cmd = IxtetroBlueStd.bp(context, 0, 0, remoteCode.title);
      } else if (type != 2 && flags == 0 || type == 2 && flags == 2) {
         if (remoteCode.groups != null && remoteCode.groups.length != 0) {

            int indexCount = 0;

            if (remoteCode.groups != null && remoteCode.groups.length > 1) {
               Arrays.sort(remoteCode.groups);
            }

            final IndexGroup[] indexGroups = remoteCode.groups;
            // Each group adds at most two entries, so twice the group count bounds the parallel
            // arrays; br receives the real filled count separately.
            final int filteredSize = indexGroups.length * 2;
            final int[] secKeys = new int[filteredSize];
            final int[] initSizes = new int[filteredSize];
            final byte[][] irData = new byte[filteredSize][];

            int filteredCount = 0;
            int obtainedSecKey = 0;

            for (final IndexGroup indexGroup : indexGroups) {
               final int obtainedKey;

               // A group is skipped when it has no entries, when its sortKey equals that of the
               // last accepted group, or when the key is missing from supportedCodes.
               if (indexGroup != null && indexGroup.entries != null && indexGroup.entries.length != 0 &&
                   (obtainedKey = indexGroup.sortKey) != obtainedSecKey &&
                   Arrays.binarySearch(IxtetroBlueStd.supportedCodes, obtainedKey) >= 0) {
                  final IndexEntry[] entries;
                  IndexEntry entry;

                  if (indexGroup.entries != null && indexGroup.entries.length > 1) {
                     Arrays.sort(indexGroup.entries);
                  }

                  entries = indexGroup.entries;
                  entry = entries[0];

                  if (entry != null && entry.data != null) {

                     // A secondaryKey of 2 is encoded by negating the key, so sortKey 5 is stored
                     // as -5; any other value keeps 5.
                     secKeys[filteredCount] = entry.secondaryKey == 2
                                              ? -obtainedKey
                                              : obtainedKey;
                     initSizes[filteredCount] = entry.length;
                     irData[filteredCount] = entry.data;
                     filteredCount++;
                  }

                  // Only the first two entries after sorting are used; any further entries are
                  // dropped.
                  if (entries.length > 1) {
                     entry = entries[1];
                  } else {
                     entry = null;
                  }

                  if (entry != null && entry.data != null) {

                     secKeys[filteredCount] = entry.secondaryKey == 2
                                              ? -obtainedKey
                                              : obtainedKey;
                     initSizes[filteredCount] = entry.length;
                     irData[filteredCount] = entry.data;
                     filteredCount++;
                  }

                  // Updated only for accepted groups, so a skipped group does not change the
                  // duplicate check for the next one.
                  obtainedSecKey = obtainedKey;
               }
            }

            // The info array carries indexCount (0 here), 0, type, flags and the number of filled
            // slots; slots past that count stay 0 or null.
            cmd = IxtetroBlueStd.br(context,
                                   new int[]{indexCount, 0, type, flags, filteredCount},
                                   secKeys, initSizes, irData);
         }
      }

      return cmd;
   }

   /**
    * Returns 1 for a null or blank name, 2 when the trimmed name is too long and 0 otherwise.
    * Chars are counted first and the name is encoded only when that count is at most 13, so the
    * limit is 13 UTF-8 bytes: "TV" gives 2 bytes and 0, while five three-byte characters give 15
    * bytes and 2.
    */
   public static int checkNameLength(String name) {

      int status;
      int i;

      if (name != null) {
         name = name.trim();
         i = name.length();
      } else {
         i = 0;
      }

      if (i == 0) {
         status = 1;
      } else {
         if (i <= 13) {
            i = name.getBytes(Charset.forName("UTF-8")).length;
         }

         if (i > 13) {
            status = 2;
         } else {
            status = 0;
         }
      }

      return status;
   }

   /**
    * notify wakes a single thread waiting on the lock, matching the one blocked send or receive
    * per callback.
    */
   private static void notifyWaiters() {
      synchronized (IxtetroBlueStd.lock) {
         IxtetroBlueStd.lock.notify();
      }
   }

   /**
    * Gated on the LE flag and a loaded implementation rather than isAvailable, and returns 1001
    * when either is missing.
    */
   public final int sendCommand(final int size, final DeviceFoundListener callback) {

      int returnCode;

      if (this.nativeAvailable && this.nativeDevice != null) {
         returnCode = this.nativeDevice.learnKey(size, callback);
      } else {
         returnCode = 1001;
      }

      return returnCode;
   }

   public final int connectDevice(final BluetoothDeviceInfo info, final IrCallback irIOCallback) {

      int returnCode;

      if (this.nativeAvailable && this.nativeDevice != null) {
         returnCode = this.nativeDevice.startRequest(info, irIOCallback);

         // The device name is recorded only when startRequest returns 0.
         if (returnCode == 0) {
            this.name = info.name;
         }
      } else {
         returnCode = 1001;
      }

      return returnCode;
   }

   @Override
   public final void onComplete() {
      // Completion without data: dataReady false makes a waiting send return false and a waiting
      // receive return null.
      this.dataReady = false;
      notifyWaiters();
   }

   public final void setLearning(final boolean isLearning) {
      if (isAvailable()) {
         this.nativeDevice.setEnabled(isLearning);
      }
   }

   public final boolean sendSignal(final int size, final int type, final ConnectionListener listener) {

      boolean returnCode;

      if (isAvailable()) {
         returnCode = this.nativeDevice.sendCommand(size, type, listener);
      } else {
         returnCode = false;
      }

      return returnCode;
   }

   @Override
   public final boolean send(final int type, final byte[] data) {

      boolean returnCode;

      if (isAvailable()) {
         // The lock is taken before sendData, so a callback cannot notify before this thread
         // waits; notifyWaiters blocks on the lock until wait releases it.
         synchronized (IxtetroBlueStd.lock) {
            this.dataReady = false;

            if (!this.nativeDevice.sendData(type, data, this)) {
               returnCode = false;
            } else {
               try {
                  // Waits with no timeout; an interrupt is only printed, and the current dataReady
                  // is returned.
                  IxtetroBlueStd.lock.wait();
               } catch (InterruptedException ex) {
                  ex.printStackTrace();
               }

               returnCode = this.dataReady;
            }
         }
      } else {
         returnCode = false;
      }

      return returnCode;
   }

   public final boolean startTask(final RemoteCode command, final OperationCallback callback) {

      boolean returnCode;

      if (isAvailable()) {
         returnCode = this.nativeDevice.learnRemote(command, callback);
      } else {
         returnCode = false;
      }

      return returnCode;
   }

   public final boolean sendText(final String text, final PowerStateListener listener) {

      boolean returnCode;

      if (isAvailable()) {
         returnCode = this.nativeDevice.loadRemote(text, listener);
      } else {
         returnCode = false;
      }

      return returnCode;
   }

   @Override
   public final IControlIRData receive() {

      IControlIRData returnData;

      if (isAvailable()) {
         synchronized (IxtetroBlueStd.lock) {
            this.dataReady = false;
            // Cleared so that a result from an earlier call is never returned by this one.
            this.receivedData = null;

            if (!this.nativeDevice.sendTask(this)) {
               returnData = null;
            } else {
               try {
                  IxtetroBlueStd.lock.wait();
               } catch (InterruptedException ex) {
                  ex.printStackTrace();
               }

               // onData with null bytes also sets dataReady but leaves receivedData null, so that
               // case returns null too.
               if (this.dataReady) {
                  returnData = this.receivedData;
               } else {
                  returnData = null;
               }
            }
         }
      } else {
         returnData = null;
      }

      return returnData;
   }

   @Override
   public final void onData(final int irType, final byte[] data) {

      // Runs on the callback thread and decodes the raw bytes with ci before waking the waiter, so
      // receive gets the decoded result.
      this.dataReady = true;
      this.receivedData = null;

      if (data != null) {
         this.receivedData = IxtetroBlueStd.ci(this.context, irType, data);
      }

      IxtetroBlueStd.notifyWaiters();
   }

   @Override
   public final boolean isAvailable() {
      // Both a loaded implementation and its isLearning state are needed; most operations check
      // this first.
      return this.nativeDevice != null && this.nativeDevice.isLearning();
   }

   @Override
   public final void cancel() {
      if (this.nativeDevice != null) {
         stopDevice();
         this.nativeDevice.reset();
      }
   }

   @Override
   public final void release() {
      // Closes before dropping the instance, so the next getInstance builds a fresh object and
      // loads the implementation again.
      closeDevice();
      IxtetroBlueStd.instance = null;
   }

   public final void stopDevice() {
      if (this.nativeAvailable && this.nativeDevice != null) {
         this.nativeDevice.connect();
      }
   }

   public final boolean hasConnection() {
      return this.nativeDevice != null && this.nativeDevice.isConnected();
   }

   @Override
   public final boolean supportLearning() {
      return true;
   }

   public final void closeDevice() {
      // close runs first, then stopDevice, whereas cancel runs stopDevice before reset.
      if (this.nativeDevice != null) {
         this.nativeDevice.close();
         stopDevice();
      }
   }

   @Override
   public final String getName() {

      String name;

      if (this.nativeDevice == null) {
         name = "";
      } else {
         name = this.nativeDevice.getDeviceName();
      }

      return name;
   }

   public final BluetoothDeviceInfo getCurrentDevice() {

      BluetoothDeviceInfo state;

      if (this.nativeDevice == null) {
         state = null;
      } else {
         state = this.nativeDevice.getState();
      }

      return state;
   }
}
