/*
 * Maps error ids to fixed English text in a Hashtable filled by the constructor, for use when
 * ResourceBundle cannot be loaded. Ids 1 to 5 and 32000 to 32109 have entries; any other id gets
 * the generic fallback text.
 */
package com.b.a.a.a.a;

import java.util.Hashtable;

/**
 * Message texts held in a table, used where ResourceBundle is not available.
 */
public class k extends ErrorMessages {
	/**
	 * Keys are Integer objects because a Hashtable cannot hold primitive int keys.
	 */
	Hashtable messages = new Hashtable();
	public k() {
		 messages.put(new Integer(1), "Invalid protocol version");
		 messages.put(new Integer(2), "Invalid client ID");
		 messages.put(new Integer(3), "Broker unavailable");
		 messages.put(new Integer(4), "Bad user name or password");
		 messages.put(new Integer(5), "Not authorized to connect");
		 
		 messages.put(new Integer(32000), "Timed out waiting for a response from the server");
		 messages.put(new Integer(32100), "Client already connected");
		 messages.put(new Integer(32101), "Client already disconnected");
		 messages.put(new Integer(32102), "Client is currently disconnecting");
		 messages.put(new Integer(32103), "Unable to connect to server");
		 messages.put(new Integer(32104), "Client is not connected");
		 messages.put(new Integer(32105), "The specified SocketFactory type does not match the broker URI");
		 messages.put(new Integer(32106), "SSL configuration error");
		 messages.put(new Integer(32107), "Disconnecting is not allowed from a callback method");
		 messages.put(new Integer(32108), "Unrecognized packet");
		 messages.put(new Integer(32109), "Connection lost");
	}
	@Override
	protected final String lookupMessage(int code) {
		// An id without an entry, such as 6, returns "MqttException" and not null.
		return messages.containsKey(new Integer(code)) ? (String) messages.get(new Integer(code)) : "MqttException";
	}
}
