/*
 * Acts as a remote control for a set-top box over TCP port 7772, at the host the wrapped OttClient
 * reports, opening a new socket for each call. Every request is one frame: a little-endian int
 * type code, a little-endian int payload length, then the payload, built with intToBytes and sent
 * in a single write. Most calls then read a reply header whose type must echo the request, read
 * its payload through readPayload and count a first int of 0 as success. The two text queries
 * return the payload as a string, while the app list and the screenshot read until the box closes
 * the stream. parseAppInfo turns one app-list record into an AppInfo and numbers it from a counter
 * that all instances share.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no connection between calls, because each method connects, sends one request, reads one
 * reply and closes. Calls therefore need no particular order and do not depend on each other.
 */
public final class StbClient implements OttRemote {
    /**
     * Source of the ids that parseAppInfo gives to apps. It is static, so the numbers keep rising
     * across all instances and every app-list fetch, and nothing in this class resets it.
     */
    private static int nextAppId = 0;
    private String statusText = "";
    private boolean ready = false;
    /**
     * Provides the box address through getHost, which is read again at the start of every call.
     */
    private OttClient client;

    public StbClient(OttClient client) {
        this.client = client;
    }

    /**
     * Reads four bytes at offset as a little-endian int, lowest byte first: bytes 08 00 00 00 give
     * 8, and 00 01 00 00 give 256. Masking each byte with 255 stops sign extension, so a 0xFF byte
     * adds 255 rather than -1 before shifting.
     */
    public static int bytesToInt(byte[] src, int offset) {
        int value;
        try {
            value = (src[offset] & 255)
                    | ((src[offset + 1] & 255) << 8)
                    | ((src[offset + 2] & 255) << 16)
                    | ((src[offset + 3] & 255) << 24);
        } catch (Exception e) {
            // Any exception, such as an offset past the array end or a null array, gives 0 instead
            // of propagating. getAppList depends on this: reading past its buffer yields type 0,
            // which ends the parse.
            value = 0;
            Log.e("ClientToStb", "bytesToInt error!");
            return value;
        }
        return value;
    }

