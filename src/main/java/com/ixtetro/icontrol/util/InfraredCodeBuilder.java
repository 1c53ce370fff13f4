package com.ixtetro.icontrol.util;

import android.content.Context;

import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.AirStateHelper;
import com.ixtetro.icontrol.entity.remote.air.FanLevelMode;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;
import com.ixtetro.icontrol.entity.remote.air.TimeMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the infrared codes to send for a key press out of the codes the remote has stored.
 *
 * Plain keys send all their codes, except an A/B pair (remarks "A" and "B", see the DIY steps),
 * whose two codes take turns press by press. Codes of air conditioner keys carry the state they
 * set: the function type is the mode (FanMode values) for mode and temperature keys, with the
 * temperature in the remarks, the fan level (FanLevelMode values) for the wind amount key, and
 * the switch (0 = on, 1 = off) for the power key. For those the state is brought up to date
 * first and the code that fits it is chosen.
 */
public final class InfraredCodeBuilder {

    private static final String TAG = "InfraredCodeBuilder";

    /** Function type of the power key's "on" and "off" codes (keygroup.SwitchState). */
    private static final int SWITCH_OPEN = 0;
    private static final int SWITCH_CLOSE = 1;

    private static InfraredCodeBuilder instance;

    private final Context context;
    /** Per key id: whether the B code of an A/B pair goes next. */
    private final Map<String, Boolean> abToggles = new HashMap<String, Boolean>();

    private InfraredCodeBuilder(Context context) {
        this.context = context;
    }

