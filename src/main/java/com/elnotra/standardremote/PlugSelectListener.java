/*
 * Receives the row position of the plug whose button was tapped.
 */
package com.elnotra.standardremote;

public interface PlugSelectListener {
    void onSelect(int index);
}
