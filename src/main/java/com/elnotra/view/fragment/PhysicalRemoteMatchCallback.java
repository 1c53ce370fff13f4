/*
 * Events the host activity receives as the match screen moves between waiting and receiving
 * states.
 */
package com.elnotra.view.fragment;

public interface PhysicalRemoteMatchCallback {

    /**
     * 回调，每当准备好接收时执行
     */
    public void onReadyToReceive();
    /**
     * 回调，待收状态被打破
     */
    public void onReceiveStarted();
    /**
     * 回调，待收状态中断
     */
    public void onReceiveFailed();
}
