/*
 * Common locate contract for both backends, plus the log tag they share.
 */
package com.ixtetro.icontrol.location;

/**
 * 定位操作接口
 */
public interface LocateHelper {
    final static String logTag = LocateHelper.class.getName();
    /**
     * 开始定位（必须在UI线程调用）
     */
    public void locate(LocateCallback callback);
}
