/*
 * Builds the key images for one remote: create gets the remote's buttons from RemoteKeyLayouts and
 * fills seven fixed-size groups, one slot per button code. A code with no matching button still
 * gets a KeyImage, with no bitmap and an empty label, so no array entry is null after create. The
 * context given to create is kept in the static appContext, which every KeyImage uses to decode
 * and re-decode its bitmap.
 */
package com.elnotra.standardremote;

import android.content.Context;

import com.elnotra.keylayout.KeyButton;
import com.elnotra.keylayout.RemoteKeyLayouts;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

public final class StandardKeySet {

    private StandardKeySet() {
        // Array sizes must match the slots filled in create: three for most groups, five number
        // slots and eleven extra slots. Adding a slot there needs a larger array here.
        this.powerKeys = new KeyImage[3];

        this.numberKeys = new KeyImage[5];
        this.volumeKeys = new KeyImage[3];
        this.channelKeys = new KeyImage[3];
        this.menuKeys = new KeyImage[3];
        this.functionKeys = new KeyImage[3];
        this.extraKeys = new KeyImage[11];
    }

    // used by KeyImage to decode its bitmaps
    static Context appContext;

    public KeyImage[] powerKeys;
    public KeyImage[] numberKeys;
    public KeyImage[] volumeKeys;
    public KeyImage[] channelKeys;
    public KeyImage[] menuKeys;
    public KeyImage[] functionKeys;
    public KeyImage[] extraKeys;

    /**
     * Linear search returning the first button whose code matches, or null for an empty list or no
     * match; any later duplicate code is ignored.
     */
    private static KeyButton findByType(List<KeyButton> buttons, int type) {
        KeyButton keyButton = null;
        for (KeyButton button : buttons) {
            if (button.getCode() == type) {
                keyButton = button;
                break;
            }
        }
        return keyButton;
    }

    public static StandardKeySet create(Context context, Remote remote, boolean isLandScape) {
        // Must be set before the first KeyImage is built, because the KeyImage constructor decodes
        // through this static field; each call replaces the previous context.
        appContext = context;

        List<KeyButton> buttons = RemoteKeyLayouts.buildButtons(context, remote, isLandScape);
        StandardKeySet set = new StandardKeySet();

        // The three-slot groups take codes in steps of 8 (4, 12, 20 here; 5, 13, 21 for volume).
        // The number slots take 2, 11, 18, 9, 10 in that order, and the extra slots take 48
        // through 58.
        set.powerKeys[0] = new KeyImage(findByType(buttons, 4));
        set.powerKeys[1] = new KeyImage(findByType(buttons, 12));
        set.powerKeys[2] = new KeyImage(findByType(buttons, 20));
        set.numberKeys[0] = new KeyImage(findByType(buttons, 2));
        set.numberKeys[1] = new KeyImage(findByType(buttons, 11));
        set.numberKeys[2] = new KeyImage(findByType(buttons, 18));
        set.numberKeys[3] = new KeyImage(findByType(buttons, 9));
        set.numberKeys[4] = new KeyImage(findByType(buttons, 10));
        set.volumeKeys[0] = new KeyImage(findByType(buttons, 5));
        set.volumeKeys[1] = new KeyImage(findByType(buttons, 13));
        set.volumeKeys[2] = new KeyImage(findByType(buttons, 21));
        set.channelKeys[0] = new KeyImage(findByType(buttons, 6));
        set.channelKeys[1] = new KeyImage(findByType(buttons, 14));
        set.channelKeys[2] = new KeyImage(findByType(buttons, 22));
        set.menuKeys[0] = new KeyImage(findByType(buttons, 7));
        set.menuKeys[1] = new KeyImage(findByType(buttons, 15));
        set.menuKeys[2] = new KeyImage(findByType(buttons, 23));
        set.functionKeys[0] = new KeyImage(findByType(buttons, 8));
        set.functionKeys[1] = new KeyImage(findByType(buttons, 16));
        set.functionKeys[2] = new KeyImage(findByType(buttons, 24));
        set.extraKeys[0] = new KeyImage(findByType(buttons, 48));
        set.extraKeys[1] = new KeyImage(findByType(buttons, 49));
        set.extraKeys[2] = new KeyImage(findByType(buttons, 50));
        set.extraKeys[3] = new KeyImage(findByType(buttons, 51));
        set.extraKeys[4] = new KeyImage(findByType(buttons, 52));
        set.extraKeys[5] = new KeyImage(findByType(buttons, 53));
        set.extraKeys[6] = new KeyImage(findByType(buttons, 54));
        set.extraKeys[7] = new KeyImage(findByType(buttons, 55));
        set.extraKeys[8] = new KeyImage(findByType(buttons, 56));
        set.extraKeys[9] = new KeyImage(findByType(buttons, 57));
        set.extraKeys[10] = new KeyImage(findByType(buttons, 58));

        return set;
    }
}
