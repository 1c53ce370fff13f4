package com.elnotra.tv;

import com.ixtetro.icontrol.net.ChannelListListener;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

/**
 * 预告加载时的回调，用于处理加载获得的结果
 */
final class ForenoticeResultCallback implements ChannelListListener {

    final ForenoticeLoadTask loadTask;

    ForenoticeResultCallback(ForenoticeLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void onResult(int code, List<Forenotice> list) {
        // 10000 表示请求成功
        if (code == 10000 && list != null && list.size() > 0) {
            // The list is handled on a new thread, not the one delivering onResult.
            new Thread(new LoadForenoticesTask(this, list)).start();
        } else {
            // Any other code, or a null or empty list, gives the consumer null.
            loadTask.consumer.onForenoticesReady(null);
        }
    }
}
