/*
 * Opens a multicast socket on port 36794 and joins the group returned by StbManager.lanAddress.
 * Receives on the socket time out after 4 seconds.
 */
package com.elnotra.ott;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MulticastSocket;

public final class SsdpMulticastClient
{

    public SsdpMulticastClient()
        throws IOException
    {
        socket = new MulticastSocket(36794);
        group = InetAddress.getByName(StbManager.lanAddress("239.255.255.250"));
        socket.joinGroup(group);
        socket.setSoTimeout(4000);
    }

    MulticastSocket socket;
    InetAddress group;
}
