/*
 * Turns parsed voice commands into remote-control actions and returns one of the RESULT_ codes for
 * each. handleSlots picks a remote, either the one on screen or the last one stored for the slot's
 * machine type, then acts on the first filled slot. Keys and channels go through SendHelper,
 * air-conditioner time, temperature and keys are built into infrared codes by sendAirInfrareds,
 * and keys without a remote go to the OTT box over the network. handleResponse opens or searches
 * for an app on the box, and handleResponseWithContext searches and plays a video there.
 * handleSlots writes remoteType and getStatus reads it.
 */
package com.elnotra.voice.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.ott.AppInfo;
import com.elnotra.ott.AppStoreActivity;
import com.elnotra.ott.MessageListener;
import com.elnotra.ott.OttClient;
import com.elnotra.ott.OttManager;
import com.elnotra.ott.WifiRemoteControlFragment;
import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.TuziVideoTvsBean;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.impl.TuziUtils;
import com.elnotra.tuzi.impl.TuziVideoApi;
import com.elnotra.tv.TvForenoticeManager;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.SendHelper;
import com.elnotra.voice.model.Slots;
import com.elnotra.voice.model.VoiceResponse;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.util.InfraredCodeBuilder;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 构建复杂的遥控器控制过程
 *
 */
final class SpeechFactory implements VoiceHandler {
    /**
     * Result codes returned by the handlers. The values are not in declaration order, e.g.
     * RESULT_APP_OPENED is 12 and RESULT_LAUNCHED is 15, so match on the named field rather than
     * on a numeric range.
     */
    public static int RESULT_SUCCESS = 0;
    public static int RESULT_UNSUPPORTED = 1;
    public static int RESULT_FAILURE = 2;
    public static int RESULT_RESERVED = 3;
    public static int RESULT_LAUNCHED = 15;
    public static int RESULT_APP_OPENED = 12;
    public static int RESULT_OTT_UNAVAILABLE = 4;
    public static int RESULT_APP_OPEN_FAILED = 5;
    public static int RESULT_LAUNCH_REQUESTED = 6;
    public static int RESULT_NO_APP_LIST = 7;
    public static int RESULT_PLAY_STARTED = 13;
    public static int RESULT_NO_VIDEO = 8;
    public static int RESULT_ERROR = 9;
    public static int RESULT_PLAY_FAILED = 10;
    public static int RESULT_CHANNEL_NOT_FOUND = 11;
    public static int RESULT_CHANNEL_SWITCHED = 14;
    public static int RESULT_LAUNCH_FAILED = 16;

    /**
     * Machine type code of the most recent handleSlots call, or -1 until one sets it. Several
     * paths leave it unchanged, e.g. an OTT key with no displayed remote, so it can still hold an
     * earlier command's type.
     */
    public int remoteType = -1;

    public @Override
    int getStatus() {
        return remoteType;
    }


