/*
 * Callback that HomeReceiver invokes when a close-system-dialogs broadcast carries the home-key
 * reason.
 */
package com.elnotra.util;

/**
 * Home键按下回调
 */
public interface HomeKeyListener {
	
    void onHomeKeyPressed();
}
