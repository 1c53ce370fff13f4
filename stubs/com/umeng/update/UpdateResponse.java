/*
 * Stand-in for com.umeng.update.UpdateResponse of the Umeng update SDK (an app-update service, not
 * served on Maven Central): a found update, its release notes, and for the SDK's dialog its
 * version name and apk address.
 */
package com.umeng.update;

public class UpdateResponse {

    public String updateLog;
    String version;
    String path;

    public UpdateResponse() {
    }
}
