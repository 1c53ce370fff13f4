/*
 * Applies one remote key press to an air conditioner's tracked state, and finds the temperature
 * limits used by the temperature keys. fitAirState records the key, then changes one or more
 * AirState fields by key type, cycling or toggling modes. For temp_up and temp_down it calls
 * getMaxTemp or getMinTemp to clamp the one-degree step. Both limit methods scan the key's
 * infrared codes whose function type equals the state's mode and read each code's remarks as an
 * integer temperature. They fall back to T30 or T16 when nothing usable is found. After every
 * applied key, fitAirState clears the timer unless the key is air_time, and increments
 * stateVersion.
 */
package com.ixtetro.icontrol.entity.remote.air;

import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

/**
 * Holds no fields; every effect lands on the AirState passed to fitAirState.
 */
public final class AirStateHelper {

    /**
     * Upper clamp for temp_up: the highest integer remark among codes for the state's current
     * mode. The T30 default is returned for a null or code-less key, a protocol above 0, or a key
     * type other than temp_up or temp_down.
     */
    public static TemperatureMode getMaxTemp(RemoteKey key, AirState state) {
        if (key == null || key.getInfrareds() == null || key.getInfrareds().size() == 0 || key.getProtocol() > 0) {
            return TemperatureMode.T30;
        }

        if (key.getKeyType() != KeyType.temp_down && key.getKeyType() != KeyType.temp_up) {
            return TemperatureMode.T30;
        }
        // Starts at 0, so if no code matches the state's mode or none has numeric remarks, the
        // result falls back to the T30 default.
        int temp = 0;
        for (InfraredKey code : key.getInfrareds()) {
            if (code == null) {
                continue;
            }

            try {
                // Only codes whose function type equals the current mode's value count, so each
                // mode can carry its own range. A remarks string that is not an integer throws
                // NumberFormatException, which the catch prints before moving on to the next code.
                // Example: matching remarks "28", "30" and "x" give 30.
                if (code.getFunctionType() == state.getMode().getValue()) {
                    if (code.getRemarks() != null) {
                        int aircode_temp = Integer.valueOf(code.getRemarks());

                        // Only values above the starting 0 can replace it, so zero or negative
                        // remarks leave the T30 default in place.
                        if (aircode_temp > temp) {
                            temp = aircode_temp;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return temp == 0 ? TemperatureMode.T30 : TemperatureMode.fromValue(temp);

    }

    /**
     * Mutates airremotestate in place to reflect pressing remotekey, and does nothing if either
     * argument is null. The order matters: protocol and key bookkeeping come first, then the
     * per-key change, then the timer reset and version bump that apply to every key.
     */
    public static void fitAirState(AirState airremotestate, RemoteKey remotekey) {
        if (remotekey != null && airremotestate != null) {
            airremotestate.protocol = remotekey.getProtocol();
            // The keyType still held here is the previous press. Skipping the update when that
            // press was power means lastKeyType keeps the most recent non-power key.
            if (airremotestate.keyType != KeyType.power) {
                airremotestate.lastKeyType = airremotestate.keyType;
            }
            airremotestate.keyType = remotekey.getKeyType();
            switch (remotekey.getKeyType()) {
                case temp_down: {
                    // Steps down one degree but never below the mode's minimum. Example: at 17
                    // with a minimum of 18, 16 is below 18, so the result is T18. The clamp can
                    // therefore raise a temperature that was already under the minimum.
                    TemperatureMode min_Temp = getMinTemp(remotekey, airremotestate);
                    int temp = airremotestate.temperature.getValue() - 1;
                    if (temp < min_Temp.getValue()) {
                        airremotestate.temperature = min_Temp;
                    } else {
                        airremotestate.temperature = TemperatureMode.fromValue(temp);
                    }
                    Logger.e("AirRemoteStateHelper", "fitAirState...@@@@@@@.....temp_down......state.temp = " + airremotestate.temperature);
                }
                break;
                case temp_up: {
                    // Steps up one degree but never above the mode's maximum. Example: at 30 with
                    // a maximum of 30, 31 is above 30, so the temperature stays T30. With no
                    // matching codes the limit is the T30 default.
                    TemperatureMode max_temp = AirStateHelper.getMaxTemp(remotekey, airremotestate);
                    int temp = airremotestate.temperature.getValue() + 1;
                    if (temp > max_temp.getValue()) {
                        airremotestate.temperature = max_temp;
                    } else {
                        airremotestate.temperature = TemperatureMode.fromValue(temp);
                    }
                    Logger.a("AirRemoteStateHelper", "fitAirState...######.....temp_up......state.temp = " + airremotestate.temperature);
                }
                break;
                case power: {
                    // Any value other than POWER_OFF, null included, becomes POWER_OFF.
                    if (airremotestate.powerState == PowerMode.POWER_OFF) {
                        airremotestate.powerState = PowerMode.POWER_ON;
                    } else {
                        airremotestate.powerState = PowerMode.POWER_OFF;
                    }
                    airremotestate.timeMode = TimeMode.TIME_OFF;
                }
                break;
                case air_sleep: {
                    // Two-state toggle: only SLEEP_OFF turns on, and SLEEP_ON or any other value
                    // ends as SLEEP_OFF. The aid-hot, flash and light keys below follow the same
                    // rule.
                    if (airremotestate.sleepMode == SleepMode.SLEEP_OFF) {
                        airremotestate.sleepMode = SleepMode.SLEEP_ON;
                    } else if (airremotestate.sleepMode == SleepMode.SLEEP_ON) {
                        airremotestate.sleepMode = SleepMode.SLEEP_OFF;
                    } else {
                        airremotestate.sleepMode = SleepMode.SLEEP_OFF;
                    }
                }
                break;
                case air_time: {
                    airremotestate.timeMode = TimeMode.TIME_ON;
                }
                break;
                case air_wind_direct: {
                    // Cycles AUTO, UP, MIDDLE, DOWN and back to AUTO. DOWN and any unlisted or
                    // null value land on AUTO.
                    if (airremotestate.swingPosition == SwingPositionMode.AUTO) {
                        airremotestate.swingPosition = SwingPositionMode.UP;
                    } else if (airremotestate.swingPosition == SwingPositionMode.UP) {
                        airremotestate.swingPosition = SwingPositionMode.MIDDLE;
                    } else if (airremotestate.swingPosition == SwingPositionMode.MIDDLE) {
                        airremotestate.swingPosition = SwingPositionMode.DOWN;
                    } else {
                        airremotestate.swingPosition = SwingPositionMode.AUTO;
                    }
                }
                break;
                case air_aid_hot: {
                    if (airremotestate.aidHotMode == AidHotMode.AIDHOT_OFF) {
                        airremotestate.aidHotMode = AidHotMode.AIDHOT_ON;
                    } else if (airremotestate.aidHotMode == AidHotMode.AIDHOT_ON) {
                        airremotestate.aidHotMode = AidHotMode.AIDHOT_OFF;
                    } else {
                        airremotestate.aidHotMode = AidHotMode.AIDHOT_OFF;
                    }
                }
                break;
                case air_flash_air: {
                    if (airremotestate.flashMode == FlashMode.FLASH_OFF) {
                        airremotestate.flashMode = FlashMode.FLASH_ON;
                    } else if (airremotestate.flashMode == FlashMode.FLASH_ON) {
                        airremotestate.flashMode = FlashMode.FLASH_OFF;
                    } else {
                        airremotestate.flashMode = FlashMode.FLASH_OFF;
                    }
                }
                break;
                case air_light: {
                    if (airremotestate.lightMode == LightMode.LIGHT_OFF) {
                        airremotestate.lightMode = LightMode.LIGHT_ON;
                    } else if (airremotestate.lightMode == LightMode.LIGHT_ON) {
                        airremotestate.lightMode = LightMode.LIGHT_OFF;
                    } else {
                        airremotestate.lightMode = LightMode.LIGHT_OFF;
                    }
                }
                break;
                case mode: {
                    // Cycles AUTO, COOL, DRY, HOT, WIND, then AUTO again. WIND or any other value
                    // restarts at AUTO.
                    if (airremotestate.fanMode == FanMode.AUTO) {
                        airremotestate.fanMode = FanMode.COOL;
                    } else if (airremotestate.fanMode == FanMode.COOL) {
                        airremotestate.fanMode = FanMode.DRY;
                    } else if (airremotestate.fanMode == FanMode.DRY) {
                        airremotestate.fanMode = FanMode.HOT;
                    } else if (airremotestate.fanMode == FanMode.HOT) {
                        airremotestate.fanMode = FanMode.WIND;
                    } else {
                        airremotestate.fanMode = FanMode.AUTO;
                    }
                }
                break;
                case wind_amount: {
                    // Cycles AUTO, LEVEL_1, LEVEL_2, LEVEL_3, then AUTO. LEVEL_3 and any other
                    // value return to AUTO.
                    if (airremotestate.fanLevel == FanLevelMode.AUTO) {
                        airremotestate.fanLevel = FanLevelMode.LEVEL_1;
                    } else if (airremotestate.fanLevel == FanLevelMode.LEVEL_1) {
                        airremotestate.fanLevel = FanLevelMode.LEVEL_2;
                    } else if (airremotestate.fanLevel == FanLevelMode.LEVEL_2) {
                        airremotestate.fanLevel = FanLevelMode.LEVEL_3;
                    } else {
                        airremotestate.fanLevel = FanLevelMode.AUTO;
                    }
                }
                break;
                case wind_horizontal: {
                    // This and the following on/off keys turn on only from their OFF value, and
                    // every other value, null included, turns off.
                    if (airremotestate.horizontalSwing == HorizontalSwingMode.HOZ_OFF) {
                        airremotestate.horizontalSwing = HorizontalSwingMode.HOZ_ON;
                    } else {
                        airremotestate.horizontalSwing = HorizontalSwingMode.HOZ_OFF;
                    }
                }
                break;
                case wind_vertical: {
                    if (airremotestate.verticalSwing == VerticalSwingMode.VER_OFF) {
                        airremotestate.verticalSwing = VerticalSwingMode.VER_ON;
                    } else {
                        airremotestate.verticalSwing = VerticalSwingMode.VER_OFF;
                    }
                }
                break;
                case air_super: {
                    if (airremotestate.superMode == SuperMode.SUPER_OFF) {
                        airremotestate.superMode = SuperMode.SUPER_ON;
                    } else {
                        airremotestate.superMode = SuperMode.SUPER_OFF;
                    }
                }
                break;
                case air_comfort: {
                    if (airremotestate.comfortMode == ComfortMode.COMFORT_OFF) {
                        airremotestate.comfortMode = ComfortMode.COMFORT_ON;
                    } else {
                        airremotestate.comfortMode = ComfortMode.COMFORT_OFF;
                    }
                }
                break;
                case air_temp_display: {
                    // Cycles indoor, outdoor, target, none and back to indoor. An unlisted value
                    // goes to DISPLAY_NONE rather than restarting at indoor.
                    if (airremotestate.displayState == DisplayState.DISPLAY_INDOOR_TEMP) {
                        airremotestate.displayState = DisplayState.DISPLAY_OUTDOOR_TEMP;
                    } else if (airremotestate.displayState == DisplayState.DISPLAY_OUTDOOR_TEMP) {
                        airremotestate.displayState = DisplayState.DISPLAY_TARGET_TEMP;
                    } else if (airremotestate.displayState == DisplayState.DISPLAY_TARGET_TEMP) {
                        airremotestate.displayState = DisplayState.DISPLAY_NONE;
                    } else if (airremotestate.displayState == DisplayState.DISPLAY_NONE) {
                        airremotestate.displayState = DisplayState.DISPLAY_INDOOR_TEMP;
                    } else {
                        airremotestate.displayState = DisplayState.DISPLAY_NONE;
                    }
                }
                break;
                case air_anion: {
                    if (airremotestate.anionMode == AnionMode.ANION_OFF) {
                        airremotestate.anionMode = AnionMode.ANION_ON;
                    } else {
                        airremotestate.anionMode = AnionMode.ANION_OFF;
                    }
                }
                break;
                case air_power_saving: {
                    if (airremotestate.powerSavingMode == PowerSavingMode.POWER_SAVING_OFF) {
                        airremotestate.powerSavingMode = PowerSavingMode.POWER_SAVING_ON;
                    } else {
                        airremotestate.powerSavingMode = PowerSavingMode.POWER_SAVING_OFF;
                    }
                }
                break;
                case air_wet: {
                    if (airremotestate.wetMode == WetMode.WET_OFF) {
                        airremotestate.wetMode = WetMode.WET_ON;
                    } else {
                        airremotestate.wetMode = WetMode.WET_OFF;
                    }
                }
                break;
                case mute: {
                    if (airremotestate.muteState == MuteMode.MUTE_OFF) {
                        airremotestate.muteState = MuteMode.MUTE_ON;
                    } else {
                        airremotestate.muteState = MuteMode.MUTE_OFF;
                    }
                }
                break;
                case air_quick_cool: {
                    // Fixed preset: cooling at 26 degrees with automatic fan level and indoor
                    // temperature display. Every extra listed below is turned off, except the
                    // light, which is turned on.
                    airremotestate.fanMode = FanMode.COOL;
                    airremotestate.temperature = TemperatureMode.T26;
                    airremotestate.fanLevel = FanLevelMode.AUTO;
                    // A non-null swingPosition selects the positional swing, which is set to
                    // MIDDLE. Otherwise both axis swings are switched off and swingPosition stays
                    // null.
                    if (airremotestate.swingPosition != null) {
                        airremotestate.swingPosition = SwingPositionMode.MIDDLE;
                    } else {
                        airremotestate.horizontalSwing = HorizontalSwingMode.HOZ_OFF;
                        airremotestate.verticalSwing = VerticalSwingMode.VER_OFF;
                    }
                    airremotestate.superMode = SuperMode.SUPER_OFF;
                    airremotestate.sleepMode = SleepMode.SLEEP_OFF;
                    airremotestate.aidHotMode = AidHotMode.AIDHOT_OFF;
                    airremotestate.timeMode = TimeMode.TIME_OFF;
                    airremotestate.displayState = DisplayState.DISPLAY_INDOOR_TEMP;
                    airremotestate.powerSavingMode = PowerSavingMode.POWER_SAVING_OFF;
                    airremotestate.anionMode = AnionMode.ANION_OFF;
                    airremotestate.comfortMode = ComfortMode.COMFORT_OFF;
                    airremotestate.flashMode = FlashMode.FLASH_OFF;
                    airremotestate.lightMode = LightMode.LIGHT_ON;
                    airremotestate.wetMode = WetMode.WET_OFF;
                    airremotestate.muteState = MuteMode.MUTE_OFF;
                    // Together with the increment after the switch, a quick preset raises
                    // stateVersion by 2 in one call.
                    airremotestate.stateVersion++;
                }
                break;
                case air_quick_hot: {
                    // Same preset as air_quick_cool, but heating at 22 degrees.
                    airremotestate.fanMode = FanMode.HOT;
                    airremotestate.temperature = TemperatureMode.T22;
                    airremotestate.fanLevel = FanLevelMode.AUTO;
                    if (airremotestate.swingPosition != null) {
                        airremotestate.swingPosition = SwingPositionMode.MIDDLE;
                    } else {
                        airremotestate.horizontalSwing = HorizontalSwingMode.HOZ_OFF;
                        airremotestate.verticalSwing = VerticalSwingMode.VER_OFF;
                    }
                    airremotestate.superMode = SuperMode.SUPER_OFF;
                    airremotestate.sleepMode = SleepMode.SLEEP_OFF;
                    airremotestate.aidHotMode = AidHotMode.AIDHOT_OFF;
                    airremotestate.timeMode = TimeMode.TIME_OFF;
                    airremotestate.displayState = DisplayState.DISPLAY_INDOOR_TEMP;
                    airremotestate.powerSavingMode = PowerSavingMode.POWER_SAVING_OFF;
                    airremotestate.anionMode = AnionMode.ANION_OFF;
                    airremotestate.comfortMode = ComfortMode.COMFORT_OFF;
                    airremotestate.flashMode = FlashMode.FLASH_OFF;
                    airremotestate.lightMode = LightMode.LIGHT_ON;
                    airremotestate.wetMode = WetMode.WET_OFF;
                    airremotestate.muteState = MuteMode.MUTE_OFF;
                    airremotestate.stateVersion++;
                }
                break;
            }
            // Any key other than air_time cancels the timer and zeroes its value. So timeMode is
            // TIME_ON only right after an air_time press, and power, presets and unlisted keys all
            // clear it.
            if (remotekey.getKeyType() != KeyType.air_time) {
                airremotestate.timeMode = TimeMode.TIME_OFF;
                airremotestate.timeValue = 0;
            }
            // This check also runs for air_time, so a positive timeValue never survives this
            // method. An air_time press changes only timeMode.
            if (airremotestate.timeValue > 0) {
                airremotestate.timeValue = 0;
            }
            // Incremented for every applied key, including key types with no case in the switch.
            // Such keys get only the protocol and key bookkeeping, the timer reset and this bump.
            airremotestate.stateVersion++;
        }
    }

    /**
     * Lower clamp for temp_down: the smallest integer remark among codes whose function type
     * equals the current mode's value. The T16 default is returned for a null or code-less key, a
     * null state, a protocol above 0, or a key type other than temp_up or temp_down.
     */
    public static TemperatureMode getMinTemp(RemoteKey key, AirState cur_status) {
        if (key == null || key.getInfrareds() == null || key.getInfrareds().size() == 0 || cur_status == null || key.getProtocol() > 0) {
            Logger.c("AirRemoteStateHelper", "getAirMinTemp..........获取温度+-按键的最低温度.........key==null||key.getInfrareds()==null||key.getInfrareds().size()==0||state==null||key.getProtocol()>0");
            return TemperatureMode.T16;
        }

        if (key.getKeyType() != KeyType.temp_down && key.getKeyType() != KeyType.temp_up) {
            Logger.c("AirRemoteStateHelper", "getAirMinTemp..........获取温度+-按键的最低温度........不是temp_down或temp_up");
            return TemperatureMode.T16;
        }
        // Starts above 31, so if no code matches the mode or none has numeric remarks, the result
        // falls back to the T16 default.
        int min_tmp = 32;
        for (InfraredKey code : key.getInfrareds()) {
            if (code == null) {
                continue;
            }
            try {
                // Codes for other modes are skipped. Non-numeric remarks are skipped through the
                // catch, which prints the exception. Example: matching remarks "20", "18" and "x"
                // give 18.
                if (code.getFunctionType() == cur_status.getMode().getValue()) {
                    if (code.getRemarks() != null) {
                        int aircode_temp = Integer.valueOf(code.getRemarks());
                        // A value of 32 or more is never below the starting value, so it can never
                        // be chosen.
                        if (aircode_temp < min_tmp) {
                            min_tmp = aircode_temp;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Logger.e("AirRemoteStateHelper", "getAirMinTemp..........获取温度+-按键的最低温度........min_tmp = " + min_tmp);
        // A value still at 32 means no usable code matched; any other value is turned back into
        // its TemperatureMode through fromValue.
        return min_tmp == 32 ? TemperatureMode.T16 : TemperatureMode.fromValue(min_tmp);
    }
}