    public static synchronized InfraredCodeBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new InfraredCodeBuilder(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Codes of a key of a remote that keeps no air state. Null for a null key.
     */
    public List<InfraredKey> getInfrareds(Remote remote, RemoteKey key) {
        if (key == null || key.getInfrareds() == null)
            return null;
        return plainInfrareds(key);
    }

    /**
     * Applies the press to the state (AirStateHelper.fitAirState) and returns the codes for the
     * new state. Without a state the key is sent as a plain key.
     */
    public List<InfraredKey> getInfrareds(Remote remote, RemoteKey key, AirState state) {
        if (key == null)
            return null;
        if (state == null)
            return getInfrareds(remote, key);
        AirStateHelper.fitAirState(state, key);
        return buildKeyInfrareds(remote, key, state);
    }

    /**
     * Codes of the key for the state as it is, leaving the state unchanged.
     */
    public List<InfraredKey> buildKeyInfrareds(Remote remote, RemoteKey key, AirState state) {
        if (key == null || key.getInfrareds() == null)
            return null;
        List<InfraredKey> codes = key.getInfrareds();
        if (state == null || !hasFunctionCodes(codes))
            return plainInfrareds(key);

        InfraredKey code = null;
        KeyType type = key.getKeyType();
        if (type == KeyType.temp_up || type == KeyType.temp_down || type == KeyType.mode) {
            code = findModeCode(codes, state.getMode(), state.getTemp());
        } else if (type == KeyType.wind_amount) {
            if (state.getWind_amount() != null)
                code = findCode(codes, state.getWind_amount().getValue(), null);
        } else if (type == KeyType.power) {
            code = findPowerCode(codes, state.getPower());
        }
        if (code == null)
            return plainInfrareds(key);
        List<InfraredKey> result = new ArrayList<InfraredKey>();
        result.add(code);
        return result;
    }

    /**
     * Sets the timer of the state to the given minutes and returns the timer key's code for it:
     * the code whose remarks are those minutes, else the key's codes.
     */
    public List<InfraredKey> getTimerInfrareds(RemoteKey key, int minutes, AirState state) {
        if (state != null) {
            state.timeMode = minutes > 0 ? TimeMode.TIME_ON : TimeMode.TIME_OFF;
            state.timeValue = minutes;
            if (key != null) {
                state.lastKeyType = state.keyType;
                state.keyType = key.getKeyType();
                state.protocol = key.getProtocol();
            }
            state.stateVersion++;
        }
        List<InfraredKey> result = new ArrayList<InfraredKey>();
        if (key == null || key.getInfrareds() == null)
            return result;
        for (InfraredKey code : key.getInfrareds()) {
            if (code != null && String.valueOf(minutes).equals(code.getRemarks().trim())) {
                result.add(code);
                return result;
            }
        }
        result.addAll(plainInfrareds(key));
        return result;
    }

    /**
     * Puts the state to the given power, mode, fan level and temperature (nulls keep what it has)
     * and returns the code that sets the unit to it: when off, the power key's off code, else the
     * temperature key's code for that mode and temperature, else the mode key's code.
     */
    public List<InfraredKey> getAirStateInfrareds(Remote remote, AirState state, PowerMode power,
                                                  FanMode mode, FanLevelMode fanLevel, TemperatureMode temperature) {
        List<InfraredKey> result = new ArrayList<InfraredKey>();
        if (state == null)
            return result;
        if (power != null)
            state.powerState = power;
        if (mode != null)
            state.fanMode = mode;
        if (fanLevel != null)
            state.fanLevel = fanLevel;
        if (temperature != null)
            state.temperature = temperature;
        state.timeMode = TimeMode.TIME_OFF;
        state.timeValue = 0;
        state.stateVersion++;
        if (remote == null || remote.getKeys() == null)
            return result;

        KeyType[] order = state.getPower() == PowerMode.POWER_OFF
                ? new KeyType[]{KeyType.power}
                : new KeyType[]{KeyType.temp_up, KeyType.temp_down, KeyType.mode, KeyType.power};
        for (KeyType type : order) {
            for (RemoteKey key : remote.getKeys()) {
                if (key == null || key.getKeyType() != type || key.getInfrareds() == null || key.getInfrareds().isEmpty())
                    continue;
                List<InfraredKey> codes = buildKeyInfrareds(remote, key, state);
                if (codes != null && !codes.isEmpty()) {
                    state.protocol = key.getProtocol();
                    state.lastKeyType = state.keyType;
                    state.keyType = type;
                    Logger.d(TAG, "getAirStateInfrareds......key = " + type + ", state = " + state);
                    result.addAll(codes);
                    return result;
                }
            }
        }
        return result;
    }

    private List<InfraredKey> plainInfrareds(RemoteKey key) {
        List<InfraredKey> codes = key.getInfrareds();
        InfraredKey codeA = null;
        InfraredKey codeB = null;
        for (InfraredKey code : codes) {
            if (code == null)
                continue;
            String remark = code.getRemarks().trim();
            if (codeA == null && "A".equalsIgnoreCase(remark))
                codeA = code;
            else if (codeB == null && "B".equalsIgnoreCase(remark))
                codeB = code;
        }
        List<InfraredKey> result = new ArrayList<InfraredKey>();
        if (codeA != null && codeB != null) {
            String id = key.getId() == null ? String.valueOf(key.getKeyType()) : key.getId();
            Boolean sendB = abToggles.get(id);
            result.add(Boolean.TRUE.equals(sendB) ? codeB : codeA);
            abToggles.put(id, !Boolean.TRUE.equals(sendB));
            return result;
        }
        for (InfraredKey code : codes) {
            if (code != null)
                result.add(code);
        }
        return result;
    }

    /** Whether the codes tell states apart by function type (more than one code, or one set). */
    private static boolean hasFunctionCodes(List<InfraredKey> codes) {
        int count = 0;
        boolean typed = false;
        for (InfraredKey code : codes) {
            if (code == null)
                continue;
            count++;
            if (code.getFunctionType() >= 0 && code.getFunctionType() != InfraredKey.Empty_FounctionType
                    && code.getFunctionType() != InfraredKey.AIR_REMOTE_PROTOCOL_FUNCTIONTYPE)
                typed = true;
        }
        return typed || count > 1;
    }

    private static InfraredKey findModeCode(List<InfraredKey> codes, FanMode mode, TemperatureMode temp) {
        if (mode == null)
            return null;
        InfraredKey code = null;
        if (temp != null)
            code = findCode(codes, mode.getValue(), String.valueOf(temp.getValue()));
        if (code == null)
            code = findCode(codes, mode.getValue(), null);
        return code;
    }

    private static InfraredKey findPowerCode(List<InfraredKey> codes, PowerMode power) {
        int wanted = power == PowerMode.POWER_OFF ? SWITCH_CLOSE : SWITCH_OPEN;
        InfraredKey code = findCode(codes, wanted, null);
        if (code == null) {
            // Library codes without switch values: the first is on, the second off.
            int index = power == PowerMode.POWER_OFF ? 1 : 0;
            List<InfraredKey> present = new ArrayList<InfraredKey>();
            for (InfraredKey c : codes) {
                if (c != null)
                    present.add(c);
            }
            if (present.size() == 2)
                code = present.get(index);
        }
        return code;
    }

    /** First code with that function type and, when remarks is given, those remarks. */
    private static InfraredKey findCode(List<InfraredKey> codes, int functionType, String remarks) {
        for (InfraredKey code : codes) {
            if (code == null || code.getFunctionType() != functionType)
                continue;
            if (remarks == null || remarks.equals(code.getRemarks().trim()))
                return code;
        }
        return null;
    }
}