    //执行语音解析出的遥控指令，返回结果码
    public @Override
    int handleSlots(Slots slots, Context context) {
        // The slot getters give boxed Integers, and a null one prints as "null" through %d rather
        // than failing the log call.
        Logger.info("SpeechFactory", String.format("VoiceCommand: machine type:%d,key type:%d,channelNum:%d,temp:%d,time:%d",
                slots.getMachineType(), slots.getKeyType(), slots.getChannelnum(), slots.getTempdegree(), slots.getTime()));
        // Every branch below assigns its own code, so this starting value is never returned
        // unchanged.
        int  sendResult = RESULT_SUCCESS;

        // With no machine type in the slots, the command targets the remote currently on screen.
        // The else branch instead looks up the last remote used for the stated type.
        if (slots.getMachineType() == null) {
            //获取当前遥控器的id
            String remoteId = IControlApplication.getInstance().getDisplayedRemoteId();
            //依据id获取遥控器的信息
            Remote remote = RemoteStateManager.getInstance().findRemoteInScenes(remoteId);
            // The branch order sets priority when several slots are filled: time, then
            // temperature, channel number, key type, channel name. For example, a command carrying
            // both time and temperature only sets the timer.
            if (slots.getTime() != null) { //针对空调遥控器
                // The type is forced to air conditioner whatever the displayed remote is. With a
                // null remote, sendAirInfrareds returns RESULT_FAILURE.
                remoteType = MachineType.air_conditioner.getCode();
                sendResult = sendAirTime(slots.getTime(), remote);
            } else if (slots.getTempdegree() != null) { //针对空调遥控器
                remoteType = MachineType.air_conditioner.getCode();
                sendResult = sendAirTemperature(slots.getTempdegree(), remote);
            } else if (slots.getChannelnum() != null) { //针对tv，stb，iptv的遥控
                // remoteType is only updated when the remote has a machine. switchChannel returns
                // RESULT_FAILURE for a null remote and RESULT_UNSUPPORTED for types other than tv,
                // STB and IPTV.
                if (remote != null && remote.getMachine() != null)
                    remoteType = remote.getMachine().getMachineType().getCode();
                sendResult = switchChannel(remote, slots.getChannelnum());
            } else if (slots.getKeyType() != null) {
                // With no displayed remote, the key is sent to the OTT box over the network
                // instead of by infrared.
                if (remote == null) {
                    sendResult = sendOttKey(slots.getKeyType());
                } else {
                    remoteType = remote.getMachine().getMachineType().getCode();
                    if (remote.getCategory() == 1) {//类别为1的遥控器通过OTT发送按键
                        sendResult = sendOttKey(slots.getKeyType());
                    } else if (remoteType == MachineType.air_conditioner.getCode()) {//如果是空调的遥控
                        sendResult = sendAirCommand(slots.getKeyType(), slots.getAirstatus(), remote, remoteType);
                    } else {//如果是其他的遥控交给sendKey发送遥控
                        sendResult = sendKey(remote, slots.getKeyType());
                    }
                }
            } else if (slots.getChannelname() != null) {//针对tv，stb，iptv的遥控
                if (remote != null && remote.getMachine() != null)
                    remoteType = remote.getMachine().getMachineType().getCode();
                List<TvChannel> channels = DatabaseManager.getInstance().getTvProgramsByName(slots.getChannelname());
                // Only the first channel matching the name is used.
                if (channels != null && channels.size() > 0) {
                    Log.e("语义理解", "machinetype == null" + JSON.toJSONString(channels));
                    TvChannel channel = channels.get(0);
                    Forenotice forenotice = new Forenotice();
                    forenotice.setChannel_id(channel.getId());
                    // Here the channel is switched by recording it as watched through
                    // TvForenoticeManager, not by sending keys through the remote. A false result
                    // is reported as RESULT_CHANNEL_NOT_FOUND.
                    if (!TvForenoticeManager.getInstance(context).recordWatchedForenotice(context, forenotice)) {
                        sendResult = RESULT_CHANNEL_NOT_FOUND;
                    } else {
                        sendResult = RESULT_CHANNEL_SWITCHED;
                    }
                } else {
                    sendResult = RESULT_CHANNEL_NOT_FOUND;
                }
            } else {
                sendResult = RESULT_UNSUPPORTED;
            }
        } else {
            // The slot's type is stored first, though the time branch below overwrites it with the
            // air-conditioner code.
            remoteType = slots.getMachineType();
            RemoteStateManager remoteStateManager = RemoteStateManager.getInstance();
            Integer machineType = slots.getMachineType();
            // The "last_used_remote_id" preferences map a machine type code, used as a string key,
            // to the id of the remote last used for that type. For example, type code 5 reads key
            // "5".
            String lastRemoteId = PrefsProvider.getInstance().getPreferences("last_used_remote_id")
                    .getString(String.valueOf(machineType), null);
            Remote remote = null;
            if (lastRemoteId != null) {
                remote = remoteStateManager.findRemoteInScenes(lastRemoteId);
            }
            if (remote != null) {
                // A stored remote that differs from the one on screen is posted on the default
                // EventBus so subscribers learn of it. The command still goes to the stored remote
                // below.
                if (!remote.getId().equals(IControlApplication.getInstance().getDisplayedRemoteId())) {
                    de.greenrobot.event.EventBus.getDefault().post(remote);
                }
            } else {
                Log.e("SpeechFactory", "为空，remote");
            }
            // An OTT box type with no stored remote takes the network key path. Without a key slot
            // nothing can be sent, so the result is RESULT_UNSUPPORTED.
            if (remote == null && remoteType == MachineType.OttBox.getCode()) {
                sendResult = slots.getKeyType() == null ? RESULT_UNSUPPORTED : sendOttKey(slots.getKeyType());
            } else if (slots.getTime() != null) { //针对空调遥控器
                remoteType = MachineType.air_conditioner.getCode();
                sendResult = sendAirTime(slots.getTime(), remote);
            } else if (slots.getTempdegree() != null) { //针对空调遥控器
                // Unlike the time branch, this one leaves remoteType as the slot's type.
                sendResult = sendAirTemperature(slots.getTempdegree(), remote);
            } else if (slots.getChannelnum() != null) { //针对tv，stb，iptv的遥控

                // Channel numbers are only passed on for the tv, IPTV and STB slot types.
                // switchChannel then checks the stored remote's own type as well.
                if (slots.getMachineType() == MachineType.tv.getCode() || slots.getMachineType() == MachineType.IPTV.getCode() || slots.getMachineType() == MachineType.STB.getCode()) {
                    sendResult = switchChannel(remote, slots.getChannelnum());
                } else {
                    sendResult = RESULT_UNSUPPORTED;
                }
            } else if (slots.getKeyType() != null) {
                // Unlike the displayed-remote path, there is no category check here. Non-air types
                // always go by infrared through sendKey, with the stored remote.
                if (slots.getMachineType() != MachineType.air_conditioner.getCode()) {
                    sendResult = sendKey(remote, slots.getKeyType());
                } else {
                    sendResult = sendAirCommand(slots.getKeyType(), slots.getAirstatus(), remote, slots.getMachineType());
                }
            } else if (slots.getChannelname() != null) {//针对tv，stb，iptv的遥控
                Log.e("SpeechFactory", "" + slots.getChannelname());
                List<TvChannel> channels = DatabaseManager.getInstance().getTvProgramsByName(slots.getChannelname());
                if (channels != null && channels.size() > 0) {
                    Log.e("语义理解", "machinetype == null" + JSON.toJSONString(channels));
                    TvChannel channel = channels.get(0);
                    Forenotice forenotice = new Forenotice();
                    forenotice.setChannel_id(channel.getId());
                    // Unlike the displayed-remote path, this one switches through SendHelper with
                    // the stored remote. A missing remote or a failed switch gives RESULT_FAILURE
                    // rather than RESULT_CHANNEL_NOT_FOUND.
                    if (remote == null) {
                        Log.e("SpeechFactory", "遥控器或按键为空");
                        sendResult = SpeechFactory.RESULT_FAILURE;
                    } else {
                        if (!SendHelper.getInstance().switchChannelWithRemote(forenotice.getChannel_id(), remote)) {
                            sendResult = SpeechFactory.RESULT_FAILURE;
                        } else {
                            sendResult = RESULT_CHANNEL_SWITCHED;
                        }
                    }
                } else {
                    sendResult = RESULT_CHANNEL_NOT_FOUND;
                }
            } else {
                sendResult = RESULT_UNSUPPORTED;
            }
        }
        return sendResult;
    }

