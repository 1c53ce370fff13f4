package com.ixtetro.server;

import org.junit.rules.ExternalResource;

/** The server stand-in on a free loopback port for a test class, with the app's services pointed at it. */
public final class StandInServerRule extends ExternalResource {

    @Override
    protected void before() throws Exception {
        System.setProperty("icontrol.server", "http://127.0.0.1:" + StandInServer.start(0));
    }

    @Override
    protected void after() {
        StandInServer.stop();
    }
}
