/*
 * Provisions and finds plugs over Wi-Fi. connectPlugToAp moves the phone onto the plug's own open
 * access point and waits until the broadcast receiver reports the connection. It then finds the
 * plug by UDP broadcast and sends it the target network's SSID and password over CoAP, leaving the
 * rest to PlugApJoiner. scanPlugs finds plugs already on the current network through repeated UDP
 * broadcasts, while startScan2 starts a system Wi-Fi scan whose results WifiStateReceiver turns
 * into plug entries. The receiver writes the scan and connection fields below, and this class
 * reads them. Listeners get 0 on success and 100 on failure.
 */
package com.ixtetro.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.smartplug.api.PlugConfigListener;
import com.smartplug.api.PlugConfigurator;
import com.smartplug.api.PlugScanListener;
import com.ixtetro.device.model.DeviceIdentity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlugWifiConfigurator implements PlugConfigurator
{

    Context context;

    /**
     * Held only around each discovery broadcast, so the device accepts the UDP replies.
     */
    WifiManager.MulticastLock multicastLock;

    private BroadcastReceiver wifiReceiver;
    /**
     * Starts true. The receiver reports scan results only while this is true and a listener is
     * set, and it clears both after reporting.
     */
    boolean scanning;
    PlugScanListener scanListener;
    /**
     * Network ID the phone was on before provisioning, restored when provisioning fails. It stays
     * null until connectPlugToAp runs.
     */
    Integer originNetId;
    /**
     * Set and cleared by the receiver on connect and disconnect events; waitForNetwork polls these
     * flags.
     */
    boolean originNetConnected;
    Integer plugNetId;
    boolean plugNetConnected;

    public PlugWifiConfigurator(Context context)
    {
        scanning = true;
        scanListener = null;
        originNetConnected = false;
        plugNetConnected = false;
        this.context = context;
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        multicastLock = wifiManager.createMulticastLock("search_plug_lock");
        // Registered for scan-result and network-state broadcasts for the configurator's lifetime,
        // and unregistered in finalize.
        wifiReceiver = new WifiStateReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        this.context.registerReceiver(wifiReceiver, intentFilter);
    }

    private static WifiConfiguration findConfiguredNetwork(String ssid, WifiManager wifiManager)
    {
        WifiConfiguration wifiConfiguration = null;
        Iterator iterator = wifiManager.getConfiguredNetworks().iterator();
        while (iterator.hasNext())
        {
            wifiConfiguration = (WifiConfiguration) iterator.next();
            // Saved configurations hold the SSID in double quotes, so the search value is quoted
            // before comparing.
            if (wifiConfiguration.SSID.equals("\"" + ssid + "\"")) return wifiConfiguration;
        }
        return null;
    }

    // Broadcasts a UDP search and parses the first reply as a plug description.
    private static DeviceIdentity discoverPlug()
    {
        DatagramSocket datagramSocket;
        String searchCommand;
        datagramSocket = null;
        try
        {
            searchCommand = "Search AirM2M IOT Device";

            // Binds a fixed local port and waits at most 2000 ms for a reply; a timeout throws,
            // which makes the method return null.
            datagramSocket = new DatagramSocket(43222);
            datagramSocket.setSoTimeout(2000);
            DatagramPacket datagramPacket = new DatagramPacket(searchCommand.getBytes(),
                    searchCommand.getBytes().length,
                    InetAddress.getByName(System.getProperty("icontrol.plug.search", "255.255.255.255")), Integer.getInteger("icontrol.plug.search.port", 1025));
            datagramSocket.send(datagramPacket);
            byte[] buffer = new byte[1024];
            DatagramPacket datapacket = new DatagramPacket(buffer, buffer.length);
            datagramSocket.receive(datapacket);
            // Only the bytes actually received are decoded; a datagram longer than the 1024-byte
            // buffer is cut off.
            String doc = new String(datapacket.getData(), 0, datapacket.getLength());
            return JSON.parseObject(doc, DeviceIdentity.class);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }finally
        {
            try
            {
                datagramSocket.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    boolean waitForNetwork(WifiManager wifiManager, int netId)
    {
        boolean isOk = false;

        // Polls for up to 30 seconds, checking the receiver's flags before each one-second sleep.
        for (int i = 30; i > 0; --i)
        {
            if (netId == originNetId && originNetConnected)
            {
                isOk = true;
                break;
            }
            if (netId == plugNetId && plugNetConnected)
            {
                isOk = true;
                break;
            }

            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            // Re-enables the network on every fifth pass. With i counting down from 30, this
            // happens at i = 30, 25, 20, 15, 10 and 5, six times in all.
            if (i % 5 == 0)
            {
                wifiManager.enableNetwork(netId, true);
            }

            Log.e("PlugConfig", "wait for connecting net:" + (netId == originNetId ? "origin net" : ("plug net,time:" + i)));
        }
        return isOk;
    }
    /**
     * Checks only the first reply to a single broadcast. It reports 0 with the identity and
     * returns true when that reply's MAC equals the given one; otherwise it returns false without
     * calling the listener.
     */
    static boolean searchPlugByMac(PlugConfigListener iListener, String mac)
    {
        DatagramSocket datagramSocket;
        byte[] buffer;
        DeviceIdentity identity;
        DatagramPacket datagramPacket;
        boolean isOk;
        datagramSocket = null;
        isOk = false;
        try
        {
            String startCommand = "Search AirM2M IOT Device";

            datagramSocket = new DatagramSocket(43221);
            datagramSocket.setSoTimeout(2000);
            datagramPacket = new DatagramPacket(startCommand.getBytes(), startCommand.getBytes().length, InetAddress.getByName(System.getProperty("icontrol.plug.search", "255.255.255.255")), Integer.getInteger("icontrol.plug.search.port", 1025));
            datagramSocket.send(datagramPacket);
            buffer = new byte[1024];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            datagramSocket.receive(packet);
            String reply = new String(packet.getData(), 0, packet.getLength());
            identity = JSON.parseObject(reply, DeviceIdentity.class);
            if (identity.getMac().equals(mac))
            {
                // One specific default name, compared without regard to case, is replaced by a
                // fixed display name; scanPlugs does the same.
                if (identity.getName().equalsIgnoreCase("acmeco wifi"))
                    identity.setName("Acme智能遥控插座");
                iListener.onConfigResult(0, identity);
                isOk = true;
            }
        }
        catch (Exception exception)
        {
            // any failure during the search is reported as not found
            isOk = false;
        }
        finally
        {
            try
            {
                datagramSocket.close();
            }
            catch (Exception exception2)
            {
            }
        }
        return isOk;
    }

    /**
     * Results arrive asynchronously through WifiStateReceiver, which calls the listener once and
     * then clears it.
     */
    public final void startScan2(PlugScanListener iListener)
    {
        scanListener = iListener;
        scanning = true;
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).startScan();
    }

    public final synchronized void connectPlugToAp(String plugBssid, String ssid, String password, PlugConfigListener listener)
    {
        boolean result;
        boolean connected;
        int j;
        DeviceIdentity plugInfo;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifi = wifiManager.getConnectionInfo();
        // Remembered so the failure paths below can switch the phone back to this network.
        originNetId = Integer.valueOf(wifi.getNetworkId());
        Log.e("PlugConfig", "original connected network:" + wifi.getSSID());
        WifiConfiguration plugConf = new WifiConfiguration();
        plugConf.allowedAuthAlgorithms.clear();
        plugConf.allowedGroupCiphers.clear();
        plugConf.allowedKeyManagement.clear();
        plugConf.allowedPairwiseCiphers.clear();
        plugConf.allowedProtocols.clear();
        // Removes any saved profile for the plug SSID, so the new profile, pinned to this plug's
        // BSSID, is the one that gets used.
        WifiConfiguration conf = findConfiguredNetwork("Acme Wifi", wifiManager);
        if (conf != null)
        {
            wifiManager.removeNetwork(conf.networkId);
        }
        // With no key management and an empty WEP key, the profile describes an open network.
        plugConf.wepKeys[0] = "\"\"";
        plugConf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        plugConf.wepTxKeyIndex = 0;
        plugConf.SSID = '"' + "Acme Wifi" + '"';
        plugConf.BSSID = plugBssid;
        plugConf.status = WifiConfiguration.Status.ENABLED;
        plugNetId = Integer.valueOf(wifiManager.addNetwork(plugConf));
        // addNetwork returns -1 when the profile is rejected.
        if (plugNetId.intValue() == -1)
        {
            listener.onConfigResult(100, null);
        }
        else
        {
            result = wifiManager.enableNetwork(plugNetId.intValue(), true);
            if (!result)
            {
                listener.onConfigResult(100, null);
            }
            else
            {
                // Blocks for up to about 30 seconds. The receiver's events arrive on the main
                // thread, so calling this method from that thread would hold them back until the
                // wait times out.
                connected = waitForNetwork(wifiManager, plugNetId.intValue());
                Log.e("PlugConfig", "connect to plug Ap:" + connected + ",result:" + result);
                if (!connected)
                {
                    Log.e("PlugConfig", "connect to plug AP failed!");
                    wifiManager.enableNetwork(originNetId.intValue(), true);
                    listener.onConfigResult(100, null);
                }
                else
                {
                    plugInfo = null;
                    // Makes up to 15 discovery attempts, each waiting up to 2 s plus a 0.5 s
                    // pause, which comes to about 37.5 s at worst.
                    for (j = 0; j < 15; j++)
                    {
                        multicastLock.acquire();
                        plugInfo = discoverPlug();
                        multicastLock.release();

                        if (plugInfo != null)
                        {
                            break;
                        }
                        else
                            try
                            {
                                Thread.sleep(500);
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                    }
                    if (plugInfo == null)
                    {
                        Log.e("PlugConfig", "not get a plug in Acme Wifi!");
                        wifiManager.enableNetwork(originNetId.intValue(), true);
                        listener.onConfigResult(100, null);
                    }
                    else
                    {
                        Log.e("PlugConfig", "got a plug,token:" + plugInfo.getToken());
                        Log.e("PlugConfig", "start send coap to AP");
                        // Built with an empty user name, just to send the Wi-Fi settings to the
                        // address found by discovery.
                        PlugCoapCommunicator communicator = new PlugCoapCommunicator("", plugInfo, this.context);
                        // PlugApJoiner receives the reply, along with the manager, the listener
                        // and the plug BSSID.
                        communicator.configureWifi(ssid, password, new PlugApJoiner(this, wifiManager, listener, plugBssid));
                    }
                }
            }
        }

    }

    public final void scanPlugs(PlugScanListener iListener)
    {
        List<DeviceIdentity> identities = new ArrayList();
        // Runs five broadcast rounds, each reading at most one reply, so a call finds at most five
        // distinct plugs.
        for (int i = 0; i < 5; i++)
        {

            multicastLock.acquire();
            DeviceIdentity plugInfo = discoverPlug();
            multicastLock.release();

            if (plugInfo != null)
            {
                // Duplicates are detected through DeviceIdentity equality.
                if (!identities.contains(plugInfo))
                {
                    if (plugInfo.getName().equalsIgnoreCase("acmeco wifi"))
                        plugInfo.setName("Acme智能遥控插座");
                    identities.add(plugInfo);
                }
            }

        }
        // When nothing is found, the listener gets 100 with a null list, not an empty list.
        if (identities.size() > 0)
        {
            iListener.onScanResult(0, identities);
            return;
        }
        else
        {
            iListener.onScanResult(100, null);
            return;
        }
    }

    @Override
    protected final void finalize()
            throws Throwable
    {

        try
        {
            // Undoes the registration made in the constructor. An exception here is only logged,
            // so super.finalize still runs.
            context.unregisterReceiver(wifiReceiver);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        super.finalize();
    }

}
