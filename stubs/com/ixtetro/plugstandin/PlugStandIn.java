/*
 * Stand-in for the Wi-Fi smart plug, a device on the LAN (no such device exists here). It listens on
 * loopback only and speaks what the project's own plug code (com.ixtetro.messaging) sends:
 * - the search: a datagram "Search AirM2M IOT Device" (PlugWifiConfigurator, sent to the port the
 *   setting icontrol.plug.search / icontrol.plug.search.port names) is answered with the plug's
 *   identity as JSON {mac, ip, name, sn, version, token};
 * - CoAP (RFC 7252, on the port the setting icontrol.plug.coap.port names): a POST to
 *   /v1/feeds/<token>/request holding {"user_token":..,"streams":[{id, method?, value?}]} is
 *   answered, piggybacked in the ACK, with {"streams":[{id, method, errorcode, value}]}.
 * - MQTT 3.1.1 (a minimal broker on loopback, on the port the setting icontrol.plug.broker names,
 *   tcp://127.0.0.1:<port>; the plug is a peer on it): CONNECT, SUBSCRIBE, PUBLISH (QoS 0 and 1),
 *   PINGREQ, DISCONNECT. What is published goes to every matching subscription; a request published
 *   on v1/feeds/<token>/request/<id> is answered by the plug on v1/feeds/<token>/response/<id>.
 * A stream without method (or method 2) sets, method 1 queries. It keeps what is set and answers
 * queries from it: status (200), name (201), the owner (1100, 1101), users (1102, 1103), the
 * constant-temperature task (1200), the sleep curve (1203), the timer tasks (210), the ports (1300
 * light, 1301 USB, 1302 power) and the Wi-Fi it is put on (402); it takes an infrared wave to send
 * (1202).
 * Start with PlugStandIn.start(token, mac, name): one plug per run, its sockets kept for the run;
 * unplug() makes the plug fall silent (the broker stays up).
 */
