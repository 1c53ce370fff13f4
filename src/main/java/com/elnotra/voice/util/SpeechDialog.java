/*
 * Dialog that runs one voice-command session. startListening sets the recognizer parameters, shows
 * a sample command and starts the understander; UnderstanderCallback then reports speech start and
 * end, volume, errors and results back here. handleResult parses the JSON result and, when it has
 * slots, hands it to SemanticTask on a new thread, whose Message ResultHandler turns into text.
 * Package-private fields such as machineType, machineTypeName, handler, exampleText and voiceView
 * are shared with these helper classes. Most sessions end through dismissDelayed, which keeps at
 * most one pending DismissTask.
 */
package com.elnotra.voice.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.keygroup.MachineData;
import com.elnotra.voice.model.Semantic;
import com.elnotra.voice.model.Slots;
import com.elnotra.voice.model.VoiceResponse;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;

public final class SpeechDialog extends Dialog implements View.OnTouchListener, RecognitionControl {
    // 为 true 时触摸事件被对话框消费
    boolean touchEnabled = true;
    // 识别激活设备
    Integer machineType;
    /**
     * This is the display name of machineType, written by SemanticTask and ResultHandler and
     * matched against the transcript.
     */
    String machineTypeName = "";
    /**
     * True when the last control result carried its own machine type in the slots; ResultHandler
     * then takes the name from the message bundle.
     */
    boolean machineTypeFromSemantic = false;
    Context context;
    private SpeechUnderstander understander;
    private RelativeLayout container;
    InitListener initListener;
    private SpeechUnderstanderListener understanderListener;
    TextView exampleText;
    private TextView contentText;
    /**
     * Executes parsed commands; SemanticTask calls its handle methods and getStatus.
     */
    VoiceHandler controller;
    /**
     * This is the ResultHandler; volume updates and the delayed dismiss are also posted through
     * it, so they run on its thread.
     */
    Handler handler;
    private String title;
    // wait image
    private ImageView waitImage;
    private RotateAnimation rotateAnimation;
    VoiceView voiceView;
    // toast
    protected Toast toast;
    /**
     * Holds the return value of the last startUnderstanding call. Any value other than 0 is
     * logged.
     */
    protected int errorCode = 0;
    // pending delayed dismiss of the current session
    private Runnable dismissTask;
    // sharedPreferences
    protected SharedPreferences preferences;

    public SpeechDialog(final Context context) {
        super(context);
        this.context = context;
        // Must run before onCreate's setContentView, because Android rejects window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 语义理解实例
        controller = new SpeechFactory();
        // 结果Handler
        handler = new ResultHandler(this);
        // wait animation
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Each turn takes 1500 ms, and the animation repeats 100 times after the first run, so the
        // spinner stops on its own after about 101 × 1.5 s ≈ 151 s unless it is cancelled first.
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(100);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // 语音理解初始化监听
        initListener = new InitCallback(this);
        understanderListener = new UnderstanderCallback(this);
        // 初始化识别对象
        understander = SpeechUnderstander.createUnderstander(this.context, initListener);
        preferences = this.context.getSharedPreferences("voice",
                Activity.MODE_PRIVATE);
        toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
        if (errorCode != 0) {
            Log.e("SpeechRecognizerDialog", "语法构建失败,错误码：" + errorCode);
        }
    }

    /**
     * Runs on the first show(), so the view fields are null until then; startListening tests
     * voiceView and exampleText before using them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.speech_dialog_layout, null);
        container = (RelativeLayout) contentView.findViewById(R.id.rl_container);
        exampleText = (TextView) contentView.findViewById(R.id.txt_example);
        contentText = (TextView) contentView.findViewById(R.id.content);
        voiceView = (VoiceView) contentView.findViewById(R.id.img_voice_bg);
        voiceView.setListener(this);
        voiceView.setOnTouchListener(this);
        waitImage = (ImageView) contentView.findViewById(R.id.img_voice_wait);
        // A title stored by setTitle(CharSequence) before the views exist is applied here to both
        // text views.
        if (title != null) {
            contentText.setText(title);
            exampleText.setText(title);
        }
        setContentView(contentView);
    }

    /**
     * Returning true consumes the touch, so VoiceView's own touch handling does not run;
     * setTouchLocked(true) makes this return false.
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent motionEvent) {
        return touchEnabled;
    }

    public void setSpeaking(final boolean start) {
        voiceView.setActive(start);
    }

    /**
     * Posting through handler lets VoiceLevelTask store the level and redraw on the handler's
     * thread.
     */
    public void updateVolume(final int volume) {
        Log.e("声音动画测试", volume + "调用声音接口");
        this.handler.post(new VoiceLevelTask(this, volume));
    }

