/*
 * Stand-in for com.iflytek.cloud.UnderstanderResult of the iFlytek MSC speech SDK (a speech cloud
 * service, not served on Maven Central): the understanding result, a JSON string.
 */
package com.iflytek.cloud;

public class UnderstanderResult {

    private final String resultString;

    public UnderstanderResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
