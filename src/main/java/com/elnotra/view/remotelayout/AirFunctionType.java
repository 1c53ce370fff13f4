/*
 * Maps each fixed air-conditioner function key to its KeyType and a default grid placement of size
 * 4, laid out relative to the screen's cell count. The placement is computed in each constant's
 * constructor, so it is fixed once, when the enum class is first initialized, and the application
 * context must already be available at that point.
 */
package com.elnotra.view.remotelayout;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.GridPosition;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.KeyType;

/**
 * {@link #CUSTOM}表示自定义按键.
 */
public enum AirFunctionType {
    POWER(KeyType.power),
    HEAD_SHAKING(KeyType.head_shaking),
    TIME(KeyType.air_time),
    WIND_CLASS(KeyType.wind_class),
    CUSTOM(KeyType.Custom);

    private KeyType type;
    private GridPosition config;

    AirFunctionType(KeyType type) {
        this.type = type;
        // Example: with a cell count of 12, HEAD_SHAKING sits at (1, 7), TIME at (14, 1),
        // WIND_CLASS at (14, 4) and CUSTOM at (14, 7).
        int dashboardHeight = ScreenAdapter.getInstance(IControlApplication.getAppContext()).getCellCount();
        switch (type) {
            case power:
                config = new GridPosition(1, 1);
                config.setSize(4);
                break;
            case head_shaking:
                config = new GridPosition(1, dashboardHeight - 5);
                config.setSize(4);
                break;
            case wind_velocity:
                config = new GridPosition(dashboardHeight, 1);
                config.setSize(4);
                break;
            case air_time:
                config = new GridPosition(dashboardHeight + 2, 1);
                config.setSize(4);
                break;
            case wind_class:
                config = new GridPosition(dashboardHeight + 2, dashboardHeight / 2 - 2);
                config.setSize(4);
                break;
            case Custom:
                config = new GridPosition(dashboardHeight + 2, dashboardHeight - 5);
                config.setSize(4);
                break;
        }

    }

    public final KeyType getType() {
        return type;
    }

    /**
     * Returns the single instance built at class load; setSize shows it is mutable, so a change
     * made through it is seen by every caller.
     */
    public final GridPosition getConfig() {
        return config;
    }

}
