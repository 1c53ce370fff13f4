/*
 * Shared lookup from key names to the integer codes that AdbKeyTask appends to its input keyevent
 * command.
 */
package com.elnotra.ott;

import java.util.HashMap;
import java.util.Map;

public  final class KeyCodeMap {
    private static Map<String, Integer> keyCodes = new HashMap<String, Integer>();

    public static Map<String, Integer> getKeyCodes() {
        // The map is filled the first time it is found empty. Callers receive the live static map,
        // so entries they add or remove last for the whole process, and clearing it causes a
        // refill.
        if (keyCodes.isEmpty()) {
            keyCodes.put("home", Integer.valueOf(3));
            keyCodes.put("back", Integer.valueOf(4));
            keyCodes.put("menu", Integer.valueOf(82));
            keyCodes.put("enter", Integer.valueOf(66));
            keyCodes.put("left", Integer.valueOf(21));
            keyCodes.put("right", Integer.valueOf(22));
            keyCodes.put("up", Integer.valueOf(19));
            keyCodes.put("down", Integer.valueOf(20));
            keyCodes.put("power", Integer.valueOf(26));
            keyCodes.put("mute", Integer.valueOf(164));
            keyCodes.put("vol_up", Integer.valueOf(24));
            keyCodes.put("vol_down", Integer.valueOf(25));
            keyCodes.put("dpadenter", Integer.valueOf(23));

        }
        return keyCodes;
    }
}
