/*
 * Drives an infrared device over the audio path, usable only while a wired headset is reported,
 * and kept as a singleton. The constructor registers a receiver for headset plug events and the
 * four zaza actions. startDevice opens the device through ZazaAudioLib, starts a microphone
 * recorder, and tears everything down if the device is still unavailable. send re-applies the
 * computed music volume before each transmission. releaseDevice unregisters the receiver, restores
 * the original volume, closes the native side and clears the singleton.
 */
package com.elnotra.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public final class AudioDevice extends BaseIRDevice {
    private static AudioDevice instance = null;
    private AudioManager audioManager = null;
    /**
     * Music-stream volume that send enforces; it stays 0 until setVolumePercent computes it.
     */
    private int currentVolume;
    private final BroadcastReceiver headsetReceiver = new AudioJackReceiver(this);
    private int originalVolume = 0;
    private AudioRecord recorder;
    private boolean receiverRegistered = false;
    /**
     * Guards originalVolume: the volume is read only once, and restoreVolume does nothing until it
     * is set.
     */
    private boolean volumeSaved = false;
    private int volumePercent = 100;

    public native boolean isOpen();

    public native void reverseChannel();

    public native void setAmpFactor(float f);

    public native void setDeviceType(int i);

    public native void setSensitivity(int i);

    @Override
    public final boolean supportLearning() {
        return false;
    }

    private AudioDevice(Context context) {
        super(context, DeviceType.SMART_ZAZA);
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        filter.addAction("com.elnotra.dev.audiodevice.action.zaza_max_volume_cahnged");
        filter.addAction("com.elnotra.dev.audiodevice.action.zaza_audio_track_cahnged");
        filter.addAction("com.elnotra.dev.audiodevice.action.zaza_sensivity_cahnged");
        filter.addAction("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
        this.context.registerReceiver(this.headsetReceiver, filter);
        this.receiverRegistered = true;
    }

    public static synchronized AudioDevice getInstance(Context context) {
        AudioDevice audioDevice;
        synchronized (AudioDevice.class) {
            if (instance == null) {
                instance = new AudioDevice(context);
            }
            audioDevice = instance;
        }
        return audioDevice;
    }

    // Static accessor for the private attach/detach broadcast
    static void broadcastState(AudioDevice device, boolean attached) {
        device.broadcastDeviceState(attached);
    }

    public final void setVolumePercent(int volumeRatio) {
        // Zero, negative or above-100 values fall back to full volume, so 0 can't silence the
        // stream.
        if (volumeRatio <= 0 || volumeRatio > 100) {
            volumeRatio = 100;
        }
        this.volumePercent = volumeRatio;
        if (this.audioManager != null) {
            // Only the first call saves the volume, so later calls cannot overwrite it with a
            // value this class set itself.
            if (!this.volumeSaved) {
                this.volumeSaved = true;
                this.originalVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            // Integer division, e.g. max 15 at 60% gives 9.
            this.currentVolume = (this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * this.volumePercent) / 100;
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.currentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }

    public final void setDeviceModel(DeviceType device) {
        // Model codes passed to the library are SUPER_ZAZA 2 and POWER_ZAZA 1; any other type
        // becomes SMART_ZAZA with 0, and a null argument throws NullPointerException at the
        // switch.
        switch (device) {
            case SUPER_ZAZA:
                ZazaAudioLib.setDeviceType(this, 2);
                break;
            case POWER_ZAZA:
                ZazaAudioLib.setDeviceType(this, 1);
                break;
            default:
                device = DeviceType.SMART_ZAZA;
                ZazaAudioLib.setDeviceType(this, 0);
                break;
        }
        // type is replaced only when the normalized model differs, so an unknown type passed in is
        // stored as SMART_ZAZA.
        if (this.type != device) {
            this.type = device;
        }
    }

    public final void applySensitivity(SignalSensitivity sensitivity) {
        if (sensitivity != null) {
            // A null sensitivity is ignored; otherwise its inverse level, not its plain level,
            // goes to the library.
            ZazaAudioLib.setSensitivity(this, sensitivity.getInverseLevel());
        }
    }

    public final synchronized boolean startDevice() {
        if (!isAvailable()) {
            // Before opening, a headset that is already plugged in is announced as attached, which
            // also reapplies the current model through setDeviceModel.
            if (this.context != null && this.audioManager != null && this.audioManager.isWiredHeadsetOn()) {
                broadcastDeviceState(true);
            }
            ZazaAudioLib.openDevice(this, this.context);
            // The recorder starts only if the library opened and a headset is present: 44100 Hz
            // mono 16-bit PCM from the microphone.
            if (isAvailable()) {
                // The buffer is at least 8192 bytes, and larger only when the minimum size exceeds that.
                int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                int channelConfig = AudioFormat.CHANNEL_IN_MONO;
                int audioSource = MediaRecorder.AudioSource.MIC;
                int bufferSize = 8192;
                int miniSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                if (miniSize >= 8192) {
                    bufferSize = miniSize;
                }
                try {
                    this.recorder = new AudioRecord(audioSource, 44100, channelConfig, audioFormat, bufferSize);
                    this.recorder.startRecording();
                } catch (Throwable th) {
                    // A recorder that was built but failed to start is released and the field
                    // cleared, so releaseDevice does not stop it later.
                    if (this.recorder != null) {
                        this.recorder.release();
                    }
                    this.recorder = null;
                }
            }
        }
        // This check also covers the already-open case. Any failure runs releaseDevice, which
        // unregisters the receiver and clears the singleton, so the next getInstance constructs
        // and registers a new object.
        if (isAvailable()) {
            return true;
        }
        releaseDevice();
        return false;
    }

    public final boolean tryStart() {
        return startDevice();
    }

    @Override
    public final boolean send(int pulse, byte[] data) {
        // The volume is set again only when the stream differs from currentVolume, undoing any
        // change made since setVolumePercent.
        if (!(this.audioManager == null || this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == this.currentVolume)) {
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.currentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        return ZazaAudioLib.sendIR(this, pulse, data);
    }

    @Override
    public final boolean isAvailable() {
        return ZazaAudioLib.isOpen(this) && this.audioManager != null && this.audioManager.isWiredHeadsetOn();
    }

    @Override
    public final void release() {
        releaseDevice();
    }

    private synchronized void releaseDevice() {
        if (!(this.context == null || !this.receiverRegistered)) {
            this.context.unregisterReceiver(this.headsetReceiver);
            this.receiverRegistered = false;
        }
        restoreVolume();
        ZazaAudioLib.closeDevice(this);
        if (this.recorder != null) {
            this.recorder.stop();
            this.recorder.release();
            this.recorder = null;
        }
        instance = null;
    }

    private void restoreVolume() {
        if (this.audioManager != null && this.volumeSaved) {
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.originalVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }

    private void broadcastDeviceState(boolean attached) {
        if (this.context != null) {
            Intent intent = new Intent();
            intent.putExtra("intent_params_device_type", this.type.getCode());
            // Attaching reapplies the model so the library matches type; detaching puts back the
            // saved original volume before the broadcast.
            if (attached) {
                intent.setAction("com.elnotra.dev.audiodevice.action.DEVICE_ATTACHED");
                setDeviceModel(this.type);
            } else {
                restoreVolume();
                intent.setAction("com.elnotra.dev.audiodevice.action.DEVICE_DETACHED");
            }
            this.context.sendBroadcast(intent);
        }
    }

    native void closeDevice();

    native boolean openDevice(Context context);

    public native boolean sendIR(int frequency, byte[] code);
}
