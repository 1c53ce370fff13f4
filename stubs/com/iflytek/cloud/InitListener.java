/*
 * Stand-in for com.iflytek.cloud.InitListener of the iFlytek MSC speech SDK (a speech cloud
 * service, not served on Maven Central).
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
