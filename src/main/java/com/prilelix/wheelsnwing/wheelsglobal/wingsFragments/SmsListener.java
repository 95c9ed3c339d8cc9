/*
 * A callback with one method, messageReceived, which receives a message's text as a String.
 */
package com.prilelix.wheelsnwing.wheelsglobal.wingsFragments;

public interface SmsListener{

    public void messageReceived(String messageText);
}
