/*
 * Stand-in for the Wi-Fi smart plug, a device on the LAN (no such device exists here). It listens on
 * loopback only and speaks what the project's own plug code (com.ixtetro.messaging) sends:
 * - the search: a datagram "Search AirM2M IOT Device" (PlugWifiConfigurator, sent to the port the
 *   setting icontrol.plug.search / icontrol.plug.search.port names) is answered with the plug's
 *   identity as JSON {mac, ip, name, sn, version, token};
 * - CoAP (RFC 7252, on the port the setting icontrol.plug.coap.port names): a POST to
 *   /v1/feeds/<token>/request holding {"user_token":..,"streams":[{id, method?, value?}]} is
 *   answered, piggybacked in the ACK, with {"streams":[{id, method, errorcode, value}]}.
 * A stream without method (or method 2) sets, method 1 queries. It keeps what is set and answers
 * queries from it: status (200), name (201), the owner (1100, 1101), users (1102, 1103), the
 * constant-temperature task (1200), an infrared wave sent (1202), the sleep curve (1203), the timer
 * tasks (210), the ports (1300 light, 1301 USB, 1302 power) and the Wi-Fi it is put on (402).
 * Start with PlugStandIn.start(token, mac, name): one plug per run, its sockets kept for the run;
 * unplug() makes it fall silent.
 */