package com.ixtetro.plugstandin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlugStandIn {

    static final String SEARCH = "Search AirM2M IOT Device";
    static final int METHOD_QUERY = 1;
    static final int ERR_UNKNOWN = 1;

    private static PlugStandIn instance;

    private final DatagramSocket coap;
    private final DatagramSocket search;
    private final ServerSocket broker;
    private final List<MqttSession> sessions = new CopyOnWriteArrayList<MqttSession>();

    // ---- the plug's state (guarded by this) ----
    private final JSONObject identity = new JSONObject();
    private final Map<Integer, Integer> ports = new HashMap<Integer, Integer>();
    private String owner;
    private final JSONArray users = new JSONArray();
    private JSONArray timers = new JSONArray();
    private JSONArray sleepCurve = new JSONArray();
    private JSONObject constTemp;
    private JSONObject wifi;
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
        broker = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        thread("PlugStandIn MQTT", new Runnable() {
            @Override
            public void run() {
                serveBroker();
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
        System.setProperty("icontrol.plug.broker", "tcp://127.0.0.1:" + instance.broker.getLocalPort());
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

    /** The accounts added to the plug, {user_token, group}. */
    public synchronized JSONArray getUsers() {
        return (JSONArray) users.clone();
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
            case 1202: return null; // the plug sends the infrared wave
            case 1203: sleepCurve = (JSONArray) value; return null;
            case 210: timers = (JSONArray) value; return null;
            case 402: wifi = (JSONObject) value; return null;
            case 1300:
            case 1301:
            case 1302: ports.put(id, ((Number) value).intValue()); return null;
            default: throw new IllegalArgumentException("no stream " + id);
        }
    }

    // ---- MQTT ----

    private void serveBroker() {
        while (!broker.isClosed()) {
            try {
                final Socket socket = broker.accept();
                thread("PlugStandIn MQTT session", new Runnable() {
                    @Override
                    public void run() {
                        new MqttSession(socket).serve();
                    }
                });
            } catch (IOException e) {
                // the next connection is served
            }
        }
    }

    /** Hands a message published on the topic to every session subscribed to it, and to the plug. */
    void publish(String topic, byte[] payload) {
        for (MqttSession session : sessions) {
            session.deliver(topic, payload);
        }
        String requests = "v1/feeds/" + token() + "/request/";
        if (plugged && topic.startsWith(requests)) {
            JSONObject answer;
            synchronized (this) {
                answer = answer(JSON.parseObject(new String(payload, StandardCharsets.UTF_8)));
            }
            publish("v1/feeds/" + token() + "/response/" + topic.substring(requests.length()),
                    answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String token() {
        return identity.getString("token");
    }

    /** MQTT topic filter match: + one level, # the rest. */
    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) {
                return true;
            }
            if (i >= t.length || !(f[i].equals("+") || f[i].equals(t[i]))) {
                return false;
            }
        }
        return f.length == t.length;
    }

    /** One client's connection to the broker. */
    final class MqttSession {
        private final Socket socket;
        private final List<String> filters = new CopyOnWriteArrayList<String>();
        private OutputStream out;

        MqttSession(Socket socket) {
            this.socket = socket;
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out = socket.getOutputStream();
                while (true) {
                    int header = in.readUnsignedByte();
                    int length = 0;
                    for (int shift = 0; ; shift += 7) {
                        int b = in.readUnsignedByte();
                        length |= (b & 0x7F) << shift;
                        if ((b & 0x80) == 0) {
                            break;
                        }
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    int type = header >> 4;
                    if (type == 1) { // CONNECT
                        sessions.add(this);
                        send(0x20, new byte[] {0, 0});
                    } else if (type == 8) { // SUBSCRIBE
                        ByteArrayOutputStream ack = new ByteArrayOutputStream();
                        ack.write(body, 0, 2);
                        int pos = 2;
                        while (pos < body.length) {
                            int n = ((body[pos] & 0xFF) << 8) | (body[pos + 1] & 0xFF);
                            filters.add(new String(body, pos + 2, n, StandardCharsets.UTF_8));
                            int qos = Math.min(body[pos + 2 + n] & 3, 1);
                            ack.write(qos);
                            pos += 3 + n;
                        }
                        send(0x90, ack.toByteArray());
                    } else if (type == 3) { // PUBLISH
                        int qos = (header >> 1) & 3;
                        int n = ((body[0] & 0xFF) << 8) | (body[1] & 0xFF);
                        String topic = new String(body, 2, n, StandardCharsets.UTF_8);
                        int pos = 2 + n;
                        if (qos > 0) {
                            send(0x40, new byte[] {body[pos], body[pos + 1]}); // PUBACK
                            pos += 2;
                        }
                        byte[] payload = new byte[body.length - pos];
                        System.arraycopy(body, pos, payload, 0, payload.length);
                        publish(topic, payload);
                    } else if (type == 12) { // PINGREQ
                        send(0xD0, new byte[0]);
                    } else if (type == 14) { // DISCONNECT
                        return;
                    }
                    // PUBACK from the client (4) needs nothing
                }
            } catch (IOException | RuntimeException e) {
                // the connection ends
            } finally {
                sessions.remove(this);
                try {
                    socket.close();
                } catch (IOException e) {
                    // closed
                }
            }
        }

        /** Sends the message to this client at QoS 0 when one of its subscriptions matches. */
        void deliver(String topic, byte[] payload) {
            for (String filter : filters) {
                if (matches(filter, topic)) {
                    byte[] name = topic.getBytes(StandardCharsets.UTF_8);
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    body.write(name.length >> 8);
                    body.write(name.length & 0xFF);
                    body.write(name, 0, name.length);
                    body.write(payload, 0, payload.length);
                    try {
                        send(0x30, body.toByteArray());
                    } catch (IOException e) {
                        // the session ends on its own thread
                    }
                    return;
                }
            }
        }

        private synchronized void send(int header, byte[] body) throws IOException {
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            packet.write(header);
            int length = body.length;
            do {
                int b = length & 0x7F;
                length >>= 7;
                packet.write(length > 0 ? b | 0x80 : b);
            } while (length > 0);
            packet.write(body, 0, body.length);
            out.write(packet.toByteArray());
            out.flush();
        }
    }
}
