package com.elnotra.ott;

/**
 * Callback that receives a boolean flag and an integer through onPositionChanged.
 */
public interface PositionChangeListener {

    void onPositionChanged(boolean flag, int i);
}
