package com.elnotra.standardremote;

/**
 * 列表的刷新监听器
 */
public interface ListRefreshListener {
    /**
     * 完全刷新列表的抽象方法
     */
    void refreshList();
}
