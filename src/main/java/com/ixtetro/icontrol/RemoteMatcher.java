/*
 * Drives remote matching for an AutoMatchRemoteActivity. startMatch clears idle and runs a
 * MatchRunnable loop on a new thread, while matchOnce makes a single step on the calling thread.
 * stop sets idle, shuts down the executor and clears the activity's matching state. Both paths
 * step curMatchedIndex, give the air-conditioner check the first chance, then either apply the
 * remote at the index or show failure. The constructor fills in the activity's deviceManager and
 * sendHelper when they are null, and MatchRunnable and the steps here use them.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.dev.DeviceManager;
import com.elnotra.util.SendHelper;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 自动匹配遥控器的执行类
final class RemoteMatcher {

    final AutoMatchRemoteActivity activity;

    public RemoteMatcher(AutoMatchRemoteActivity act) {
        activity = act;
        // A new matcher starts idle; in this class only startMatch clears the flag.
        idle = true;
        if (activity.deviceManager == null) {
            activity.deviceManager = DeviceManager.getInstance();
        }
        if (activity.sendHelper == null) {
            activity.sendHelper = SendHelper.getInstance();
        }
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 尝试进行空调匹配
     * 此处是尝试！！！需要满足一定条件时才进行，条件不满足时需要返回false
     * @param direction 匹配方向
     */
    final boolean tryAirConditionerMatch(int direction) {

        boolean succ = false;

        // 是否符合空调匹配的条件
        if (activity.curMatchedIndex == 5 // 当前匹配位置为第5个
                && MachineType.fromCode(activity.pageInfo.getMachineType()) == MachineType.air_conditioner // 页面类型为“空调”
                && activity.firstLoad
                && direction == MatchDirection.FORWARD // 正向匹配
                && DeviceManager.getInstance().getDevice() != null // 设备已经插入
                && DeviceManager.getInstance().canLearn()) {
            activity.postStatus(direction);
            succ = true;
        }

        return succ;

    }

    // 单线程执行器
    ExecutorService executor;
    // 是否处于空闲（未匹配）状态
    boolean idle;

    // 这个函数，是用来停止匹配的
    public final void stop() {
        // 先把匹配标志置为空闲，使系统知道已经停止匹配，不要再尝试了
        idle = true;
        // idle is set first so a running MatchRunnable leaves its loop at its next check.
        // shutdown() does not touch the thread from startMatch, because that thread is not run by
        // this executor.
        executor.shutdown();
        // 要把匹配所需的都清空
        AutoMatchRemoteActivity.clearMatching(activity);
    }

    public final void startMatch(int direction) {
        idle = false;
        // Each call starts another thread with its own MatchRunnable, and all of them share the
        // activity's index and list.
        new Thread(new MatchRunnable(this, direction)).start();
    }

    /*
     * 向插排发送指令，进行匹配；
     */
     // 该函数是用来只匹配一次的
    public final void matchOnce(int direction) {
        // Unlike the loop, matchOnce checks no device state and never waits. It also steps the
        // index before asking needLoadNextPage, which is the reverse of the loop's order.
        Logger.v("AutoMatchRemoteActivity", "mactchOnce.........开始匹配................curMatchedIndex = " + activity.curMatchedIndex);

        Logger.i("AutoMatchRemoteActivity", "mactchOnce.............#############.............curMatchedIndex = " + activity.curMatchedIndex);
        // 看方向发现是向前匹配还是向后匹配
        if (direction == MatchDirection.FORWARD) {
            // 向前匹配，匹配序号递增
            AutoMatchRemoteActivity.increaseMatchedIndex(activity, "mactchOnce");
        } else {
            // 向后匹配，匹配序号递减
            AutoMatchRemoteActivity.reduceMatchedIndex(activity, "mactchOnce");
        }

        //  尝试进行空调匹配，如果满足条件则由空调匹配处理
        if (tryAirConditionerMatch(direction)) { // 进行空调匹配
            // The air-conditioner path returns before any page load or 107 message.
            return;
        }

        // 需要重新加载遥控器集合吗？
        if (AutoMatchRemoteActivity.needLoadNextPage(activity, direction)) {
            activity.getMatchedControllers(); // 获取匹配用的遥控器集合
        }

        /*
            遥控器集合不为空  并且 集合个数不为0
         */
        if (activity.matchedRemotes != null && activity.matchedRemotes.size() != 0) {
            // 当前匹配位置在集合范围之内，则发送该遥控器的测试信号
            if(activity.curMatchedIndex >= 0 && activity.curMatchedIndex <= activity.matchedRemotes.size() - 1) {
                // 获取到多个遥控器中的一个
                Remote remote = activity.matchedRemotes.get(activity.curMatchedIndex);
                Logger.e("AutoMatchRemoteActivity", "@@@@@@@..........remote.id = " + remote.getId());
                //发送红外信号匹配遥控器
                AutoMatchRemoteActivity.applyRemote(activity, remote);
            } else { // 当前匹配位置已经超出集合范围

                // Example with 10 remotes: going forward, an index of -1 becomes 0 and an index of
                // 10 or more becomes 9, the last. Going backward, any out-of-range index becomes
                // 0.
                if (direction == MatchDirection.FORWARD) {
                    if (activity.curMatchedIndex < activity.matchedRemotes.size() - 1) {
                        Logger.e("AutoMatchRemoteActivity", "@@@@@@@@@........下载结束后，当前匹配位置还处于底部，则从头匹配，否则继续向前匹配.....curMatchedIndex=0;");
                        if (activity.curMatchedIndex == -1) {
                            activity.curMatchedIndex = 0;
                        }
                    } else {// 当前位置处于底部，把curMatchedIndex指到集合底部
                        activity.curMatchedIndex = activity.matchedRemotes.size() - 1;
                    }
                } else {// 后退已经没有信号了，后退位置置为0即可，以使得退到集合头部
                    activity.curMatchedIndex = 0;
                }
                // 显示出匹配失败状态
                activity.showMatchFailed();
            }
            // 创建一个消息，向Handler里发送一条消息
            Message msg = new Message();
            // 107 is sent only when the list is non-empty; with a null or empty list matchOnce
            // ends without any message.
            msg.what = 107;
            // 将消息发送给消息处理器
            activity.matchHandler.sendMessage(msg);
            Logger.w("AutoMatchRemoteActivity", "mactchOnce.............#############.............curMatchedIndex = " + activity.curMatchedIndex);
        }
    }
}
