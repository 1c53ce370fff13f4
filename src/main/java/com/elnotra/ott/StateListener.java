package com.elnotra.ott;

/**
 * Callback that receives one boolean result through onResult.
 */
public interface StateListener {

    void onResult(boolean flag);
}
