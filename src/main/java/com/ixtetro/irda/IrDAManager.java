/*
 * Connects the app's remote data to a bound IR service through Messenger messages. bindAccessory
 * starts and binds the service, and MessengerConnection stores the service messenger, registers
 * callbackMessenger and sets isBound. From then on sendMessage delivers requests, and it drops
 * them without notice while unbound. Outgoing payloads are built by converting remotes, keys,
 * scenes and program listings into parcelable Device, IrKey, IrCommand, Rooms and ProgramInfo
 * objects. Replies arrive on IrDAHandler, which updates callbackCount or calls back into
 * requestCreateDevice or requestGetProgramInfo; the latter answers later through
 * ProgramInfoCallback.
 */
package com.ixtetro.irda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.IControlIRData;
import com.elnotra.dev.LatticeTCLFP;
import com.elnotra.dev.TclFpCodec;
import com.elnotra.tv.TvForenoticeCache;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.net.BaseService;
import com.ixtetro.icontrol.net.LocalIrDb;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class IrDAManager {

    private static IrDAManager sInstance = null;

    /**
     * Only the first call's context is kept; contexts passed to later calls are ignored for the
     * life of the process.
     */
    public static synchronized IrDAManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new IrDAManager(context);
        return sInstance;
    }

    /**
     * Shared by every toProgramInfo call and formats times to minute precision in the pattern
     * shown.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * MessengerConnection sets this on connect and clears it on disconnect; sendMessage sends
     * nothing while it is null.
     */
    Messenger serviceMessenger;
    Context context = null;
    /**
     * Becomes true only after MessengerConnection has sent the register message, and false again
     * on disconnect or in unbindAccessory.
     */
    boolean isBound = false;
    /**
     * Attached as replyTo to every outgoing message so that the service's replies reach
     * IrDAHandler. The Handler is built together with the manager, so it runs on the looper of the
     * thread that first calls getInstance.
     */
    final Messenger callbackMessenger = new Messenger(new IrDAHandler(this));
    /**
     * Written by IrDAHandler from the service's count reply and read by isAccessoryAvailable.
     */
    int callbackCount = 0;

    private IrDAManager(Context ctx) {
        if (ctx != null) context = ctx;
    }

    /**
     * Shrinks a bitmap to fit a 130 by 156 box while keeping its aspect ratio, using the smaller
     * scale factor. For 260 by 156, sw is 0.5 and sh is 1.0, so s is 0.5 and the result is 130 by
     * 78. A bitmap already inside the box, or null, comes back unchanged.
     */
    static Bitmap scaleBitmap(Bitmap src) {

        if (src != null) {
            int w = src.getWidth();
            int h = src.getHeight();
            if (w > 130 || h > 156) {
                float sw = (130.0f / w);
                float sh = (156.0f / h);
                float s = Math.min(sw, sh);
                Matrix m = new Matrix();
                m.setScale(s, s);
                src = Bitmap.createBitmap(src, 0, 0, w, h, m, true);
            }
        }

        return src;
    }

    /**
     * Copies the brand number and the three brand names into the service's Brand type; a null
     * brand maps to null.
     */
    static Brand toBrand(com.ixtetro.icontrol.entity.remote.Brand brand) {
        Brand result = null;

        if (brand != null) {
            result = new Brand();
            result.brandNumber = brand.getBrand_number();
            result.brandCn = brand.getBrand_cn();
            result.brandEn = brand.getBrand_en();
            result.brandTw = brand.getBrand_tw();
        }

        return result;
    }

    /**
     * Copies code and the three names field by field; a null entry maps to null.
     */
    static DeviceType toDeviceType(LocalIrDb.MachineTypeInfo machineTypeInfo) {
        DeviceType result = null;

        if (machineTypeInfo != null) {
            result = new DeviceType();
            result.code = machineTypeInfo.code;
            result.name = machineTypeInfo.name;
            result.nameEn = machineTypeInfo.nameEn;
            result.nameOther = machineTypeInfo.nameOther;
        }

        return result;
    }

    /**
     * Returns null for a null key, a key with no infrared codes, or any of the three memory-key
     * types. Commands that fail conversion are dropped. If none survive, commands is not set here,
     * and toDevice skips keys whose commands are null or empty.
     */
    private static IrKey toIrKey(RemoteKey key) {
        IrKey irKey = null;

        if (key != null) {
            if (key != null
                    && key.getInfrareds() != null && key.getInfrareds().size() != 0
                    && key.getKeyType() != KeyType.memorykey
                    && key.getKeyType() != KeyType.memorykey_one
                    && key.getKeyType() != KeyType.memorykey_two) {
                irKey = new IrKey();
                irKey.keyType = key.getKeyType().getCode();
                List<InfraredKey> commands = key.getInfrareds();
                if (commands != null && commands.size() > 0) {
                    ArrayList<IrCommand> cmds = new ArrayList<>(commands.size());
                    Iterator<InfraredKey> iterator = commands.iterator();

                    while (iterator.hasNext()) {
                        InfraredKey infrared = iterator.next();
                        IrCommand command = toIrCommand(infrared);
                        if (command != null)
                            cmds.add(command);
                    }

                    if (cmds.size() > 0) {
                        irKey.commands = new IrCommand[cmds.size()];
                        cmds.toArray(irKey.commands);
                    }
                } else {
                    Logger.warn("IrDAManager", "icontrolKeyToIrKey..............irList = null");
                }
            }
        }

        return irKey;
    }

    /**
     * Null times become empty strings. The start time is taken from getEt and the end time from
     * getPt.
     */
    static ProgramInfo toProgramInfo(Forenotice forenotice) {
        ProgramInfo programInfo = null;

        if (forenotice != null) {
            programInfo = new ProgramInfo();
            programInfo.channelId = forenotice.getChannel_id();
            programInfo.startTime = forenotice.getEt() == null ? "" : dateFormat.format(forenotice.getEt());
            programInfo.endTime = forenotice.getPt() == null ? "" : dateFormat.format(forenotice.getPt());
            programInfo.programName = forenotice.getPn();
        }

        return programInfo;
    }

    /**
     * The request is dropped when unbound or when there is no messenger. arg2 is always 0. replyTo
     * lets the service answer through IrDAHandler. A RemoteException is printed and the message is
     * lost.
     */
    private void sendMessage(int what, Bundle data, int arg1) {
        if (isBound && serviceMessenger != null) {
            Message msg = Message.obtain(null, what, arg1, 0);
            msg.replyTo = callbackMessenger;
            if (data != null) {
                msg.setData(data);
            }
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * NEW_TASK lets ctx be a non-activity context, and CLEAR_TASK clears the target's existing
     * task before the activity starts. Launch type 1 is written into the caller's bundle, or into
     * a new one when data is null. A null ctx does nothing.
     */
    public static void startActivity(Context ctx, Class<? extends Activity> activityClass, Bundle data) {

        if (ctx != null) {

            Intent i = new Intent(ctx, activityClass);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            if (data == null) data = new Bundle();
            data.putInt("intent_bundle_key_lounch_type", 1);
            i.putExtras(data);

            ctx.startActivity(i);
        }
    }

    /**
     * BaseService is initialized on first use so that the forenotice cache can load. The answer
     * comes later in ProgramInfoCallback, which sends either the program info or a reset.
     */
    final void requestGetProgramInfo(int channel_id) {

        Logger.debug("IrDAManager", "requestGetProgramInfo...............获取电视节目信息.....channel_id = " + channel_id);
        if (!BaseService.isInitialized())
            BaseService.init(context);
        TvForenoticeCache.getInstance().loadPlayingForenotice(channel_id, new ProgramInfoCallback(this));
    }

    /**
     * A null device sends nothing; for example, toDevice returns null for a remote with no keys or
     * no machine.
     */
    private void sendDeviceData(Device device) {

        Logger.debug("IrDAManager", "setupDeviceSyncDeviceData.......................device = " + device);
        if (device != null) {
            Bundle data = new Bundle();
            data.putParcelable("data", device);
            sendMessage(2013, data, 0);
        }
    }

    /**
     * Room numbers 0, 1 and 2 select the first scene whose display-image path contains the
     * matching room name, so 1 picks a scene with "bedroom" in its path. A negative number, a null
     * or empty scene list, or no match all fall back to the current display scene.
     */
    public static RemoteScene findRoomRemote(int roomNumber) {
        RemoteScene room = null;
        List<RemoteScene> scenes = RemoteStateManager.getInstance().getScenes();

        if (scenes != null && scenes.size() != 0) {

            if (roomNumber >= 0) {
                String roomImg = null;
                switch (roomNumber) {
                    case 0:
                        roomImg = "livingroom";
                        break;
                    case 1:
                        roomImg = "bedroom";
                        break;
                    case 2:
                        roomImg = "officeroom";
                        break;
                }
                // without a known room image, take the first scene that is none of the three rooms
                for (RemoteScene scene : scenes) {
                    if (roomImg != null ? ((scene != null && scene.getDisplayImg_path() != null && scene.getDisplayImg_path().contains(roomImg)))
                            : (scene != null && scene.getDisplayImg_path() != null && !scene.getDisplayImg_path().contains("livingroom") && !scene.getDisplayImg_path().contains("bedroom") && !scene.getDisplayImg_path().contains("officeroom"))) {
                        room = scene;
                        break;
                    }
                }
                if (room == null) room = RemoteStateManager.getInstance().getDisplayScene();
            } else {
                room = RemoteStateManager.getInstance().getDisplayScene();
            }
        } else {
            room = RemoteStateManager.getInstance().getDisplayScene();
        }

        return room;
    }

    /**
     * Returns null unless the remote has at least one key and a machine. Each key goes through
     * toIrKey, and only keys with at least one command are kept; if none remain, keys is left
     * unset. The device type is looked up by machine code in the local IR database, and the brand
     * and serial number come from the machine.
     */
    private Device toDevice(Remote remote) {
        Device newDev = null;

        Logger.debug("IrDAManager", "icontrolRemoteToDevice.......................remote = " + remote);
        if (remote != null) {
            if (remote != null && remote.getKeys() != null && remote.getKeys().size() != 0) {
                com.ixtetro.icontrol.entity.remote.RemoteDevice srcDev = remote.getMachine();
                if (srcDev != null) {
                    newDev = new Device();
                    int machineType;
                    newDev.remoteId = remote.getId();
                    newDev.name = RemoteUtils.getRemoteName(remote);
                    machineType = srcDev.getMachineType().getCode();
                    List<RemoteKey> keys = remote.getKeys();
                    if (keys != null && keys.size() > 0) {
                        ArrayList<IrKey> irKeys = new ArrayList<>(keys.size());
                        Iterator<RemoteKey> iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            RemoteKey key = iterator.next();
                            IrKey irKey = toIrKey(key);
                            if (irKey != null && irKey.commands != null && irKey.commands.length > 0) {
                                irKeys.add(irKey);
                            }
                        }
                        if (irKeys.size() > 0) {
                            newDev.keys = new IrKey[irKeys.size()];
                            irKeys.toArray(newDev.keys);
                        }
                    }
                    // IPTV remotes are reported as set-top boxes
                    if (machineType == MachineType.IPTV.getCode())
                        machineType = MachineType.STB.getCode();
                    Logger.error("IrDAManager", "icontrolRemoteToDevice.........machine = ");
                    LocalIrDb.MachineTypeInfo machineTypeInfo = RemoteUtils.getLocalIrDb(context).getMachineTypeInfo(machineType);
                    Logger.error("IrDAManager", "icontrolRemoteToDevice.........machineType = " + machineType + ".....machineTypeInfo = ");
                    newDev.deviceType = toDeviceType(machineTypeInfo);
                    Logger.error("IrDAManager", "icontrolRemoteToDevice.........deviceType = ");
                    newDev.brand = toBrand(srcDev.getBrand());
                    newDev.serialNumber = srcDev.getSerialnumber();
                    Logger.warn("IrDAManager", "icontrolRemoteToDevice..............device = " + newDev.name);
                }
            }
        }

        return newDev;
    }

    /**
     * Returns null for a null source, missing infrared bytes, or a failed encode. The frequency
     * and raw bytes go to the codec. Each IrCommand field is copied from a differently named
     * accessor of the encoded data, so this mapping must change together with the codec.
     */
    private static IrCommand toIrCommand(InfraredKey src) {
        IrCommand result = null;

        if (src != null) {
            byte[] fpIrData = src.getInfraredValues();
            if (fpIrData != null) {
                IControlIRData irData = TclFpCodec.encodeFPIrCommand(src.getFreq(), fpIrData);
                if (irData != null) {
                    result = new IrCommand();
                    result.dataLength = irData.getSignalQuality();
                    result.frequency = irData.getAddress();
                    result.buffer = irData.getData();
                    result.duration = irData.getMessageId();
                    Logger.error("IrDAManager", "icontrolInfraredToIrCommand..............irCommand.data_length = "
                            + result.dataLength + ",freq=" + result.frequency + "duration=" + result.duration
                            + ",buffer.length" + (result.buffer == null ? 0 : result.buffer.length)
                            + ",buffer=" + MiscUtils.bytesToString(result.buffer));
                }
            }
        }
        return result;
    }

    /**
     * Starting the service before binding keeps it alive after an unbind until unbindAccessory
     * stops it. The call does nothing while already bound. Because isBound turns true only when
     * MessengerConnection registers, the connection completes asynchronously after this returns.
     */
    public final synchronized void bindAccessory() {
        if (!isBound) {
            if (context != null) {
                context.startService(new Intent(IrDAService.class.getName()).setPackage(context.getPackageName()));
            }

            if (context != null) {
                context.bindService(new Intent(IrDAService.class.getName()).setPackage(context.getPackageName()), connection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * If the remote cannot be converted, nothing is sent.
     */
    public final void syncRemote(Remote remote) {
        Logger.debug("IrDAManager", "setupDeviceSyncDeviceData.......................remote = " + remote);
        sendDeviceData(toDevice(remote));
    }

    /**
     * The room index is set only when conversion succeeds; a null device sends nothing.
     */
    public final void syncRemoteToRoom(Remote remote, int roomindex) {
        Logger.debug("IrDAManager", "setupDeviceSyncDeviceData.......................remote = " + remote);
        Device device = toDevice(remote);
        if (device != null)
            device.roomIndex = roomindex;
        sendDeviceData(device);
    }

    /**
     * Sends one converted command, then blocks the calling thread for duration/1000 milliseconds;
     * for example, a duration of 50000 waits 50 ms. An interrupt ends the wait early and is
     * swallowed. If conversion fails, nothing is sent and there is no wait.
     */
    public final void sendIrCommand(InfraredKey infrared) {
        IrCommand irData = toIrCommand(infrared);

        if (irData != null) {
            Bundle data = new Bundle();
            data.putParcelable("data", irData);
            sendMessage(2043, data, 0);
            try {
                // wait until the command has been sent
                Thread.sleep(irData.duration / 1000);
                Logger.error("IrDAManager", "accessorySendingCommand................暂停结束.");
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Builds one Rooms payload from all the scenes and the room config. Operator info, with one
     * ChannelInfo for each channel entry, exists only when roomCfg is non-null, and a null channel
     * entry becomes an empty ChannelInfo. Nothing is sent for null or empty scenes.
     */
    public final void sendRooms(List<RemoteScene> scenes, RoomConfig roomCfg) {

        Rooms rooms = null;
        OperatorInfo op_info = null;

        if (scenes != null && scenes.size() != 0) {
            if (scenes != null && scenes.size() != 0) {
                rooms = new Rooms();

                if (roomCfg != null) {
                    op_info = new OperatorInfo();
                    op_info.id = roomCfg.getProvider_id();
                    op_info.name = roomCfg.getProvider() == null ? "" : roomCfg.getProvider().getName();
                    if (roomCfg.getChannelNums() != null && roomCfg.getChannelNums().size() > 0) {
                        ChannelInfo[] channelInfos = new ChannelInfo[roomCfg.getChannelNums().size()];
                        for (int i = 0; i < roomCfg.getChannelNums().size(); i++) {
                            ChannelInfo channelInfo = new ChannelInfo();
                            ChannelNum channelNum = roomCfg.getChannelNums().get(i);
                            if (channelNum != null) {
                                channelInfo.channelId = channelNum.getChannel_id();
                                channelInfo.channelName = channelNum.getChannel_name();
                                channelInfo.num = channelNum.getNum();
                            }
                            channelInfos[i] = channelInfo;
                        }
                        op_info.channels = channelInfos;
                    }
                }
                rooms.operatorInfo = op_info;

                Logger.debug("IrDAManager", "icontrolScenesToRooms................roomCfg = " + roomCfg
                        + ", rooms.op_info = " + rooms.operatorInfo);
                List<Device> devices = new ArrayList<Device>();
                Map<Integer, List<String>> exsitRids = new HashMap<Integer, List<String>>();

                // Scenes are walked from last to first. When one remote ID appears in several
                // scenes with the same room index, the copy from the later scene is kept.
                for (int i = scenes.size() - 1; i >= 0; i--) {
                    RemoteScene scene = scenes.get(i);
                    if (scene == null || scene.getRemotes() == null || scene.getRemotes().size() <= 0) {
                        continue;
                    }

                    Iterator<Remote> iterator = scene.getRemotes().iterator();

                    while (iterator.hasNext()) {
                        Remote remote = iterator.next();
                        if (remote == null || remote.getMachine() == null)
                            continue;

                        // Only remotes of the six machine types listed here become devices; all
                        // others are skipped.
                        if (remote.getMachine().getMachineType() != MachineType.tv
                                && remote.getMachine().getMachineType() != MachineType.STB
                                && remote.getMachine().getMachineType() != MachineType.IPTV
                                && remote.getMachine().getMachineType() != MachineType.air_conditioner
                                && remote.getMachine().getMachineType() != MachineType.DVx_VCx_CD_AV
                                && remote.getMachine().getMachineType() != MachineType.projector) {
                            continue;
                        }
                        Device dev = toDevice(remote);
                        if (dev == null)
                            continue;

                        // The room index follows the scene's display-image path, checked in this
                        // order: "livingroom" gives 0, "bedroom" 1, "officeroom" 2, and anything
                        // else or no path gives 3. A path such as "img/bedroom_a" maps to 1.
                        dev.roomIndex = ((scene != null && scene.getDisplayImg_path() != null) ? (scene.getDisplayImg_path().contains("livingroom") ? 0 : (scene.getDisplayImg_path().contains("bedroom") ? 1 : (scene.getDisplayImg_path()
                                .contains("officeroom") ? 2 : 3)))
                                : 3);

                        // Remote IDs are tracked per room index, so the same remote can still be
                        // added once for each different room.
                        List<String> rids = exsitRids.get(dev.roomIndex);
                        if (rids == null) {
                            rids = new ArrayList<String>();
                            exsitRids.put(dev.roomIndex, rids);
                        }
                        if (!rids.contains(remote.getId())) {
                            devices.add(dev);
                            rids.add(remote.getId());
                            DatabaseManager.getInstance();
                            Logger.info("IrDAManager", "icontrolScenesToRooms..........遥控器 -> " + RemoteUtils.getRemoteName(remote) + " 匹配到房间号 " + dev.roomIndex);
                        } else {
                            DatabaseManager.getInstance();
                            Logger.error("IrDAManager", "icontrolScenesToRooms..........遥控器 -> " + RemoteUtils.getRemoteName(remote) + " 已经添加到房间： " + dev.roomIndex);
                        }
                    }
                }

                if (devices.size() > 0) {
                    Device[] devs = new Device[devices.size()];
                    for (int i = 0; i < devices.size(); i++)
                        devs[i] = devices.get(i);
                    rooms.devices = devs;
                }
            }
            // Nothing is sent when there is neither operator info nor any device.
            if (rooms != null && (rooms.operatorInfo != null || (rooms.devices != null && rooms.devices.length != 0))) {
                Bundle data = new Bundle();
                data.putParcelable("data", rooms);
                sendMessage(2021, data, 0);
            }
        }
    }

    /**
     * The array is copied into an ArrayList because Bundle stores parcelable lists in that form.
     */
    final void sendProgramInfos(ProgramInfo[] infoArray) {
        Bundle data = new Bundle();

        ArrayList<ProgramInfo> infos = new ArrayList<>();
        Collections.addAll(infos, infoArray);

        data.putParcelableArrayList("data", infos);
        sendMessage(2022, data, 0);
    }

    /**
     * The same connection instance must be passed to both bindService and unbindService, so it is
     * created once for each manager.
     */
    private final ServiceConnection connection = new MessengerConnection(this);

    public final void unbindAccessory() {
        if (isBound && context != null) {
            if (serviceMessenger != null) {
                try {
                    // unregister from the service before unbinding
                    Message msg = Message.obtain(null, 1002);
                    // replyTo names the callback messenger that the service should drop. A failed
                    // send is printed and the unbind still goes ahead.
                    msg.replyTo = callbackMessenger;
                    serviceMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            context.unbindService(connection);
            // Cleared here because Android does not call onServiceDisconnected for a deliberate
            // unbind.
            isBound = false;
        }

        if (context != null) {
            // Runs even when the manager was never bound, matching the startService in
            // bindAccessory.
            context.stopService(new Intent(IrDAService.class.getName()).setPackage(context.getPackageName()));
        }
    }

    public final boolean isAccessoryAvailable() {

        Logger.debug("IrDAManager", "isAccessoryAvailable.......mIsBind = " + isBound + ", mSvcCallbackCount = " + callbackCount);
        // True only when bound and the service's last count reply was above zero.
        return isBound && callbackCount > 0;
    }

    public final void resetFpState() {
        // Sent with arg1 -11 and no data; ProgramInfoCallback sends it when no program is found.
        sendMessage(2001, null, -11);
    }

    public final void requestCreateDevice() {
        // IrDAHandler also sends this after it opens the welcome screen.
        sendMessage(2011, null, 0);
    }

    public final void startFpScan() {
        // Like every request here, scan start and stop are dropped while unbound.
        sendMessage(2041, null, 0);
    }

    public final void stopFpScan() {
        sendMessage(2042, null, 0);
    }

}
