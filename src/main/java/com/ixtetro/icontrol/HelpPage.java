/*
 * The six help topics that the help screen can show.
 */
package com.ixtetro.icontrol;

public enum HelpPage {
    ADD_REMOTE,
    DIY_REMOTE,
    MANAGE_REMOTES,
    DOWNLOAD_REMOTES,
    FAVORITE_SETTING,
    CHANGE_ROOM
}
