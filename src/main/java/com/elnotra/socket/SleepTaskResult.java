package com.elnotra.socket;

import com.ixtetro.IJsonable;
import com.ixtetro.device.model.IrWaveData;

import java.util.ArrayList;
import java.util.List;

/**
 * A plug's sleep curve as loaded from the plug or kept for it: the reply code, whether the curve is
 * on, and its steps (none yet for a new one). Posted on the event bus to the sleep screens.
 */
public class SleepTaskResult implements IJsonable {
    public int errCode;
    public boolean enable;
    public List<IrWaveData> sleepBeans = new ArrayList<IrWaveData>();
}
