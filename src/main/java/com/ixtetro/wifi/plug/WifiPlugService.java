/*
 * Contract for managing Wi-Fi plugs: listing, adding, removing and renaming them, a power switch
 * that takes an SSID and password, and sleep, timer and constant-temperature settings per token
 * string. Timer and temperature result types are nested in activity classes, so implementers
 * depend on those classes. Outcomes reach callers through PowerListener, StateListener and
 * ActionListener.
 */
package com.ixtetro.wifi.plug;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskActivity;
import com.ixtetro.icontrol.WifiPlugTempActivity;

import java.util.List;

/**
 * Plugs, tasks and temperature are found by device token. switchPower puts a plug waiting in
 * access-point mode on a Wi-Fi network, and renamePlug remembers that network.
 */
public interface WifiPlugService {
    /**
     * As an interface field it is implicitly public static final and shared by every implementer.
     */
    String TAG = WifiPlugService.class.getName();

    List<WifiPlug> getPlugs();

    boolean isConnected();

    void addPlug(WifiPlug plug);

    void removePlug(WifiPlug plug);

    void updatePlugName(String token, String name);

    void switchPower(String ssid, String password, PowerListener listener);

    void addPlugWithCallback(WifiPlug plug, StateListener listener);

    void addPlugWithListener(WifiPlug plug, ActionListener listener);

    SleepTaskResult getSleepTask(String token);

    SleepTaskResult loadSleepTask(String token);

    void uploadSleepTask(String token, SleepTaskResult task);

    void setSleepTask(String token, SleepTaskResult task);

    void setTimerTask(String token, IxtetroWifiPlugTimerTaskActivity.TimerTaskResult taskResult);

    IxtetroWifiPlugTimerTaskActivity.TimerTaskResult getTimerTask(String token);

    void setConstTemp(String token, WifiPlugTempActivity.ConstTempResult constTempResult);

    WifiPlugTempActivity.ConstTempResult getConstTemp(String token);

    void renamePlug(String ssid, String password);
}