    /**
     * Sends a key to the OTT box over the network. Because && binds tighter than ||, the client
     * counts as usable when any one of its three support flags or its server-ready flag is true; a
     * null client or no flag set gives RESULT_OTT_UNAVAILABLE. Eleven key codes are mapped to
     * controller message names, e.g. menu_ok becomes "enter" and look_back becomes "back". Any
     * other code returns RESULT_FAILURE without sending.
     */
    private static int sendOttKey(int keyType) {
        OttClient current = IControlApplication.getCurrentRemoteInfo();
        if (current == null || !current.getSupportsHw() && !current.getSupportsYunos() &&
                !current.getSupportsOther() && !current.getServerReady())
            return RESULT_OTT_UNAVAILABLE;
        MessageListener controller = WifiRemoteControlFragment.createController();
        if (keyType == KeyType.vol_up.getCode()) {
            controller.onMessage("vol_up");
        } else if (keyType == KeyType.vol_down.getCode()) {
            controller.onMessage("vol_down");
        } else if (keyType == KeyType.menu.getCode()) {
            controller.onMessage("menu");
        } else if (keyType == KeyType.menu_ok.getCode()) {
            controller.onMessage("enter");
        } else if (keyType == KeyType.menu_down.getCode()) {
            controller.onMessage("down");
        } else if (keyType == KeyType.menu_up.getCode()) {
            controller.onMessage("up");
        } else if (keyType == KeyType.menu_left.getCode()) {
            controller.onMessage("left");
        } else if (keyType == KeyType.menu_right.getCode()) {
            controller.onMessage("right");
        } else if (keyType == KeyType.look_back.getCode()) {
            controller.onMessage("back");
        } else if (keyType == KeyType.mute.getCode()) {
            controller.onMessage("mute");
        } else if (keyType == KeyType.power.getCode()) {
            controller.onMessage("power");
        } else {
            return RESULT_FAILURE;
        }
        return RESULT_SUCCESS;
    }

