/*
 * Shows a waiting animation while an infrared signal is expected. startAnimation loads three frame
 * bitmaps once and starts a background thread that posts each frame, 100 ms apart, as a message to
 * a ListeningHandler made for this view. After each pass the thread waits until startAnimation
 * notifies it or stop interrupts it. Both sides synchronize on the thread object, which is the
 * monitor for both wait and notify.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import java.util.ArrayList;

public class RecInfrareds_ListeningView extends RelativeLayout {
    /**
     * 上下文对象，通常为使用该View的Activity
     */
    private Context context;

    ArrayList<Bitmap> frames;

    /**
     * 用来显示带动画效果的等待红外数据接收的显示图片
     */
    ImageView animView;

    private Button stopButton;

    private TextView listeningText;

    private CycleThread animThread;

    Handler handler;

    boolean running = true;

    public RecInfrareds_ListeningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflaterr = LayoutInflater.from(context);
        RelativeLayout rl_listening = (RelativeLayout) inflaterr
                .inflate(R.layout.diy_rec_infrareds_listening, null);
        animView = rl_listening.findViewById(R.id.imgview_rec_infrared_listening_animation);

        listeningText = rl_listening.findViewById(R.id.txtView_rec_infrareds_listening);

        // The image and text are detached from the inflated layout so they can become direct
        // children of this view.
        rl_listening.removeAllViews();
        this.addView(animView);
        this.addView(listeningText);
        handler = new ListeningHandler(this);
    }

    private class CycleThread extends Thread {

        @Override
        public void run() {

            setName("recing infrared");
            Looper.prepare();
            while (running) {
                for (Bitmap frame : frames) {
                    // handler is copied to a local first, so if stop clears the field between the
                    // null check and the send, no NullPointerException follows. A null handler
                    // ends the pass.
                    Handler h = handler;
                    if (h == null) {
                        break;
                    }
                    h.obtainMessage(0, frame).sendToTarget();
                    try {
                        synchronized (this) {

                            // A notify during this delay only cuts it short. An interrupt from
                            // stop is swallowed, and the running check below ends the loop.
                            wait(100);
                        }

                    } catch (InterruptedException e) {
                    }
                    if (!running) {
                        break;
                    }
                }
                if (running) {
                    synchronized (this) {
                        try {

                            // After a full pass the thread blocks here, so each later
                            // startAnimation call plays the frames once more.
                            wait();
                        } catch (InterruptedException e) {
                        }

                    }
                }
            }
            Looper.myLooper().quit();
            Looper.loop();
        }
    }

    public final void startAnimation() {
        if (frames == null) {
            frames = new ArrayList<Bitmap>();

            Bitmap bMap1 = ((BitmapDrawable) context.getResources().getDrawable(
                    R.drawable.img_diy_01)).getBitmap();
            frames.add(bMap1);
            Bitmap bMap2 = ((BitmapDrawable) context.getResources().getDrawable(
                    R.drawable.img_diy_02)).getBitmap();
            frames.add(bMap2);
            Bitmap bMap3 = ((BitmapDrawable) context.getResources().getDrawable(
                    R.drawable.img_diy_03)).getBitmap();
            frames.add(bMap3);
        }

        // Only one thread exists at a time. A notify sent while that thread is not waiting has no
        // effect.
        if (animThread == null) {
            animThread = new CycleThread();
            animThread.start();
        }

        synchronized (animThread) {

            animThread.notify();
        }
    }

    public final void stop() {
        // running is cleared before the interrupt so the woken thread leaves its loop. Nothing
        // sets running back to true, so a later startAnimation starts a thread that ends without
        // posting frames.
        running = false;
        if (animThread != null) {
            animThread.interrupt();
        }
        this.removeAllViews();
        handler = null;
        stopButton = null;
        listeningText = null;
        animThread = null;
        context = null;
    }

}
