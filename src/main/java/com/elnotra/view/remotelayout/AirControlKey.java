/*
 * Lists the air-conditioner remote keys, giving each a fixed KeyType and a grid placement. Each
 * placement is computed in the enum constructor from the screen adapter's cell count and then
 * given size 4. Callers read both values through getKeyType and getBounds.
 */
package com.elnotra.view.remotelayout;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.GridPosition;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.KeyType;

public enum AirControlKey {
    POWER(KeyType.power),
    MODE(KeyType.mode),
    WINDAMOUT(KeyType.wind_amount),
    DIRECTION_HORIZON(KeyType.wind_horizontal),
    DIRECTION_VERTICAL(KeyType.wind_vertical),
    WIND_DERECTION(KeyType.air_wind_direct),
    WARM(KeyType.air_quick_hot),
    COOL(KeyType.air_quick_cool),
    TIME(KeyType.air_time),
    CUSTOM(KeyType.Custom);

    private KeyType keyType;
    private GridPosition bounds;

    /**
     * Runs once per constant when the enum class is first initialised. The application instance
     * and ScreenAdapter must be usable by then, and later changes to the cell count are not
     * reflected in these positions.
     */
    AirControlKey(KeyType key_type) {
        this.keyType = key_type;

        IControlApplication app = IControlApplication.getInstance();
        ScreenAdapter adapter = ScreenAdapter.getInstance(app);
        int CELL_COUNT = adapter.getCellCount();

        // The offsets use integer division. With a cell count of 16, mode gets (4, 11),
        // wind_horizontal (16, 6), air_quick_cool (21, 4), air_time (21, 7) and Custom (21, 11).
        switch (key_type) {
            case power:
                this.bounds = new GridPosition(4, 1);
                break;

            case mode:
                this.bounds = new GridPosition(4, CELL_COUNT - 5);
                break;

            case wind_amount:
                this.bounds = new GridPosition(CELL_COUNT, 1);
                break;

            case wind_horizontal:
                this.bounds = new GridPosition(CELL_COUNT, CELL_COUNT / 2 - 2);
                break;

            case wind_vertical:
                this.bounds = new GridPosition(CELL_COUNT, CELL_COUNT - 5);
                break;

            case air_wind_direct:
                // This is the same position as wind_vertical.
                this.bounds = new GridPosition(CELL_COUNT, CELL_COUNT - 5);
                break;

            case air_quick_hot:
                this.bounds = new GridPosition(CELL_COUNT + 5, 1);
                break;

            case air_quick_cool:
                this.bounds = new GridPosition(CELL_COUNT + 5, CELL_COUNT / 3 - 1);
                break;

            case air_time:
                this.bounds = new GridPosition(CELL_COUNT + 5, CELL_COUNT * 2 / 3 - 3);
                break;

            case Custom:
                this.bounds = new GridPosition(CELL_COUNT + 5, CELL_COUNT - 5);
                break;
        }

        // Every constant's key type has a case above. A key type without one would leave bounds
        // null, and this call would throw.
        this.bounds.setSize(4);
    }

    /**
     * @return 按键类型
     */
    public final KeyType getKeyType() {
        return this.keyType;
    }

    /**
     * @return 按键的位置及尺寸
     */
    public final GridPosition getBounds() {
        // Returns the shared GridPosition itself, so a change made through it is seen by every
        // later caller.
        return this.bounds;
    }
}
