/*
 * Handles touches on one plug card and decides whether the card may open. It also manages a
 * PlugHeartBeatHandler for that card, which feeds the card's chart through
 * TemperatureDataCallback. Handlers are cached in the owner's cachedTasks under the list position,
 * so reopening a card reconnects the existing handler instead of creating another.
 */
package com.elnotra.view;

import android.view.MotionEvent;
import android.view.View;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.ixtetro.messaging.PlugHeartBeatHandler;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class PlugItemTouchListener implements View.OnTouchListener {
    final PlugManagerPage owner;
    final int position;
    final ExpandableLayoutItem item;

    /**
     * 列表中的条目点击
     *
     * @param position 当前点击的条目 索引
     * @param item     具体的列表view
     */
    PlugItemTouchListener(PlugManagerPage owner, int position, ExpandableLayoutItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean consumed = true;
        // 插座状态为0或2时不展开
        if (owner.plugs.get(position) == null || owner.plugs.get(position).getState() == 0 || owner.plugs.get(position).getState() == 2) {
            // Among the blocked cards, only state 0 offers deletion, and only on ACTION_UP, so one
            // tap opens one dialog.
            if (owner.plugs.get(position).getState() == 0 && event.getAction() == MotionEvent.ACTION_UP) {
                // 删除项
                owner.showDeleteDialog(position, owner.plugs.get(position));
            }
            consumed = true;
        } else {
            if (item.c() && event.getAction() == MotionEvent.ACTION_UP) {
                // 关闭列表
                item.e();
                item.a = true;
                // 不是当前插座时主动断开连接
                if (owner.cachedTasks != null && owner.cachedTasks.get(position) != null
                        && !WifiPlugOperator.currentPlug.getToken().equals(owner.plugs.get(position).getToken())) {
                    owner.cachedTasks.get(position).disconnect();
                }
            } else {
                // This branch runs for every action not matched above, including ACTION_DOWN and
                // ACTION_MOVE, so connect() may be called several times in one gesture.
                if (owner.cachedTasks.get(position) == null) {// 如果没有该任务
                    WifiPlug plug = owner.plugs.get(position);
                    PlugHeartBeatHandler plugHeartBeatHandler = new PlugHeartBeatHandler(plug, owner.context);
                    plugHeartBeatHandler.addListener(new TemperatureDataCallback(this, plug));

                    plugHeartBeatHandler.connect();
                    owner.cachedTasks.put(position, plugHeartBeatHandler);
                } else {
                    owner.cachedTasks.get(position).connect();
                }
            }
            // The event is consumed only on ACTION_DOWN while item.c() is true; other events are
            // left to the view.
            consumed = item.c() && event.getAction() == MotionEvent.ACTION_DOWN;
        }
        return consumed;
    }
}
