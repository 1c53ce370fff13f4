/*
 * Runs the continuous matching loop on its own thread. After the control device is checked, each
 * pass steps activity.curMatchedIndex in the given direction, applies the remote at that index and
 * pauses 300 ms. The loop keeps going while matcher.idle is false, while the index is still -1 and
 * a download is running, or for one retry after a list arrives. It reads and writes activity
 * fields (matchedRemotes, curMatchedIndex, downloading, lock) that other code also changes, and
 * reports to matchHandler with what codes 103, 105, 107 and 108.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.dev.DeviceScope;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

import java.util.Date;

// 定义了一个匹配用的 Runnable
final class MatchRunnable implements Runnable {

    /**
     * Any direction other than MatchDirection.FORWARD is handled as backward throughout run().
     */
    MatchRunnable(RemoteMatcher m, int dir) {
        matcher = m;
        direction = dir;
    }

    final RemoteMatcher matcher;
    final int direction;

    @Override
    public final void run() {
        // 打印调试信息，标志开始匹配
        Logger.d("AutoMatchRemoteActivity",
                "startMatch........@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@............this -> "
                + this);

        // 开始匹配
        Logger.d("AutoMatchRemoteActivity", "matchController............");
        // 先检查一下设备状态
        if (matcher.activity.deviceManager.checkDevice(DeviceScope.control) != 1) {
            // This setDevMode call is the only recovery attempt. The status is read again below,
            // and if it is still not 1, 103 is sent.
            matcher.activity.deviceManager.setDevMode(DeviceScope.control, false);
        }
        if (!matcher.activity.deviceManager.isDevConnected()) {
            // 如果设备没连接，则发送一条消息到处理器里
            Message msg = new Message();
            // Disconnected device: sends what=105 with arg1=0 and returns without entering the
            // loop or sending 107.
            msg.what = 105;
            msg.arg1 = 0;
            matcher.activity.matchHandler.sendMessage(msg);
            return;
        }
        // 如果设备状态正常，则进行下面的语句
        if (matcher.activity.deviceManager.checkDevice(DeviceScope.control) == 1) {// 緑色
            Logger.d("AutoMatchRemoteActivity",
                    "matchController............判断当前是否已经获取到“待测试遥控器集合”，没有则联网获取");
            // The list is requested up front only when it is empty and loadingNextPage is false,
            // so no second request starts while a page is loading.
            if (matcher.activity.matchedRemotes == null || matcher.activity.matchedRemotes.size() == 0) {
                if (!matcher.activity.loadingNextPage) {
                    Logger.d("AutoMatchRemoteActivity",
                            "matchController............"
                            + "matchControllers == null || matchControllers.size() == 0"
                            + ".....isWebDataOver=false.....");
                    matcher.activity.getMatchedControllers();// 获取匹配用的遥控器集合
                }

            }
            // 标志符，遥控器集合刚下载好时给予再次循环的机会
            boolean needReTry = false;
            // Example: after stop() sets idle with the index at 3, the loop ends at the next
            // check. With idle set but the index at -1 and downloading true, it keeps polling
            // every 300 ms until the download ends or a list appears.
            while (!matcher.idle // 匹配进行中
                    || (matcher.activity.curMatchedIndex == -1 && matcher.activity.downloading) // 尚未开始匹配且仍在下载
                    || needReTry) { // 遥控器集合刚下载好，再循环一次
                Logger.d("AutoMatchRemoteActivity",
                        "循环发送测试信号.......~!@#$%^&*()_+.........curMatchedIndex = "
                                + matcher.activity.curMatchedIndex + ",Thread -> " + matcher);

                // 检测匹配的遥控器集合是否为空
                if (matcher.activity.matchedRemotes == null || matcher.activity.matchedRemotes.size() == 0) {

                    // 等待遥控器集合下载
                    try {
                        // continue skips the rest of the body and retests the loop condition. If
                        // the sleep is interrupted, that continue is not reached.
                        Thread.sleep(300L);

                        // 暂停后遥控器已经下载好，但匹配已停止时，再给一次循环的机会
                        if (matcher.activity.matchedRemotes != null && matcher.activity.matchedRemotes.size() > 0
                                && matcher.idle) {
                            Logger.i("AutoMatchRemoteActivity",
                                    "循环发送测试信号...............暂停后遥控器已经下载好了。如果这时循环条件不符合了，给予再次循环的机会");
                            // Set only when a list arrived during the sleep while idle is true.
                            // The condition then passes once more, and that pass steps the index
                            // and applies one remote before the loop exits.
                            needReTry = true;
                        }
                        continue;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Cleared on every pass that has a list, so a retry lasts a single pass.
                    needReTry = false;
                }
                Logger.v("AutoMatchRemoteActivity",
                        "开始匹配................curMatchedIndex = " + matcher.activity.curMatchedIndex);
                // A 108 message goes out on each pass only while matching is active and the
                // activity is not finished. A retry pass with idle true sends none.
                if (!matcher.activity.finished && !matcher.idle) { // 界面未结束且匹配进行中
                    Message msg = new Message();
                    msg.what = 108;
                    matcher.activity.matchHandler.sendMessage(msg);
                }

                // 检测是否需要重新加载集合，如果为true，则重新加载
                if (AutoMatchRemoteActivity.needLoadNextPage(matcher.activity, direction)) {
                    // The page check uses the index before it is stepped below.
                    matcher.activity.getMatchedControllers();// 重新获取遥控器集合
                }
                Logger.i("AutoMatchRemoteActivity", "#############.............curMatchedIndex = "
                        + matcher.activity.curMatchedIndex);
                // 按匹配方向移动匹配位置
                if (direction == MatchDirection.FORWARD) {
                    Logger.d("AutoMatchRemoteActivity", "#############........FORWARD......mactchIndexIncrease()");
                    // The index is stepped before it is range-checked and used, so each pass
                    // handles the next remote, not the current one.
                    AutoMatchRemoteActivity.increaseMatchedIndex(matcher.activity, "matchController");
                } else {
                    Logger.d("AutoMatchRemoteActivity", "#############....@@....BACKWARD......mactchIndexReduce();");
                    AutoMatchRemoteActivity.reduceMatchedIndex(matcher.activity, "matchController");
                }
                // 尝试空调匹配，成功返回true
                if (matcher.tryAirConditionerMatch(direction)) { // 进行空调匹配
                    // This returns only at index 5 on a forward first load of an air-conditioner
                    // page with a device that can learn. postStatus has already run, and no 107
                    // message follows.
                    return;
                }

                Logger.w("AutoMatchRemoteActivity", "#############.......游标变动后.....curMatchedIndex = "
                        + matcher.activity.curMatchedIndex + " , matchRemotes.size() = "
                        + matcher.activity.matchedRemotes.size());
                // 如果当前匹配位置在缓存数据的范围之内，表明可以进行匹配
                if (matcher.activity.curMatchedIndex >= 0
                        && matcher.activity.curMatchedIndex < matcher.activity.matchedRemotes.size()) {// 正常匹配状态
                    // 从匹配集合中取出当前位置的遥控器
                    Remote r = matcher.activity.matchedRemotes.get(matcher.activity.curMatchedIndex);
                    // In range: this remote's data is applied, then the thread pauses before the
                    // next pass.
                    Logger.w("AutoMatchRemoteActivity", "@@@@@@@@@@@@@@@@@@@@@@@@@....有效遥控器，准备发送测试信号......remote.id = "
                            + r.getId());

                    // 加载匹配测试用的遥控数据；
                    AutoMatchRemoteActivity.applyRemote(matcher.activity, r);

                    // The pause is 300 ms in every branch. The two Dates only feed the timing log,
                    // and an interrupt just logs and lets the loop go on.
                    try {
                        Date sDate = new Date();
                        if (direction == MatchDirection.FORWARD) {
                            if (matcher.activity.matchedRemotes.size() < 20) {
                                Logger.d("AutoMatchRemoteActivity",
                                        "%%%%%%%%%%%%%%%%%%%%%,..........暂停...........MATCH_DELAY_FORWARD_SLOW.");
                                Thread.sleep(300L);
                            } else {
                                Logger.d("AutoMatchRemoteActivity",
                                        "%%%%%%%%%%%%%%%%%%%%%,..........暂停...........MATCH_DELAY_FORWARD_QUICK.");
                                Thread.sleep(300L);
                            }
                        } else {
                            Logger.d("AutoMatchRemoteActivity",
                                    "%%%%%%%%%%%%%%%%%%%%%,..........暂停...........MATCH_DELAY_BACKWARD.");
                            Thread.sleep(300L);
                        }
                        Date eDate = new Date();
                        Logger.d("AutoMatchRemoteActivity", "%%%%%%%%%%%%%%%%%%%%%,..........暂停..用时 -> "
                                + (eDate.getTime() - sDate.getTime()) + " 毫秒");
                    } catch (InterruptedException e) {
                        Logger.d("AutoMatchRemoteActivity",
                                "%%%%%%%%%%%%%%%%%%%%%,..........暂停...........InterruptedException.");
                        e.printStackTrace();
                    }

                } else {// 否则当前匹配位置在缓存数据之外
                    // Out of range: either the index ran past an end, or the list shrank under it.
                    Logger.w("AutoMatchRemoteActivity",
                            "matchController.....XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX....非发送");

                    /*
                     * 此处为判断是否是因为正向匹配到尽头且已经到底，且处于下载状态而进入的。
                     * 如果确定是，则wait，等待下载结束
                     */
                    if (direction != MatchDirection.FORWARD) {
                        // Backward out of range loops again without showing failure. The next pass
                        // steps the index down again.
                        continue;
                    }

                    // Forward past the end while a download runs: the index is stepped back so
                    // this step is not counted, and then the thread waits for the download.
                    if (matcher.activity.downloading) {

                        //下载不成功，curMatchedIndex不应该增大了
                        AutoMatchRemoteActivity.reduceMatchedIndex(matcher.activity, "matchController..非发送");

                        // 等待下载完成
                        try {
                            // lockMatching runs before the monitor is entered. downloading is
                            // tested again inside synchronized, so the thread does not wait when
                            // the download ended in between. wait() returns only on a notify on
                            // activity.lock or on an interrupt.
                            AutoMatchRemoteActivity.lockMatching(matcher.activity);
                            synchronized (matcher.activity.lock) {
                                Logger.w("AutoMatchRemoteActivity",
                                        "matchController.................正向匹配到底，处于下载状态，等待................");
                                if (matcher.activity.downloading) {
                                    matcher.activity.lock.wait();
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                    // Example with 10 remotes: an index of -1 becomes 0, and an index of 10 is
                    // left as it is. In both cases failure is shown and break leads to the 107
                    // message.
                    if (matcher.activity.curMatchedIndex < matcher.activity.matchedRemotes.size() - 1) {
                        Logger.e("AutoMatchRemoteActivity",
                                "@@@@@@@@@........下载结束后，当前匹配位置还处于底部，则从头匹配，否则继续向前匹配.....curMatchedIndex=0;");
                        if (matcher.activity.curMatchedIndex == -1) {
                            matcher.activity.curMatchedIndex = 0;
                        }
                    }
                    matcher.activity.showMatchFailed();
                    break;
                }
            }

            // 创建一个消息，并把消息通过处理器发送出去
            Message msg = new Message();
            // 107 is sent whenever the loop ends by its condition or by break, but not after the
            // air-conditioner return.
            msg.what = 107;
            matcher.activity.matchHandler.sendMessage(msg);

        } else {// 设备出错
            // 103 means the control status was still not 1 after the earlier setDevMode call.
            Message msg = new Message();
            msg.what = 103;
            matcher.activity.matchHandler.sendMessage(msg);
        }

    }
}
