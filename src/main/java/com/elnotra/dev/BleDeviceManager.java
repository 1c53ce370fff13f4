/*
 * Drives one BLE peripheral over GATT: it scans for devices whose advertised name starts with a
 * space, connects, picks a write, read and notify characteristic, and then runs one operation at a
 * time through the numeric state field. Every outgoing frame is a write or read entry in
 * commandQueue, and only the head entry is in flight. Results are fed in through dispatchResponse
 * into handleResponse, which checks the frame header and sequence and then retries, advances or
 * finishes the operation. Large payloads are split by sendPackets into 960-byte packets, sent as
 * 19-byte chunks after a header command, with a device acknowledgement read between packets. The
 * operation methods start only from state 1 (learnRemote can also join a running state 3) and end
 * in resetState or reset, which return state to 1 while the link is usable and to 0 otherwise.
 */
package com.elnotra.dev;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elnotra.e.protocol.RemoteCode;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * onLeScan receives the results of the scan that learnKey starts and that connect stops.
 */
public final class BleDeviceManager implements BluetoothAdapter.LeScanCallback, IRDeviceApi {
    private final BluetoothAdapter adapter;
    private DeviceFoundListener scanListener;
    /**
     * Bound to the main looper. Message 2 is posted with a delay by scheduleTimeout and removed
     * whenever state is recomputed. Message 1 is posted for 30 s by startRequest and removed once
     * the connection result is reported. Message -1 is posted by learnKey for the end of a scan.
     */
    final Handler handler;
    private final Context context;
    private BluetoothGatt gatt;
    private final BluetoothGattCallback gattCallback;
    private BluetoothDeviceInfo connectedDevice;
    /**
     * Chosen in onServicesDiscovered; readChar is actively read only when no notify characteristic
     * was set.
     */
    BluetoothGattCharacteristic readChar;
    private BluetoothGattCharacteristic notifyChar;
    /**
     * Every frame is written through this characteristic.
     */
    BluetoothGattCharacteristic writeChar;
    /**
     * 0 means no usable link, 1 ready, 2 waiting for the command 23 version reply, 3 running
     * requestQueue, 4 sendData, 5 sendTask, 6 setEnabled, 7 loadRemote, 8 sendCommand; most paths
     * settle it back on 1 or 0 through updateStateFromConnection.
     */
    int state;
    /**
     * Receives onResult with 0 or 1 from reportConnectionState and with 2 after the version reply.
     */
    private IrCallback connectListener;
    /**
     * Callback of sendData or sendTask, cleared as soon as it has been called once.
     */
    private ReceiveCallback pendingCallback;
    private PowerStateListener writeListener;
    private ConnectionListener resultListener;
    /**
     * Set by markLinked and cleared first in resetConnection; isLearning requires it, so while it
     * is false no frame is sent and state falls to 0.
     */
    boolean linked;
    /**
     * The head entry is the only frame in flight. A new entry starts sending by itself only when
     * it lands in an empty queue; every later entry is started from handleResponse after the head
     * has been removed.
     */
    private final ArrayDeque<IrFrameData> commandQueue;
    /**
     * Reuse pool for queue entries, capped at 4 by recycleCommand.
     */
    private final ArrayDeque<IrFrameData> commandPool;
    /**
     * Outgoing packets built by sendPackets; each one keeps its send offset, its position number
     * and, for the first packet, the header command.
     */
    private final ArrayDeque<RecvPacket> packetQueue;
    /**
     * Counts the acknowledgements seen by advancePacket in the current transfer; it stays -1 until
     * the header command is answered, and it must then equal the head packet's size field before a
     * chunk is sent.
     */
    private int packetIndex;
    /**
     * Pending learnRemote requests; while state is 3, the head is the request being sent.
     */
    private final ArrayDeque<CommandState> requestQueue;
    /**
     * Receive buffer for the sendTask data; an announced length over 2048 bytes is aborted.
     */
    private final byte[] rxBuffer;
    private int rxLength;
    /**
     * One-byte frame counter written into every framed command and expected back in byte 1 of each
     * read reply; it advances only when a matching reply arrives and wraps from 255 to 0.
     */
    private int sequence;
    /**
     * Set only by sendTask; type holds the retry window in ms, while length and flags come from
     * the command 21 reply.
     */
    private IrPacket activeRequest;
    private final boolean bleSupported;
    private boolean scanning;
    /**
     * Start time of the current operation, set by scheduleTimeout and zeroed by resetState;
     * retryCommand measures the read retry window from it.
     */
    private long timestamp;
    /**
     * Scan results keyed by hardware address, so a device is reported once unless its name
     * changes.
     */
    private final HashMap<String, BluetoothDeviceInfo> deviceMap;
    private final boolean bleEnabled;

