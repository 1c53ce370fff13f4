/*
 * Stand-in for a missing part of the obfuscated MQTT client com.b.a.a.a (an old copy of the IBM/Paho
 * MQTT v3 client, whose other internals are in src/main/java/com/b/a/a/a/a): the
 * trace logger; numbered trace points go to java.util.logging at level FINE.
 */
package com.b.a.a.a.a.a;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ClientLogger {

    private final Logger logger;

    public ClientLogger(String name) {
        logger = Logger.getLogger(name);
    }

    public boolean isTraceOn() {
        return logger.isLoggable(Level.FINE);
    }

    public void trace(int id) {
        trace(id, null, null);
    }

    public void trace(int id, Object[] inserts) {
        trace(id, inserts, null);
    }

    public void trace(int id, Object[] inserts, Throwable cause) {
        if (isTraceOn()) {
            String text = inserts == null ? String.valueOf(id) : id + " " + Arrays.toString(inserts);
            logger.log(Level.FINE, text, cause);
        }
    }
}
