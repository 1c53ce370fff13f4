/*
 * Loads all tags of one category in parallel through the activity's dataFetcher. Once the latch
 * reaches zero, it sends message 0 to uiHandler. A static map keeps at most one active latch per
 * activity, so a newer load ends the wait of an older one.
 */
package com.elnotra.ott;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryTagsBean;
import com.elnotra.tuzi.impl.TagLoadThread;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Runnable: 标签加载任务
 */
final class TagLoadTask implements Runnable {
    /**
     * Weak keys let an activity's entry disappear once nothing else refers to that activity.
     */
    private static final Map<TuziVideoCategoryListActivity, CountDownLatch> PENDING = new WeakHashMap<>();

    final TuziVideoCategoryListActivity activity;
    final TuziVideoBigCategoryDataBean category;

    TagLoadTask(TuziVideoCategoryListActivity activity, TuziVideoBigCategoryDataBean category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void run() {
        try {
            // With no tags the latch starts at zero, so await returns at once and message 0 is
            // sent immediately.
            final CountDownLatch countDownLatch = new CountDownLatch(category.getTags().size());
            CountDownLatch previous;
            synchronized (PENDING) {
                previous = PENDING.put(activity, countDownLatch);
            }
            activity.dataFetcher.clearTasks();
            // Counting the replaced latch down to zero wakes the older task. That task then finds
            // its latch is no longer current and sends nothing.
            if (previous != null) {
                while (previous.getCount() > 0) {
                    previous.countDown();
                }
            }
            for (TuziVideoBigCategoryTagsBean tag : category.getTags()) {
                TagLoadThread thread = new TagLoadThread(activity.category, activity.uiHandler, tag, countDownLatch, activity);
                activity.dataFetcher.addTask(thread);
            }

            countDownLatch.await();
            boolean current;
            synchronized (PENDING) {
                // The identity check lets only the latest load report completion and remove the
                // entry.
                current = PENDING.get(activity) == countDownLatch;
                if (current) {
                    PENDING.remove(activity);
                }
            }
            if (current) {
                activity.uiHandler.sendEmptyMessage(0);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
