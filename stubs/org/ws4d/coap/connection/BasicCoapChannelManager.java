/*
 * Stand-in for org.ws4d.coap.connection.BasicCoapChannelManager of the jcoap CoAP library (not served
 * on Maven Central): a small CoAP client over UDP (RFC 7252). One socket serves all channels.
 * A confirmable request is sent again with doubling waits (ACK_TIMEOUT, MAX_RETRANSMIT) until it is
 * acknowledged; its answer is matched by message id (piggybacked in the ACK) or by token (separate
 * response, which is acknowledged when confirmable). With no answer before the timeout chosen by
 * AbstractCoapMessage.setNormalTimeout()/setLongTimeout(), or on a reset, the client is told the
 * connection failed.
 */
package org.ws4d.coap.connection;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.ws4d.coap.interfaces.CoapChannelManager;
import org.ws4d.coap.interfaces.CoapClient;
import org.ws4d.coap.interfaces.CoapClientChannel;
import org.ws4d.coap.messages.AbstractCoapMessage;
import org.ws4d.coap.messages.BasicCoapRequest;
import org.ws4d.coap.messages.BasicCoapResponse;

/**
 * Runs every exchange of every channel over one UDP socket. The socket is opened on the first
 * send, together with a daemon receiver thread that decodes each datagram and passes it to
 * received. send lists the request under its message id and in the open list, sends it, then
 * schedules the response timeout. A confirmable request is also sent again: the first wait is
 * between 2000 and 3000 ms and doubles each time, so with 2000 ms the resends go out 2, 6, 14 and
 * 30 s after the first send, with no more after the fourth. An empty ACK stops the resends. An ACK
 * with content, or a response matched by token, ends the exchange, and a confirmable response is
 * acknowledged first. finish removes the exchange and cancels its tasks under the manager's lock,
 * and answers true only the first time, so each client hears once, through onResponse or
 * onConnectionFailed. Message ids step from a random start and wrap at 16 bits.
 */
public class BasicCoapChannelManager implements CoapChannelManager {

    static final long ACK_TIMEOUT = 2000L;
    static final double ACK_RANDOM_FACTOR = 1.5;
    static final int MAX_RETRANSMIT = 4;
    static final int MAX_DATAGRAM = 65507;   // the largest UDP payload: a plug answers a long sleep curve in one datagram

    private static BasicCoapChannelManager instance;

    private final Random random = new Random();
    private final Map<Integer, Exchange> byMessageId = new HashMap<Integer, Exchange>();
    private final List<Exchange> open = new ArrayList<Exchange>();
    private final ScheduledExecutorService timer;
    private DatagramSocket socket;
    private int nextMessageId;

    private BasicCoapChannelManager() {
        nextMessageId = random.nextInt(0x10000);
        timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "CoAP timer");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static synchronized CoapChannelManager getInstance() {
        if (instance == null) {
            instance = new BasicCoapChannelManager();
        }
        return instance;
    }

    @Override
    public CoapClientChannel connect(CoapClient client, InetAddress serverAddress, int serverPort) {
        return new BasicCoapClientChannel(this, client, serverAddress, serverPort);
    }

    synchronized int newMessageId() {
        nextMessageId = (nextMessageId + 1) & 0xFFFF;
        return nextMessageId;
    }

    byte[] newToken() {
        byte[] token = new byte[4];
        random.nextBytes(token);
        return token;
    }

    /** Sends a request and waits for its answer in the background. */
    void send(BasicCoapClientChannel channel, BasicCoapRequest request) {
        if (request.getToken().length == 0) {
            request.setToken(newToken());
        }
        Exchange exchange = new Exchange(channel, request);
        try {
            synchronized (this) {
                openSocket();
                byMessageId.put(request.getMessageId(), exchange);
                open.add(exchange);
                socket.send(exchange.packet);
            }
        } catch (IOException e) {
            if (finish(exchange)) {
                channel.client.onConnectionFailed(channel, true, false);
            }
            return;
        }
        exchange.timeout = timer.schedule(new TimeoutTask(exchange), AbstractCoapMessage.getResponseTimeout(), TimeUnit.MILLISECONDS);
        if (request.getType() == AbstractCoapMessage.TYPE_CON) {
            exchange.wait = (long) (ACK_TIMEOUT * (1 + random.nextDouble() * (ACK_RANDOM_FACTOR - 1)));
            exchange.retransmit = timer.schedule(new RetransmitTask(exchange), exchange.wait, TimeUnit.MILLISECONDS);
        }
    }

    private void openSocket() throws SocketException {
        if (socket == null) {
            socket = new DatagramSocket();
            Thread receiver = new Thread(new ReceiveTask(socket), "CoAP receiver");
            receiver.setDaemon(true);
            receiver.start();
        }
    }

