/*
 * Stand-in for org.ws4d.coap.messages.AbstractCoapMessage of the jcoap CoAP library (not served on
 * Maven Central): a CoAP message and its datagram form (RFC 7252, section 3): header, token,
 * options (only Uri-Path and Content-Format are written) and payload. setNormalTimeout() and
 * setLongTimeout() choose how long a client waits for the answer to the requests it sends next.
 */
package org.ws4d.coap.messages;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCoapMessage {

    public static final int TYPE_CON = 0;
    public static final int TYPE_NON = 1;
    public static final int TYPE_ACK = 2;
    public static final int TYPE_RST = 3;

    static final int OPTION_URI_PATH = 11;
    static final int OPTION_CONTENT_FORMAT = 12;
    static final int PAYLOAD_MARKER = 0xFF;

    public static final long NORMAL_TIMEOUT = 6000L;
    public static final long LONG_TIMEOUT = 60000L;

    private static volatile long responseTimeout = NORMAL_TIMEOUT;

    protected int type;
    protected int code;
    protected int messageId;
    protected byte[] token = new byte[0];
    protected final List<String> uriPath = new ArrayList<String>();
    protected int contentFormat = -1;
    protected byte[] payload = new byte[0];

    public static void setNormalTimeout() {
        responseTimeout = NORMAL_TIMEOUT;
    }

    public static void setLongTimeout() {
        responseTimeout = LONG_TIMEOUT;
    }

    public static long getResponseTimeout() {
        return responseTimeout;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId & 0xFFFF;
    }

    public byte[] getToken() {
        return token;
    }

    public void setToken(byte[] token) {
        this.token = token == null ? new byte[0] : token;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getPayloadLength() {
        return payload.length;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload == null ? new byte[0] : payload;
    }

    public byte[] encode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((1 << 6) | (type << 4) | token.length);
        out.write(code);
        out.write(messageId >> 8);
        out.write(messageId & 0xFF);
        out.write(token, 0, token.length);
        int last = 0;
        for (String segment : uriPath) {
            byte[] value = segment.getBytes(StandardCharsets.UTF_8);
            writeOption(out, OPTION_URI_PATH - last, value);
            last = OPTION_URI_PATH;
        }
        if (contentFormat >= 0) {
            writeOption(out, OPTION_CONTENT_FORMAT - last, uint(contentFormat));
            last = OPTION_CONTENT_FORMAT;
        }
        if (payload.length > 0) {
            out.write(PAYLOAD_MARKER);
            out.write(payload, 0, payload.length);
        }
        return out.toByteArray();
    }

    private static void writeOption(ByteArrayOutputStream out, int delta, byte[] value) {
        int length = value.length;
        out.write((nibble(delta) << 4) | nibble(length));
        writeExtended(out, delta);
        writeExtended(out, length);
        out.write(value, 0, value.length);
    }

    private static int nibble(int n) {
        return n < 13 ? n : n < 269 ? 13 : 14;
    }

    private static void writeExtended(ByteArrayOutputStream out, int n) {
        if (n >= 269) {
            out.write((n - 269) >> 8);
            out.write((n - 269) & 0xFF);
        } else if (n >= 13) {
            out.write(n - 13);
        }
    }

    private static byte[] uint(int value) {
        if (value == 0) {
            return new byte[0];
        } else if (value < 0x100) {
            return new byte[] {(byte) value};
        } else {
            return new byte[] {(byte) (value >> 8), (byte) value};
        }
    }

    /**
     * Reads a received datagram; returns null when it is not a well-formed CoAP message.
     */
    public static BasicCoapResponse decode(byte[] data, int length) {
        if (length < 4 || (data[0] & 0xFF) >> 6 != 1) {
            return null;
        }
        BasicCoapResponse message = new BasicCoapResponse();
        message.type = (data[0] >> 4) & 0x03;
        int tokenLength = data[0] & 0x0F;
        message.code = data[1] & 0xFF;
        message.messageId = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        int pos = 4;
        if (tokenLength > 8 || pos + tokenLength > length) {
            return null;
        }
        byte[] token = new byte[tokenLength];
        System.arraycopy(data, pos, token, 0, tokenLength);
        message.token = token;
        pos += tokenLength;
        int number = 0;
        while (pos < length) {
            int head = data[pos++] & 0xFF;
            if (head == PAYLOAD_MARKER) {
                byte[] payload = new byte[length - pos];
                System.arraycopy(data, pos, payload, 0, payload.length);
                message.payload = payload;
                break;
            }
            int[] cursor = {pos};
            int delta = readExtended(data, length, cursor, head >> 4);
            int optionLength = readExtended(data, length, cursor, head & 0x0F);
            pos = cursor[0];
            if (delta < 0 || optionLength < 0 || pos + optionLength > length) {
                return null;
            }
            number += delta;
            // Only Content-Format and Uri-Path are read from a received message in this stub; any
            // other option is stepped over and lost, whereas jcoap keeps every option of a message
            // it parses.
            if (number == OPTION_CONTENT_FORMAT) {
                int value = 0;
                for (int i = 0; i < optionLength; i++) {
                    value = (value << 8) | (data[pos + i] & 0xFF);
                }
                message.contentFormat = value;
            } else if (number == OPTION_URI_PATH) {
                message.uriPath.add(new String(data, pos, optionLength, StandardCharsets.UTF_8));
            }
            pos += optionLength;
        }
        return message;
    }

    private static int readExtended(byte[] data, int length, int[] cursor, int n) {
        if (n < 13) {
            return n;
        } else if (n == 13 && cursor[0] < length) {
            return (data[cursor[0]++] & 0xFF) + 13;
        } else if (n == 14 && cursor[0] + 1 < length) {
            int value = ((data[cursor[0]] & 0xFF) << 8) | (data[cursor[0] + 1] & 0xFF);
            cursor[0] += 2;
            return value + 269;
        }
        return -1;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        text.append("CoAP ").append(new String[] {"CON", "NON", "ACK", "RST"}[type]);
        text.append(" code=").append(code >> 5).append('.').append(String.format("%02d", code & 0x1F));
        text.append(" mid=").append(messageId);
        text.append(" token=");
        for (byte b : token) {
            text.append(String.format("%02x", b & 0xFF));
        }
        if (!uriPath.isEmpty()) {
            text.append(" uri=");
            for (String segment : uriPath) {
                text.append('/').append(segment);
            }
        }
        text.append(" payload=").append(payload.length).append(" bytes");
        return text.toString();
    }
}
