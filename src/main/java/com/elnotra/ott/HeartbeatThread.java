/*
 * Keeps the socket session alive. Every 20 seconds it sends SocketRemoteKeySender's shared
 * heartbeat packet on the shared static output stream. Each packet is stamped with bytes 4 to 7
 * from the login reply and a one-byte sequence number in its last slot. The thread runs until
 * another thread clears running, and it logs send errors without stopping.
 */
package com.elnotra.ott;

import android.util.Log;

final class HeartbeatThread extends Thread
{

    HeartbeatThread(SocketRemoteKeySender owner)
    {
        this.owner = owner;
        running = true;
    }

    @Override
    public final void run()
    {
        byte b;
        // The sequence starts at 1 and is held in a byte, so after 127 it wraps to -128.
        b = 1;
        do
        {
            // The flag is checked only at the start of each loop, so a sleep and send already
            // under way still finish.
            if(!running)
                return;
            try
            {
                Thread.sleep(20000L);
                SocketRemoteKeySender.heartbeatPacket[4] = SocketRemoteKeySender.receiveBuffer[4];
                SocketRemoteKeySender.heartbeatPacket[5] = SocketRemoteKeySender.receiveBuffer[5];
                SocketRemoteKeySender.heartbeatPacket[6] = SocketRemoteKeySender.receiveBuffer[6];
                SocketRemoteKeySender.heartbeatPacket[7] = SocketRemoteKeySender.receiveBuffer[7];
                byte packet[] = SocketRemoteKeySender.heartbeatPacket;
                int i = SocketRemoteKeySender.heartbeatPacket.length;
                byte next = (byte)(b + 1);
                try
                {
                    packet[i - 1] = b;
                    SocketRemoteKeySender.output.write(SocketRemoteKeySender.heartbeatPacket);
                    SocketRemoteKeySender.output.flush();
                }
                finally
                {
                    // the sequence number advances even when sending fails
                    b = next;
                }
            }
            catch(Exception exception)
            {
                Log.e("RemoteControlForYunOs", (new StringBuilder("beat failed ")).append(exception.getMessage()).toString());
            }
        } while(true);
    }

    final SocketRemoteKeySender owner;
    boolean running;
}
