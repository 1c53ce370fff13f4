/*
 * Stand-in for com.umeng.update.UpdateResponse of the Umeng update SDK (an app-update service, not
 * served on Maven Central): a found update and its release notes.
 */
package com.umeng.update;

public class UpdateResponse {

    public String updateLog;

    public UpdateResponse() {
    }
}
