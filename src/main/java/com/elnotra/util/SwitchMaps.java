/*
 * Holds two lookup tables that turn a KeyGroupType or KeyType constant into a fixed small case
 * number by indexing with the constant's ordinal(). Both are filled once in the static
 * initializer, KeyGroupType with cases 1 to 10 and KeyType with cases 1 to 33; constants not
 * listed keep 0. Because the numbers are tied to constant names rather than positions,
 * KEY_TYPE_CASES[KeyType.menu.ordinal()] is 12 whatever menu's place in the enum.
 */
package com.elnotra.util;

import com.elnotra.entity.keygroup.KeyGroupType;
import com.ixtetro.icontrol.entity.remote.KeyType;

final class SwitchMaps {
    /**
     * Sized to the enum's constant count so every ordinal is a valid index; a slot left at 0 means
     * no case.
     */
    static final int[] KEY_GROUP_CASES = new int[KeyGroupType.values().length];
    /**
     * Final without an initializer, so it is assigned exactly once in the static block below.
     */
    static final int[] KEY_TYPE_CASES;

    static {
        // Each assignment has its own try so that a constant absent from the loaded enum, which
        // raises NoSuchFieldError, leaves only that slot at 0 while the rest of the table still
        // fills.
        try {
            // Group cases run KEY_GROUP_CAMERA 1, the three HOZ groups 2 to 4, KEY_GROUP_MENU 5
            // and the five VER groups 6 to 10.
            KEY_GROUP_CASES[KeyGroupType.KEY_GROUP_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_GROUP_CASES[KeyGroupType.KEY_GROUP_HOZ_REWIND_FORWARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_GROUP_CASES[KeyGroupType.KEY_GROUP_HOZ_TOP_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_GROUP_CASES[KeyGroupType.KEY_GROUP_HOZ_PLAY_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_GROUP_CASES[KeyGroupType.KEY_GROUP_MENU.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_GROUP_CASES[KeyGroupType.KEY_GROUP_VER_CHANNEL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_GROUP_CASES[KeyGroupType.KEY_GROUP_VER_TEMP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_GROUP_CASES[KeyGroupType.KEY_GROUP_VER_VOICE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_GROUP_CASES[KeyGroupType.KEY_GROUP_VER_ZOOM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_GROUP_CASES[KeyGroupType.KEY_GROUP_VER_PAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // Created only after the group table is filled, with its length taken from
        // KeyType.values().
        KEY_TYPE_CASES = new int[KeyType.values().length];
        try {
            // The seven base_oval colours take cases 1 to 7 in alphabetical order.
            KEY_TYPE_CASES[KeyType.base_oval_blue.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.base_oval_cyan.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.base_oval_green.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.base_oval_orange.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.base_oval_purple.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.base_oval_red.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.base_oval_yellow.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // Cases 8 to 23 cover the single keys from freeze through wind_velocity.
            KEY_TYPE_CASES[KeyType.freeze.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.head_shaking.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.language.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.menu_exit.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.menu.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.mode.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.reset.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.screen.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.sound_channel.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.standard.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.subtitles.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.title.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.video.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.wind_amount.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.wind_class.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.wind_velocity.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // The up keys vol, channel, d_zoom and temp take 24 to 27 and their down counterparts
            // 28 to 31 in the same order, so a down case is its up case plus 4; channel_up 25
            // pairs with channel_down 29.
            KEY_TYPE_CASES[KeyType.vol_up.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.channel_up.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.d_zoom_up.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.temp_up.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.vol_down.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.channel_down.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.d_zoom_down.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.temp_down.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            // previous and next close the table as 32 and 33.
            KEY_TYPE_CASES[KeyType.previous.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            KEY_TYPE_CASES[KeyType.next.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
    }
}
