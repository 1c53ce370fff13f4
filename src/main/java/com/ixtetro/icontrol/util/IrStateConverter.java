/*
 * Converts an air-conditioner state between an AirState object and a 19-byte array. Each setting
 * sits at a fixed index that both methods share. parseAirState turns each byte into a mode through
 * that mode's fromValue, and encodeAirState writes each mode's getValue back. The exception is
 * indices 4 and 6: only one of swing position or vertical swing is written there. Any change to
 * the index layout has to be made in both methods.
 */
package com.ixtetro.icontrol.util;

import com.ixtetro.icontrol.entity.remote.air.AidHotMode;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.AnionMode;
import com.ixtetro.icontrol.entity.remote.air.ComfortMode;
import com.ixtetro.icontrol.entity.remote.air.DisplayState;
import com.ixtetro.icontrol.entity.remote.air.FanLevelMode;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.FlashMode;
import com.ixtetro.icontrol.entity.remote.air.HorizontalSwingMode;
import com.ixtetro.icontrol.entity.remote.air.LightMode;
import com.ixtetro.icontrol.entity.remote.air.MuteMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.PowerSavingMode;
import com.ixtetro.icontrol.entity.remote.air.SleepMode;
import com.ixtetro.icontrol.entity.remote.air.SuperMode;
import com.ixtetro.icontrol.entity.remote.air.SwingPositionMode;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;
import com.ixtetro.icontrol.entity.remote.air.TimeMode;
import com.ixtetro.icontrol.entity.remote.air.VerticalSwingMode;
import com.ixtetro.icontrol.entity.remote.air.WetMode;

public final class IrStateConverter {

    /**
     * Reads indices 0 through 18 and ignores any bytes past 18. A null or shorter array, or any
     * exception from a fromValue call, is caught, logged and turned into a null result, so callers
     * must check for null.
     */
    public static AirState parseAirState(byte[] data) {
        AirState airState = null;
        try {
            airState = new AirState();
            airState.setPower(PowerMode.fromValue(data[0]));
            airState.setMode(FanMode.fromValue(data[1]));
            airState.setTemp(TemperatureMode.fromValue(data[2]));
            airState.setWind_amount(FanLevelMode.fromValue(data[3]));
            airState.setWind_direction(SwingPositionMode.fromValue(data[4]));
            airState.setWind_hoz(HorizontalSwingMode.fromValue(data[5]));
            airState.setWind_ver(VerticalSwingMode.fromValue(data[6]));
            airState.setSuper_mode(SuperMode.fromValue(data[7]));
            airState.setSleep(SleepMode.fromValue(data[8]));
            airState.setHot(AidHotMode.fromValue(data[9]));
            airState.setTime(TimeMode.fromValue(data[10]));
            airState.setTemp_display(DisplayState.fromValue(data[11]));
            airState.setPower_saving(PowerSavingMode.fromValue(data[12]));
            airState.setAnion(AnionMode.fromValue(data[13]));
            airState.setComfort(ComfortMode.fromValue(data[14]));
            airState.setFlash_air(FlashMode.fromValue(data[15]));
            airState.setLight(LightMode.fromValue(data[16]));
            airState.setWet(WetMode.fromValue(data[17]));
            airState.setMute(MuteMode.fromValue(data[18]));
            return airState;
        } catch (Exception e) {
            Logger.error("IrConvertUtils", "parse air remote state from plug failed!" + e);
            return null;
        }
    }

    /**
     * Returns null for a null state. Every other setting except swing position and vertical swing
     * is used without a null check. Each value is narrowed by a byte cast that keeps only the low
     * 8 bits, so a value of 200 would be stored as -56.
     */
    public static byte[] encodeAirState(AirState airState) {
        byte[] bytes = null;
        if (airState == null) {
            return null;
        } else {
            bytes = new byte[19];
            bytes[0] = ((byte) airState.getPower().getValue());
            bytes[1] = ((byte) airState.getMode().getValue());
            bytes[2] = ((byte) airState.getTemp().getValue());
            bytes[3] = ((byte) airState.getWind_amount().getValue());
            // A set swing position takes precedence: it goes to index 4 and index 6 is zeroed.
            // Parsing that array therefore gives VerticalSwingMode.fromValue(0) instead of the
            // state's own vertical swing. With no position, index 4 is zeroed and the vertical
            // swing is written to index 6.
            if (airState.getWind_direction() != null) {
                bytes[4] = ((byte) airState.getWind_direction().getValue());
                bytes[5] = ((byte) airState.getWind_hoz().getValue());
                bytes[6] = 0;
            } else {
                bytes[4] = 0;
                bytes[5] = ((byte) airState.getWind_hoz().getValue());
                bytes[6] = ((byte) airState.getWind_ver().getValue());
            }
            bytes[7] = ((byte) airState.getSuper_mode().getValue());
            bytes[8] = ((byte) airState.getSleep().getValue());
            bytes[9] = ((byte) airState.getHot().getValue());
            bytes[10] = ((byte) airState.getTime().getValue());
            bytes[11] = ((byte) airState.getTemp_display().getValue());
            bytes[12] = ((byte) airState.getPower_saving().getValue());
            bytes[13] = ((byte) airState.getAnion().getValue());
            bytes[14] = ((byte) airState.getComfort().getValue());
            bytes[15] = ((byte) airState.getFlash_air().getValue());
            bytes[16] = ((byte) airState.getLight().getValue());
            bytes[17] = ((byte) airState.getWet().getValue());
            bytes[18] = ((byte) airState.getMute().getValue());
        }
        return bytes;
    }
}
