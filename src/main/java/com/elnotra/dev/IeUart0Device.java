/*
 * Composite singleton over the IEUartDevice and IEUart2Device drivers. Ordinary patterns are sent
 * and received through the UART device, while 8-byte frames starting 0x00 0x02 are turned into a
 * configure call on the UART2 device. initDevices opens both parts and is re-run before every send
 * and before listing remotes. getRemotes turns the UART2 device list into Remote objects with
 * freshly generated ids.
 */
package com.elnotra.dev;

import android.content.Context;

import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.uei.control.Device;
import com.uei.control.IRFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class IeUart0Device extends BaseIRDevice {
    private static IeUart0Device instance = null;
    private IEUartDevice ieDevice = null;
    private IEUart2Device uart2Device = null;

    /**
     * Checked outside the lock for speed and again inside it, so only one instance is ever
     * assigned even when two threads pass the outer null test together.
     */
    public static synchronized IeUart0Device getInstance(Context context) {
        if (instance == null) {
            IeUart0Device ieUart0Device;
            synchronized (IeUart0Device.class) {
                if (instance == null) {
                    instance = new IeUart0Device(context);
                }
                ieUart0Device = instance;
            }
            return ieUart0Device;
        }
        return instance;
    }

    private IeUart0Device(Context context) {
        super(context, DeviceType.IE_UART0);
        this.ieDevice = IEUartDevice.getInstance(this.context);
        this.uart2Device = IEUart2Device.getInstance(this.context);
        initDevices();
    }

    /**
     * Availability depends only on the UART part; the state of the UART2 part is not considered.
     */
    private boolean isReady() {
        return (this.ieDevice == null || !this.ieDevice.isAvailable()) ? false : true;
    }

    /**
     * A random UUID without its dashes gives a 32-character lower-case hex string, so every call
     * returns a new id.
     */
    private static String generateId() {
        return UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.getDefault());
    }

    /**
     * Unlike the null-guarded fetches, both open calls run on every invocation, so each send and
     * getRemotes call reopens both parts.
     */
    public final synchronized boolean initDevices() {
        if (this.uart2Device == null) {
            this.uart2Device = IEUart2Device.getInstance(this.context);
        }
        this.uart2Device.open();
        if (this.ieDevice == null) {
            this.ieDevice = IEUartDevice.getInstance(this.context);
        }
        this.ieDevice.open();
        return isReady();
    }

    @Override
    public final IControlIRData receive() {
        if (this.ieDevice == null) {
            this.ieDevice = IEUartDevice.getInstance(this.context);
            this.ieDevice.open();
        }
        return this.ieDevice.receive();
    }

    @Override
    public final boolean send(int freq, byte[] pattern) {
        // A null or empty pattern is rejected before any device is opened.
        if (pattern == null || pattern.length == 0) {
            return false;
        }
        initDevices();
        // Example: the frame {0,2,0,0,1,0,0,5} gives configure(256, 5), because bytes 2 to 5
        // (0,0,1,0) form 0x00000100 and bytes 6 to 7 (0,5) form 5; the masks with 255 stop
        // negative bytes from sign-extending.
        if (pattern.length == 8 && pattern[0] == (byte) 0 && pattern[1] == (byte) 2) {
            // 8-byte frames starting with 0x00 0x02 carry a 32-bit and a 16-bit big-endian value for the UART2 device
            int status = this.uart2Device.configure((((pattern[2] & 255) << 24) | (((pattern[3] & 255) << 16) | ((pattern[4] & 255) << 8))) | (pattern[5] & 255), ((pattern[6] & 255) << 8) | (pattern[7] & 255));
            // The value returned by getStatus is discarded; success is decided only by configure
            // returning 0.
            this.uart2Device.getStatus();
            return status == 0;
        }
        // Every pattern that is not a UART2 configure frame goes to the UART part with the
        // caller's frequency.
        return this.ieDevice.send(freq, pattern);
    }

    @Override
    public final boolean isAvailable() {
        return isReady();
    }

    @Override
    public final void cancel() {
        if (this.ieDevice == null) {
            this.ieDevice = IEUartDevice.getInstance(this.context);
            this.ieDevice.open();
        }
        this.ieDevice.cancel();
    }

    @Override
    public final void release() {
        // Both parts are only disconnected, and clearing the static instance makes the next
        // getInstance construct new parts.
        if (this.ieDevice != null) {
            this.ieDevice.disconnect();
            this.ieDevice = null;
        }
        if (this.uart2Device != null) {
            this.uart2Device.disconnect();
            this.uart2Device = null;
        }
        instance = null;
    }

    /**
     * Returns null when UART2 reports no devices, but returns a possibly empty list when devices
     * exist but none has functions.
     */
    public final List<Remote> getRemotes() {
        initDevices();
        Device[] uart2Devices = this.uart2Device.getDevices();
        if (uart2Devices == null || uart2Devices.length == 0) {
            return null;
        }
        int devCount = uart2Devices.length;
        List<Remote> remotes = new ArrayList<>(devCount);
        for (int i = 0; i < devCount; i++) {
            Device uart2Device = uart2Devices[i];
            List<IRFunction> irFunctions = uart2Device.g;
            // Devices whose g list is null or empty produce no remote, so the result can be
            // shorter than the device array.
            if (irFunctions != null && !irFunctions.isEmpty()) {
                int machineCode = IEUart2Device.m1(uart2Device.e);
                MachineType machineType = MachineType.fromCode(machineCode);
                // The machine id is written both to the RemoteDevice and to the remote's
                // machine_id, linking the two objects.
                String machineId = generateId();
                RemoteDevice machine = new RemoteDevice();
                machine.setId(machineId);
                machine.setMachineType(machineType);
                machine.setSerialnumber(uart2Device.d);
                Remote remote = new Remote();
                // The controller id is reused as each key's controller_id. Because ids are random,
                // calling getRemotes twice yields different ids for the same device.
                String controllerId = generateId();
                String modelId = IEUart2Device.m2(machineCode);
                remote.setId(controllerId);
                remote.setModel_id(modelId);
                remote.setName(uart2Device.b);
                remote.setDisplayText(uart2Device.b);
                remote.setMachine_id(machineId);
                remote.setMachine(machine);
                List<RemoteKey> keys = new ArrayList<>();
                for (IRFunction irFunction : irFunctions) {
                    int functionId = irFunction.a;
                    String functionName = irFunction.b;
                    KeyType keyType = KeyType.fromCode(IEUart2Device.k1(functionId, functionName));
                    RemoteKey infrared = new RemoteKey();
                    String infraredId = generateId();
                    infrared.setId(infraredId);
                    infrared.setController_id(controllerId);
                    infrared.setDisplayText(functionName);
                    infrared.setKeyType(keyType);
                    // Each key gets exactly one InfraredKey whose value is an empty byte array;
                    // its key_id points back to the RemoteKey id generated just above.
                    byte[] keyValue = new byte[]{};
                    List<InfraredKey> infraredKeys = new ArrayList<>();
                    InfraredKey key = new InfraredKey();
                    key.setId(generateId());
                    key.setKey_id(infraredId);
                    key.setKeyType(keyType);
                    key.setInfraredValues(keyValue);
                    infraredKeys.add(key);
                    infrared.setInfrareds(infraredKeys);
                    keys.add(infrared);
                }
                remote.setKeys(keys);
                remotes.add(remote);
            }
        }
        return remotes;
    }
}
