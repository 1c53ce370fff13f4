/*
 * Resolves the drawable and string resource IDs used to show one air-conditioner function key: an
 * icon, a status drawable and a label. Both switches run once in the constructor and are keyed on
 * the KeyType. For the temperature display key they are also keyed on the AirState's display mode.
 * The getters then only return the stored IDs.
 */
package com.elnotra.view.remotelayout;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.DisplayState;

public final class AirKeyDisplay {

    private KeyType keyType;
    /**
     * Only read during construction, so later changes to this state object do not update the
     * resolved IDs.
     */
    private AirState airState;
    /**
     * Each of these three IDs stays 0 when the key type, or the temperature display mode, matches
     * no case below.
     */
    private int iconRes;
    private int labelRes;
    private int statusRes;

    public AirKeyDisplay(KeyType keyType, AirState airState) {
        this.keyType = keyType;
        this.airState = airState;
        // This first pass picks only the icon. Key types outside the listed cases fall to default
        // and keep iconRes at 0.
        switch (this.keyType) {
            case air_light:
                iconRes = R.drawable.air_light; break;
            case air_super:
                iconRes = R.drawable.air_super; break;
            case air_sleep:
                iconRes = R.drawable.air_sleep; break;
            case air_flash_air:
                iconRes = R.drawable.air_flash; break;
            case air_aid_hot:
                iconRes = R.drawable.air_aid_hot; break;
            case air_wet:
                iconRes = R.drawable.air_wet; break;
            case air_anion:
                iconRes = R.drawable.air_anion; break;
            case air_power_saving:
                iconRes = R.drawable.air_power_saving; break;
            case air_comfort:
                iconRes = R.drawable.air_comfort; break;
            case air_temp_display:
                // The icon follows which temperature is shown: indoor, outdoor or target. Any
                // other display state leaves iconRes at 0.
                if (this.airState.getTemp_display() == DisplayState.DISPLAY_INDOOR_TEMP)
                    iconRes = R.drawable.air_temp_in;
                else if (this.airState.getTemp_display() == DisplayState.DISPLAY_OUTDOOR_TEMP)
                    iconRes = R.drawable.air_temp_out;
                else if (this.airState.getTemp_display() == DisplayState.DISPLAY_TARGET_TEMP)
                    iconRes = R.drawable.air_temp_target;
                break;

            case mute:
                iconRes = R.drawable.air_mute; break;
            default:
                break;
        }
        // This second pass sets the status drawable and the label together. It covers the same key
        // types as the icon switch, so a key has either all three IDs or none.
        switch (this.keyType) {
            case mute:
                statusRes = R.drawable.status_mute;
                labelRes = R.string.KeyType_mute;
                break;
            case air_light:
                statusRes = R.drawable.status_light;
                labelRes = R.string.KeyType_air_light;
                break;
            case air_super:
                statusRes = R.drawable.status_super;
                labelRes = R.string.KeyType_air_super;
                break;
            case air_sleep:
                statusRes = R.drawable.status_sleep;
                labelRes = R.string.KeyType_air_sleep;
                break;
            case air_flash_air:
                statusRes = R.drawable.status_flash_air;
                labelRes = R.string.KeyType_air_flash_air;
                break;
            case air_aid_hot:
                statusRes = R.drawable.status_aid_hot;
                labelRes = R.string.KeyType_air_aid_hot;
                break;
            case air_wet:
                statusRes = R.drawable.status_wet;
                labelRes = R.string.KeyType_air_wet;
                break;
            case air_anion:
                statusRes = R.drawable.status_anion;
                labelRes = R.string.KeyType_air_anion;
                break;
            case air_power_saving:
                statusRes = R.drawable.status_save;
                labelRes = R.string.KeyType_air_power_saving;
                break;
            case air_comfort:
                statusRes = R.drawable.status_comfort;
                labelRes = R.string.KeyType_air_comfort;
                break;
            case air_temp_display:
                // Uses the same three-way choice as the icon, so for a given display state the
                // icon, status and label refer to the same temperature. An unmatched state leaves
                // both IDs at 0.
                if (this.airState.getTemp_display() == DisplayState.DISPLAY_INDOOR_TEMP){
                    statusRes = R.drawable.status_temp_in;
                    labelRes = R.string.str_air_temp_in;
                }
                else if (this.airState.getTemp_display() == DisplayState.DISPLAY_OUTDOOR_TEMP) {
                    statusRes = R.drawable.status_temp_out;
                    labelRes = R.string.str_air_temp_out;
                }
                else if (this.airState.getTemp_display() == DisplayState.DISPLAY_TARGET_TEMP) {
                    statusRes = R.drawable.status_temp_target;
                    labelRes = R.string.str_air_temp_targ;
                }
                break;
            default:
                break;
        }
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }

    public final int getStatusRes() {
        return statusRes;
    }

    /**
     * Equality depends only on the key type. Two air_temp_display instances built from different
     * display states therefore compare equal even though their resource IDs differ.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof AirKeyDisplay && ((AirKeyDisplay)o).keyType == keyType;
    }
}