    // 组合空调的温度、定时和按键红外码并发送
    private static int sendAirInfrareds(Integer temp, Integer kdwls, KeyType key, Integer powerMode, Remote remote) {
        if (remote != null && remote.getKeys() != null) {
            RemoteKey keyMode = null;
            List<InfraredKey> infrareds = new ArrayList<>();
            if (RemoteStateManager.getInstance().isMultiModelAirRemote(remote)
              ) {

                RemoteKey kidswindKey = null;

                // A single pass over the keys keeps the last positive protocol, the air_time key
                // when a timer is requested, and the last key matching key. For example, protocols
                // 0, 3, 0 leave protocol at 3, and zero means no key had one.
                int protocol = 0;

                for (RemoteKey k : remote.getKeys()) {
                    protocol = k.getProtocol() > 0 ? k.getProtocol() : protocol;
                    if (kdwls != null) {
                        if (k.getKeyType() == KeyType.air_time) {
                            kidswindKey = k;
                        }
                    }
                    if (key != null) {
                        if (k.getKeyType() == key) {
                            keyMode = k;
                        }
                    }
                }

                // With a protocol, temperature codes are built with power forced on. Without one,
                // the state's current power setting is kept, and the key codes are built without
                // touching power.
                if (protocol > 0) {

                    // setPower below changes this state object before buildKeyInfrareds reads it.
                    AirState asta = RemoteStateManager.getInstance().getAirState(remote);
                    // Mode and wind amount come from the current state; only the temperature is
                    // replaced, via TemperatureMode.fromValue.
                    if (temp != null) {

                        List<InfraredKey> new_codes = InfraredCodeBuilder.getInstance(IControlApplication.getAppContext()).getAirStateInfrareds(remote, asta, PowerMode.POWER_ON,
                                asta.getMode(), asta.getWind_amount(), TemperatureMode.fromValue(temp));

                        if (new_codes != null) infrareds.addAll(new_codes);
                    }
                    // The timer is only built when the remote has an air_time key. Otherwise kdwls
                    // adds no codes.
                    if (kdwls != null && kidswindKey != null) {

                        List<InfraredKey> new_codes = InfraredCodeBuilder.getInstance(IControlApplication.getAppContext()).getTimerInfrareds(kidswindKey, kdwls, asta);

                        if (new_codes != null) infrareds.addAll(new_codes);
                    }
                    if (keyMode != null) {
                        // Only the power key with powerMode 0 builds a power-off state. Any other
                        // key, or the power key with a null or non-zero powerMode, sets power on;
                        // e.g. power with powerMode 1 gives POWER_ON.
                        if (keyMode.getKeyType() == KeyType.power && powerMode != null && powerMode == 0) {
                            asta.setPower(PowerMode.POWER_OFF);
                        } else {
                            asta.setPower(PowerMode.POWER_ON);
                        }

                        List<InfraredKey> new_codes = InfraredCodeBuilder.getInstance(IControlApplication.getAppContext
                                ()).buildKeyInfrareds(remote, keyMode, asta);

                        if (new_codes != null) infrareds.addAll(new_codes);
                    }
                } else {

                    AirState asta = RemoteStateManager.getInstance().getAirState(remote);
                    if (temp != null) {

                        List<InfraredKey> new_codes = InfraredCodeBuilder.getInstance(IControlApplication.getAppContext()).getAirStateInfrareds(remote, asta, asta.getPower(),
                                asta.getMode(), asta.getWind_amount(), TemperatureMode.fromValue(temp));

                        if (new_codes != null) infrareds.addAll(new_codes);
                    }
                    if (kdwls != null && kidswindKey != null) {

                        List<InfraredKey> new_codes = InfraredCodeBuilder.getInstance(IControlApplication.getAppContext()).getTimerInfrareds(kidswindKey, kdwls, asta);

                        if (new_codes != null) infrareds.addAll(new_codes);
                    }

                    if (keyMode != null) {
                        List<InfraredKey> new_codes = InfraredCodeBuilder.getInstance(IControlApplication.getAppContext
                                ()).buildKeyInfrareds(remote, keyMode, asta);

                        if (new_codes != null) infrareds.addAll(new_codes);
                    }
                }

                // All collected codes go out in a single sendInfrareds call, in the order
                // temperature, timer, key. The local broadcast then asks air-remote screens to
                // refresh.
                if (infrareds.size() > 0) {

                    Logger.info("SpeechFactory", "send set air infrareds---temp is:" + temp + " and time:" + kdwls + ",infrared size:" + infrareds.size());

                    SendHelper.getInstance().sendInfrareds(infrareds, true);
                    LocalBroadcastManager.getInstance(IControlApplication.getAppContext())
                            .sendBroadcast(new Intent("action_air_remote_state_refrash_screen"));
                }
                // This is returned even when no codes were built, so for a multi-model remote it
                // only means the remote qualified.
                return RESULT_SUCCESS;
            } else if (temp == null && kdwls == null) {

                // A plain key press on a remote that is not multi-model goes through the generic
                // infrared sendKey path.
                return sendKey(remote, key.getCode());
            }
        }
        return RESULT_FAILURE;
    }

