/*
 * Stand-in for the native library of the "ZAZA" audio-jack IR dongle (a vendor library that can't be
 * had): AudioDevice's natives openDevice/isOpen/closeDevice/sendIR and its settings. Each call tries
 * the native first; when the library is absent (UnsatisfiedLinkError) this class does the work: it
 * opens an AudioTrack, plays every IR frame it is given through it (the frame's bytes as samples on
 * the dongle's channel, scaled by the amplification factor; the dongle's own waveform is the
 * vendor's) and keeps the last frame, so a check reads the code that reached the emitter.
 */
package com.elnotra.dev;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public final class ZazaAudioLib {

    private static AudioTrack track;
    private static float ampFactor = 1.0f;
    private static boolean reversed;
    private static int deviceType;
    private static int sensitivity;
    private static byte[] lastFrame;
    private static int lastFrequency;
    private static int framesSent;

    private ZazaAudioLib() {
    }

    static boolean openDevice(AudioDevice device, Context context) {
        try {
            return device.openDevice(context);
        } catch (UnsatisfiedLinkError e) {
            synchronized (ZazaAudioLib.class) {
                if (track == null) {
                    int size = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
                    track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO,
                            AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 8192), AudioTrack.MODE_STREAM);
                    track.play();
                }
                return true;
            }
        }
    }

    public static boolean isOpen(AudioDevice device) {
        try {
            return device.isOpen();
        } catch (UnsatisfiedLinkError e) {
            synchronized (ZazaAudioLib.class) {
                return track != null;
            }
        }
    }

    static void closeDevice(AudioDevice device) {
        try {
            device.closeDevice();
        } catch (UnsatisfiedLinkError e) {
            synchronized (ZazaAudioLib.class) {
                if (track != null) {
                    track.stop();
                    track.release();
                    track = null;
                }
            }
        }
    }

    static boolean sendIR(AudioDevice device, int frequency, byte[] code) {
        try {
            return device.sendIR(frequency, code);
        } catch (UnsatisfiedLinkError e) {
            synchronized (ZazaAudioLib.class) {
                if (track == null || code == null) {
                    return false;
                }
                lastFrame = code.clone();
                lastFrequency = frequency;
                framesSent++;
                // 16-bit little-endian stereo: the frame plays on one channel, the other stays silent
                byte[] pcm = new byte[code.length * 4];
                int channel = reversed ? 2 : 0;
                for (int i = 0; i < code.length; i++) {
                    int sample = (int) (code[i] * 256 * ampFactor);
                    pcm[i * 4 + channel] = (byte) sample;
                    pcm[i * 4 + channel + 1] = (byte) (sample >> 8);
                }
                return track.write(pcm, 0, pcm.length) == pcm.length;
            }
        }
    }

    public static void setAmpFactor(AudioDevice device, float factor) {
        try {
            device.setAmpFactor(factor);
        } catch (UnsatisfiedLinkError e) {
            synchronized (ZazaAudioLib.class) {
                ampFactor = factor;
            }
        }
    }

    public static void reverseChannel(AudioDevice device) {
        try {
            device.reverseChannel();
        } catch (UnsatisfiedLinkError e) {
            synchronized (ZazaAudioLib.class) {
                reversed = !reversed;
            }
        }
    }

    static void setDeviceType(AudioDevice device, int type) {
        try {
            device.setDeviceType(type);
        } catch (UnsatisfiedLinkError e) {
            synchronized (ZazaAudioLib.class) {
                deviceType = type;
            }
        }
    }

    static void setSensitivity(AudioDevice device, int level) {
        try {
            device.setSensitivity(level);
        } catch (UnsatisfiedLinkError e) {
            synchronized (ZazaAudioLib.class) {
                sensitivity = level;
            }
        }
    }

    /** The last IR frame played, or null before the first. */
    public static synchronized byte[] lastFrame() {
        return lastFrame;
    }

    public static synchronized int lastFrequency() {
        return lastFrequency;
    }

    /** How many frames were played since the process started. */
    public static synchronized int framesSent() {
        return framesSent;
    }

    /** The sensitivity level last set (the inverse level AudioDevice passes on). */
    public static synchronized int sensitivity() {
        return sensitivity;
    }

    public static synchronized int deviceType() {
        return deviceType;
    }
}
