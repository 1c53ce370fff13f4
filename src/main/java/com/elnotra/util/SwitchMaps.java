package com.elnotra.util;

import com.elnotra.entity.keygroup.KeyGroupType;
import com.ixtetro.icontrol.entity.remote.KeyType;

/**
 * Lookup tables that turn an enum constant's ordinal into a small case number, so a switch over
 * KeyGroup or KeyType can branch on plain ints. Index them with ordinal(). A slot left at 0 means
 * the constant has no case.
 */
final class SwitchMaps {
    /**
     * Sized from values() when the class loads, so every ordinal of the running KeyGroup fits.
     * Case numbers 1 to 10 are assigned below.
     */
    static final int[] $SwitchMap$com$icontrol$entity$key$KeyGroup = new int[KeyGroupType.values().length];
    /**
     * Assigned in the static block, after the KeyGroup entries are filled.
     */
    static final int[] $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType;

    static {
        try {
            $SwitchMap$com$icontrol$entity$key$KeyGroup[KeyGroupType.KEY_GROUP_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$icontrol$entity$key$KeyGroup[KeyGroupType.KEY_GROUP_HOZ_REWIND_FORWARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$icontrol$entity$key$KeyGroup[KeyGroupType.KEY_GROUP_HOZ_TOP_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$icontrol$entity$key$KeyGroup[KeyGroupType.KEY_GROUP_HOZ_PLAY_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$icontrol$entity$key$KeyGroup[KeyGroupType.KEY_GROUP_MENU.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$icontrol$entity$key$KeyGroup[KeyGroupType.KEY_GROUP_VER_CHANNEL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$icontrol$entity$key$KeyGroup[KeyGroupType.KEY_GROUP_VER_TEMP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$icontrol$entity$key$KeyGroup[KeyGroupType.KEY_GROUP_VER_VOICE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$icontrol$entity$key$KeyGroup[KeyGroupType.KEY_GROUP_VER_ZOOM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$icontrol$entity$key$KeyGroup[KeyGroupType.KEY_GROUP_VER_PAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // Sized from KeyType.values() the same way, with case numbers 1 to 33. Numbers must stay
        // unique within one table. ordinal() is read at load time, so reordering the enum needs no
        // change here.
        $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType = new int[KeyType.values().length];
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.base_oval_blue.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.base_oval_cyan.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.base_oval_green.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.base_oval_orange.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.base_oval_purple.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.base_oval_red.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.base_oval_yellow.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.freeze.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.head_shaking.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.language.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.menu_exit.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.menu.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.mode.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.reset.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.screen.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.sound_channel.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.standard.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.subtitles.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.title.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.video.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.wind_amount.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.wind_class.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.wind_velocity.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.vol_up.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.channel_up.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.d_zoom_up.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.temp_up.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.vol_down.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.channel_down.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.d_zoom_down.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.temp_down.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.previous.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$remote$KeyType[KeyType.next.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
    }
}
