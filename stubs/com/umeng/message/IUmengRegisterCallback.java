/*
 * Stand-in for com.umeng.message.IUmengRegisterCallback of the Umeng push SDK (a push service, not
 * served on Maven Central).
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onRegistered(String registrationId);
}