    //打开或搜索OTT盒子上的应用，返回结果码
    public @Override
    int handleResponse(VoiceResponse response) {
        // A null client and a client whose server is not ready both give RESULT_OTT_UNAVAILABLE
        // before any lookup.
        OttClient current = IControlApplication.getCurrentRemoteInfo();
        if (current == null)
            return RESULT_OTT_UNAVAILABLE;
        if (!current.getServerReady())
            return RESULT_OTT_UNAVAILABLE;
        AppInfo appInfo = OttManager.findAppByPackage(response.getSemantic().getSlots().getName());
        if (appInfo == null) {
            // The operation match ignores case, so "Launch" also only reports
            // RESULT_LAUNCH_REQUESTED. Any other operation hands the name to
            // AppStoreActivity.searchApp, whose code is returned as is.
            if (response.getOperation().equalsIgnoreCase("launch")) {

                return RESULT_LAUNCH_REQUESTED;
            }
            return AppStoreActivity.searchApp(response.getSemantic().getSlots().getName(), new AppSearchCallback(this));
        }
        // An app that is found is opened by package name, giving RESULT_APP_OPENED or
        // RESULT_APP_OPEN_FAILED.
        return IControlApplication.getCurrentRemoteInfo().openApp(appInfo.getPackageName()) ? RESULT_APP_OPENED : RESULT_APP_OPEN_FAILED;
    }

    //在OTT盒子上用兔子视频搜索并播放视频，返回结果码
    public @Override
    int handleResponseWithContext ( VoiceResponse response, Context context){
        OttClient current = IControlApplication.getCurrentRemoteInfo();
        if (current == null) {
            return RESULT_OTT_UNAVAILABLE;
        }
        // 如果服务未就绪
        if (!current.getServerReady())
            return RESULT_OTT_UNAVAILABLE;
        // 如果已安装兔子视频，则搜索视频并播放，否则到应用商店查找
        AppInfo tuzi = new AppInfo("com.luxtone.tuzi3", (byte) 0);
        // When the package is present, the search and play run on the calling thread in
        // playTuziVideo.
        if (OttManager.containsApp(tuzi)) {
            return playTuziVideo(response.getSemantic().getSlots(), context);
        } else {
            // Otherwise the store is searched by app name, and AppLaunchCallback sends a command
            // for the first hit.
            return AppStoreActivity.searchApp("兔子视频", new AppLaunchCallback(this));
        }
    }

