/*
 * Gives each HelpPage ordinal a fixed case number from 1 to 6, so a switch over the enum can look
 * up its case by ordinal. The numbers do not follow declaration order: DOWNLOAD_REMOTES gets 3 and
 * MANAGE_REMOTES gets 4.
 */
package com.ixtetro.icontrol;

// Case indices for switch statements over HelpPage
final class PageSwitchMap {
    static final int[] $SwitchMap$com$ixtetro$icontrol$HelpPage = new int[HelpPage.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            $SwitchMap$com$ixtetro$icontrol$HelpPage[HelpPage.ADD_REMOTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixtetro$icontrol$HelpPage[HelpPage.DIY_REMOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixtetro$icontrol$HelpPage[HelpPage.DOWNLOAD_REMOTES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixtetro$icontrol$HelpPage[HelpPage.MANAGE_REMOTES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixtetro$icontrol$HelpPage[HelpPage.FAVORITE_SETTING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixtetro$icontrol$HelpPage[HelpPage.CHANGE_ROOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
