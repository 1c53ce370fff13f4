/*
 * Holds the settings an air conditioner remote last sent as enum fields with starting values,
 * together with bookkeeping about the last key press. Each enum field is kept away from fastjson
 * by its annotation and reaches JSON only through its getter and setter pair, so the JSON key is
 * the property name and not the field name. The public bookkeeping fields (keyType, lastKeyType,
 * stateVersion, timeValue, protocol) carry no annotation, so fastjson writes them under their own
 * field names. The Remote constructor records the remote id and decides between a swing position
 * and the separate vertical and horizontal swings.
 */
package com.ixtetro.icontrol.entity.remote.air;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.io.Serializable;

/**
 * What an air conditioner remote has last sent: the panel shows it and the next code is built
 * from it. RemoteStateManager keeps one per remote id and saves them as JSON under the getter
 * names (power, mode, wind_amount, ...); AirStateHelper changes the public fields in place.
 */
public final class AirState implements Serializable {

    /**
     * Java serialization checks this number when reading a state back. Changing it makes states
     * written earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With serialize and deserialize both false, fastjson sees each value only through its getter
     * and setter. For example, powerState is written once as "power" and is never written a second
     * time as "powerState". The same holds for every annotated field below.
     */
    @JSONField(serialize = false, deserialize = false)
    public PowerMode powerState = PowerMode.POWER_OFF;
    @JSONField(serialize = false, deserialize = false)
    public FanMode fanMode = FanMode.AUTO;
    @JSONField(serialize = false, deserialize = false)
    public FanLevelMode fanLevel = FanLevelMode.AUTO;
    @JSONField(serialize = false, deserialize = false)
    public TemperatureMode temperature = TemperatureMode.T26;
    /**
     * No default here. It stays null after the no-argument constructor, and also for a remote
     * without an air_wind_direct key, until setWind_direction sets it.
     */
    @JSONField(serialize = false, deserialize = false)
    public SwingPositionMode swingPosition;
    @JSONField(serialize = false, deserialize = false)
    public HorizontalSwingMode horizontalSwing = HorizontalSwingMode.HOZ_OFF;
    @JSONField(serialize = false, deserialize = false)
    public VerticalSwingMode verticalSwing = VerticalSwingMode.VER_OFF;
    @JSONField(serialize = false, deserialize = false)
    public SuperMode superMode = SuperMode.SUPER_OFF;
    @JSONField(serialize = false, deserialize = false)
    public SleepMode sleepMode = SleepMode.SLEEP_OFF;
    @JSONField(serialize = false, deserialize = false)
    public AidHotMode aidHotMode = AidHotMode.AIDHOT_OFF;
    @JSONField(serialize = false, deserialize = false)
    public TimeMode timeMode = TimeMode.TIME_OFF;
    @JSONField(serialize = false, deserialize = false)
    public DisplayState displayState = DisplayState.DISPLAY_NONE;
    @JSONField(serialize = false, deserialize = false)
    public PowerSavingMode powerSavingMode = PowerSavingMode.POWER_SAVING_OFF;
    @JSONField(serialize = false, deserialize = false)
    public AnionMode anionMode = AnionMode.ANION_OFF;
    @JSONField(serialize = false, deserialize = false)
    public ComfortMode comfortMode = ComfortMode.COMFORT_OFF;
    @JSONField(serialize = false, deserialize = false)
    public FlashMode flashMode = FlashMode.FLASH_OFF;
    @JSONField(serialize = false, deserialize = false)
    public LightMode lightMode = LightMode.LIGHT_OFF;
    @JSONField(serialize = false, deserialize = false)
    public WetMode wetMode = WetMode.WET_OFF;
    @JSONField(serialize = false, deserialize = false)
    public MuteMode muteState = MuteMode.MUTE_OFF;

    /** Key of the last press, and of the press before it (a power press leaves it as it was). */
    public KeyType keyType;
    public KeyType lastKeyType;
    /** Raised on every change by AirStateHelper. */
    public int stateVersion;
    /** Minutes of the timer being set; AirStateHelper clears it after each press. */
    public int timeValue;
    /** Protocol of the last pressed key (RemoteKey.PROTOCOL_*). */
    public int protocol;

    /**
     * Private and unannotated, so fastjson reaches it only through getRemote_id and setRemote_id,
     * under the key "remote_id".
     */
    private String remoteId;

    /**
     * Leaves every field at its starting value, with no remote id and a null swing position. The
     * setters can then fill it from saved JSON.
     */
    public AirState() {
    }

