/*
 * Decides whether a Remote's keys and infrared signals meet quality rules, through static checks
 * that each take a remote and return a pass flag. checkRemoteQuality looks at the share of
 * quality-2 signals. checkRemoteMinKeyCollection counts how many keys fall in a minimum key set
 * for the machine type, and for air conditioners flagged by isMultiAirConditionRemote it also
 * requires checkKeysQuality. The key-type switches in those last two go through a lazily built
 * static table that turns KeyType ordinals into case numbers, shared by all instances. Minimum key
 * sets are cached per RemoteChecker instance, so callers pass a checker to reuse them.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.util.RemoteCodeMapper;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RemoteChecker {
    /**
     * Maps a MachineType code to its list of required key type codes. Stays null until the first
     * minimum key check that gets past the empty-list and skipped-type tests. It then holds
     * entries only for tv, air_conditioner, projector, STB, DVx_VCx_CD_AV, amplifier, IPTV and
     * OttBox, and it is never cleared.
     */
    Map<Integer, List<Integer>> machineKeyTypes;
    final RemoteService helper;

    /**
     * Ordinal-to-case table shared by every instance and both switches. It is null until
     * buildKeyTypeIndex first runs, and later calls reuse it.
     */
    private static int[] keyTypeIndex = null;

    private RemoteChecker(RemoteService helper) {
        this.helper = helper;
    }

    /**
     * Callers outside the class build checkers through this constructor; it delegates to the
     * private one, which keeps only the helper.
     */
    RemoteChecker(RemoteService helper, byte ignored) {
        this(helper);
    }

    // A remote passes unless some of its signals are of quality 2 and they make up less than 80% of all signals.
    static boolean checkRemoteQuality(Remote remote) {
        // A null key list is rejected with an exception rather than treated as empty. An empty but
        // non-null list gives total 0 and good 0, which passes.
        if (remote.getKeys() == null) {
            throw new NullPointerException("checkRmoteQuality------参数 remote 所包含按钮集合为null");
        }
        int total = 0;
        int good = 0;
        // Null keys and keys with no signal list are skipped and add nothing to either count.
        for (RemoteKey key : remote.getKeys()) {
            if (key != null && key.getInfrareds() != null) {
                // total counts every list entry, null ones included, so a null signal lowers the
                // share of good ones without ever counting as good.
                total += key.getInfrareds().size();
                for (InfraredKey irkey : key.getInfrareds()) {
                    // Only a quality exactly equal to 2 counts as good; every other value counts
                    // only in total.
                    if (irkey != null && irkey.getQuality() == 2) {
                        good++;
                    }
                }
            }
        }
        // Integer arithmetic: with 10 signals the bar is 10*80/100 = 8, so 7 good fails and 8
        // passes; with 7 signals the bar is 560/100 = 5. good == 0 skips the test, so a remote
        // with no quality-2 signal at all passes.
        if (good != 0 && good < total * 80 / 100) {
            Logger.warn(RemoteService.TAG, "checkRmoteQuality...............遥控器 --> " + remote.getName() + " quality = false");
            return false;
        }
        Logger.info(RemoteService.TAG, "checkRmoteQuality...............遥控器 --> " + remote.getName() + " quality = true");
        return true;
    }

    // A remote passes when it holds at least 60% of the minimum key set of its machine type.
    static boolean checkRemoteMinKeyCollection(RemoteChecker checker, Remote remote) {
        // A null or empty key list fails here, while checkRemoteQuality throws on null and passes
        // an empty list.
        if (remote.getKeys() == null || remote.getKeys().size() == 0) {
            Logger.warn(RemoteService.TAG, "checkRemoteMinKeyCollection.....................按钮集合为空");
            return false;
        }
        // The remote must carry a machine. Its type picks both the skip rule below and which key
        // set is looked up.
        MachineType machineType = remote.getMachine().getMachineType();
        // These four types pass without any key counting and never fill the cache.
        if (machineType == MachineType.fan || machineType == MachineType.camera
                || machineType == MachineType.ir_switch || machineType == MachineType.other) {
            Logger.info(RemoteService.TAG, "checkRemoteMinKeyCollection.....................“风扇”，“相机”，“红外开关”，“其他” 不进行最小按钮集合检查");
            return true;
        }
        // The minimum key sets are loaded once per checker and kept in machineKeyTypes. Later
        // calls reuse the same lists without asking RemoteCodeMapper again.
        if (checker.machineKeyTypes == null) {
            // Entries are keyed by MachineType code, the same value used for the lookup below.
            Map<Integer, List<Integer>> map = new HashMap<>();
            map.put(MachineType.tv.getCode(), RemoteCodeMapper.getCodesForType(MachineType.tv));
            map.put(MachineType.air_conditioner.getCode(), RemoteCodeMapper.getCodesForType(MachineType.air_conditioner));
            map.put(MachineType.projector.getCode(), RemoteCodeMapper.getCodesForType(MachineType.projector));
            map.put(MachineType.STB.getCode(), RemoteCodeMapper.getCodesForType(MachineType.STB));
            map.put(MachineType.DVx_VCx_CD_AV.getCode(), RemoteCodeMapper.getCodesForType(MachineType.DVx_VCx_CD_AV));
            map.put(MachineType.amplifier.getCode(), RemoteCodeMapper.getCodesForType(MachineType.amplifier));
            map.put(MachineType.IPTV.getCode(), RemoteCodeMapper.getCodesForType(MachineType.IPTV));
            map.put(MachineType.OttBox.getCode(), RemoteCodeMapper.getCodesForType(MachineType.OttBox));
            checker.machineKeyTypes = map;
        }
        List<Integer> minKeyTypes = checker.machineKeyTypes.get(machineType.getCode());
        // A type with no entry, or whose mapper list was null, gets an empty list. Its threshold
        // is then 0 * 60 / 100 = 0, so the count test passes for any remote of that type.
        if (minKeyTypes == null) {
            minKeyTypes = new ArrayList<>();
        }
        int matched = 0;
        for (RemoteKey key : remote.getKeys()) {
            // A key counts only if it has a type, at least one signal, and a type code in the set.
            // Two keys of the same type each count, so matched can exceed the number of distinct
            // required types.
            if (key != null && key.getKeyType() != null && key.getInfrareds() != null
                    && key.getInfrareds().size() != 0 && minKeyTypes.contains(key.getKeyType().getCode())) {
                matched++;
            }
        }
        Logger.debug(RemoteService.TAG, "checkRemoteMinKeyCollection...当前电器类型的最小集合个数为 --> " + minKeyTypes.size()
                + ",.此遥控器的 在最小集合按钮中的按钮个数为 " + matched + ",最低标准为 " + minKeyTypes.size() * 60 / 100);
        // The threshold truncates: a set of 15 needs 15*60/100 = 9 matches, a set of 4 needs
        // 240/100 = 2, and a set of 1 needs 0.
        if (matched >= minKeyTypes.size() * 60 / 100) {
            // Non-air-conditioners, and air conditioners not flagged by isMultiAirConditionRemote,
            // pass on the count alone; flagged ones must also pass checkKeysQuality.
            if (remote.getMachine().getMachineType() != MachineType.air_conditioner || !isMultiAirConditionRemote(remote)) {
                Logger.info(RemoteService.TAG, "checkRemoteMinKeyCollection...............遥控器 --> " + remote.getName() + " 按钮最小集合检测通过");
                return true;
            }
            // checkKeysQuality scans the whole key list, not only the keys that matched the
            // minimum set.
            if (checkKeysQuality(remote.getKeys())) {
                Logger.info(RemoteService.TAG, "checkRemoteMinKeyCollection...............有屏空调遥控器 --> " + remote.getName() + " 按钮最小集合检测通过");
                return true;
            }
            // Leaving this branch also reaches the general failure warning below, so a rejected
            // flagged remote logs two warnings.
            Logger.warn(RemoteService.TAG, "checkRemoteMinKeyCollection...............有屏空调遥控器 --> " + remote.getName() + " 按钮最小集合检测不通过");
        }
        // Reached when matched is below the threshold, or when a flagged air conditioner failed
        // checkKeysQuality.
        Logger.warn(RemoteService.TAG, "checkRemoteMinKeyCollection...............遥控器 --> " + remote.getName() + " 按钮最小集合检测不通过");
        return false;
    }

    // Air conditioner keys need several signals: power at least two, temperature keys seven hot or cool, mode a hot or cool one.
    static boolean checkKeysQuality(List<RemoteKey> keys) {
        // Only keys whose table entry is 11 (power), 63 (temp_up), 64 (temp_down) or 65 (mode) are
        // tested. Every other type maps to a number with no case here, or to 0, and is skipped.
        // The first failing key ends the scan with false, and a list with none of these keys
        // passes.
        for (RemoteKey key : keys) {
            // Indexes the shared table by the key's KeyType ordinal, so the key type must be
            // non-null. The case numbers here must stay in step with the assignments in
            // buildKeyTypeIndex.
            switch (buildKeyTypeIndex()[key.getKeyType().ordinal()]) {
                case 11:
                    // Power needs at least two signals; a null list fails as well.
                    if (key.getInfrareds() == null || key.getInfrareds().size() < 2) {
                        return false;
                    }
                    break;
                // temp_up and temp_down share one rule, each judged on its own signals.
                case 63:
                case 64:
                    int hot_count = 0;
                    int cool_count = 0;
                    // A temperature key with no signal list fails, as power and mode keys do.
                    if (key.getInfrareds() == null) {
                        return false;
                    }
                    // Signals whose function type is neither HOT nor COOL are ignored by both
                    // counters.
                    for (InfraredKey irkey : key.getInfrareds()) {
                        if (irkey.getFunctionType() == FanMode.HOT.getValue()) {
                            hot_count++;
                        } else if (irkey.getFunctionType() == FanMode.COOL.getValue()) {
                            cool_count++;
                        }
                    }
                    // The key passes if either count reaches 7: 7 HOT and 0 COOL passes, while 6
                    // HOT and 6 COOL fails.
                    if (hot_count < 7) {
                        if (cool_count < 7) {
                            return false;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                case 65:
                    // Mode needs two or more signals, and at least one must be HOT or COOL. For
                    // example, a key with a single HOT signal fails, as do two signals whose
                    // function types are neither HOT nor COOL.
                    if (key.getInfrareds() != null && key.getInfrareds().size() >= 2) {
                        boolean valid = false;
                        // The loop does not stop at the first match; once set, valid only stays
                        // true.
                        for (InfraredKey irkey : key.getInfrareds()) {
                            if (irkey.getFunctionType() == FanMode.HOT.getValue() || irkey.getFunctionType() == FanMode.COOL.getValue()) {
                                valid = true;
                            }
                        }
                        if (valid) {
                            break;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
            }
        }
        return true;
    }

    // Maps each key type's ordinal to the case number used by the switches above.
    private static int[] buildKeyTypeIndex() {
        // Reads the static field once into a local, and that reference is used both for the null
        // test and for the return value.
        int[] table = keyTypeIndex;
        if (table == null) {
            // Sized to the enum's current constant count. Ordinals not assigned below stay 0,
            // which matches no case in either switch.
            table = new int[KeyType.values().length];
            // Each assignment is wrapped on its own. If a constant is absent from KeyType at run
            // time, the JVM raises NoSuchFieldError, and only that entry is skipped while the rest
            // of the table is still filled.
            try {
                table[KeyType.Custom.ordinal()] = 106;
            } catch (NoSuchFieldError e) {
            }
            try {
                table[KeyType.Favorites.ordinal()] = 104;
            } catch (NoSuchFieldError e2) {
            }
            try {
                table[KeyType.Numbers.ordinal()] = 105;
            } catch (NoSuchFieldError e3) {
            }
            try {
                table[KeyType.UNDEFIND.ordinal()] = 107;
            } catch (NoSuchFieldError e4) {
            }
            try {
                table[KeyType.air_aid_hot.ordinal()] = 74;
            } catch (NoSuchFieldError e5) {
            }
            try {
                table[KeyType.air_anion.ordinal()] = 77;
            } catch (NoSuchFieldError e6) {
            }
            try {
                table[KeyType.air_comfort.ordinal()] = 79;
            } catch (NoSuchFieldError e7) {
            }
            try {
                table[KeyType.air_flash_air.ordinal()] = 73;
            } catch (NoSuchFieldError e8) {
            }
            try {
                table[KeyType.air_light.ordinal()] = 70;
            } catch (NoSuchFieldError e9) {
            }
            try {
                table[KeyType.air_power_saving.ordinal()] = 78;
            } catch (NoSuchFieldError e10) {
            }
            try {
                table[KeyType.air_quick_cool.ordinal()] = 81;
            } catch (NoSuchFieldError e11) {
            }
            try {
                table[KeyType.air_quick_hot.ordinal()] = 82;
            } catch (NoSuchFieldError e12) {
            }
            try {
                table[KeyType.air_sleep.ordinal()] = 72;
            } catch (NoSuchFieldError e13) {
            }
            try {
                table[KeyType.air_super.ordinal()] = 71;
            } catch (NoSuchFieldError e14) {
            }
            try {
                table[KeyType.air_temp_display.ordinal()] = 80;
            } catch (NoSuchFieldError e15) {
            }
            try {
                table[KeyType.air_time.ordinal()] = 75;
            } catch (NoSuchFieldError e16) {
            }
            try {
                table[KeyType.air_wet.ordinal()] = 76;
            } catch (NoSuchFieldError e17) {
            }
            try {
                table[KeyType.air_wind_direct.ordinal()] = 69;
            } catch (NoSuchFieldError e18) {
            }
            try {
                table[KeyType.auto.ordinal()] = 83;
            } catch (NoSuchFieldError e19) {
            }
            try {
                table[KeyType.back.ordinal()] = 17;
            } catch (NoSuchFieldError e20) {
            }
            try {
                table[KeyType.base_oval.ordinal()] = 94;
            } catch (NoSuchFieldError e21) {
            }
            try {
                table[KeyType.base_oval_blue.ordinal()] = 100;
            } catch (NoSuchFieldError e22) {
            }
            try {
                table[KeyType.base_oval_cyan.ordinal()] = 101;
            } catch (NoSuchFieldError e23) {
            }
            try {
                table[KeyType.base_oval_green.ordinal()] = 99;
            } catch (NoSuchFieldError e24) {
            }
            try {
                table[KeyType.base_oval_orange.ordinal()] = 97;
            } catch (NoSuchFieldError e25) {
            }
            try {
                table[KeyType.base_oval_purple.ordinal()] = 102;
            } catch (NoSuchFieldError e26) {
            }
            try {
                table[KeyType.base_oval_red.ordinal()] = 96;
            } catch (NoSuchFieldError e27) {
            }
            try {
                table[KeyType.base_oval_yellow.ordinal()] = 98;
            } catch (NoSuchFieldError e28) {
            }
            try {
                table[KeyType.base_round.ordinal()] = 93;
            } catch (NoSuchFieldError e29) {
            }
            try {
                table[KeyType.base_square.ordinal()] = 95;
            } catch (NoSuchFieldError e30) {
            }
            try {
                table[KeyType.bottom.ordinal()] = 40;
            } catch (NoSuchFieldError e31) {
            }
            try {
                table[KeyType.brightness.ordinal()] = 85;
            } catch (NoSuchFieldError e32) {
            }
            try {
                table[KeyType.channel_down.ordinal()] = 19;
            } catch (NoSuchFieldError e33) {
            }
            try {
                table[KeyType.channel_up.ordinal()] = 18;
            } catch (NoSuchFieldError e34) {
            }
            try {
                table[KeyType.continue_down.ordinal()] = 60;
            } catch (NoSuchFieldError e35) {
            }
            try {
                table[KeyType.continue_left.ordinal()] = 62;
            } catch (NoSuchFieldError e36) {
            }
            try {
                table[KeyType.continue_right.ordinal()] = 61;
            } catch (NoSuchFieldError e37) {
            }
            try {
                table[KeyType.continue_up.ordinal()] = 59;
            } catch (NoSuchFieldError e38) {
            }
            try {
                table[KeyType.cool_wind.ordinal()] = 87;
            } catch (NoSuchFieldError e39) {
            }
            try {
                table[KeyType.d_zoom_down.ordinal()] = 23;
            } catch (NoSuchFieldError e40) {
            }
            try {
                table[KeyType.d_zoom_up.ordinal()] = 22;
            } catch (NoSuchFieldError e41) {
            }
            try {
                table[KeyType.digital.ordinal()] = 16;
            } catch (NoSuchFieldError e42) {
            }
            try {
                table[KeyType.dual_screen.ordinal()] = 52;
            } catch (NoSuchFieldError e43) {
            }
            try {
                table[KeyType.eight.ordinal()] = 9;
            } catch (NoSuchFieldError e44) {
            }
            try {
                table[KeyType.five.ordinal()] = 6;
            } catch (NoSuchFieldError e45) {
            }
            try {
                table[KeyType.forward.ordinal()] = 33;
            } catch (NoSuchFieldError e46) {
            }
            try {
                table[KeyType.four.ordinal()] = 5;
            } catch (NoSuchFieldError e47) {
            }
            try {
                table[KeyType.freeze.ordinal()] = 53;
            } catch (NoSuchFieldError e48) {
            }
            try {
                table[KeyType.head_shaking.ordinal()] = 41;
            } catch (NoSuchFieldError e49) {
            }
            try {
                table[KeyType.home.ordinal()] = 88;
            } catch (NoSuchFieldError e50) {
            }
            try {
                table[KeyType.information.ordinal()] = 13;
            } catch (NoSuchFieldError e51) {
            }
            try {
                table[KeyType.language.ordinal()] = 47;
            } catch (NoSuchFieldError e52) {
            }
            try {
                table[KeyType.look_back.ordinal()] = 14;
            } catch (NoSuchFieldError e53) {
            }
            try {
                table[KeyType.memorykey.ordinal()] = 103;
            } catch (NoSuchFieldError e54) {
            }
            try {
                table[KeyType.memorykey_one.ordinal()] = 24;
            } catch (NoSuchFieldError e55) {
            }
            try {
                table[KeyType.memorykey_two.ordinal()] = 25;
            } catch (NoSuchFieldError e56) {
            }
            try {
                table[KeyType.menu.ordinal()] = 31;
            } catch (NoSuchFieldError e57) {
            }
            try {
                table[KeyType.menu_down.ordinal()] = 28;
            } catch (NoSuchFieldError e58) {
            }
            try {
                table[KeyType.menu_exit.ordinal()] = 32;
            } catch (NoSuchFieldError e59) {
            }
            try {
                table[KeyType.menu_left.ordinal()] = 29;
            } catch (NoSuchFieldError e60) {
            }
            try {
                table[KeyType.menu_ok.ordinal()] = 26;
            } catch (NoSuchFieldError e61) {
            }
            try {
                table[KeyType.menu_right.ordinal()] = 30;
            } catch (NoSuchFieldError e62) {
            }
            try {
                table[KeyType.menu_up.ordinal()] = 27;
            } catch (NoSuchFieldError e63) {
            }
            try {
                // mode maps to 65, the case tested by checkKeysQuality and
                // isMultiAirConditionRemote.
                table[KeyType.mode.ordinal()] = 65;
            } catch (NoSuchFieldError e64) {
            }
            try {
                table[KeyType.mute.ordinal()] = 15;
            } catch (NoSuchFieldError e65) {
            }
            try {
                table[KeyType.next.ordinal()] = 38;
            } catch (NoSuchFieldError e66) {
            }
            try {
                table[KeyType.nine.ordinal()] = 10;
            } catch (NoSuchFieldError e67) {
            }
            try {
                table[KeyType.one.ordinal()] = 2;
            } catch (NoSuchFieldError e68) {
            }
            try {
                table[KeyType.open.ordinal()] = 44;
            } catch (NoSuchFieldError e69) {
            }
            try {
                table[KeyType.pause.ordinal()] = 35;
            } catch (NoSuchFieldError e70) {
            }
            try {
                table[KeyType.pc.ordinal()] = 86;
            } catch (NoSuchFieldError e71) {
            }
            try {
                table[KeyType.pjt_signal.ordinal()] = 84;
            } catch (NoSuchFieldError e72) {
            }
            try {
                table[KeyType.pop_menu.ordinal()] = 90;
            } catch (NoSuchFieldError e73) {
            }
            try {
                // power maps to 11, the case both switches use for the power key.
                table[KeyType.power.ordinal()] = 11;
            } catch (NoSuchFieldError e74) {
            }
            try {
                table[KeyType.power_second.ordinal()] = 92;
            } catch (NoSuchFieldError e75) {
            }
            try {
                table[KeyType.previous.ordinal()] = 37;
            } catch (NoSuchFieldError e76) {
            }
            try {
                table[KeyType.reset.ordinal()] = 54;
            } catch (NoSuchFieldError e77) {
            }
            try {
                table[KeyType.rewind.ordinal()] = 34;
            } catch (NoSuchFieldError e78) {
            }
            try {
                table[KeyType.screen.ordinal()] = 48;
            } catch (NoSuchFieldError e79) {
            }
            try {
                table[KeyType.setting.ordinal()] = 89;
            } catch (NoSuchFieldError e80) {
            }
            try {
                table[KeyType.seven.ordinal()] = 8;
            } catch (NoSuchFieldError e81) {
            }
            try {
                table[KeyType.shutter_one.ordinal()] = 57;
            } catch (NoSuchFieldError e82) {
            }
            try {
                table[KeyType.shutter_two.ordinal()] = 58;
            } catch (NoSuchFieldError e83) {
            }
            try {
                table[KeyType.signal.ordinal()] = 12;
            } catch (NoSuchFieldError e84) {
            }
            try {
                table[KeyType.six.ordinal()] = 7;
            } catch (NoSuchFieldError e85) {
            }
            try {
                table[KeyType.sound_channel.ordinal()] = 49;
            } catch (NoSuchFieldError e86) {
            }
            try {
                table[KeyType.standard.ordinal()] = 50;
            } catch (NoSuchFieldError e87) {
            }
            try {
                table[KeyType.step_slow.ordinal()] = 56;
            } catch (NoSuchFieldError e88) {
            }
            try {
                table[KeyType.stop.ordinal()] = 36;
            } catch (NoSuchFieldError e89) {
            }
            try {
                table[KeyType.subtitles.ordinal()] = 51;
            } catch (NoSuchFieldError e90) {
            }
            try {
                // temp_down maps to 64 and temp_up to 63, which both switches handle together as
                // temperature keys.
                table[KeyType.temp_down.ordinal()] = 64;
            } catch (NoSuchFieldError e91) {
            }
            try {
                table[KeyType.temp_up.ordinal()] = 63;
            } catch (NoSuchFieldError e92) {
            }
            try {
                table[KeyType.ten_plus.ordinal()] = 46;
            } catch (NoSuchFieldError e93) {
            }
            try {
                table[KeyType.three.ordinal()] = 4;
            } catch (NoSuchFieldError e94) {
            }
            try {
                table[KeyType.title.ordinal()] = 45;
            } catch (NoSuchFieldError e95) {
            }
            try {
                table[KeyType.top.ordinal()] = 39;
            } catch (NoSuchFieldError e96) {
            }
            try {
                table[KeyType.top_menu.ordinal()] = 91;
            } catch (NoSuchFieldError e97) {
            }
            try {
                table[KeyType.two.ordinal()] = 3;
            } catch (NoSuchFieldError e98) {
            }
            try {
                table[KeyType.video.ordinal()] = 55;
            } catch (NoSuchFieldError e99) {
            }
            try {
                table[KeyType.vol_down.ordinal()] = 21;
            } catch (NoSuchFieldError e100) {
            }
            try {
                table[KeyType.vol_up.ordinal()] = 20;
            } catch (NoSuchFieldError e101) {
            }
            try {
                table[KeyType.wind_amount.ordinal()] = 66;
            } catch (NoSuchFieldError e102) {
            }
            try {
                table[KeyType.wind_class.ordinal()] = 42;
            } catch (NoSuchFieldError e103) {
            }
            try {
                table[KeyType.wind_horizontal.ordinal()] = 67;
            } catch (NoSuchFieldError e104) {
            }
            try {
                table[KeyType.wind_velocity.ordinal()] = 43;
            } catch (NoSuchFieldError e105) {
            }
            try {
                table[KeyType.wind_vertical.ordinal()] = 68;
            } catch (NoSuchFieldError e106) {
            }
            try {
                table[KeyType.zero.ordinal()] = 1;
            } catch (NoSuchFieldError e107) {
            }
            // Stored only after every entry is set; later calls return this same array without
            // rebuilding.
            keyTypeIndex = table;
        }
        return table;
    }

    /**
     * Flags an air conditioner remote whose power, temperature or mode key has more than one
     * signal, or exactly one signal with a function type of 0 or above. Keys with a null signal
     * list, and keys of other types, are skipped, and the first qualifying key ends the scan. For
     * example, a power key with one signal of function type -1 does not flag the remote, but the
     * same key with two signals does.
     */
    static boolean isMultiAirConditionRemote(Remote remote) {
        for (RemoteKey remoteKey : remote.getKeys()) {
            // Uses the same shared table and case numbers as checkKeysQuality, so each key must
            // have a non-null type.
            switch (buildKeyTypeIndex()[remoteKey.getKeyType().ordinal()]) {
                case 11:
                case 63:
                case 64:
                case 65:
                    if (remoteKey.getInfrareds() == null) {
                        break;
                    } else if (remoteKey.getInfrareds().size() > 1) {
                        Logger.info(RemoteService.TAG, "isMultiAirConditionRemote...........电源键多信号，....遥控器 --> " + remote.getName() + "是有屏空调");
                        return true;
                    } else if (remoteKey.getInfrareds().size() == 1 && remoteKey.getInfrareds().get(0).getFunctionType() >= 0) {
                        Logger.info(RemoteService.TAG, "isMultiAirConditionRemote..........信号功能值有意义，....遥控器 --> " + remote.getName() + "是有屏空调");
                        return true;
                    }
            }
        }
        return false;
    }
}
