/*
 * Callback that receives two integers through onOffsetChanged.
 */
package com.elnotra.ott;

public interface OffsetListener {

    void onOffsetChanged(int i, int j);
}
