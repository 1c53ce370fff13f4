/*
 * Narrows down a remote model by capturing real infrared signals from a learning-capable device
 * and submitting them as marks. prepareDeviceForReceiving switches the device to DIY mode, and
 * startMatchForType picks the next test key from the database. showTestKey displays that key,
 * showWaitingState starts a background receive, and onInfraredReceived stores the signal.
 * showMatching then submits it through doPhysicalMatch, and handleMatchResult either ends or loops
 * back to showTestKey. pageInfo gathers one mark per submitted signal across rounds, and the host
 * must implement PhysicalRemoteMatchCallback.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceHelper;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.elnotra.dev.IControlIRData;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.remotelayout.KeyView;
import com.ixtetro.icontrol.entity.MarkInfo;
import com.ixtetro.icontrol.entity.MarksRequest;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.net.LocalIrDb;
import com.ixtetro.icontrol.net.MatchCallback;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_physical_remote_match)
public class PhysicalRemoteMatchFragment extends Fragment {
    /**
     * 显示控件
     */
    @ViewById(R.id.rlayout_physical_remote_match_key)
    RelativeLayout keyContainer;

    /**
     * The show methods make one of waitingView, badReceivedView and matchingView visible and hide
     * the other two.
     */
    @ViewById(R.id.rlayout_rematch_state_waiting)
    RelativeLayout waitingView;
    @ViewById(R.id.rlayout_rematch_state_bad_received_noitice)
    RelativeLayout badReceivedView;
    @ViewById(R.id.txtview_physical_remote_match_bad_received_notice)
    TextView badReceivedText;
    @ViewById(R.id.rlayout_rematch_state_matching)
    RelativeLayout matchingView;
    @ViewById(R.id.txtview_physical_remote_match_waiting_ir_notice)
    TextView waitingText;
    @ViewById(R.id.imgview_physical_remote_match_anim_ir_wave)
    ImageView irWaveImage;
    @ViewById(R.id.imgview_physical_remote_match_anim_matching)
    ImageView matchingImage;

    // 参数
    /**
     * 型号匹配的参数
     */
    MarksRequest pageInfo;
    /**
     * 按键进入和移除的动画
     */
    private Animation pushInAnim, pushOutAnim;
    /**
     * 监听灯状态的广播接收器
     */
    BroadcastReceiver receiver = new LightStatusReceiver(this);
    /**
     * 传给测试按键的事件handler
     */
    Handler handler;
    /**
     * 前一个显示的按键控件
     */
    View oldKeyView;
    /**
     * 回调
     */
    PhysicalRemoteMatchCallback callback;

    // 数据视图

    /**
     * 当前显示的测试按键
     */
    KeyView keyView;

    /**
     * Set in onDestroy and checked by doPhysicalMatch, so a late background match stops before
     * using the activity.
     */
    private boolean destroyed;

    /**
     * Runs off the UI thread because it queries and reconfigures the device. It is called from
     * onStart and from LightStatusReceiver on each green light, and every failed check ends in
     * showPrepareFailed.
     */
    @Background
    void prepareDeviceForReceiving() {
        if (!DeviceManager.getInstance().isDevConnected()) {
            Logger.w("PhysicalRemoteMatchFragment", "prepareDeviceForReceiving.........!!!!!!......无设备");
            showPrepareFailed();
        } else if (!DeviceHelper.isCurrentDevLearnable()) {
            Logger.w("PhysicalRemoteMatchFragment", "prepareDeviceForReceiving.........!!!!!!......不支持DIY");
            showPrepareFailed();
        } else {
            // 停止当前模式
            DeviceManager.getInstance().setDevMode(DeviceScope.diy, false);
            // 开始学习模式
            if (DeviceManager.getInstance().checkDevice(DeviceScope.diy)==1) {
                // Reached only when checkDevice returned exactly 1; any other value falls to the
                // prepare-failed branch below.
                startMatchForType();
            } else {
                Logger.w("PhysicalRemoteMatchFragment", "prepareDeviceForReceiving.........!!!!!!......设置DIY模式失败");
                showPrepareFailed();
            }
        }
    }

    /**
     * Both empty or null ids and a single id end the loop with a toast only. With two or more ids,
     * the database gives the next key type for the marks gathered so far. Example: three ids and a
     * non-negative code show that key type and start another round; a negative code ends with a
     * toast and hideNotices.
     */
    @UiThread
    void handleMatchResult(int code2,List<String> ids) {
        if (null == ids || ids.size() == 0) {
            Toast.makeText(getActivity(), "没有结果, 跳转到型号收集页面", Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (ids.size() == 1) {
                Toast.makeText(getActivity(), "结果唯一,结束匹配 ", Toast.LENGTH_SHORT)
                        .show();
            } else {
                int keyTypeCode = DatabaseManager.getInstance().getNextExactMatchingKeyTypeByMarks(pageInfo);
                if (keyTypeCode < 0) {
                    Toast.makeText(getActivity(), "无下一测试键 结束匹配  ID_COUNT = " + ids.size(), Toast.LENGTH_SHORT)
                            .show();
                    // Only the first of the remaining ids is passed on.
                    hideNotices(ids.get(0));
                } else {
                    showTestKey(KeyType.fromCode(keyTypeCode));
                }
            }
        }
    }

    /**
     * 重新开始做精确型号匹配
     *
     * @param marks
     * @param handler
     */
    public final void startMatch(MarksRequest marks, Handler handler) {
        Logger.d("PhysicalRemoteMatchFragment","startMatch......#######..........pageInfo = "+marks);
        this.pageInfo = marks;
        // This handler is given to each new test KeyView that showTestKey creates.
        this.handler = handler;
        // Starts a round directly, without the device checks done in prepareDeviceForReceiving.
        startMatchForType();
    }

    /**
     * A null signal, or one arriving before the test key view exists, is logged and dropped.
     * Otherwise the signal becomes the key's only stored infrared.
     */
    @UiThread
    void onInfraredReceived(InfraredKey infrared) {
        if (null == infrared || null == keyView) {
            Logger.w("PhysicalRemoteMatchFragment", "onReceived....收到信号.....infrared==null&&mKeyView!=null&&mKeyView.getKey()!=null");
        } else {
            // 保存信号
            List<InfraredKey> infrareds = new ArrayList<InfraredKey>();
            infrareds.add(infrared);
            RemoteKey key = keyView.getKey();
            if (key != null) {
                // Replacing the whole list keeps exactly one signal on the key, which
                // onInfraredTested later reads as element 0.
                key.setInfrareds(infrareds);
                keyView.setKey(key);
            }
            // Quality 0 is the only value that goes on to matching; any other value shows the
            // bad-signal notice and reports onReceiveStarted to the host.
            if (infrared.getQuality() != 0) {// 非0的信号，信号极不稳定，给予提示
                // 显示提示语、并继续脉动信号
                if (badReceivedView.getVisibility() != View.VISIBLE) {
                    badReceivedView.setVisibility(View.VISIBLE);
                    badReceivedText.setText(R.string.txt_physical_remote_match_bad_ir_notice);
                }
                if (waitingView.getVisibility() == View.VISIBLE) {
                    waitingView.setVisibility(View.GONE);
                }
                if (matchingView.getVisibility() == View.VISIBLE) {
                    matchingView.setVisibility(View.GONE);
                }
                callback.onReceiveStarted();
            } else {// 信号正常，开始进入匹配
                showMatching(infrared);
            }
            // Hides the waiting panel on both paths, including the quality-0 path, where
            // showMatching hides it only when the matching panel was not yet visible.
            waitingView.setVisibility(View.GONE);
        }
    }

    @UiThread
    void showTestKey(final KeyType keyType) {
        // When the shown key already has this type, the view is kept and only the waiting state
        // restarts; this is the path an invalid signal or a repeated key type takes.
        if (keyView != null
                && keyView.getKey() != null
                && keyView.getKey().getKeyType() == keyType) {
            showWaitingState(keyType);
        } else {
            // 先移除现有控件
            if (oldKeyView != null) {
                // pushOutAnim is loaded in onCreate, so this path relies on onCreate having run.
                oldKeyView.startAnimation(pushOutAnim);
                oldKeyView.setVisibility(View.GONE);
                Logger.w(
                        "PhysicalRemoteMatchFragment",
                        "removeOldView....移除控件动画");
            }
            // 再添加新控件
            keyContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 200 ms later so the old view's push-out animation starts first;
                    // removeAllViews then drops it before the new key view is added.
                    keyContainer.removeAllViews();
                    LayoutInflater inflater = getLayoutInflater(getArguments());
                    View view = inflater.inflate(
                            R.layout.pager_item_physical_match_test_key, null);
                    keyView = (KeyView) view
                            .findViewById(R.id.keyview_test_key);
                    RemoteKey key = new RemoteKey();
                    key.setKeyType(keyType);
                    key.setRemarks("AUTO_MATCH_TEST_KEY");
                    keyView.resetRemote();
                    keyView.setStyle(SkinStyle.black);
                    keyView.setKey(key);
                    // Presses on the test key are delivered to the handler passed to startMatch.
                    keyView.setEventHandler(handler);
                    TextView txtview = (TextView) view
                            .findViewById(R.id.txtview_item_key_name);
                    txtview.setText(RemoteUtils
                            .getKeyTypeName(keyType));
                    view.startAnimation(pushInAnim);
                    keyContainer.addView(view);
                    // Remembered so that the next showTestKey with a different type can animate
                    // this view out.
                    oldKeyView = view;
                }
            }, 200);
            // Called at once, before the delayed runnable creates the new keyView, so
            // clearInfrareds inside showWaitingState acts on the previous key if one exists.
            showWaitingState(keyType);
        }
    }

    /**
     * Called when matching ends with several ids left and no further test key; it hides the
     * notices with INVISIBLE, so they keep their layout space.
     */
    @UiThread
    void hideNotices(String id) {
        // 重置所有的提示语
        if(badReceivedView.getVisibility()==View.VISIBLE){
            badReceivedView.setVisibility(View.INVISIBLE);
        }
        if(matchingView.getVisibility()==View.VISIBLE){
            matchingView.setVisibility(View.INVISIBLE);
        }
        if(matchingView.getVisibility()==View.VISIBLE){
            matchingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Entry point for the result of testing the stored signal. A valid result notifies
     * onReceiveFailed and submits the first stored infrared; nothing is submitted if the key holds
     * none. An invalid result goes back to waiting for the same key type, which starts a fresh
     * receive, and onReadyToReceive is called here as well as inside showWaitingState.
     */
    @UiThread
    public void onInfraredTested(boolean valid) {
        Logger.d("PhysicalRemoteMatchFragment", "onReceivedInfraredTested........收到的信号测试结果...valid = " + valid);
        if (null != keyView && keyView.getKey() != null) {
            // 判断是否可用
            RemoteKey key = keyView.getKey();
            if (valid) {// 可用则匹配
                callback.onReceiveFailed();
                if(key.getInfrareds()!=null
                        &&key.getInfrareds().size()>0){
                    showMatching(key.getInfrareds().get(0));
                }
            } else {//不可用则继续收集并展示
                showWaitingState(key.getKeyType());
                callback.onReadyToReceive();
            }
        }
    }

    /**
     * 收集并展示测试按键
     */
    @UiThread
    void startMatchForType() {
        // Each call starts one round of the test-key loop; the database picks the key type from
        // the marks already in pageInfo.
        int keyTypeCode = DatabaseManager.getInstance()
                .getNextExactMatchingKeyTypeByMarks(pageInfo);
        KeyType keyType = KeyType.fromCode(keyTypeCode);
        showTestKey(keyType);
    }

    /**
     * 显示正在匹配的状态并提交匹配
     */
    @UiThread
    void showMatching(final InfraredKey infrared) {
        // 展示正在匹配的提示语
        if (matchingView.getVisibility() != View.VISIBLE) {
            // 关闭所有提示
            if (waitingView.getVisibility() == View.VISIBLE) {
                // The panels change and the animation starts only when matching is not yet shown;
                // a repeated call goes straight to submitting the signal.
                waitingView.setVisibility(View.GONE);
            }
            if (badReceivedView.getVisibility() == View.VISIBLE) {
                badReceivedView.setVisibility(View.GONE);
            }
            // 开启提示
            matchingView.setVisibility(View.VISIBLE);
            // matchingImage must hold an AnimationDrawable, or this cast throws
            // ClassCastException.
            AnimationDrawable matchingAnim = (AnimationDrawable) matchingImage.getDrawable();
            // Checking isRunning first keeps an animation that is already playing from being
            // restarted.
            if (!matchingAnim.isRunning()) {
                Logger.e("PhysicalRemoteMatchFragment", "onMatching..########..进行匹配....开启动画");
                matchingAnim.start();
            } else {
                Logger.w("PhysicalRemoteMatchFragment", "onMatching..########..进行匹配....动画已开启");
            }
        }
        // 提交匹配
        doPhysicalMatch(infrared);
    }

    /**
     * 显示等待接收信号的状态并开始接收
     *
     * @param keyType
     */
    @UiThread
    void showWaitingState(final KeyType keyType) {
        // 检查设备状态
        if (!DeviceManager.getInstance().isDevConnected() || DeviceManager.getInstance().checkDevice(DeviceScope.diy)!=1) {
            // Returns before touching any view, so on a disconnected or non-DIY device no receive
            // starts and onReadyToReceive is not sent.
            return;
        }
        // The notice format string takes the readable name of the key type as its argument.
        waitingText.setText(String.format(
                getString(R.string.txt_physical_remote_match_waiting_ir_notice),
                RemoteUtils.getKeyTypeName(keyType)));
        // The panels change, the animation starts and the stored signal is cleared only when
        // entering the waiting state; a repeated call still sends a new receive request.
        if (waitingView.getVisibility() != View.VISIBLE) {
            if (badReceivedView.getVisibility() == View.VISIBLE) {
                badReceivedView.setVisibility(View.GONE);
            }
            if (matchingView.getVisibility() == View.VISIBLE) {
                matchingView.setVisibility(View.GONE);
            }
            waitingView.setVisibility(View.VISIBLE);
            AnimationDrawable waitingAnim = (AnimationDrawable) irWaveImage.getDrawable();
            if (!waitingAnim.isRunning()) {
                Logger.e(
                        "PhysicalRemoteMatchFragment",
                        "addView..########..添加下一个测试按键....开启动画");
                waitingAnim.start();
            } else {
                Logger.w(
                        "PhysicalRemoteMatchFragment",
                        "addView..########..添加下一个测试按键....动画已开启");
            }
            // Drops any earlier signal, so onInfraredTested cannot resubmit one captured before
            // this wait.
            clearInfrareds();
        }
        // Each call queues one background receive, whose result returns through
        // onInfraredReceived.
        doReceiveInfrared(keyType);
        callback.onReadyToReceive();
    }

    @UiThread
    void showPrepareFailed() {
        // 开启提示
        if (badReceivedView.getVisibility() != View.VISIBLE) {
            // The failure text is set only when the panel was hidden, so a visible bad notice
            // keeps its current message.
            badReceivedView.setVisibility(View.VISIBLE);
            badReceivedText.setText(R.string.txt_physical_remote_match_device_prepare_failed);
        }
        if (waitingView.getVisibility() == View.VISIBLE) {
            waitingView.setVisibility(View.GONE);
        }
        if (matchingView.getVisibility() == View.VISIBLE) {
            matchingView.setVisibility(View.GONE);
        }
    }

    @Background
    void doPhysicalMatch(final InfraredKey infrared) {
        // A signal without values or key type is logged and dropped, leaving the panels as they
        // are.
        if (infrared == null || infrared.getInfraredValues() == null
                || infrared.getKeyType() == null) {
            Logger.w("PhysicalRemoteMatchFragment", "doPhysicalMatch....进行信号匹配.....infrared==null||infrared.getInfraredValues()==null||infrared.getKeyType()==null");
        } else {

            final Activity activity = getActivity();
            // Stops before using the activity context once the fragment is destroyed or detached.
            if (destroyed || activity == null) {
                return;
            }
            // LocalIrDb turns the raw values into a mark for the request's machine type; a null
            // mark ends the round without a request.
            String infraredMark = LocalIrDb.getInstance(
                    activity
                            .getApplicationContext()).getIRMarkData(
                    infrared.getInfraredValues(), pageInfo.getMachineType());
            if (infraredMark == null) {
                Logger.w("PhysicalRemoteMatchFragment", "doPhysicalMatch....进行信号匹配.....infrared_mark");
            } else {
                MarkInfo mark = new MarkInfo();
                mark.setKeyType(infrared.getKeyType().getCode());
                mark.setMark(infraredMark);
                if (pageInfo.getMarks() == null) {
                    pageInfo.setMarks(new ArrayList<MarkInfo>());
                }
                // Marks accumulate across rounds: after two submitted signals, pageInfo carries
                // two MarkInfo entries, each tagged with its key type code.
                pageInfo.getMarks().add(mark);
                // 开始匹配
                RemoteService
                        .getInstance(activity.getApplicationContext())
                        .physicalRemoteMatch(pageInfo, new MatchCallback() {
                            @Override
                            public void onMatchResult(int code1, int code2, List<String> ids) {
                                // handleMatchResult is a UiThread method, so its toasts and view
                                // changes run on the UI thread whichever thread delivers this
                                // callback.
                                handleMatchResult(code2, ids);
                            }
                        });
            }
        }
    }

    @Background
    void doReceiveInfrared(final KeyType keyType) {
        // 发送接收码
        DeviceHolder.getInstance().sendCommand(4, IControlApplication
                .getInstance().nextSequenceNumber());
        // 接收信号
        Logger.d("PhysicalRemoteMatchFragment", "doReceiveInfrared....#####...异步接收红外信号.....");
        // Blocks this background thread until findResponse returns; the request sent just above
        // carries a fresh sequence number from the application.
        IControlIRData receivedData = DeviceHolder.getInstance()
                .findResponse(0L, 0);
        Logger.e("PhysicalRemoteMatchFragment", "doReceiveInfrared....#####...异步接收红外信号.....receivedData = "
                + receivedData);
        InfraredKey infrared = null;
        // Null, missing or zero-length data leaves infrared null, which onInfraredReceived logs
        // and drops.
        if(receivedData != null && receivedData.getData() != null && receivedData.getData().length != 0){
            infrared = new InfraredKey();
            // The frequency is taken from the response's address value.
            infrared.setFreq(receivedData.getAddress());
            infrared.setKeyType(keyType);
            // Quality is copied as received; onInfraredReceived sends any non-zero value to the
            // bad-signal notice.
            infrared.setQuality(receivedData.getSignalQuality());
            infrared.setInfraredValues(receivedData.getData());
        }
        Logger.e("PhysicalRemoteMatchFragment", "doReceiveInfrared....#####...异步接收红外信号.....infrared = "+infrared);
        // Hands the result back to the UI thread, since onInfraredReceived is a UiThread method.
        onInfraredReceived(infrared);
    }

    @UiThread
    void clearInfrareds(){
        // The cleared key is set back on the view, the same way onInfraredReceived stores a new
        // signal.
        if (null != keyView && keyView.getKey() != null) {
            RemoteKey key = keyView.getKey();
            key.setInfrareds(null);
            keyView.setKey(key);

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // The host activity must implement PhysicalRemoteMatchCallback, or the cast throws;
            // callback is later used without null checks.
            callback = (PhysicalRemoteMatchCallback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载动画
        pushInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in);
        pushOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out);
        // Registered from onCreate until onDestroy, so light broadcasts are handled for the
        // fragment's whole life, including while it is stopped.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent_action_green_light");
        intentFilter.addAction("intent_action_red_light");
        // 注册广播
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set right after super.onDestroy, so background work still running sees it in
        // doPhysicalMatch.
        destroyed=true;
        // 取消注册广播
        if (null != receiver) {
            // Pairs with the registerReceiver call made on the same activity in onCreate.
            getActivity().unregisterReceiver(receiver);
        }
        
        if (DeviceManager.getInstance().getDevice() != null) {
            Logger.e(
                    "PhysicalRemoteMatchFragment",
                    "onDestroy.....########....停止接收");
            // With a device present, the pending DIY receive is stopped and control mode is
            // restored, undoing the diy mode set in prepareDeviceForReceiving.
            DeviceHolder.getInstance().stopWaitDiyData();
            Logger.e(
                    "PhysicalRemoteMatchFragment",
                    "onDestroy......#######...恢复“遥控模式”");
            DeviceManager.getInstance().setDevMode(DeviceScope.control,true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start runs device preparation again, which starts a new round when it succeeds.
        prepareDeviceForReceiving();
    }


}
