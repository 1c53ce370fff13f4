package com.elnotra.ott;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryTagsBean;
import com.elnotra.tuzi.impl.TagLoadThread;

import java.util.concurrent.CountDownLatch;

/**
 * Runnable: 标签加载任务
 */
final class TagLoadTask implements Runnable {
    final TuziVideoCategoryListActivity activity;
    final TuziVideoBigCategoryDataBean category;

    TagLoadTask(TuziVideoCategoryListActivity activity, TuziVideoBigCategoryDataBean category) {
        this.activity = activity;
        this.category = category;
    }

    /**
     * Must run off the UI thread, because await blocks until the latch reaches zero.
     */
    @Override
    public final void run() {
        try {
            // One count per tag. With zero tags, await returns at once and message 0 is sent
            // immediately.
            final CountDownLatch countDownLatch = new CountDownLatch(category.getTags().size());
            // Queued fetches are cleared before this category's tags are added.
            activity.dataFetcher.clearTasks();
            for (TuziVideoBigCategoryTagsBean tag : category.getTags()) {
                TagLoadThread thread = new TagLoadThread(activity.category, activity.uiHandler, tag, countDownLatch, activity);
                activity.dataFetcher.addTask(thread);
            }

            countDownLatch.await();
            activity.uiHandler.sendEmptyMessage(0);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