    /**
     * Sends one infrared key of the given type through the remote and returns SendHelper's result
     * code as is. A null remote, a null key list or no key of that type gives RESULT_FAILURE.
     */
    private static int sendKey(Remote remote, Integer keyType) {

        if (remote == null || remote.getKeys() == null) {
            Log.e("SpeechFactory", "遥控器或按键为空");
            return RESULT_FAILURE;
        }

        // 取最后一个匹配的按键
        RemoteKey keyItem = null;
        for (RemoteKey k : remote.getKeys()) {
            // keyType is unboxed for this comparison, so a null keyType throws here.
            if (k.getKeyType().getCode() == keyType) {
                keyItem = k;
            }
        }
        if (keyItem == null) {
            return SpeechFactory.RESULT_FAILURE;
        }
        DatabaseManager.getInstance();
        Logger.info("SpeechFactory", "send key---remote is:" + RemoteUtils.getRemoteName(remote) + ",key is:" + keyItem.getKeyType());
        return SendHelper.getInstance().sendKeyInfrareds(remote, keyItem);
    }

    /**
     * Sends a channel number through SendHelper.switchChannelByNum, but only for tv, STB or IPTV
     * remotes. RESULT_SUCCESS only means the switch was issued, since the send's outcome is not
     * read. Other types give RESULT_UNSUPPORTED, and a null remote or key list gives
     * RESULT_FAILURE.
     */
    private static int switchChannel(Remote remote, Integer channel) {

        if (remote == null || remote.getKeys() == null) {
            Log.e("SpeechFactory", "遥控器或按键为空");
            return RESULT_FAILURE;
        }

        if (remote.getMachine().getMachineType() == MachineType.tv || remote.getMachine().getMachineType() == MachineType.STB
          || remote.getMachine().getMachineType() == MachineType.IPTV ) {
            DatabaseManager.getInstance();
            Logger.info("SpeechFactory", "switch channel---remote is:" + RemoteUtils.getRemoteName(remote) + ",channel is:" + channel);
            SendHelper.getInstance().switchChannelByNum(remote, channel);
        } else {
            return RESULT_UNSUPPORTED;
        }
        return RESULT_SUCCESS;
    }

