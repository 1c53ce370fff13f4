/*
 * Stand-in for com.umeng.update.UmengUpdateListener of the Umeng update SDK (an app-update service,
 * not served on Maven Central). Status: 0 update found, 1 none, 2 not on Wi-Fi, 3 timeout.
 */
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
