package com.ixtetro.icontrol;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Bluetooth LE standard remote's side of the link, on Robolectric's GATT shadows:
 * one service with a characteristic the phone writes its frames to and one it reads the replies
 * from. It keeps every frame written and answers the version request (control frame, command 23)
 * with a version reply: firmware 05 00 02 (version "2.5") and model 0x04030201. It takes a remote's
 * upload (control frame, command 19, announcing its length, then data frames), acknowledges the header
 * and each 960-byte packet with 102, and keeps what it was loaded with, read from the format of
 * com.elnotra.dev.ShadowIxtetroBlueStd (the stand-in for the vendor library that builds the upload):
 * its keys. As on a phone, the GATT events reach the app later (posted
 * to the main looper), not inside the call that caused them.
 */
final class StandardRemoteDevice {

    final List<byte[]> written = new ArrayList<>();
    /** The keys of the remote loaded last: id, size and IR data, as the app sent them. */
    final List<Key> keys = new ArrayList<>();
    private byte[] reply;
    private int sequence;
    private int loadLength;
    private ByteArrayOutputStream load;

    static final class Key {
        final int id;
        final int size;
        final byte[] ir;

        Key(int id, int size, byte[] ir) {
            this.id = id;
            this.size = size;
            this.ir = ir;
        }
    }

    /** The device found by the scan answers every GATT connection to it with this service. */
    StandardRemoteDevice(BluetoothDevice device) {
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(service());
            shadowOf(gatt).setGattCallback(new Later(shadowOf(gatt).getGattCallback()));
        });
    }

    /** Hands the app's callback each GATT event the code listens to, posted to the main looper. */
    private static final class Later extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final Handler main = new Handler(Looper.getMainLooper());

        Later(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            main.post(() -> app.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            main.post(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            main.post(() -> app.onCharacteristicWrite(gatt, characteristic, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            main.post(() -> app.onCharacteristicRead(gatt, characteristic, value, status));
        }
    }

    private BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(uuid(0xfff0), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid(0xfff1),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] frame) {
                written.add(frame.clone());
                answer(frame);
                return super.setValue(frame);
            }
        });
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid(0xfff2),
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ) {
            @Override
            public byte[] getValue() {
                return reply;
            }
        });
        return service;
    }

    /**
     * A control frame is [type 0 | length, sequence, command, ...]; the reply echoes sequence and command.
     * An upload's header is [8, sequence, 19, request sequence, command code, type, flags, length lo,
     * length hi]; its data frames are [type 1 | count, data...] and carry no sequence, so each packet's
     * acknowledgement takes the next one.
     */
    private void answer(byte[] frame) {
        int type = (frame[0] & 0xe0) >> 5;
        if (type == 0 && frame.length > 2 && frame[2] == 23) {
            reply = new byte[]{9, frame[1], 23, 5, 0, 2, 1, 2, 3, 4};
        } else if (type == 0 && frame.length > 8 && frame[2] == 19) {
            sequence = frame[1] & 255;
            loadLength = (frame[7] & 255) | (frame[8] & 255) << 8;
            load = new ByteArrayOutputStream();
            reply = new byte[]{3, frame[1], 19, 102};
        } else if (type == 1 && load != null) {
            load.write(frame, 1, frame[0] & 31);
            if (load.size() % 960 == 0 || load.size() == loadLength) {
                sequence = (sequence + 1) & 255;
                reply = new byte[]{3, (byte) sequence, 19, 102};
            }
            if (load.size() == loadLength) {
                keep(load.toByteArray());
                load = null;
            }
        }
    }

    private void keep(byte[] upload) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(upload));
        keys.clear();
        try {
            in.readByte();
            int[] info = new int[in.readInt()];
            for (int i = 0; i < info.length; i++) {
                info[i] = in.readInt();
            }
            for (int i = 0; i < info[4]; i++) {
                int id = in.readInt();
                int size = in.readInt();
                byte[] ir = new byte[in.readInt()];
                in.readFully(ir);
                keys.add(new Key(id, size, ir));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static UUID uuid(int shortUuid) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortUuid));
    }
}
