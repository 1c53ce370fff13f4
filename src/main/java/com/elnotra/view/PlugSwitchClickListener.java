/*
 * Turns a plug on or off from its card toggle. The branch follows the toggle's checked state at
 * click time. Each branch disables the toggle and starts PlugPowerOnRunnable or
 * PlugPowerOffRunnable on a new thread.
 */
package com.elnotra.view;

import android.view.View;

final class PlugSwitchClickListener implements View.OnClickListener {
    final PlugManagerPage owner;
    final PlugCardViews holder;
    final int position;

    /**
     * 打开或关闭插座
     * @param holder   回调需要使用的保持控件的容器
     * @param position  表示操作任务插座在列表中的位置
     */
    PlugSwitchClickListener(PlugManagerPage owner, final PlugCardViews holder, final int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (holder.wifiToggle.isChecked()) {// 插座打开操作
            holder.wifiToggle.setChecked(true);
            // Disabling blocks further clicks while the request runs; for the on path,
            // PlugPowerResultRunnable enables it again.
            holder.wifiToggle.setEnabled(false);
            new Thread(new PlugPowerOnRunnable(this)).start();
        } else {// 插座关闭操作
            holder.wifiToggle.setChecked(false);
            holder.wifiToggle.setEnabled(false);
            new Thread(new PlugPowerOffRunnable(this)).start();
        }

    }

}