    /**
     * 转写结果
     */
    public void handleResult(final String result) {
        Log.e("语义理解结果", result);
        VoiceResponse parse = JSON.parseObject(result, VoiceResponse.class);
        // Both branches below end the listening phase, so the mic and spinner visuals are cleared
        // first.
        setSpeaking(false);
        showWaiting(false);
        Semantic semantic = parse.getSemantic();
        String contextNode = parse.getText();
        final Slots slots = semantic == null ? null : semantic.getSlots();
        // With no semantic part, or one without slots, the raw transcript is shown and the dialog
        // closes after a second.
        if (slots == null) {
            showResultText("识别结果：" + contextNode + ". \n 语义分析失败，请尝试重新下达指令");
            dismissDelayed();
        } else {
            // Slot handling runs off this thread, and its outcome returns to handler as a Message.
            new Thread(new SemanticTask(this, parse, slots, contextNode)).start();
        }
    }

    /**
     * Stops a running session or starts a new one; a nonzero start code replaces the "正在识别" text
     * with the error.
     */
    @Override
    public void toggleRecognition() {
        if (understander.isUnderstanding()) {
            understander.stopUnderstanding();
            Log.e("SpeechRecognizerDialog", "停止录音");
        } else {
            errorCode = understander.startUnderstanding(understanderListener);
            showResultText("正在识别");
            if (errorCode != 0) {
                Log.e("SpeechRecognizerDialog", "识别失败,错误码: " + errorCode);
                showResultText("识别失败,错误码: " + errorCode);
            }
        }
    }

    /**
     * Locking flips onTouch to return false, so touches reach VoiceView; startListening unlocks
     * again.
     */
    public void setTouchLocked(final boolean locked) {
        touchEnabled = !locked;
    }

    /**
     * Cancels the pending dismissDelayed task and stops recognition before closing. The isShowing
     * check turns a repeat call, such as a DelayedDismissTask firing later, into only a stop of
     * recognition.
     */
    @Override
    public void dismiss() {
        this.handler.removeCallbacks(dismissTask);
        if (this.understander != null) {
            this.understander.stopUnderstanding();
        }
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Only stores the text, which onCreate shows; calls made after onCreate do not change the
     * views.
     */
    @Override
    public void setTitle(final CharSequence title) {
        this.title = title.toString();
    }

    @Override
    public void setTitle(final int titleId) {
        super.setTitle(titleId);
    }

    /**
     * Needs onCreate to have run, because waitImage is looked up there.
     */
    public void showWaiting(final boolean visibility) {
        if (visibility) {
            waitImage.setVisibility(View.VISIBLE);
            waitImage.setAnimation(rotateAnimation);
            rotateAnimation.startNow();
        } else {
            rotateAnimation.cancel();
            waitImage.setVisibility(View.GONE);
            // The final state is INVISIBLE, so the image keeps its space in the layout.
            waitImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void show() {
        // Only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.show();
    }

    /**
     * exampleText is the single status line for examples, progress, results and errors; hiding
     * contentText leaves only that line.
     */
    public void showResultText(final String text) {
        contentText.setVisibility(View.GONE);
        exampleText.setText(text);
    }

    /**
     * Replaces any pending dismiss with a new one 1000 ms away, so repeated calls push the close
     * back instead of stacking.
     */
    public void dismissDelayed() {
        this.handler.removeCallbacks(dismissTask);
        dismissTask = new DismissTask(this);
        this.handler.postDelayed(dismissTask, 1000);
    }

    public void startListening() {
        understander.setParameter("language", "zh_cn");
        understander.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
        understander.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        understander.setParameter("vad_eos", "1000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        understander.setParameter("asr_ptt", "0");
        // The recording is written to this file under external storage.
        understander.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");
        if (voiceView != null) {
            voiceView.showPressedState();
        }
        // On the first call, before onCreate, this block is skipped. contentText is set in the
        // same onCreate pass as exampleText.
        if (exampleText != null) {
            contentText.setVisibility(View.VISIBLE);
            MachineData machineData = DatabaseManager.getInstance().getRandomRemote();
            exampleText.setGravity(Gravity.CENTER);
            // With no stored remote, the previous text in exampleText stays.
            if (machineData != null) {
                exampleText.setText("比如：" + machineData.getContent());
            }
            setTouchLocked(false);
        }
        // If a session is already running, this call stops it instead of starting one, but the
        // dialog is still shown below.
        if (understander.isUnderstanding()) {
            understander.stopUnderstanding();
            Log.e("SpeechRecognizerDialog", "停止录音");
        } else {
            errorCode = understander.startUnderstanding(understanderListener);
            if (errorCode != 0) {
                Log.e("SpeechRecognizerDialog", "语义理解失败,错误码:" + errorCode);
            } else {
                Log.e("SpeechRecognizerDialog", "开始语义理解");
            }
        }
        this.show();
    }
}
