/*
 * Stand-in for com.iflytek.cloud.SpeechUtility of the iFlytek MSC speech SDK (a speech cloud
 * service, not served on Maven Central). There is no speech service to log in to, so the
 * parameters (appid and login options) go nowhere; it keeps the one utility object the SDK keeps.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    /** Creates the process's utility from "appid=...[,key=value]" parameters. */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
