/*
 * Probes one host by opening a TCP connection to port 5555, or to a given port, with a 1-second
 * timeout. On success it adds an initialized OttClient for that host to the shared list. Any
 * failure is swallowed, and call always returns null.
 */
package com.elnotra.ott;

import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeviceScanTask implements Callable<Object> {

    private String address;
    /**
     * This list is appended to without synchronization, so a list shared by concurrent tasks has
     * to handle concurrent adds itself.
     */
    private List<OttClient> devices;
    private int port;

    private Integer probeDevice() {
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(InetAddress.getByName(address), port), 1000);
            OttClient ottClient = new OttClient(address, "我的设备");
            ottClient.markInitialized();
            devices.add(ottClient);
            Log.e("CALL", address + ":true");
            socket.close();
        } catch (Exception exception) {

        }
        return null;
    }

    @Override
    public final Object call() {
        return probeDevice();
    }

    public DeviceScanTask(String host, List<OttClient> clients) {
        port = 5555;
        address = host;
        devices = clients;
    }

    /**
     * Sets the default 5555 first, then overrides it with explicitPort.
     */
    public DeviceScanTask(String host, List<OttClient> clients, int explicitPort) {
        port = 5555;
        address = host;
        devices = clients;
        port = explicitPort;
    }
}
