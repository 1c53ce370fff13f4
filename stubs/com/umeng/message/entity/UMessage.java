/*
 * Stand-in for com.umeng.message.entity.UMessage of the Umeng push SDK (a push service, not served
 * on Maven Central): one pushed message.
 */
package com.umeng.message.entity;

public class UMessage {

    public String title;
    public String text;
    public String custom;
    public int builder_id;

    public UMessage() {
    }
}