    /**
     * A fresh state for the remote: off, auto mode and fan, 26 degrees. A remote with a wind
     * direction key gets a swing position; otherwise the vertical and horizontal swings are used.
     */
    public AirState(Remote remote) {
        // A null remote leaves the state at its defaults, with no remote id.
        if (remote == null)
            return;
        remoteId = remote.getId();
        // A null key list, or no matching key, leaves swingPosition null.
        if (remote.getKeys() != null) {
            for (RemoteKey key : remote.getKeys()) {
                // Null entries are skipped. The loop stops at the first wind direction key,
                // because one is enough to choose the swing position.
                if (key != null && key.getKeyType() == KeyType.air_wind_direct) {
                    swingPosition = SwingPositionMode.AUTO;
                    break;
                }
            }
        }
    }

    /**
     * The getter and setter names set the JSON keys. Here "power" holds powerState.
     */
    public PowerMode getPower() {
        return powerState;
    }

    public void setPower(PowerMode power) {
        this.powerState = power;
    }

    /**
     * The key "mode" holds the FanMode, and the fan speed is kept under "wind_amount" instead.
     */
    public FanMode getMode() {
        return fanMode;
    }

    public void setMode(FanMode mode) {
        this.fanMode = mode;
    }

    public FanLevelMode getWind_amount() {
        return fanLevel;
    }

    public void setWind_amount(FanLevelMode wind_amount) {
        this.fanLevel = wind_amount;
    }

    public TemperatureMode getTemp() {
        return temperature;
    }

    public void setTemp(TemperatureMode temp) {
        this.temperature = temp;
    }

    /**
     * "wind_direction" is written as null when the remote has no swing position, and reading it
     * back restores that.
     */
    public SwingPositionMode getWind_direction() {
        return swingPosition;
    }

    public void setWind_direction(SwingPositionMode wind_direction) {
        this.swingPosition = wind_direction;
    }

    public HorizontalSwingMode getWind_hoz() {
        return horizontalSwing;
    }

    public void setWind_hoz(HorizontalSwingMode wind_hoz) {
        this.horizontalSwing = wind_hoz;
    }

    public VerticalSwingMode getWind_ver() {
        return verticalSwing;
    }

    public void setWind_ver(VerticalSwingMode wind_ver) {
        this.verticalSwing = wind_ver;
    }

    public SuperMode getSuper_mode() {
        return superMode;
    }

    public void setSuper_mode(SuperMode super_mode) {
        this.superMode = super_mode;
    }

    public SleepMode getSleep() {
        return sleepMode;
    }

    public void setSleep(SleepMode sleep) {
        this.sleepMode = sleep;
    }

    public AidHotMode getHot() {
        return aidHotMode;
    }

    public void setHot(AidHotMode hot) {
        this.aidHotMode = hot;
    }

    public TimeMode getTime() {
        return timeMode;
    }

    public void setTime(TimeMode time) {
        this.timeMode = time;
    }

    /**
     * "temp_display" holds which temperature the display shows, as a DisplayState.
     */
    public DisplayState getTemp_display() {
        return displayState;
    }

    public void setTemp_display(DisplayState temp_display) {
        this.displayState = temp_display;
    }

    public PowerSavingMode getPower_saving() {
        return powerSavingMode;
    }

    public void setPower_saving(PowerSavingMode power_saving) {
        this.powerSavingMode = power_saving;
    }

    public AnionMode getAnion() {
        return anionMode;
    }

    public void setAnion(AnionMode anion) {
        this.anionMode = anion;
    }

    public ComfortMode getComfort() {
        return comfortMode;
    }

    public void setComfort(ComfortMode comfort) {
        this.comfortMode = comfort;
    }

    public FlashMode getFlash_air() {
        return flashMode;
    }

    public void setFlash_air(FlashMode flash_air) {
        this.flashMode = flash_air;
    }

    public LightMode getLight() {
        return lightMode;
    }

    public void setLight(LightMode light) {
        this.lightMode = light;
    }

    public WetMode getWet() {
        return wetMode;
    }

    public void setWet(WetMode wet) {
        this.wetMode = wet;
    }

    public MuteMode getMute() {
        return muteState;
    }

    public void setMute(MuteMode mute) {
        this.muteState = mute;
    }

    public String getRemote_id() {
        return remoteId;
    }

    public void setRemote_id(String remote_id) {
        this.remoteId = remote_id;
    }

    @Override
    public String toString() {
        // Only the remote id, power, mode, fan level, temperature, swings, timer mode, key type
        // and state version are printed. The other modes are left out.
        return "AirState [remote_id=" + remoteId + ", power=" + powerState + ", mode=" + fanMode
                + ", wind_amount=" + fanLevel + ", temp=" + temperature + ", wind_direction=" + swingPosition
                + ", wind_hoz=" + horizontalSwing + ", wind_ver=" + verticalSwing + ", time=" + timeMode
                + ", keyType=" + keyType + ", stateVersion=" + stateVersion + "]";
    }
}