    /**
     * Searches the video API for the keyword slot and builds a play bean from the first hit. A
     * single item fetches its one entry; a series picks an episode from the slot, the watch
     * history or 1. The bean is sent to the box. Any exception becomes RESULT_ERROR.
     */
    private static int playTuziVideo(Slots slots, Context context) {
        try {
            String result;
            // 搜索视频，只取第一个结果
            result = new TuziVideoApi().searchVideos(slots.getKeywords(), 1, 1, context);
            TuziVideoBean tuziVideoBean = TuziUtils.parseVideoBean(result);
            // 未匹配到视频的情况
            if (tuziVideoBean == null || tuziVideoBean.getData().getList() == null || tuziVideoBean.getData().getList().size() <= 0) {
                return RESULT_NO_VIDEO;
            }
            //搜索到的视频
            TuziVideoItemBean searchedBean = tuziVideoBean.getData().getList().get(0);
            //需要存储待播放视频
            TuziVideoPlayBean playBean = new TuziVideoPlayBean();
            //存储cate,name,pic和vid
            playBean.setCate(searchedBean.getCategory());
            playBean.setName(searchedBean.getName());
            playBean.setPic(searchedBean.getCover());
            playBean.setPlaytime("0");
            playBean.setPlayType("0");
            playBean.setScore("0");
            playBean.setVid(searchedBean.getVid());
            playBean.setVType("1");
            // 如果是电影，只有一集，则获取url
            if (Integer.valueOf(searchedBean.getTnum()) <= 1 && Integer.valueOf(searchedBean.getUnum()) <= 1) {
                result = new TuziVideoApi().getTvList(searchedBean.getVid(), searchedBean.getTnum(), context);
                TuziVideoTvsBean tuziVideoTvsBean = TuziUtils.parseTvsBean(result);
                // Only the first list entry is used, and an empty list throws into the catch.
                TuziVideoTvsItemBean detailBean = tuziVideoTvsBean.getData().getList().get(0);
                // 获取url
                playBean.setSonid(detailBean.getId());
                playBean.setSource(detailBean.getSource());
                playBean.setTvid(detailBean.getNum());
            } else {
                // 如果是电视，则尝试从缓存或网络获取分集列表
                TuziVideoTvsBean cachedTvsBean = TuziVideosCacherManager.getTvs(searchedBean.getVid());
                // 获取播放记录
                String historyId = TuziVideosCacherManager.getWatchHistory(searchedBean.getVid());
                // A missing history is set to "" so the equals checks below cannot meet null.
                if (historyId == null) {
                    historyId = "";
                }
                // A cached list is reused. A freshly fetched list is cached only when isend is
                // "1", so any other value fetches it again next time.
                if (cachedTvsBean == null) {
                    result = new TuziVideoApi().getTvList(searchedBean.getVid(), searchedBean.getTnum(), context);
                    cachedTvsBean = TuziUtils.parseTvsBean(result);
                    if (searchedBean.getIsend().equals("1")) {
                        TuziVideosCacherManager.saveTvs(searchedBean.getVid(), cachedTvsBean);
                    }
                }
                // 从指定集数开始播放，如果没有播放历史则从第一集开始
                if (slots.getEpisode() != null) {
                    // The episode slot is converted to an int and replaces any stored history.
                    int episode = MiscUtils.chineseNumeralToInt(slots.getEpisode());
                    historyId = String.valueOf(episode);
                }
                // An explicit episode is used as is. No history starts at "1", and a history equal
                // to tnum or unum becomes unum. Otherwise the episode after the history is chosen.
                // For example, with tnum "10" and unum "8", history "3" gives "4", while "8" or
                // "10" gives "8".
                if (slots.getEpisode() != null) {
                    // 指定集数时直接播放该集
                } else if (historyId.equals("")) {
                    historyId = "1";
                } else if (Integer.valueOf(historyId).equals(Integer.valueOf(searchedBean.getTnum())) || Integer.valueOf(historyId).equals(Integer.valueOf(searchedBean.getUnum()))) {
                    historyId = searchedBean.getUnum();
                } else {
                    historyId = String.valueOf(Integer.valueOf(historyId) + 1);
                }
                // The chosen episode is stored as the new history before playing, so a later
                // request without an episode continues from it.
                TuziVideosCacherManager.saveWatchHistory(searchedBean.getVid(), historyId);
                // historyId is a one-based episode number, so "1" reads the element at
                // position 0.
                TuziVideoTvsItemBean tvsItemBean = cachedTvsBean.getData().getList().get(Integer.valueOf(historyId) - 1);
                // 获取url
                playBean.setSonid(tvsItemBean.getId());
                playBean.setSource(tvsItemBean.getSource());
                playBean.setTvid(tvsItemBean.getNum());
            }
            // 播放视频
            Log.e("播放视频", JSON.toJSONString(playBean));

            // The bean is sent to the box as JSON. The result reflects only whether openVideo
            // accepted it.
            return IControlApplication.getCurrentRemoteInfo().openVideo(JSON.toJSONString(playBean)) ? RESULT_PLAY_STARTED : RESULT_PLAY_FAILED;

        } catch (Exception e) {
            // Failures in search, parsing, number conversion or list access all end here as
            // RESULT_ERROR.
            e.printStackTrace();
            return RESULT_ERROR;
        }
    }

    /**
     * Converts the key code with KeyType.fromCode and sends it alone through sendAirInfrareds,
     * passing airstatus as the power mode.
     */
    private static int sendAirCommand(Integer keyType, Integer airstatus, Remote remote, int remoteType) {
        KeyType key = KeyType.fromCode(keyType);
        return sendAirInfrareds(null, null, key, airstatus, remote);
    }

    /**
     * Sends only the timer value kdwls. Remotes that are not multi-model give RESULT_FAILURE, and
     * multi-model remotes without an air_time key send nothing.
     */
    private static int sendAirTime(Integer kdwls, Remote remote) {

        return sendAirInfrareds(null, kdwls, null, null, remote);
    }

    /**
     * Sends only a temperature. Like sendAirTime, it gives RESULT_FAILURE unless the remote is a
     * multi-model air remote.
     */
    private static int sendAirTemperature(Integer temp, Remote remote) {
        return sendAirInfrareds(temp, null, null, null, remote);
    }

}
