/*
 * Drives a scan-then-join flow in which either the scan area or the load area shows, and the load
 * area shows one of loading, error or ok. The camera follows both the surface and the activity: it
 * opens on surfaceCreated, or on resume when the surface is still valid, and closes on pause or
 * when the surface goes away. Frames come one at a time through a one-shot preview callback, so
 * each failed decode posts restart_preview to keep scanning. A decoded text reaches onCodeScanned
 * on the main thread, which parses it and hands the grant request to a worker thread.
 */
package com.ixtetro.icontrol;

import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.PlugBindInfo;
import com.ixtetro.wifi.plug.WifiPlug;

import java.io.IOException;

/**
 * Joins a Wi-Fi plug that another account shares: the camera reads the QR code shown by
 * WifiPlugShareActivity (a PlugBindInfo as JSON), WifiPlugScanAuthTask asks for the grant, and
 * WifiPlugScanHandler (mainHandler) adds this user as a sub account, stores the plug and opens the
 * remote screen on the plug page.
 * <p>
 * captureHandler carries the camera side: R.id.restart_preview asks for the next preview frame,
 * R.id.decode_succeeded hands over the text read from a frame.
 */
public class WifiPlugScanActivity extends IControlBaseActivity
        implements SurfaceHolder.Callback, Camera.PreviewCallback, Handler.Callback {

    /**
     * Built with this activity as its callback on the main thread, so its messages run
     * handleMessage there.
     */
    Handler captureHandler;
    Handler mainHandler;

    /**
     * Its visibility also gates the frame loop in handleMessage.
     */
    View scanLayout;
    View loadLayout;
    View loadingLayout;
    View loadErrorLayout;
    View loadOkLayout;

    /**
     * The scanned code; set before WifiPlugScanAuthTask runs.
     */
    PlugBindInfo plugResult;
    /**
     * Created by WifiPlugAddTask once the grant arrives.
     */
    WifiPlug plug;

    /**
     * Null means closed; openCamera relies on this to skip a second open.
     */
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer beepPlayer;

    /**
     * Shows the scan view and asks the camera for frames again.
     */
    static void startScan(WifiPlugScanActivity activity) {
        activity.scanLayout.setVisibility(View.VISIBLE);
        activity.loadLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.loadErrorLayout.setVisibility(View.GONE);
        activity.loadOkLayout.setVisibility(View.GONE);
        // The scan layout is made visible first because handleMessage only requests a frame while
        // it is VISIBLE.
        activity.captureHandler.sendEmptyMessage(R.id.restart_preview);
    }

    final void showLoadError() {
        scanLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.VISIBLE);
        loadOkLayout.setVisibility(View.GONE);
    }

    final void showLoadOk() {
        scanLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.GONE);
        loadOkLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding the scan layout here also halts the frame loop while the grant request runs.
     */
    private void showLoading() {
        scanLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        loadOkLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_plug_scan);
        mainHandler = new WifiPlugScanHandler(this);
        // Both handlers exist before initView, since the surface callback registered there can
        // open the camera and post to captureHandler.
        captureHandler = new Handler(this);
        initView();
    }

    @Override
    protected final void initView() {
        scanLayout = findViewById(R.id.rlayout_scan);
        loadLayout = findViewById(R.id.rlayout_load);
        loadingLayout = findViewById(R.id.rlayout_loading);
        loadErrorLayout = findViewById(R.id.rlayout_load_error);
        loadOkLayout = findViewById(R.id.rlayout_load_ok);
        // A failed load and a finished one both lead back to scanning on a tap.
        loadErrorLayout.setOnClickListener(new WifiPlugScanResetListener(this));
        loadOkLayout.setOnClickListener(new WifiPlugScanPreviewListener(this));
        findViewById(R.id.imgview_scanning).setOnClickListener(new WifiPlugScanButtonClickListener(this));
        surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        surfaceHolder.addCallback(this);
        // MediaPlayer.create returns null when the sound cannot be prepared, so every later use
        // checks for null.
        beepPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
        if (beepPlayer != null) {
            beepPlayer.setOnCompletionListener(new WifiPlugScanCompletionListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the surface already valid, no surfaceCreated call may follow, so the camera opens
        // here; the null check in openCamera stops a double open.
        if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            openCamera(surfaceHolder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open returns null on a device with no back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                Logger.warn("WifiPlugScanActivity", "openCamera........no back camera");
                return;
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Starts the one-frame-at-a-time loop.
            captureHandler.sendEmptyMessage(R.id.restart_preview);
        } catch (IOException | RuntimeException e) {
            Logger.error("WifiPlugScanActivity", "openCamera........" + e);
            // Releases a camera that opened but failed in setPreviewDisplay or startPreview; when
            // open itself threw, camera is still null and nothing happens.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Clearing the one-shot callback first leaves no frame request outstanding on the
            // camera being released.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Each frame is read once; a frame without a readable code asks for the next one.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (data == null || cam == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        try {
            // The source spans the whole preview, starting at 0,0 with no horizontal flip; a 640
            // by 480 preview, for example, gives a source over 640 times 480 luminance values.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                    size.width, size.height, false);
            // decode signals a frame without a readable QR code by throwing a ReaderException.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            captureHandler.sendMessage(captureHandler.obtainMessage(R.id.decode_succeeded, text));
        } catch (ReaderException e) {
            // Asks for another frame, which keeps scanning until a code is read.
            captureHandler.sendEmptyMessage(R.id.restart_preview);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == R.id.restart_preview) {
            // After a code is read the scan layout is hidden, so the loop stops here until
            // startScan shows it again.
            if (camera != null && scanLayout.getVisibility() == View.VISIBLE) {
                camera.startPreview();
                camera.setOneShotPreviewCallback(this);
            }
            return true;
        } else if (msg.what == R.id.decode_succeeded) {
            onCodeScanned((String) msg.obj);
            return true;
        }
        // Returning false lets Handler fall back to its own handleMessage for other message codes.
        return false;
    }

    /**
     * A code that is no PlugBindInfo, or carries no device token, shows the load error.
     */
    final void onCodeScanned(String text) {
        Logger.debug("WifiPlugScanActivity", "onCodeScanned........text = " + text);
        if (beepPlayer != null) {
            // The beep sounds for every decoded text, valid plug code or not.
            beepPlayer.start();
        }
        PlugBindInfo result = null;
        try {
            // Malformed JSON throws a RuntimeException and leaves result null, so it takes the
            // same error path as a parsed code with no device token.
            result = JSON.parseObject(text, PlugBindInfo.class);
        } catch (RuntimeException e) {
            Logger.warn("WifiPlugScanActivity", "onCodeScanned........not a plug code");
        }
        if (result == null || result.getDevicetoken() == null) {
            showLoadError();
            return;
        }
        plugResult = result;
        showLoading();
        new Thread(new WifiPlugScanAuthTask(this)).start();
    }
}
