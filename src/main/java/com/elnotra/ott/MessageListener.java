/*
 * Callback with one method that receives a string message.
 */
package com.elnotra.ott;

public interface MessageListener {

    void onMessage(String s);
}
