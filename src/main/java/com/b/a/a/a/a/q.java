/*
 * Reads message text from a resource bundle, using the decimal form of the id as the key, so id
 * 32103 looks up "32103".
 */
package com.b.a.a.a.a;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message texts held in a resource bundle.
 */
public class q extends ErrorMessages {
	private ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.micro.client.mqttv3.internal.nls.messages");
	
	@Override
	protected final String lookupMessage(int i) {
		String message = "MqttException";
		try {
			// A key missing from the bundle leaves the fallback "MqttException" in place.
			message = bundle.getString(Integer.toString(i));
		} catch (MissingResourceException e) {
		}
		return message;
	}
}