    /**
     * Inverse of bytesToInt, writing value low byte first, so 258 becomes {2, 1, 0, 0} and -1
     * becomes four 0xFF bytes. Every frame header and int argument sent to the box goes through
     * this.
     */
    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        src[3] = (byte) ((value >> 24) & 255);
        src[2] = (byte) ((value >> 16) & 255);
        src[1] = (byte) ((value >> 8) & 255);
        src[0] = (byte) (value & 255);
        return src;
    }

    /**
     * Called from every finally block, so the socket is closed after early returns and exceptions
     * too. On the normal path the methods have already closed it, and closing a closed socket has
     * no further effect.
     */
    private static void closeSocket(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects up to len bytes, asking for at most 8192 per read, because InputStream.read may
     * return fewer than requested. For len 20000 the buffer holds 8192 bytes, and reads continue
     * until 20000 have arrived. If the stream ends first, the loop stops and a shorter array is
     * returned, so callers can receive fewer than len bytes. A len of 0 returns an empty array
     * without reading.
     */
    private static byte[] readPayload(DataInputStream in, int len) throws IOException {
        // A negative length from a malformed header would make the buffer size negative. It is
        // reported as an IOException, which every caller catches as a failed call.
        if (len < 0) {
            throw new IOException("invalid payload length " + len);
        }
        ByteArrayOutputStream rec = new ByteArrayOutputStream();
        byte[] buf = new byte[Math.min(len, 8192)];
        int remaining = len;
        while (remaining > 0) {
            int cnt = in.read(buf, 0, Math.min(remaining, buf.length));
            if (cnt < 0) {
                break;
            }
            rec.write(buf, 0, cnt);
            remaining -= cnt;
        }
        return rec.toByteArray();
    }

    /**
     * Decodes one record starting at offset: an int of flags, an int name length and the name
     * bytes, an int-prefixed block that is skipped, an int label length and the label bytes, then
     * an int icon length and the image bytes. Strings use the platform default charset. Lengths
     * are taken from the data as they stand, so a record shorter than its lengths claim makes the
     * String constructor throw IndexOutOfBoundsException to the caller.
     */
    public static AppInfo parseAppInfo(byte[] data, int offset) {
        int index = offset + 0;
        int isSystem = bytesToInt(data, index);
        int nameLen = bytesToInt(data, index + 4);

        String packageName = new String(data, index + 8, nameLen);
        // a length-prefixed block follows the package name and is skipped
        int skippedLen = bytesToInt(data, index + 8 + nameLen);
        // The 12 covers the flags, name-length and skipped-length ints, and nameLen and skippedLen
        // step over the two variable blocks. With nameLen 10 and skippedLen 0, the label length
        // sits at offset + 22 and the label text starts at offset + 26.
        int labelLenOffset = index + 12 + nameLen + skippedLen;
        int labelLen = bytesToInt(data, labelLenOffset);
        String label = new String(data, labelLenOffset + 4, labelLen);
        int iconLenOffset = labelLenOffset + 4 + labelLen;
        int iconLen = bytesToInt(data, iconLenOffset);
        // decodeByteArray returns null when the bytes are not a decodable image. In that case the
        // rounding below is skipped and the BitmapDrawable wraps a null bitmap.
        Bitmap iconBitmap = BitmapFactory.decodeByteArray(data, iconLenOffset + 4, iconLen);
        if (iconBitmap != null) {
            // Rounds the icon's corners. It draws a white rounded rectangle with 12-pixel radii on
            // a transparent ARGB_8888 bitmap of the icon's size, then draws the icon with SRC_IN,
            // so only pixels inside that shape keep the icon's colours.
            Bitmap output = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
            RectF rectf = new RectF(rect);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rectf, (float) 12, (float) 12, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(iconBitmap, rect, rect, paint);
            iconBitmap = output;
        }
        // The counter is read back minus one, so the first record ever parsed gets id 0 and the
        // next gets 1. A record later dropped as a duplicate still uses up a number.
        nextAppId++;
        // The fourth AppInfo argument is true when bit 0 of the flags int is clear. Flags 0 or 2
        // give true, and 1 or 3 give false.
        return new AppInfo(new BitmapDrawable(iconBitmap), label, packageName, (isSystem & 1) <= 0, nextAppId - 1);
    }

    /**
     * Sends type 8 with the text getstbversion and returns the reply payload as a string, or null
     * on failure. It is the only method here that sets a read timeout: 6 seconds after a 3-second
     * connect. A timed-out read throws IOException and yields null.
     */
    @Override
    public final String getVersionAndMac() {
        String version = null;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 3000);
            socket.setSoTimeout(6000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(8));
            // The length field counts encoded bytes, not characters, so getstbversion sends 13.
            baos.write(intToBytes("getstbversion".getBytes().length));
            baos.write("getstbversion".getBytes());
            out.write(baos.toByteArray());
            out.flush();
            byte[] datalen = new byte[4];
            String received;
            // A read of -1 means the box closed the connection before replying, which gives null
            // here. Otherwise the four bytes read must hold type 8.
            if (in.read(datalen) < 0) {
                // Both branches pause 100 ms. An interrupt during the pause is caught below and
                // returns the still-null version.
                Thread.sleep(100);
                received = null;
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 8) {
                    // A mismatched reply type returns null at once. The explicit closes below are
                    // skipped, but the finally block still closes the socket.
                    return null;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                // Decodes every byte that readPayload returned, which can be fewer than the
                // announced length if the stream ended early.
                received = new String(data, 0, data.length);
            }
            // Closing a socket's stream also closes the socket, so these closes release the
            // connection on the normal path before finally runs.
            out.close();
            in.close();
            socket.close();
            version = received;
            return version;
        } catch (IOException e) {
            e.printStackTrace();
            return version;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return version;
        } finally {
            closeSocket(socket);
        }
    }

    /**
     * Sends type 9 with an 8-byte payload of x then y. A click at (100, 200) goes out as 16 bytes:
     * 09 00 00 00, 08 00 00 00, 64 00 00 00, C8 00 00 00. Returns true only when the resulting
     * state is 0.
     */
    @Override
    public final boolean sendClick(int x, int y) {
        boolean result = false;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(9));
            baos.write(intToBytes(8));
            baos.write(intToBytes(x));
            baos.write(intToBytes(y));
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            int state = -1;
            if (in.read(datalen) < 0) {
                // If the box closes without replying, state becomes 0 and the click is reported as
                // done. An actual reply must carry status 0 to count as success.
                state = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 9) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                // The status is the first little-endian int of the payload. An empty payload makes
                // bytesToInt return 0, which also counts as success.
                state = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (state == 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (IOException e) {
            // Connection, read and interrupt failures leave result false, which is returned once
            // finally has closed the socket.
            e.printStackTrace();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        } finally {
            closeSocket(socket);
        }
        return result;
    }

    /**
     * Sends type 3 whose payload is the argument after the prefix uninstall:. Returns true when
     * the reply status is 0 or the box closes without replying, and false for a wrong reply type
     * or any I/O or interrupt failure.
     */
    @Override
    public final boolean installApp(String app) {
        boolean result = false;
        Socket socket = new Socket();
        int res = -1;
        // Prefix and argument are joined with no separator, so com.example.app is sent as
        // uninstall:com.example.app.
        String appName = "uninstall:" + app;
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(3));
            baos.write(intToBytes(appName.getBytes().length));
            baos.write(appName.getBytes());
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            if (in.read(datalen) < 0) {
                res = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                // Only a reply that echoes type 3 is read further; any other type fails the call.
                if (type != 3) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                res = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (res == 0) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return false;
        } finally {
            closeSocket(socket);
        }
    }

    /**
     * Sends type 2 with install:, then command, a comma and message. Command a and message b give
     * install:a,b, an 11-byte payload. Status 0 gives true.
     */
    @Override
    public final boolean sendCommand(String command, String message) {
        boolean result = false;
        Socket socket = new Socket();
        int state = -1;
        String commandStr = "install:" + command + "," + message;
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(2));
            baos.write(intToBytes(commandStr.getBytes().length));
            baos.write(commandStr.getBytes());
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            if (in.read(datalen) < 0) {
                state = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 2) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                state = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (state == 0) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return false;
        } finally {
            closeSocket(socket);
        }
    }

    /**
     * Sends type 1 with the text getAppList, buffers the whole reply until the box closes the
     * stream, then walks it as records that each start with type 1 and a length. A length of 2,
     * the byte length of OK, ends the list, and any other length is parsed by parseAppInfo and
     * then stepped over. An IOException returns the list built so far, which is empty if reading
     * failed, because parsing only starts after the read loop.
     */
    @Override
    public final List<AppInfo> getAppList() {
        Socket socket = new Socket();
        List<AppInfo> apps = new ArrayList();
        int i;
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(1));
            baos.write(intToBytes("getAppList".getBytes().length));
            baos.write("getAppList".getBytes());
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();

            ByteArrayOutputStream rec = new ByteArrayOutputStream();
            byte[] datalen = new byte[1024];
            int cnt = 0;
            // Start time for the duration logged when the end marker is found; that duration
            // covers both the read and the parse.
            long startTime = System.currentTimeMillis();
            // No read timeout is set, so this loop ends only when the box closes its side or a
            // read throws. read on a non-empty buffer never returns 0, so the test stops at end of
            // stream.
            while (true) {
                cnt = in.read(datalen);
                if (cnt <= 0) {
                    break;
                }
                rec.write(datalen, 0, cnt);
            }
            byte[] data = rec.toByteArray();

            int offset = 0;

            // i only limits how many records are tried, and the position in data is tracked by
            // offset. Once offset passes the end, bytesToInt returns 0, which fails the type check
            // and returns the list.
            for (i = 0; i < data.length; i++) {
                int type = bytesToInt(data, offset);
                offset += 4;
                if (type != 1) {
                    in.close();
                    out.close();
                    socket.close();
                    return apps;
                } else {
                    cnt = bytesToInt(data, offset);
                    // A length field of 2 marks the end of the list, and the two marker bytes
                    // themselves are never read. Data holding just type 1 and length 2 returns an
                    // empty list.
                    if (cnt == "OK".getBytes().length) {
                        // receiving finish
                        in.close();
                        out.close();
                        socket.close();
                        Log.e("Istb", "getOttApplist list size is " + apps.size());
                        long endTime = System.currentTimeMillis();
                        Log.e("ClientToStb", "total used:" + (endTime - startTime));
                        return apps;
                    } else {
                        // After this step offset points at the record body and cnt is that body's
                        // length, so adding cnt lands on the next record's type. A 120-byte body
                        // starting at offset 8 puts the next type at 128.
                        offset += 4;
                        AppInfo tmp = parseAppInfo(data, offset);

                        // Drops a record that AppInfo.equals matches against one already
                        // collected. Whether any record matches depends on how equals treats the
                        // fresh id each one receives.
                        if (!apps.contains(tmp)) {
                            apps.add(tmp);
                        }

                        offset += cnt;
                    }
                }
            }
            // Reached only if data.length records are processed without an end marker or a bad
            // type.
            return apps;
        } catch (IOException e) {
            Log.e("Istb", "getOttApplist error " + e);
            e.printStackTrace();
            return apps;
        } finally {
            closeSocket(socket);
        }
    }

    /**
     * Sends type 5 with one int of payload. Keycode 4 goes out as 05 00 00 00, 04 00 00 00, 04 00
     * 00 00. Returns true on reply status 0 or when the box closes without replying.
     */
    @Override
    public final boolean sendKey(int keycode) {
        boolean result = false;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(5));
            baos.write(intToBytes(4));
            baos.write(intToBytes(keycode));
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            int state = -1;
            if (in.read(datalen) < 0) {
                state = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 5) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                state = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (state == 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        } finally {
            closeSocket(socket);
        }
        return result;
    }

    /**
     * Same frame layout as sendClick but with type 17. x and y are sent unchanged as two
     * little-endian ints, and a reply must echo 17.
     */
    @Override
    public final boolean sendSwipe(int x, int y) {
        boolean result = false;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(17));
            baos.write(intToBytes(8));
            baos.write(intToBytes(x));
            baos.write(intToBytes(y));
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            int state = -1;
            if (in.read(datalen) < 0) {
                state = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 17) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                state = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (state == 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        } finally {
            closeSocket(socket);
        }
        return result;
    }

    /**
     * Sends type 4 with open: followed by the package name. It connects with a 3-second limit
     * rather than the 10 seconds most calls here allow, so an unreachable box fails sooner.
     */
    @Override
    public final boolean startApp(String packagename) {
        boolean result = false;
        Socket socket = new Socket();
        int state = -1;
        String startCommand = "open:" + packagename;
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 3000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(4));
            baos.write(intToBytes(startCommand.getBytes().length));
            baos.write(startCommand.getBytes());
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            if (in.read(datalen) < 0) {
                state = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 4) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                state = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (state == 0) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return false;
        } finally {
            closeSocket(socket);
        }
    }

    /**
     * Sends type 6 with the text getstbname and returns the reply payload as text. It returns null
     * if the box closes first, the reply type differs, or I/O or an interrupt fails. Unlike
     * getVersionAndMac it sets no read timeout, so it waits until the box answers or disconnects.
     */
    @Override
    public final String getDeviceName() {
        String name = null;
        Socket socket = new Socket();
        String deviceType = "getstbname";
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(6));
            baos.write(intToBytes(deviceType.getBytes().length));
            baos.write(deviceType.getBytes());
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            String received;
            if (in.read(datalen) < 0) {
                Thread.sleep(100);
                received = null;
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 6) {
                    return null;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                received = new String(data, 0, data.length);
            }
            out.close();
            in.close();
            socket.close();
            name = received;
            return name;
        } catch (IOException e) {
            e.printStackTrace();
            return name;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return name;
        } finally {
            closeSocket(socket);
        }
    }

    /**
     * Sends type 14 with a single little-endian int holding direction, passed through as given.
     * Returns true on reply status 0 or on a close without any reply.
     */
    @Override
    public final boolean sendDirectionKey(int direction) {
        boolean result = false;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(14));
            baos.write(intToBytes(4));
            baos.write(intToBytes(direction));
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            int state = -1;
            if (in.read(datalen) < 0) {
                state = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 14) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                state = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (state == 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        } finally {
            closeSocket(socket);
        }
        return result;
    }

    /**
     * Sends type 12 with setOttName: followed by the name. An empty name still sends the 11-byte
     * prefix. The length counts default-charset bytes, so a non-ASCII name is longer in bytes than
     * in characters.
     */
    @Override
    public final boolean setBoxName(String name) {
        boolean result = false;
        Socket socket = new Socket();
        int state = -1;
        String setNameCommand = "setOttName:" + name;
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(12));
            baos.write(intToBytes(setNameCommand.getBytes().length));
            baos.write(setNameCommand.getBytes());
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            if (in.read(datalen) < 0) {
                state = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 12) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                state = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (state == 0) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return false;
        } finally {
            closeSocket(socket);
        }
    }

    /**
     * Sends type 11 with length 0 and no payload, so the frame is only the 8 header bytes. Returns
     * true when the box replies with status 0, or accepts the connection and then closes. A
     * refused connection, or a connect taking over 10 seconds, gives false.
     */
    @Override
    public final boolean isConnected() {
        boolean result = false;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(11));
            baos.write(intToBytes(0));
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            int state = -1;
            if (in.read(datalen) < 0) {
                state = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 11) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                state = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (state == 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        } finally {
            closeSocket(socket);
        }
        return result;
    }

    /**
     * Sends type 19 with openvideo: followed by the argument, using a 3-second connect limit.
     * Reply status 0, or a close without a reply, gives true.
     */
    @Override
    public final boolean openVideo(String video) {
        boolean result = false;
        Socket socket = new Socket();
        int state = -1;
        String startCommand = "openvideo:" + video;
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 3000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(19));
            baos.write(intToBytes(startCommand.getBytes().length));
            baos.write(startCommand.getBytes());
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            if (in.read(datalen) < 0) {
                state = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 19) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                state = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (state == 0) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return false;
        } finally {
            closeSocket(socket);
        }
    }

    /**
     * Sends type 13 with the text takeSnapshot and decodes everything after the 8-byte reply
     * header as an image. Returns null if the box closes before replying, the type differs, the
     * bytes do not decode, or an IOException occurs. Unlike the other calls it does not pause 100
     * ms before reading.
     */
    @Override
    public final Bitmap getScreenshot() {
        Socket socket = new Socket();
        String getScreenCast = "takeSnapshot";
        Bitmap bitmap = null;
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 10000);

            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(13));
            baos.write(intToBytes(getScreenCast.getBytes().length));
            baos.write(getScreenCast.getBytes());
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            Bitmap received;
            if (in.read(datalen) < 0) {
                received = null;
            } else {
                int type = bytesToInt(datalen, 0);
                if (type != 13) {
                    return null;
                }
                in.read(datalen);
                // the announced length is not used; the image is read until the stream ends
                bytesToInt(datalen, 0);
                ByteArrayOutputStream rec = new ByteArrayOutputStream();
                byte[] c = new byte[8192];
                // Reads to end of stream in 8192-byte chunks, so the image is complete only once
                // the box closes its side. With no read timeout set, the call waits for that
                // close.
                while (true) {
                    int cnt = in.read(c);
                    if (cnt < 0) {
                        break;
                    }
                    rec.write(c, 0, cnt);
                }
                b = rec.toByteArray();
                // BitmapFactory returns null for bytes it cannot decode, including an empty reply,
                // and that null becomes the method's result.
                received = BitmapFactory.decodeByteArray(b, 0, b.length);
                Log.e("ClientToStb", "bitmap len " + b.length);
                Log.e("ClientToStb", received == null ? "bitmap is null" : "bitmap is not null");
            }
            out.close();
            in.close();
            socket.close();
            bitmap = received;
        } catch (IOException e) {
            Log.e("ClientToStb", "获取截图失败" + e);
            e.printStackTrace();
        } finally {
            closeSocket(socket);
        }
        return bitmap;
    }

    /**
     * Sends type 21 with the message after the same openvideo: prefix that openVideo uses, so only
     * the type code tells the two requests apart. Status 0, or a close without a reply, gives
     * true.
     */
    @Override
    public final boolean sendData(String message) {
        boolean result = false;
        Socket socket = new Socket();
        int state = -1;
        String comm = "openvideo:" + message;
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 3000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(21));
            baos.write(intToBytes(comm.getBytes().length));
            baos.write(comm.getBytes());
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            if (in.read(datalen) < 0) {
                state = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 21) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                state = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (state == 0) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return false;
        } finally {
            closeSocket(socket);
        }
    }

    /**
     * Sends type 20 with packagename: followed by the name and returns true when the reply status
     * is 0. A box that closes without replying also gives true, as in the other status calls.
     */
    @Override
    public final boolean isAppRunning(String packageName) {
        boolean result = false;
        Socket socket = new Socket();
        int state = -1;
        String startCommand = "packagename:" + packageName;
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 3000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(20));
            baos.write(intToBytes(startCommand.getBytes().length));
            baos.write(startCommand.getBytes());
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            if (in.read(datalen) < 0) {
                state = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 20) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                state = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (state == 0) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return false;
        } finally {
            closeSocket(socket);
        }
    }

    /**
     * Sends type 18 whose payload is the text itself, with no prefix. The length is its byte count
     * in the platform default charset, so one non-ASCII character can count for several. A null
     * text makes getBytes throw NullPointerException after the connect; this is not caught here,
     * but finally still closes the socket.
     */
    @Override
    public final boolean inputText(String text) {
        boolean result = false;
        Socket socket = new Socket();
        int state = -1;
        try {
            socket.connect(new InetSocketAddress(this.client.getHost(), 7772), 10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(intToBytes(18));
            baos.write(intToBytes(text.getBytes().length));
            baos.write(text.getBytes());
            byte[] b = baos.toByteArray();
            out.write(b);
            out.flush();
            byte[] datalen = new byte[4];
            if (in.read(datalen) < 0) {
                state = 0;
                Thread.sleep(100);
            } else {
                Thread.sleep(100);
                int type = bytesToInt(datalen, 0);
                if (type != 18) {
                    return false;
                }
                in.read(datalen);
                int len = bytesToInt(datalen, 0);
                byte[] data = readPayload(in, len);
                state = bytesToInt(data, 0);
            }
            out.close();
            in.close();
            socket.close();
            if (state == 0) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return false;
        } finally {
            closeSocket(socket);
        }
    }
}