    public BleDeviceManager(Context context) {
        this.bleEnabled = true;
        this.linked = false;
        this.state = 0;
        this.timestamp = 0;
        this.sequence = 0;
        this.commandQueue = new ArrayDeque<IrFrameData>();
        this.commandPool = new ArrayDeque<IrFrameData>();
        this.packetQueue = new ArrayDeque<RecvPacket>();
        this.packetIndex = -1;
        this.requestQueue = new ArrayDeque<CommandState>();
        this.rxBuffer = new byte[2048];
        this.rxLength = 0;
        this.deviceMap = new HashMap<String, BluetoothDeviceInfo>();
        this.handler = new DeviceHandler(this, Looper.getMainLooper());
        this.gattCallback = new BleGattCallback(this);
        this.context = context.getApplicationContext();
        BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter btAdapter = null;
        if (bluetoothManager != null) {
            btAdapter = bluetoothManager.getAdapter();
        }
        // Falls back to the default adapter when the system service yields none.
        if (btAdapter == null) {
            btAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        this.adapter = btAdapter;
        this.bleSupported = BluetoothUtil.isBluetoothLeSupported(this.context);
    }

    // Returns the 16-bit short form of a UUID built on the Bluetooth base UUID, or -1.
    private static int toShortUuid(UUID uuid) {
        long mostSigBits = uuid.getMostSignificantBits();
        if (uuid.getLeastSignificantBits() != -9223371485494954757L || (mostSigBits & 4294967295L) != 4096) {
            return -1;
        }
        // Example: for 0x2902 the top 32 bits are 0x00002902, so value is 10498 and passes the
        // 16-bit check; a 32-bit alias such as 0x12345678 returns -1.
        long value = mostSigBits >>> 32;
        return (value >>> 16) == 0 ? (int) (value & 65535) : -1;
    }

    /**
     * Replaces any pending message 2 with one delayed by delay ms and restarts the timestamp that
     * retryCommand uses for read retries.
     */
    private void scheduleTimeout(int delay) {
        handler.removeMessages(2);
        Message timeoutMsg = handler.obtainMessage(2);
        timestamp = System.currentTimeMillis();
        handler.sendMessageDelayed(timeoutMsg, delay);
    }

    /**
     * Switches notification or indication on or off for the characteristic and writes the matching
     * configuration value; it records the characteristic as notifyChar, which makes
     * sendNextCommand wait for pushed data instead of reading.
     */
    private void setNotify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        notifyChar = characteristic;
        gatt.setCharacteristicNotification(characteristic, enable);
        boolean useNotification = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
        // The value {1,0} turns notification on, {2,0} turns indication on and {0,0} turns both
        // off; indication is used only when the notify property is absent.
        byte[] value = new byte[2];
        if (enable) {
            value[0] = (byte) (useNotification ? 1 : 2);
        }
        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
            // 0x2902: client characteristic configuration descriptor
            if (toShortUuid(descriptor.getUuid()) == 10498) {
                descriptor.setValue(value);
                // Each accepted descriptor write queues a read-kind entry with learning set, so
                // the next reply only removes that entry and starts the following one.
                if (gatt.writeDescriptor(descriptor)) {
                    enqueueCommand(true, 0);
                }
            }
        }
    }

    /**
     * Queues a read-kind entry (ready true). The sending argument becomes the learning flag, which
     * makes any valid reply simply drop the entry; interval goes into count, which sendNextCommand
     * uses only as a delay before writes.
     */
    private void enqueueCommand(boolean sending, int interval) {
        IrFrameData frame = commandPool.poll();
        if (frame == null) {
            frame = new IrFrameData();
        }
        frame.ready = true;
        frame.learning = sending;
        frame.count = interval;
        commandQueue.add(frame);
        if (commandQueue.size() == 1) {
            sendNextCommand();
        }
    }

    /**
     * Handles one result for the head entry. isRead is true for read or notified data and false
     * for a finished write, and the outcome picks between a retry, the next step and ending the
     * operation.
     */
    private void handleResponse(boolean isRead, boolean success, byte[] data) {
        boolean handled = true;
        boolean responseValid = success && data != null && data.length != 0;
        IrFrameData currentCmd = commandQueue.peek();
        // A result of the wrong kind, or one that arrives with nothing queued, aborts the whole
        // operation instead of being matched to another entry.
        if (currentCmd == null || currentCmd.ready != isRead) {
            abortOperation();
            return;
        }
        currentCmd.sending = false;
        // A failed or empty result keeps the head entry and retries it within its limits.
        if (!responseValid) {
            retryCommand();
            return;
        }
        if (currentCmd.learning) {
            recycleCommand();
            sendNextCommand();
            return;
        }
        // Byte 0 of a read reply holds the frame type in its top 3 bits and the payload length in
        // its low 5 bits; for example 0x24 is type 1 with length 4. Type 0 is a command reply
        // {header, sequence, command, value, ...} and type 1 is a data chunk {header, sequence,
        // bytes...}.
        if (isRead) {
            int length = data.length;
            int header = data[0] & 255;
            int payloadLength = header & 31;
            int type = header >> 5;
            if (type == 0) {
                if (length < 4 || payloadLength < 3) {
                    retryCommand();
                    return;
                }
                int seq = data[1] & 255;
                int command = data[2] & 255;
                int value = data[3] & 255;
                // A reply with another sequence is not consumed; the read is retried so that the
                // matching reply can still arrive.
                if (seq != sequence) {
                    retryCommand();
                    return;
                }
                sequence++;
                sequence &= 255;
                // Every case below treats value 102 as success.
                switch (command) {
                    case 17:
                    case 18:
                        recycleCommand();
                        if (resultListener != null) {
                            resultListener.onConnectionChanged(value == 102);
                            resultListener = null;
                        }
                        // Only for command 18 with queued requests: success starts the next
                        // request, and anything else fails all of them. State is zeroed before
                        // failAllRequests, so startNextRequest refuses to restart the queue.
                        if (command == 18 && !requestQueue.isEmpty()) {
                            state = 3;
                            if (value == 102) {
                                startNextRequest();
                            } else {
                                state = 0;
                                failAllRequests(value);
                                resetState();
                            }
                            break;
                        }
                        resetState();
                        break;
                    case 19:
                        recycleCommand();
                        if (value == 102) {
                            // A longer success reply in state 3 carries an extra byte, which is
                            // stored as lastCmd on the head request.
                            if (state == 3 && length > 4 && payloadLength > 3) {
                                int result = data[4] & 255;
                                CommandState reqState = requestQueue.peek();
                                if (reqState != null) {
                                    reqState.lastCmd = result;
                                }
                            }
                            // Either the header or a whole packet was acknowledged; advancePacket
                            // sends the next packet or ends the transfer.
                            advancePacket();
                        } else {
                            // failRequest gives error 4 one more attempt and reports any other
                            // code to the request's callback.
                            failRequest(value);
                        }
                        break;
                    case 20:
                        recycleCommand();
                        if (value == 102) {
                            advancePacket();
                        } else {
                            abortOperation();
                        }
                        break;
                    case 21:
                        if (value == 9) {
                            // Device busy: retry the read after a longer delay
                            currentCmd.count = 50;
                            handled = false;
                        } else if (value == 102) {
                            recycleCommand();
                            if (payloadLength < 7 || length < 8) {
                                abortOperation();
                                return;
                            }
                            // Both values are little-endian; for example bytes 4-5 = 0x28,0x00
                            // announce 40 bytes. A length of 0 also aborts, and flags is stored
                            // doubled.
                            int dataLength = (data[4] & 255) | ((data[5] & 255) << 8);
                            int flags = (data[6] & 255) | ((data[7] & 255) << 8);
                            if (dataLength == 0 || dataLength > rxBuffer.length) {
                                abortOperation();
                                return;
                            }
                            // Without a sendTask request there is nothing to collect the data
                            // into, so the reply is dropped.
                            if (activeRequest == null) {
                                return;
                            }
                            activeRequest.length = dataLength;
                            activeRequest.flags = flags * 2;
                            rxLength = 0;
                            // Queues a read-kind entry that collects the data chunks that follow.
                            enqueueCommand(false, 3);
                        } else {
                            recycleCommand();
                            abortOperation();
                        }
                        break;
                    case 23:
                        // Command 23 answers the version request sent after service discovery and
                        // needs at least 10 bytes.
                        if (payloadLength < 9 || length < 10) {
                            retryCommand();
                            return;
                        }
                        recycleCommand();
                        // The seven bytes start at index 3: bytes 0-1 (little-endian) give
                        // firmwareValue, byte 2 the major number, and bytes 3-6 (little-endian)
                        // the model. For example 05 00 02 gives firmwareVersion "2.5" and type (2
                        // << 16) | 5 = 131077.
                        byte[] firmwareInfo = new byte[7];
                        System.arraycopy(data, 3, firmwareInfo, 0, 7);
                        // State leaves 2 and becomes 1 (or 0) before onResult is called with 2.
                        updateStateFromConnection();
                        if (connectedDevice != null) {
                            int firmwareValue = (firmwareInfo[0] & 255) | ((firmwareInfo[1] & 255) << 8);
                            int majorVersion = firmwareInfo[2] & 255;
                            connectedDevice.type = (majorVersion << 16) | firmwareValue;
                            connectedDevice.firmwareVersion = majorVersion + "." + firmwareValue;
                            int modelValue = ((firmwareInfo[6] & 255) << 24) | (firmwareInfo[3] & 255) | ((firmwareInfo[4] & 255) << 8) | ((firmwareInfo[5] & 255) << 16);
                            connectedDevice.model = String.valueOf(modelValue);
                            if (connectListener != null) {
                                connectListener.onResult(connectedDevice, 2);
                            }
                        }
                        break;
                    case 25:
                        recycleCommand();
                        updateStateFromConnection();
                        // Result of loadRemote, reported once.
                        if (writeListener != null) {
                            writeListener.onPowerChanged(value == 102);
                            writeListener = null;
                        }
                        break;
                    default:
                        // Unknown commands are not consumed, and the read is retried.
                        handled = false;
                        break;
                }
            } else if (type == 1) {
                // payloadLength counts the sequence byte plus the data, so it must be at least 1
                // and must fit in the bytes received; the chunk is one byte shorter, at most 30
                // bytes.
                if (length < 2 || payloadLength <= 0 || payloadLength > length - 1) {
                    retryCommand();
                    return;
                }
                if ((data[1] & 255) != sequence) {
                    retryCommand();
                    return;
                }
                sequence++;
                sequence &= 255;
                int chunkSize = payloadLength - 1;
                // A chunk that would overflow the 2048-byte buffer aborts the operation.
                if (chunkSize > rxBuffer.length - rxLength) {
                    recycleCommand();
                    abortOperation();
                    return;
                }
                System.arraycopy(data, 2, rxBuffer, rxLength, chunkSize);
                rxLength += chunkSize;
                // Data is delivered once the announced length has been collected in state 5. For
                // example, 40 bytes arrive as chunks of 30 and 10; after the first chunk rxLength
                // is 30 < 40, so the reply is left unconsumed and the read entry is retried for
                // the next chunk.
                if (state == 5 && activeRequest != null && rxLength >= activeRequest.length) {
                    recycleCommand();
                    if (pendingCallback != null) {
                        // An announced length of 4 bytes or fewer is reported as onComplete
                        // without data.
                        if (activeRequest != null && activeRequest.length > 4) {
                            byte[] result = new byte[activeRequest.length];
                            System.arraycopy(rxBuffer, 0, result, 0, activeRequest.length);
                            pendingCallback.onData(activeRequest.flags, result);
                        } else {
                            pendingCallback.onComplete();
                        }
                        pendingCallback = null;
                    }
                    activeRequest = null;
                    resetState();
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
            // An unconsumed reply keeps the head read entry and reissues it through retryCommand.
            if (!handled) {
                retryCommand();
            }
            return;
        }
        // Write results: the header of the frame just written tells which kind of write finished.
        int header = data[0] & 255;
        int payloadLength = header & 31;
        int type = header >> 5;
        recycleCommand();
        // After a data chunk, its length is added to the packet offset. When the packet is
        // complete, a read entry is queued for the device's acknowledgement; otherwise the next
        // chunk is sent.
        if (type == 1) {
            RecvPacket packet = packetQueue.peek();
            if (packet != null) {
                packet.offset += payloadLength;
            }
            if (packet == null || packet.buffer.length != packet.offset) {
                sendNextPacket();
            } else {
                enqueueCommand(false, 50);
            }
        } else if (type == 0) {
            // A command write in state 6 (setEnabled) ends the operation without waiting for a
            // reply; any other command queues a read for its reply.
            if (state == 6) {
                resetState();
            } else {
                enqueueCommand(false, 10);
            }
        }
    }

    /**
     * Queues a write entry; count 5 makes sendNextCommand sleep 5 ms before writing it.
     */
    private void enqueueWrite(byte[] data) {
        IrFrameData frame = commandPool.poll();
        if (frame == null) {
            frame = new IrFrameData();
        }
        frame.ready = false;
        frame.payload = data;
        frame.count = 5;
        commandQueue.add(frame);
        if (commandQueue.size() == 1) {
            sendNextCommand();
        }
    }

    /**
     * Splits payload into 960-byte packets numbered from 0, attaches header to the first one and
     * starts sending. For example, 2000 bytes become packets of 960, 960 and 80; a full packet
     * goes out as 51 chunks, namely 50 of 19 bytes and one of 10.
     */
    private void sendPackets(byte[] header, byte[] payload) {
        // Leftover frames and packets are dropped, so numbering and packetIndex start fresh.
        clearQueues();
        int remaining = payload.length;
        int index = 0;
        int offset = 0;
        while (remaining >= 960) {
            RecvPacket packet = new RecvPacket();
            packet.size = index;
            byte[] chunk = new byte[960];
            System.arraycopy(payload, offset, chunk, 0, 960);
            packet.buffer = chunk;
            packetQueue.add(packet);
            index++;
            remaining -= 960;
            offset += 960;
        }
        if (remaining > 0) {
            RecvPacket packet = new RecvPacket();
            packet.size = index;
            byte[] chunk = new byte[remaining];
            System.arraycopy(payload, offset, chunk, 0, remaining);
            packet.buffer = chunk;
            packetQueue.add(packet);
        }
        RecvPacket firstPacket = packetQueue.peek();
        if (firstPacket != null) {
            firstPacket.data = header;
        }
        sendNextPacket();
    }

    /**
     * Handles a failure of the head request. Error 4 resends it once (status counts the extra
     * attempts); any other case removes it and reports the code through onProgress.
     */
    private void failRequest(int errorCode) {
        CommandState currentCmd = requestQueue.peek();
        if (currentCmd != null) {
            if (errorCode == 4 && currentCmd.status <= 0) {
                currentCmd.status++;
                startNextRequest();
                return;
            }
            requestQueue.poll();
            if (currentCmd.device != null) {
                currentCmd.device.onProgress(errorCode);
            }
            // Code 10001 comes from reset, whose failAllRequests drains the queue itself, so no
            // next request is started.
            if (errorCode != 10001) {
                startNextRequest();
            }
        }
    }

    /**
     * Tears down the link. linked is cleared first, so reset and the state report see the link as
     * down and settle on state 0.
     */
    private void resetConnection(boolean notify) {
        linked = false;
        handler.removeMessages(1);
        reset();
        if (notify) {
            reportConnectionState();
        }
        // Notifications are switched off before the characteristic references are dropped.
        if (notifyChar != null) {
            if (gatt != null) {
                setNotify(gatt, notifyChar, false);
            }
        }
        writeChar = null;
        readChar = null;
        notifyChar = null;
        // This only disconnects; closeGatt releases the GATT object.
        if (gatt != null) {
            gatt.disconnect();
        }
        connectedDevice = null;
        connectListener = null;
        state = 0;
    }

    /**
     * Wraps a command as {length + 1, sequence, data...}; for example {21} becomes {2, sequence,
     * 21}. Null or empty data is ignored.
     */
    private void sendFramedCommand(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        int length = data.length;
        byte[] packet = new byte[length + 2];
        packet[0] = (byte) ((length + 1) & 31);
        packet[1] = (byte) (sequence & 255);
        System.arraycopy(data, 0, packet, 2, length);
        enqueueWrite(packet);
    }

    /**
     * Loops until requestQueue is empty; a head resent under error 4 is removed on its next call
     * because its status has been raised.
     */
    private void failAllRequests(int errorCode) {
        while (!requestQueue.isEmpty()) {
            failRequest(errorCode);
        }
    }

    // Collects the write, read and notify characteristics of the connected device, then requests its version.
    static void onServicesDiscovered(BleDeviceManager manager, BluetoothGatt gatt) {
        List<BluetoothGattService> services = gatt.getServices();
        if (services == null || services.size() == 0) {
            return;
        }
        for (BluetoothGattService service : services) {
            int shortUuid = toShortUuid(service.getUuid());
            // Skip the standard services in the 0x1800-0x18FF range
            if (shortUuid > 0 && shortUuid >= 6144 && shortUuid <= 6399) {
                continue;
            }
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                int properties = characteristic.getProperties();
                // Properties 8, 4 and 64 are write, write without response and signed write. The
                // last such characteristic becomes writeChar and is given write type 2 (default),
                // so writes are acknowledged.
                if ((properties & 8) != 0 || (properties & 4) != 0 || (properties & 64) != 0) {
                    manager.writeChar = characteristic;
                    manager.writeChar.setWriteType(2);
                }
                // Property 2 is read; 16 and 32 are notify and indicate, and characteristics with
                // either of them get notifications enabled.
                if ((properties & 2) != 0) {
                    manager.readChar = characteristic;
                }
                if ((properties & 16) == 0 && (properties & 32) == 0) {
                    continue;
                }
                manager.setNotify(gatt, characteristic, true);
            }
        }
        manager.updateStateFromConnection();
        // Runs only with a usable link: message 1 is removed and the thread pauses 500 ms. If
        // state is still 1 after that, version command 23 is sent in state 2 with a 30 s timeout.
        if (manager.isLearning()) {
            manager.handler.removeMessages(1);
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
            }
            if (manager.state == 1) {
                manager.state = 2;
                byte[] command = {23};
                manager.scheduleTimeout(30000);
                manager.sendFramedCommand(command);
            }
        }
    }

    /**
     * Entry point into handleResponse: isRead is true for read or notified data and false for a
     * finished write.
     */
    static void dispatchResponse(BleDeviceManager manager, boolean isRead, boolean success, byte[] data) {
        manager.handleResponse(isRead, success, data);
    }

    @Override
    public final BluetoothDeviceInfo getState() {
        return connectedDevice;
    }

    @Override
    public final String getDeviceName() {
        return connectedDevice == null ? "" : connectedDevice.address;
    }

    @Override
    public final void connect() {
        if (!bleSupported) {
            return;
        }
        // Removes the scan-end message posted by learnKey.
        handler.removeMessages(-1);
        if (scanning) {
            adapter.stopLeScan(this);
            scanning = false;
            if (scanListener != null) {
                scanListener.onDeviceFound(null);
            }
        }
        scanListener = null;
        deviceMap.clear();
    }

    /**
     * True while an operation is running (states 2-8) and a write characteristic exists;
     * sendNextPacket checks it before each chunk.
     */
    private boolean isReady() {
        return gatt != null && writeChar != null && state != 0 && state != 1;
    }

    @Override
    public final void close() {
        boolean disconnected = linked;
        resetConnection(false);
        if (!disconnected) {
            closeGatt();
        }
        // Pooled entries are discarded.
        commandPool.clear();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (state != 1) {
            return;
        }
        state = 6;
        byte[] command = new byte[]{22, (byte) (enabled ? 1 : 0)};
        sendFramedCommand(command);
    }

    @Override
    public final int startRequest(BluetoothDeviceInfo info, IrCallback listener) {
        if (info == null || info.bluetoothDevice == null) {
            return 1004;
        } else {
            connect();
            if (!adapter.isEnabled()) {
                BluetoothUtil.requestEnableBluetooth(context);
                return 1002;
            } else {
                boolean connected = false;
                try {
                    BluetoothDevice device = info.bluetoothDevice;
                    if (device != null) {
                        close();
                        handler.removeMessages(1);
                        Message timeoutMsg = handler.obtainMessage(1);
                        handler.sendMessageDelayed(timeoutMsg, 30000);
                        this.connectListener = listener;
                        // autoConnect is false, and results go to gattCallback.
                        gatt = device.connectGatt(context, false, gattCallback);
                        if (gatt != null) {
                            connected = gatt.connect();
                        }
                        if (!connected) {
                            handler.removeMessages(1);
                        }
                    }
                    // connectedDevice is set even when connecting was refused, so getState and
                    // getDeviceName still return it.
                    connectedDevice = info;
                    return connected ? 0 : 1005;
                } catch (Throwable e) {
                    close();
                    return 1004;
                }
            }
        }
    }

    @Override
    public final int learnKey(int timeout, DeviceFoundListener listener) {
        if (!bleSupported) {
            return 1001;
        }
        close();
        if (!adapter.isEnabled()) {
            BluetoothUtil.requestEnableBluetooth(context);
            return 1002;
        } else if (scanning) {
            return 1003;
        } else {
            scanning = true;
            deviceMap.clear();
            scanListener = listener;
            handler.removeMessages(-1);
            Message timeoutMsg = handler.obtainMessage(-1);
            // Message -1 is due after timeout * 1000 ms; connect removes it when the scan is
            // stopped first.
            handler.sendMessageDelayed(timeoutMsg, timeout * 1000);
            adapter.startLeScan(this);
            return 102;
        }
    }

    @Override
    public final boolean learnRemote(RemoteCode command, OperationCallback listener) {
        if (command == null) {
            return false;
        }
        if (state != 1 && state != 3) {
            return false;
        } else {
            boolean running = state == 3;
            state = 3;
            CommandState reqState = new CommandState(command);
            reqState.device = listener;
            requestQueue.add(reqState);
            if (running) {
                return true;
            }
            if (state != 1 && state != 3) {
                return false;
            } else {
                if (state == 1) {
                    if (requestQueue.isEmpty()) {
                        return false;
                    }
                    state = 3;
                }
                return startNextRequest();
            }
        }
    }

    @Override
    public final boolean isConnected() {
        return state > 1;
    }

    @Override
    public final boolean loadRemote(String name, PowerStateListener listener) {
        byte[] nameBytes = null;
        if (name != null) {
            Charset charset = Charset.forName("UTF-8");
            String trimmedName = name.trim();
            int end = trimmedName.length();
            nameBytes = trimmedName.getBytes(charset);
            int originalLength = nameBytes.length;
            if (originalLength != 0) {
                // Shorten the name to at most 13 bytes, then fill up with its tail
                String trimmed = trimmedName;
                // Drops one character at a time from the end, trimming after each drop, until the
                // UTF-8 bytes fit in 13. For example "Porch Lights X" (14 bytes) loses the X and
                // then the trailing space, leaving 12 bytes.
                while (nameBytes.length > 13) {
                    trimmed = trimmed.substring(0, end - 1).trim();
                    end = trimmed.length();
                    nameBytes = trimmed.getBytes(charset);
                }
                // If shortening left room, the longest tail of the full name that fits is
                // appended; in the example above "X" fits the one free byte, giving "Porch
                // LightsX".
                if (nameBytes.length < 13 && nameBytes.length < originalLength) {
                    int remaining = 13 - nameBytes.length;
                    String remainder = null;
                    for (int i = trimmedName.length() - 1; i >= 0; i--) {
                        String part = trimmedName.substring(i);
                        int len = part.getBytes(charset).length;
                        if (len > remaining) {
                            break;
                        }
                        remainder = part;
                    }
                    if (remainder != null) {
                        trimmed += remainder;
                        nameBytes = trimmed.getBytes(charset);
                    }
                }
                int length = nameBytes.length;
                int firstLen = length;
                int secondLen = 0;
                // Names over 7 bytes get a split. firstLen is the byte length of the longest
                // leading part up to 7 bytes; only when that is under 7, secondLen takes the byte
                // length of the longest trailing part that fits in the rest. "Porch LightsX" gives
                // 7 and 0.
                if (length > 7) {
                    int trimmedLength = trimmed.length();
                    int len1 = 0;
                    for (int i = 1; i < trimmedLength; ++i) {
                        String part = trimmed.substring(0, i);
                        int len = part.getBytes(charset).length;
                        if (len > 7) {
                            break;
                        }
                        len1 = len;
                    }
                    if (len1 < 7) {
                        for (int i = trimmedLength - 1; i > 0; i--) {
                            String part = trimmed.substring(i, trimmedLength);
                            int len2 = part.getBytes(charset).length;
                            if (len1 + len2 > 7) {
                                break;
                            }
                            secondLen = len2;
                        }
                    }
                    firstLen = len1;
                }
                // The two lengths are placed before the name bytes; for example "Fan" becomes {3,
                // 0, 'F', 'a', 'n'}.
                byte[] newNameBytes = new byte[length + 2];
                newNameBytes[0] = (byte) firstLen;
                newNameBytes[1] = (byte) secondLen;
                System.arraycopy(nameBytes, 0, newNameBytes, 2, length);
                nameBytes = newNameBytes;
            }
        }

        // A null or all-blank name sends nothing and returns false, and sending also needs state
        // 1.
        if (nameBytes != null && nameBytes.length != 0) {
            if (state != 1) {
                return false;
            }
            state = 7;
            writeListener = listener;
            int length = nameBytes.length;
            byte[] newNameBytes = new byte[length + 1];
            // The frame data is {25, firstLen, secondLen, name...}; for "Fan", sendFramedCommand
            // makes {7, sequence, 25, 3, 0, 'F', 'a', 'n'}.
            newNameBytes[0] = 25;
            System.arraycopy(nameBytes, 0, newNameBytes, 1, length);
            scheduleTimeout(30000);
            sendFramedCommand(newNameBytes);
            return true;
        }
        return false;
    }

    @Override
    public final boolean sendData(int index, byte[] payload, ReceiveCallback listener) {
        if (state != 1) {
            return false;
        }
        state = 4;
        byte[] cmdData = IxtetroBlueStd.bi(context, 0, index, payload);
        // A missing result or one shorter than 4 bytes restores the ready state and returns false.
        if (cmdData == null || cmdData.length < 4) {
            updateStateFromConnection();
            return false;
        } else {
            int length = cmdData.length;
            // For example, 2000 bytes give {20, 0xD0, 0x07}.
            byte[] header = new byte[]{20, (byte) (length & 255), (byte) ((length >> 8) & 255)};
            pendingCallback = listener;
            if (state != 4) {
                pendingCallback = null;
                return false;
            } else {
                scheduleTimeout(30000);
                sendPackets(header, cmdData);
                return true;
            }
        }
    }

    @Override
    public final boolean sendTask(ReceiveCallback listener) {
        if (state != 1) {
            return false;
        }
        state = 5;
        activeRequest = new IrPacket();
        // type doubles as the 30 s window for both scheduleTimeout and the read retries.
        activeRequest.type = 30000;
        pendingCallback = listener;
        byte[] command = new byte[]{21};
        rxLength = 0;
        scheduleTimeout(activeRequest.type);
        sendFramedCommand(command);
        return true;
    }

    @Override
    public final boolean sendCommand(int commandType, int extra, ConnectionListener listener) {
        if (state != 1) {
            return false;
        }
        int commandCode = extra;
        if (commandCode <= 0 || commandCode > 4) {
            commandCode = RemoteCode.mapType(commandType);
        }
        state = 8;
        resultListener = listener;
        byte[] command = new byte[]{17, (byte) (commandType & 255), (byte) (commandCode & 255)};
        scheduleTimeout(30000);
        sendFramedCommand(command);
        return true;
    }

    final void reportConnectionState() {
        // Removes message 1 and reports 1 to connectListener when the link is usable and 0
        // otherwise; a 0 result also broadcasts intent_action_check_devices_request.
        handler.removeMessages(1);
        if (connectListener != null && connectedDevice != null) {
            int connectionState = 0;
            if (isLearning()) {
                connectionState = 1;
            }
            connectListener.onResult(connectedDevice, connectionState);
            if (!isLearning()) {
                context.sendBroadcast(new Intent("intent_action_check_devices_request"));
            }
        }
    }

    @Override
    public final boolean isLearning() {
        return linked && gatt != null && writeChar != null && (readChar != null || notifyChar != null);
    }

    static void markLinked(BleDeviceManager manager) {
        manager.linked = true;
    }

    /**
     * Resets the link and reports the result through reportConnectionState.
     */
    static void disconnectAndNotify(BleDeviceManager manager) {
        manager.resetConnection(true);
    }

    final void updateStateFromConnection() {
        // Removes message 2 and settles state on 1 with a usable link or 0 without one.
        handler.removeMessages(2);
        state = isLearning() ? 1 : 0;
    }

    /**
     * Drops queued requests, frames, packets and received bytes, zeroes the timestamp and
     * recomputes state; no callback is told here, while reset tells them before calling this.
     */
    final void resetState() {
        state = 0;
        timestamp = 0;
        requestQueue.clear();
        clearQueues();
        updateStateFromConnection();
    }

    /**
     * The pool of spare entries is kept.
     */
    private void clearQueues() {
        commandQueue.clear();
        packetQueue.clear();
        packetIndex = -1;
        rxLength = 0;
    }

    /**
     * Starts the head entry if it is not already in flight; it does nothing with an unusable link
     * or in states 0 and 1, so entries wait until an operation is running.
     */
    private void sendNextCommand() {
        if (!isLearning()) {
            return;
        }
        IrFrameData currentCmd = commandQueue.peek();
        if (currentCmd == null) {
            return;
        }
        if (currentCmd.sending) {
            return;
        }
        if (state == 1 || state == 0) {
            return;
        }
        int interval = currentCmd.count;
        currentCmd.sending = true;
        byte[] payloadData;
        // A read entry is actively read only when no notify characteristic exists; otherwise the
        // entry waits for the notified reply. A refused read is fed back as a failed read.
        if (currentCmd.ready) {
            if (notifyChar == null && state != 1 && state != 0 && gatt != null && readChar != null && !gatt.readCharacteristic(readChar)) {
                handleResponse(true, false, null);
                return;
            } else {
                return;
            }
        } else {
            payloadData = currentCmd.payload;
            if (payloadData != null && payloadData.length != 0) {
                if (state == 1 || state == 0 || gatt == null || writeChar == null) {
                    return;
                }
                // count delays the write on the calling thread, and the state and characteristic
                // are checked again in case they changed during the sleep.
                if (interval > 0) {
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (state == 1 || state == 0 || gatt == null || writeChar == null) {
                    return;
                }
                writeChar.setValue(payloadData);
                if (gatt.writeCharacteristic(writeChar)) {
                    return;
                } else {
                    // A refused write is fed back as a failed write, which goes through
                    // retryCommand.
                    handleResponse(false, false, null);
                }
            }
        }

    }

    /**
     * Reads are retried while the time since scheduleTimeout is under 30 s, or under the sendTask
     * window; writes are retried while index is under 5, so up to 5 resends. Once the retries are
     * used up, the entry is removed and the operation aborted.
     */
    private void retryCommand() {
        IrFrameData currentCmd = commandQueue.peek();
        if (currentCmd == null) {
            return;
        }
        boolean shouldRetry;
        if (currentCmd.ready) {
            int elapsed = (int)(System.currentTimeMillis() - timestamp);
            if (state == 5 && activeRequest != null) {
                shouldRetry = elapsed < activeRequest.type;
            } else {
                shouldRetry = elapsed < 30000;
            }
        } else {
            shouldRetry = currentCmd.index < 5;
        }
        if (shouldRetry) {
            currentCmd.index++;
            currentCmd.sending = false;
            sendNextCommand();
        } else {
            recycleCommand();
            abortOperation();
        }
    }

    /**
     * Removes the head entry and keeps up to 4 for reuse, clearing every field except ready, which
     * the next enqueue sets anyway.
     */
    private void recycleCommand() {
        IrFrameData currentCmd = commandQueue.poll();
        if (currentCmd != null && commandPool.size() < 4) {
            currentCmd.learning = false;
            currentCmd.sending = false;
            currentCmd.index = 0;
            currentCmd.count = 0;
            currentCmd.payload = null;
            commandPool.add(currentCmd);
        }
    }

    /**
     * Runs after a device acknowledgement: counts it in packetIndex, drops the head packet if it
     * was fully sent, and sends the next one; with no packets left, the transfer ends according to
     * state.
     */
    private void advancePacket() {
        RecvPacket currentPacket = null;
        packetIndex++;
        currentPacket = packetQueue.peek();
        if (currentPacket != null && currentPacket.buffer.length == currentPacket.offset) {
            packetQueue.poll();
            currentPacket = packetQueue.peek();
        }
        if (currentPacket != null) {
            sendNextPacket();
            return;
        }
        clearQueues();
        int currentState = state;
        switch (currentState) {
            // learnRemote: onFinished is called for the completed request and the next request is
            // started.
            case 3:
                CommandState currentCmd = requestQueue.poll();
                if (currentCmd == null) {
                    break;
                }
                if (currentCmd.device != null) {
                    currentCmd.device.onFinished();
                }
                startNextRequest();
                break;

            // sendData: back to the ready state, then onData(0, null).
            case 4:
                updateStateFromConnection();
                if (pendingCallback != null) {
                    pendingCallback.onData(0, null);
                    pendingCallback = null;
                }
                break;
            default:
                updateStateFromConnection();
                break;
        }
    }

    /**
     * Sends the header command once before the first chunk, then the next chunk of at most 19
     * bytes behind frame header 32 | length; for example, 10 remaining bytes give header 42.
     */
    private void sendNextPacket() {
        if (!isReady()) {
            return;
        }
        RecvPacket packet = packetQueue.peek();
        if (packet == null) {
            return;
        }
        if (packet.offset == 0 && packetIndex < 0) {
            if (packet.data != null) {
                if (!packet.ready) {
                    sendFramedCommand(packet.data);
                    packet.ready = true;
                    return;
                }
            } else {
                packetIndex++;
            }
        }
        // packetIndex must match the packet number: it is 0 for packet 0 after the header reply,
        // and each packet acknowledgement raises it by one, so an acknowledgement that is missing
        // or extra aborts.
        if (packetIndex != packet.size) {
            abortOperation();
            return;
        }
        byte[] buffer = packet.buffer;
        int remainingLength = buffer.length - packet.offset;
        if (remainingLength > 19) {
            remainingLength = 19;
        }
        byte[] packetData = new byte[remainingLength + 1];
        packetData[0] = (byte) (32 | remainingLength);
        System.arraycopy(buffer, packet.offset, packetData, 1, remainingLength);
        if (isReady()) {
            enqueueWrite(packetData);
        }
    }

    /**
     * Removes message 2. In state 3 the head request gets one more attempt through error 4;
     * otherwise the operation is reset and its callback told.
     */
    final void abortOperation() {
        handler.removeMessages(2);
        switch (state) {
            case 3:
                failRequest(4);
                break;
            default:
                reset();
                break;
        }

    }

    /**
     * Sends the head learnRemote request, building its payload with IxtetroBlueStd.buildCommand
     * (an exception leaves it null). A request with a nonzero repeatCount or no payload fails with
     * 10002 and the queue moves on; with the queue empty, state returns to ready and the method
     * still returns true.
     */
    private boolean startNextRequest() {
        if (state != 3) {
            return false;
        }
        CommandState currentState = requestQueue.peek();
        if (currentState == null) {
            resetState();
            return true;
        }
        RemoteCode command = currentState.command;
        byte[] packetData = null;
        try {
            packetData = IxtetroBlueStd.buildCommand(context, command);
        } catch (Throwable e) {
        }
        byte[] header = null;

        if (packetData != null) {
            if (currentState.repeatCount != 0) {
                header = null;
            } else {
                header = new byte[7];
                header[0] = 19;
                // The header is {19, request sequence, code, type, flags, length low, length
                // high}, where code is command.count when it lies in 1-4 and
                // RemoteCode.mapType(command.type) otherwise.
                int commandCode = command.count;
                if (commandCode <= 0 || commandCode > 4) {
                    commandCode = RemoteCode.mapType(command.type);
                }
                header[1] = (byte) (currentState.sequence);
                header[2] = (byte) commandCode;
                header[3] = (byte) (command.type & 255);
                header[4] = (byte) (command.flags);
                int packetLength = packetData.length;
                header[5] = (byte) (packetLength & 255);
                header[6] = (byte) ((packetLength >> 8) & 255);
            }
        }
        if (state == 3) {
            if (header == null || packetData == null) {
                failRequest(10002);
                return true;
            }
            scheduleTimeout(30000);
            sendPackets(header, packetData);
        }
        return true;
    }

    @Override
    public final void reset() {
        int previousState = state;
        state = 0;
        switch (previousState) {
            case 8:
                if (resultListener != null) {
                    resultListener.onConnectionChanged(false);
                    resultListener = null;
                }
                failAllRequests(10001);
                break;
            case 3:
                failAllRequests(10001);
                break;
            case 7:
                if (writeListener != null) {
                    writeListener.onPowerChanged(false);
                    writeListener = null;
                }
                break;
            case 5:
                if (pendingCallback != null) {
                    pendingCallback.onComplete();
                    pendingCallback = null;
                }
                activeRequest = null;
                break;
            case 4:
                if (pendingCallback != null) {
                    pendingCallback.onComplete();
                    pendingCallback = null;
                }
                break;
            default:
                break;
        }
        resetState();
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        int deviceType = device.getType();
        if (deviceType != 2 && deviceType != 3) {
            return;
        }
        String deviceName = device.getName();
        boolean isValidName = deviceName != null && deviceName.length() != 0 && deviceName.charAt(0) == 32;
        if (isValidName) {
            deviceName = deviceName.trim();
            String deviceAddress = device.getAddress();
            BluetoothDeviceInfo deviceInfo;
            if (deviceMap.containsKey(deviceAddress)) {
                deviceInfo = deviceMap.get(deviceAddress);
                if (!deviceName.equals(deviceInfo.address)) {
                    deviceInfo.address = deviceName;
                    if (scanListener != null) {
                        scanListener.onDeviceFound(deviceInfo);
                        return;
                    }
                }
            } else {
                deviceInfo = new BluetoothDeviceInfo();
                deviceInfo.name = deviceAddress;
                deviceInfo.address = deviceName;
                deviceInfo.bluetoothDevice = device;
                deviceMap.put(deviceAddress, deviceInfo);
                if (scanListener != null) {
                    scanListener.onDeviceFound(deviceInfo);
                }
            }
        }
    }

    /**
     * Releases the GATT object and clears the reference, so isLearning and isReady return false
     * afterwards.
     */
    public final void closeGatt() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }
}
