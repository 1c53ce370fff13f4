/*
 * Turns a Remote into the list of KeyButtons to display. The machine type picks a template of
 * placeholders, each a code with candidate key types, plus fixed buttons with their own label and
 * icon; an ir_switch remote instead gets one button per learned key. Each remote key carrying
 * infrared data is then bound to the first unbound placeholder accepting its type. The result
 * keeps bound placeholders, fixed and key-backed buttons, and, when preserveKeys is false on IPTV,
 * STB or OttBox remotes, unbound power_second and signal placeholders relabelled as TV-relation
 * buttons.
 */
package com.elnotra.keylayout;

import android.content.Context;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;

import java.util.ArrayList;
import java.util.List;

public final class RemoteKeyLayouts {

    /**
     * Builds the template in oriBtnList, binds keys into it, then filters it into keys; the
     * returned order follows the add calls below. ctx is used only for string resources, and
     * remote.getMachine() and remote.getKeys() are dereferenced directly, so both must be
     * non-null.
     */
    public static List<KeyButton> buildButtons(Context ctx, Remote remote, boolean preserveKeys) {
        List<KeyButton> oriBtnList = new ArrayList<>();
        // Final output; filled only by the last loop.
        List<KeyButton> keys = new ArrayList<>();
        // Digit and digital types; used only to decide whether the remote gets a digital-switch
        // button.
        List<KeyType> numkeys = new ArrayList<>();
        numkeys.add(KeyType.one);
        numkeys.add(KeyType.two);
        numkeys.add(KeyType.three);
        numkeys.add(KeyType.four);
        numkeys.add(KeyType.five);
        numkeys.add(KeyType.six);
        numkeys.add(KeyType.seven);
        numkeys.add(KeyType.eight);
        numkeys.add(KeyType.nine);
        numkeys.add(KeyType.zero);
        numkeys.add(KeyType.digital);

        // Set by the tv, DVx_VCx_CD_AV, IPTV/STB, OttBox and amplifier blocks so the number pad is
        // appended after their template.
        boolean showNumbers = false;

        // Each block below tests a different machine type, so at most one runs; a machine type
        // with no block leaves oriBtnList empty apart from the digital-switch button added later.
        if (remote.getMachine().getMachineType() == MachineType.tv) {
            showNumbers = true;
            oriBtnList.add(new KeyButton(4, new KeyType[]{KeyType.power}));
            // Fixed button with its own label and icon; its keyTypes is null, so binding skips it
            // and the final loop always keeps it.
            oriBtnList.add(new KeyButton(20, ctx.getString(R.string.standard_remote_switch), R.drawable.s_switch_remote));
            oriBtnList.add(new KeyButton(2, new KeyType[]{KeyType.menu_left}));
            oriBtnList.add(new KeyButton(11, new KeyType[]{KeyType.menu_up}));
            oriBtnList.add(new KeyButton(18, new KeyType[]{KeyType.menu_right}));
            oriBtnList.add(new KeyButton(9, new KeyType[]{KeyType.menu_down}));
            oriBtnList.add(new KeyButton(10, new KeyType[]{KeyType.menu_ok}));
            // A button listing several types takes whichever matching key comes first in
            // remote.getKeys(); a later key of another listed type cannot bind to it.
            oriBtnList.add(new KeyButton(5, new KeyType[]{KeyType.home, KeyType.menu}));
            oriBtnList.add(new KeyButton(13, new KeyType[]{KeyType.back, KeyType.menu_exit}));
            oriBtnList.add(new KeyButton(21, new KeyType[]{KeyType.pause}));
            // Example: if the remote has no channel_up key but has previous, previous binds here
            // and the button shows s_previous from KeyButton.iconFor instead of s_add.
            oriBtnList.add(new KeyButton(6, new KeyType[]{KeyType.channel_up, KeyType.previous, KeyType.top, KeyType.rewind}));
            oriBtnList.add(new KeyButton(14, new KeyType[]{KeyType.look_back}));
            oriBtnList.add(new KeyButton(22, new KeyType[]{KeyType.vol_up}));
            oriBtnList.add(new KeyButton(7, new KeyType[]{KeyType.channel_down, KeyType.next, KeyType.bottom, KeyType.forward}));
            oriBtnList.add(new KeyButton(15, new KeyType[]{KeyType.mute}));
            oriBtnList.add(new KeyButton(23, new KeyType[]{KeyType.vol_down}));
        }

        if (remote.getMachine().getMachineType() == MachineType.camera) {
            oriBtnList.add(new KeyButton(4, new KeyType[]{KeyType.power}));
            oriBtnList.add(new KeyButton(20, ctx.getString(R.string.standard_remote_switch), R.drawable.s_switch_remote));
            oriBtnList.add(new KeyButton(2, new KeyType[]{KeyType.menu_left}));
            oriBtnList.add(new KeyButton(11, new KeyType[]{KeyType.menu_up}));
            oriBtnList.add(new KeyButton(18, new KeyType[]{KeyType.menu_right}));
            oriBtnList.add(new KeyButton(9, new KeyType[]{KeyType.menu_down}));
            oriBtnList.add(new KeyButton(10, new KeyType[]{KeyType.shutter_one}));
            oriBtnList.add(new KeyButton(5, new KeyType[]{KeyType.menu_ok}));
            oriBtnList.add(new KeyButton(13, new KeyType[]{KeyType.shutter_two}));
            oriBtnList.add(new KeyButton(21, new KeyType[]{KeyType.pause}));
            oriBtnList.add(new KeyButton(6, new KeyType[]{KeyType.d_zoom_up}));
            oriBtnList.add(new KeyButton(7, new KeyType[]{KeyType.d_zoom_down}));
            oriBtnList.add(new KeyButton(24, new KeyType[]{KeyType.menu}));
        }

        if (remote.getMachine().getMachineType() == MachineType.ir_switch) {

            // Counts how many kc slots have been used.
            int index = 0;
            // Free positions for learned keys, in the order they are filled
            int[] kc = {5, 13, 21, 6, 14, 22, 7, 15, 23, 8, 16, 24};

            // Scanned before any key is placed so the on/off fallback below is decided for the
            // whole remote; if this flag were set during the placement loop instead, an "on" key
            // listed before the power key would already have taken code 4.
            boolean hasPowerInfrared = false;
            for (RemoteKey k : remote.getKeys()) {
                if (k.getKeyType() == KeyType.power && k.getInfrareds() != null && !k.getInfrareds().isEmpty()) {
                    hasPowerInfrared = true;
                    break;
                }
            }

            for (RemoteKey k : remote.getKeys()) {
                // A power key with infrared data gets code 4 and is not also given a kc slot.
                if (k.getKeyType() == KeyType.power && k.getInfrareds() != null && !k.getInfrareds().isEmpty()) {
                    oriBtnList.add(new KeyButton(4, k));
                    continue;
                }
                if (!hasPowerInfrared) {
                    // Only when no power key has infrared data: a key whose display text equals
                    // "on" or its paired literal, ignoring case, takes code 4, and "off" or its
                    // paired literal takes code 12.
                    if (k.getDisplayText() != null && ((k.getDisplayText().equalsIgnoreCase("on") || k.getDisplayText().equalsIgnoreCase("开"))) && k.getInfrareds() != null && !k.getInfrareds().isEmpty()) {
                        oriBtnList.add(new KeyButton(4, k));
                        continue;
                    }
                    if (k.getDisplayText() != null && ((k.getDisplayText().equalsIgnoreCase("off") || k.getDisplayText().equalsIgnoreCase("关"))) && k.getInfrareds() != null && !k.getInfrareds().isEmpty()) {
                        oriBtnList.add(new KeyButton(12, k));
                        continue;
                    }
                }
                // Every other key with infrared data takes the next kc slot; keys without infrared
                // data consume none. Example: with 13 such keys, the first 12 get 5, 13, 21
                // through 24 and the 13th is dropped.
                if (k.getInfrareds() != null && !k.getInfrareds().isEmpty() && index < kc.length) {
                    // These key-backed buttons have null keyTypes, so the binding loop ignores
                    // them and the final loop keeps them.
                    oriBtnList.add(new KeyButton(kc[index++], k));
                }
            }
        }


        if (remote.getMachine().getMachineType() == MachineType.DVx_VCx_CD_AV) {
            showNumbers = true;
            oriBtnList.add(new KeyButton(4, new KeyType[]{KeyType.power}));
            oriBtnList.add(new KeyButton(12, new KeyType[]{KeyType.power_second}));
            oriBtnList.add(new KeyButton(20, ctx.getString(R.string.standard_remote_switch), R.drawable.s_switch_remote));
            oriBtnList.add(new KeyButton(2, new KeyType[]{KeyType.menu_left}));
            oriBtnList.add(new KeyButton(11, new KeyType[]{KeyType.menu_up}));
            oriBtnList.add(new KeyButton(18, new KeyType[]{KeyType.menu_right}));
            oriBtnList.add(new KeyButton(9, new KeyType[]{KeyType.menu_down}));
            oriBtnList.add(new KeyButton(10, new KeyType[]{KeyType.menu_ok}));
            oriBtnList.add(new KeyButton(5, new KeyType[]{KeyType.menu}));
            oriBtnList.add(new KeyButton(13, new KeyType[]{KeyType.open}));
            oriBtnList.add(new KeyButton(21, new KeyType[]{KeyType.pause}));
            oriBtnList.add(new KeyButton(14, new KeyType[]{KeyType.look_back}));
            oriBtnList.add(new KeyButton(22, new KeyType[]{KeyType.vol_up}));
            oriBtnList.add(new KeyButton(15, new KeyType[]{KeyType.mute}));
            oriBtnList.add(new KeyButton(23, new KeyType[]{KeyType.vol_down}));
            oriBtnList.add(new KeyButton(16, new KeyType[]{KeyType.signal}));
            oriBtnList.add(new KeyButton(24, new KeyType[]{KeyType.setting}));
        }

        if (remote.getMachine().getMachineType() == MachineType.IPTV || remote.getMachine().getMachineType() == MachineType.STB) {
            showNumbers = true;
            oriBtnList.add(new KeyButton(4, new KeyType[]{KeyType.power}));
            oriBtnList.add(new KeyButton(12, new KeyType[]{KeyType.power_second}));
            oriBtnList.add(new KeyButton(20, ctx.getString(R.string.standard_remote_switch), R.drawable.s_switch_remote));
            oriBtnList.add(new KeyButton(2, new KeyType[]{KeyType.menu_left}));
            oriBtnList.add(new KeyButton(11, new KeyType[]{KeyType.menu_up}));
            oriBtnList.add(new KeyButton(18, new KeyType[]{KeyType.menu_right}));
            oriBtnList.add(new KeyButton(9, new KeyType[]{KeyType.menu_down}));
            oriBtnList.add(new KeyButton(10, new KeyType[]{KeyType.menu_ok}));
            oriBtnList.add(new KeyButton(5, new KeyType[]{KeyType.home, KeyType.menu}));
            oriBtnList.add(new KeyButton(13, new KeyType[]{KeyType.back, KeyType.menu_exit}));
            oriBtnList.add(new KeyButton(21, new KeyType[]{KeyType.pause}));
            oriBtnList.add(new KeyButton(6, new KeyType[]{KeyType.channel_up, KeyType.previous, KeyType.top, KeyType.rewind}));
            oriBtnList.add(new KeyButton(14, new KeyType[]{KeyType.look_back}));
            oriBtnList.add(new KeyButton(22, new KeyType[]{KeyType.vol_up}));
            oriBtnList.add(new KeyButton(7, new KeyType[]{KeyType.channel_down, KeyType.next, KeyType.bottom, KeyType.forward}));
            oriBtnList.add(new KeyButton(15, new KeyType[]{KeyType.mute}));
            oriBtnList.add(new KeyButton(23, new KeyType[]{KeyType.vol_down}));
            oriBtnList.add(new KeyButton(16, new KeyType[]{KeyType.signal}));
            oriBtnList.add(new KeyButton(24, new KeyType[]{KeyType.setting}));
        }

        if (remote.getMachine().getMachineType() == MachineType.OttBox) {
            showNumbers = true;
            oriBtnList.add(new KeyButton(4, new KeyType[]{KeyType.power}));
            oriBtnList.add(new KeyButton(12, new KeyType[]{KeyType.power_second}));
            oriBtnList.add(new KeyButton(20, ctx.getString(R.string.standard_remote_switch), R.drawable.s_switch_remote));
            oriBtnList.add(new KeyButton(2, new KeyType[]{KeyType.menu_left}));
            oriBtnList.add(new KeyButton(11, new KeyType[]{KeyType.menu_up}));
            oriBtnList.add(new KeyButton(18, new KeyType[]{KeyType.menu_right}));
            oriBtnList.add(new KeyButton(9, new KeyType[]{KeyType.menu_down}));
            oriBtnList.add(new KeyButton(10, new KeyType[]{KeyType.menu_ok}));
            oriBtnList.add(new KeyButton(5, new KeyType[]{KeyType.home, KeyType.menu}));
            oriBtnList.add(new KeyButton(13, new KeyType[]{KeyType.back, KeyType.menu_exit}));
            oriBtnList.add(new KeyButton(21, new KeyType[]{KeyType.pause}));
            oriBtnList.add(new KeyButton(6, new KeyType[]{KeyType.channel_up, KeyType.previous, KeyType.top, KeyType.rewind}));
            oriBtnList.add(new KeyButton(14, new KeyType[]{KeyType.look_back}));
            oriBtnList.add(new KeyButton(22, new KeyType[]{KeyType.vol_up}));
            oriBtnList.add(new KeyButton(7, new KeyType[]{KeyType.channel_down, KeyType.next, KeyType.bottom, KeyType.forward}));
            oriBtnList.add(new KeyButton(15, new KeyType[]{KeyType.mute}));
            oriBtnList.add(new KeyButton(23, new KeyType[]{KeyType.vol_down}));
            oriBtnList.add(new KeyButton(16, new KeyType[]{KeyType.signal}));
            oriBtnList.add(new KeyButton(24, new KeyType[]{KeyType.setting}));
        }

        // Like the camera, air_conditioner and projector templates, this one leaves showNumbers
        // false, so no number pad is appended.
        if (remote.getMachine().getMachineType() == MachineType.fan) {
            oriBtnList.add(new KeyButton(4, new KeyType[]{KeyType.power}));
            oriBtnList.add(new KeyButton(20, ctx.getString(R.string.standard_remote_switch), R.drawable.s_switch_remote));
            oriBtnList.add(new KeyButton(2, new KeyType[]{KeyType.wind_class}));
            oriBtnList.add(new KeyButton(11, new KeyType[]{KeyType.head_shaking}));
            oriBtnList.add(new KeyButton(18, new KeyType[]{KeyType.wind_velocity}));
            oriBtnList.add(new KeyButton(5, new KeyType[]{KeyType.air_time}));
        }

        if (remote.getMachine().getMachineType() == MachineType.amplifier) {
            showNumbers = true;
            oriBtnList.add(new KeyButton(4, new KeyType[]{KeyType.power}));
            oriBtnList.add(new KeyButton(12, new KeyType[]{KeyType.power_second}));
            oriBtnList.add(new KeyButton(20, ctx.getString(R.string.standard_remote_switch), R.drawable.s_switch_remote));
            oriBtnList.add(new KeyButton(2, new KeyType[]{KeyType.menu_left}));
            oriBtnList.add(new KeyButton(11, new KeyType[]{KeyType.menu_up}));
            oriBtnList.add(new KeyButton(18, new KeyType[]{KeyType.menu_right}));
            oriBtnList.add(new KeyButton(9, new KeyType[]{KeyType.menu_down}));
            oriBtnList.add(new KeyButton(10, new KeyType[]{KeyType.menu_ok}));
            oriBtnList.add(new KeyButton(21, new KeyType[]{KeyType.pause}));
            oriBtnList.add(new KeyButton(22, new KeyType[]{KeyType.vol_up}));
            oriBtnList.add(new KeyButton(15, new KeyType[]{KeyType.mute}));
            oriBtnList.add(new KeyButton(23, new KeyType[]{KeyType.vol_down}));
            oriBtnList.add(new KeyButton(16, new KeyType[]{KeyType.signal}));
            oriBtnList.add(new KeyButton(24, new KeyType[]{KeyType.setting}));
        }

        if (remote.getMachine().getMachineType() == MachineType.air_conditioner) {
            oriBtnList.add(new KeyButton(4, new KeyType[]{KeyType.power}));
            oriBtnList.add(new KeyButton(20, ctx.getString(R.string.standard_remote_switch), R.drawable.s_switch_remote));
            oriBtnList.add(new KeyButton(2, new KeyType[]{KeyType.mode}));
            oriBtnList.add(new KeyButton(11, new KeyType[]{KeyType.temp_up}));
            oriBtnList.add(new KeyButton(18, new KeyType[]{KeyType.wind_amount}));
            oriBtnList.add(new KeyButton(9, new KeyType[]{KeyType.temp_down}));
            oriBtnList.add(new KeyButton(5, new KeyType[]{KeyType.air_time}));
            oriBtnList.add(new KeyButton(13, new KeyType[]{KeyType.wind_vertical, KeyType.air_wind_direct}));
            oriBtnList.add(new KeyButton(21, new KeyType[]{KeyType.wind_horizontal}));
        }

        if (remote.getMachine().getMachineType() == MachineType.projector) {
            oriBtnList.add(new KeyButton(4, new KeyType[]{KeyType.power}));
            oriBtnList.add(new KeyButton(20, ctx.getString(R.string.standard_remote_switch), R.drawable.s_switch_remote));
            oriBtnList.add(new KeyButton(2, new KeyType[]{KeyType.menu_left}));
            oriBtnList.add(new KeyButton(11, new KeyType[]{KeyType.menu_up}));
            oriBtnList.add(new KeyButton(18, new KeyType[]{KeyType.menu_right}));
            oriBtnList.add(new KeyButton(9, new KeyType[]{KeyType.menu_down}));
            oriBtnList.add(new KeyButton(10, new KeyType[]{KeyType.menu_ok}));
            oriBtnList.add(new KeyButton(5, new KeyType[]{KeyType.menu}));
            oriBtnList.add(new KeyButton(13, new KeyType[]{KeyType.back, KeyType.menu_exit}));
            oriBtnList.add(new KeyButton(21, new KeyType[]{KeyType.pause}));
            oriBtnList.add(new KeyButton(6, new KeyType[]{KeyType.d_zoom_up}));
            oriBtnList.add(new KeyButton(14, new KeyType[]{KeyType.look_back}));
            oriBtnList.add(new KeyButton(22, new KeyType[]{KeyType.vol_up}));
            oriBtnList.add(new KeyButton(7, new KeyType[]{KeyType.d_zoom_down}));
            oriBtnList.add(new KeyButton(15, new KeyType[]{KeyType.mute}));
            oriBtnList.add(new KeyButton(23, new KeyType[]{KeyType.vol_down}));
            oriBtnList.add(new KeyButton(16, new KeyType[]{KeyType.signal}));
            oriBtnList.add(new KeyButton(24, new KeyType[]{KeyType.setting}));
        }

        // Appends signal and setting at 16 and 24 plus the digit pad: zero to nine get codes 48 to
        // 57 in order and digital gets 58. Apart from the signal relabel case, the final loop
        // drops these placeholders unless a matching key binds them.
        if (showNumbers) {
            oriBtnList.add(new KeyButton(16, new KeyType[]{KeyType.signal}));
            oriBtnList.add(new KeyButton(24, new KeyType[]{KeyType.setting}));
            oriBtnList.add(new KeyButton(48, new KeyType[]{KeyType.zero}));
            oriBtnList.add(new KeyButton(49, new KeyType[]{KeyType.one}));
            oriBtnList.add(new KeyButton(50, new KeyType[]{KeyType.two}));
            oriBtnList.add(new KeyButton(51, new KeyType[]{KeyType.three}));
            oriBtnList.add(new KeyButton(52, new KeyType[]{KeyType.four}));
            oriBtnList.add(new KeyButton(53, new KeyType[]{KeyType.five}));
            oriBtnList.add(new KeyButton(54, new KeyType[]{KeyType.six}));
            oriBtnList.add(new KeyButton(55, new KeyType[]{KeyType.seven}));
            oriBtnList.add(new KeyButton(56, new KeyType[]{KeyType.eight}));
            oriBtnList.add(new KeyButton(57, new KeyType[]{KeyType.nine}));
            oriBtnList.add(new KeyButton(58, new KeyType[]{KeyType.digital}));
        }
        // True when any key of a number type carries infrared data; this check runs for every
        // machine type, including ones with no template.
        boolean hasNumKey = false;
        for (RemoteKey k : remote.getKeys()) {
            if (numkeys.contains(k.getKeyType()) && k.getInfrareds() != null && !k.getInfrareds().isEmpty()) {
                hasNumKey = true;
                break;
            }
        }
        if (hasNumKey) {
            // Fixed button (keyTypes null), so it is never bound and always kept; added after the
            // template, it comes later in the result.
            oriBtnList.add(new KeyButton(8, ctx.getString(R.string.standard_digital_switch), R.drawable.s_fn));
        }

        // Bind each key that has infrared codes to the first unbound button accepting its type
        for (RemoteKey k : remote.getKeys()) {
            // A key without infrared data binds nothing, so a placeholder waiting for its type
            // stays unbound and is dropped later.
            if (k.getInfrareds() == null || k.getInfrareds().isEmpty())
                continue;
            boolean set = false;
            for (KeyButton kb : oriBtnList) {
                // Only placeholders with no bound type qualify, so each button takes at most one
                // key; a second key of the same type moves on to the next unbound button accepting
                // it, or binds nowhere.
                if (kb.keyTypes != null && kb.getKeyType() == null) {
                    for (KeyType kt : kb.keyTypes) {
                        if (kt == k.getKeyType()) {
                            // Only the type is recorded; the RemoteKey is not attached, so the
                            // button's label and icon later come from this type alone.
                            kb.setKeyType(kt);
                            set = true;
                            break;
                        }
                    }
                }
                // Stops at the first button that accepted the key, so one key never binds two
                // buttons.
                if (set)
                    break;
            }
        }

        // Keeps, in template order, bound placeholders, the two relabelled placeholders below, and
        // every button with null keyTypes; other unbound placeholders are dropped.
        for (KeyButton kb : oriBtnList) {
            if (kb.getKeyType() != null) {
                keys.add(kb);
            } else if (!preserveKeys && kb.keyTypes != null && kb.keyTypes[0] == KeyType.power_second && (remote.getMachine().getMachineType() == MachineType.IPTV || remote.getMachine().getMachineType() == MachineType.STB || remote.getMachine().getMachineType() == MachineType.OttBox)) {
                // On IPTV, STB and OttBox with preserveKeys false, an unbound power_second
                // placeholder becomes a fixed TV-relation button; only keyTypes[0] is checked,
                // which for this placeholder is its sole candidate. Clearing keyTypes makes
                // getLabel and getIconRes return this label and icon.
                kb.label = ctx.getResources().getString(R.string.standard_relation_tv_power);
                kb.iconRes = R.drawable.s_spower;
                kb.keyTypes = null;
                keys.add(kb);
            } else if (!preserveKeys && kb.keyTypes != null && kb.keyTypes[0] == KeyType.signal && (remote.getMachine().getMachineType() == MachineType.IPTV || remote.getMachine().getMachineType() == MachineType.STB || remote.getMachine().getMachineType() == MachineType.OttBox)) {
                // Same conversion for the signal placeholder, using the signal drawable; it
                // applies only when no signal key bound it.
                kb.label = ctx.getResources().getString(R.string.standard_relation_tv_signal);
                kb.iconRes = R.drawable.s_signal;
                kb.keyTypes = null;
                keys.add(kb);
            } else if (kb.keyTypes == null) {
                // Fixed and key-backed buttons pass through unchanged whatever preserveKeys is.
                keys.add(kb);
            }
        }

        return keys;
    }
}
