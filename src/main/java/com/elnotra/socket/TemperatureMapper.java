package com.elnotra.socket;

import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;

/**
 * Maps a whole-degree temperature to the air conditioner's temperature setting, clamped to the
 * settable range 16 to 31.
 */
public final class TemperatureMapper {

    private TemperatureMapper() {
    }

    public static TemperatureMode toTemperature(int degrees) {
        TemperatureMode[] modes = TemperatureMode.values();
        if (degrees <= modes[0].getValue()) {
            return modes[0];
        }
        if (degrees >= modes[modes.length - 1].getValue()) {
            return modes[modes.length - 1];
        }
        return TemperatureMode.fromValue(degrees);
    }
}