package com.ixtetro.plugstandin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlugStandIn {

    static final String SEARCH = "Search AirM2M IOT Device";
    static final int METHOD_QUERY = 1;
    static final int ERR_UNKNOWN = 1;

    private static PlugStandIn instance;

    private final DatagramSocket coap;
    private final DatagramSocket search;

    // ---- the plug's state (guarded by this) ----
    private final JSONObject identity = new JSONObject();
    private final Map<Integer, Integer> ports = new HashMap<Integer, Integer>();
    private String owner;
    private final JSONArray users = new JSONArray();
    private JSONArray timers = new JSONArray();
    private JSONArray sleepCurve = new JSONArray();
    private JSONObject constTemp;
    private JSONObject wifi;
    private final List<JSONObject> wavesSent = new ArrayList<JSONObject>();
    /** False once the plug is unplugged: it answers nothing. */
    private volatile boolean plugged = true;

    private PlugStandIn() throws IOException {
        coap = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        search = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        thread("PlugStandIn CoAP", new Runnable() {
            @Override
            public void run() {
                serveCoap();
            }
        });
        thread("PlugStandIn search", new Runnable() {
            @Override
            public void run() {
                serveSearch();
            }
        });
    }

    private static void thread(String name, Runnable task) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Starts the plug (the sockets once per run), as it is when new: not set up, both ports off,
     * no tasks; sets the settings that point the app's plug code at it.
     */
    public static synchronized PlugStandIn start(String token, String mac, String name) throws IOException {
        if (instance == null) {
            instance = new PlugStandIn();
        }
        instance.reset(token, mac, name);
        System.setProperty("icontrol.plug.coap.port", String.valueOf(instance.coap.getLocalPort()));
        System.setProperty("icontrol.plug.search", "127.0.0.1");
        System.setProperty("icontrol.plug.search.port", String.valueOf(instance.search.getLocalPort()));
        return instance;
    }

    private synchronized void reset(String token, String mac, String name) {
        identity.clear();
        identity.put("mac", mac);
        identity.put("ip", "127.0.0.1");
        identity.put("name", name);
        identity.put("sn", "SN-" + token);
        identity.put("version", "1.0");
        identity.put("token", token);
        ports.clear();
        ports.put(1300, 0);
        ports.put(1301, 0);
        ports.put(1302, 0);
        owner = null;
        users.clear();
        timers = new JSONArray();
        sleepCurve = new JSONArray();
        constTemp = null;
        wifi = null;
        wavesSent.clear();
        plugged = true;
    }

    /** Takes the plug off the power: from now on it answers neither the search nor CoAP. */
    public void unplug() {
        plugged = false;
    }

    // ---- what a check reads ----

    public synchronized String getName() {
        return identity.getString("name");
    }

    public synchronized boolean isPortOn(int port) {
        return Integer.valueOf(1).equals(ports.get(port));
    }

    public synchronized String getOwner() {
        return owner;
    }

    public synchronized JSONArray getTimers() {
        return (JSONArray) timers.clone();
    }

    public synchronized JSONArray getSleepCurve() {
        return (JSONArray) sleepCurve.clone();
    }

    public synchronized JSONObject getConstTemp() {
        return constTemp;
    }

    public synchronized JSONObject getWifi() {
        return wifi;
    }

    // ---- the search ----

    private void serveSearch() {
        byte[] buffer = new byte[1024];
        while (!search.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                search.receive(packet);
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (plugged && SEARCH.equals(text)) {
                    byte[] answer;
                    synchronized (this) {
                        answer = identity.toJSONString().getBytes(StandardCharsets.UTF_8);
                    }
                    search.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                // the next datagram is served
            }
        }
    }

    // ---- CoAP ----

    private void serveCoap() {
        byte[] buffer = new byte[4096];
        while (!coap.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                coap.receive(packet);
                byte[] answer = plugged ? answerCoap(packet.getData(), packet.getLength()) : null;
                if (answer != null) {
                    coap.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (IOException | RuntimeException e) {
                // a message that cannot be read is dropped, as a device does
            }
        }
    }

    /** Reads a CoAP request and returns the ACK carrying the answer (2.05 Content), or null. */
    byte[] answerCoap(byte[] data, int length) {
        if (length < 4 || (data[0] & 0xFF) >> 6 != 1 || ((data[0] >> 4) & 3) != 0 || (data[1] & 0xFF) != 2) {
            return null; // only a confirmable POST is served
        }
        int tokenLength = data[0] & 0x0F;
        int pos = 4 + tokenLength;
        StringBuilder path = new StringBuilder();
        int number = 0;
        byte[] payload = new byte[0];
        while (pos < length) {
            int head = data[pos++] & 0xFF;
            if (head == 0xFF) {
                payload = new byte[length - pos];
                System.arraycopy(data, pos, payload, 0, payload.length);
                break;
            }
            int delta = head >> 4;
            int optionLength = head & 0x0F;
            if (delta == 13) {
                delta = (data[pos++] & 0xFF) + 13;
            }
            if (optionLength == 13) {
                optionLength = (data[pos++] & 0xFF) + 13;
            }
            number += delta;
            if (number == 11) {
                path.append('/').append(new String(data, pos, optionLength, StandardCharsets.UTF_8));
            }
            pos += optionLength;
        }
        JSONObject answer;
        synchronized (this) {
            if (!path.toString().equals("/v1/feeds/" + identity.getString("token") + "/request")) {
                return coapMessage(data, tokenLength, 0x84, new byte[0]); // 4.04 Not Found
            }
            answer = answer(JSON.parseObject(new String(payload, StandardCharsets.UTF_8)));
        }
        return coapMessage(data, tokenLength, 0x45, answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] coapMessage(byte[] request, int tokenLength, int code, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((1 << 6) | (2 << 4) | tokenLength); // ACK
        out.write(code);
        out.write(request[2]);
        out.write(request[3]);
        out.write(request, 4, tokenLength);
        if (payload.length > 0) {
            out.write(0xFF);
            out.write(payload, 0, payload.length);
        }
        return out.toByteArray();
    }

    // ---- the plug's RPC ----

    private JSONObject answer(JSONObject request) {
        JSONArray answers = new JSONArray();
        for (Object item : request.getJSONArray("streams")) {
            JSONObject stream = (JSONObject) item;
            int id = stream.getIntValue("id");
            boolean query = stream.getIntValue("method") == METHOD_QUERY;
            JSONObject reply = new JSONObject();
            reply.put("id", id);
            reply.put("method", stream.getIntValue("method"));
            int error = 0;
            Object value = null;
            try {
                value = query ? query(id) : set(id, stream.get("value"));
            } catch (IllegalArgumentException e) {
                error = ERR_UNKNOWN;
            }
            reply.put("errorcode", error);
            if (value != null) {
                reply.put("value", value);
            }
            answers.add(reply);
        }
        JSONObject answer = new JSONObject();
        answer.put("streams", answers);
        return answer;
    }

    private Object query(int id) {
        switch (id) {
            case 200: return identity.clone();
            case 210: return timers;
            case 1200: return constTemp;
            case 1203: return sleepCurve;
            case 1300:
            case 1301:
            case 1302: return ports.get(id);
            default: throw new IllegalArgumentException("no stream " + id);
        }
    }

    private Object set(int id, Object value) {
        switch (id) {
            case 200: return identity.clone(); // the status request carries no value
            case 201: identity.put("name", value); return null;
            case 1100: owner = (String) value; return null;
            case 1101: if (value != null && value.equals(owner)) { owner = null; } return null;
            case 1102: users.add(value); return null;
            case 1103:
                for (int i = users.size() - 1; i >= 0; i--) {
                    if (users.getJSONObject(i).getString("user_token").equals(value)) {
                        users.remove(i);
                    }
                }
                return null;
            case 1200: constTemp = (JSONObject) value; return null;
            case 1202: wavesSent.add((JSONObject) value); return null;
            case 1203: sleepCurve = (JSONArray) value; return null;
            case 210: timers = (JSONArray) value; return null;
            case 402: wifi = (JSONObject) value; return null;
            case 1300:
            case 1301:
            case 1302: ports.put(id, ((Number) value).intValue()); return null;
            default: throw new IllegalArgumentException("no stream " + id);
        }
    }
}