    /** Closes an exchange; true when it was still open (so that the client is told only once). */
    synchronized boolean finish(Exchange exchange) {
        if (exchange.done) {
            return false;
        }
        exchange.done = true;
        byMessageId.remove(exchange.request.getMessageId());
        open.remove(exchange);
        if (exchange.retransmit != null) {
            exchange.retransmit.cancel(false);
        }
        if (exchange.timeout != null) {
            exchange.timeout.cancel(false);
        }
        return true;
    }

    private synchronized Exchange findByMessageId(int messageId, InetAddress address, int port) {
        Exchange exchange = byMessageId.get(messageId);
        return exchange != null && exchange.channel.isPeer(address, port) ? exchange : null;
    }

    private synchronized Exchange findByToken(byte[] token, InetAddress address, int port) {
        for (Exchange exchange : open) {
            if (Arrays.equals(exchange.request.getToken(), token) && exchange.channel.isPeer(address, port)) {
                return exchange;
            }
        }
        return null;
    }

    private synchronized void acknowledge(BasicCoapResponse message, InetAddress address, int port) throws IOException {
        byte[] ack = BasicCoapResponse.emptyMessage(AbstractCoapMessage.TYPE_ACK, message.getMessageId()).encode();
        socket.send(new DatagramPacket(ack, ack.length, address, port));
    }

    void received(BasicCoapResponse message, InetAddress address, int port) throws IOException {
        int type = message.getType();
        if (type == AbstractCoapMessage.TYPE_ACK || type == AbstractCoapMessage.TYPE_RST) {
            Exchange exchange = findByMessageId(message.getMessageId(), address, port);
            if (exchange == null) {
                return;
            }
            if (type == AbstractCoapMessage.TYPE_RST) {
                if (finish(exchange)) {
                    exchange.channel.client.onConnectionFailed(exchange.channel, false, true);
                }
            } else if (message.isEmpty()) {
                // acknowledged: the response follows separately
                synchronized (this) {
                    exchange.acknowledged = true;
                    if (exchange.retransmit != null) {
                        exchange.retransmit.cancel(false);
                    }
                }
            } else if (finish(exchange)) {
                exchange.channel.client.onResponse(exchange.channel, message);
            }
        } else if (message.getCode() >= 64) {
            if (type == AbstractCoapMessage.TYPE_CON) {
                acknowledge(message, address, port);
            }
            Exchange exchange = findByToken(message.getToken(), address, port);
            if (exchange != null && finish(exchange)) {
                exchange.channel.client.onResponse(exchange.channel, message);
            }
        }
    }

    static final class Exchange {
        final BasicCoapClientChannel channel;
        final BasicCoapRequest request;
        final DatagramPacket packet;
        boolean acknowledged;
        boolean done;
        int retransmissions;
        long wait;
        ScheduledFuture<?> retransmit;
        ScheduledFuture<?> timeout;

        Exchange(BasicCoapClientChannel channel, BasicCoapRequest request) {
            this.channel = channel;
            this.request = request;
            byte[] data = request.encode();
            this.packet = new DatagramPacket(data, data.length, channel.address, channel.port);
        }
    }

    final class RetransmitTask implements Runnable {
        private final Exchange exchange;

        RetransmitTask(Exchange exchange) {
            this.exchange = exchange;
        }

        @Override
        public void run() {
            synchronized (BasicCoapChannelManager.this) {
                if (exchange.done || exchange.acknowledged || exchange.retransmissions >= MAX_RETRANSMIT) {
                    return;
                }
                exchange.retransmissions++;
                exchange.wait *= 2;
                try {
                    socket.send(exchange.packet);
                } catch (IOException e) {
                    // the timeout task reports the failure
                }
                exchange.retransmit = timer.schedule(this, exchange.wait, TimeUnit.MILLISECONDS);
            }
        }
    }

    final class TimeoutTask implements Runnable {
        private final Exchange exchange;

        TimeoutTask(Exchange exchange) {
            this.exchange = exchange;
        }

        @Override
        public void run() {
            if (finish(exchange)) {
                exchange.channel.client.onConnectionFailed(exchange.channel, true, false);
            }
        }
    }

    final class ReceiveTask implements Runnable {
        private final DatagramSocket receiveSocket;

        ReceiveTask(DatagramSocket socket) {
            this.receiveSocket = socket;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[MAX_DATAGRAM];
            while (!receiveSocket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    receiveSocket.receive(packet);
                    BasicCoapResponse message = AbstractCoapMessage.decode(packet.getData(), packet.getLength());
                    if (message != null) {
                        received(message, packet.getAddress(), packet.getPort());
                    }
                } catch (IOException e) {
                    if (receiveSocket.isClosed()) {
                        return;
                    }
                } catch (RuntimeException e) {
                    // a failing client callback must not stop the receiver
                    e.printStackTrace();
                }
            }
        }
    }
}
