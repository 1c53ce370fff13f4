package com.b.a.a.a.a;

import com.b.a.a.a.ClientException;
import com.b.a.a.a.ClientSecurityException;

/**
 * Utility class used to encapsulate underlying exception classes
 */
public final class ExceptionFactory {

	/**
	 * Wraps a throwable, using a security exception for security failures.
	 * The class is compared by name.
	 * @param e The throwable being wrapped 
	 */
	public static ClientException wrapException(Throwable e) {
		// Only that exact class matches by name; its subclasses are wrapped as a plain
		// ClientException.
		if (e.getClass().getName().equals("java.security.GeneralSecurityException")) {
			return new ClientSecurityException(e);
		} else {
			return new ClientException(e);
		}
	}
	  
	/**
	 * Check if a class is available. 
	 * @return true if the class is available in this JVM. 
	 */
	public static boolean isClassAvailable(String classname) {
		boolean exists = false;
		try {
			// Loads and initializes the class. Only ClassNotFoundException counts as absent; other
			// errors propagate.
			Class.forName(classname);
			exists = true;
		} catch (ClassNotFoundException e) {
		}
		return exists;
	}

	/**
	 * Codes 4 and 5 give ClientSecurityException, any other code a plain ClientException.
	 */
	public static ClientException createException(int errorCode) {
		// 4 is a bad user name or password, 5 is not authorized to connect
		if (errorCode == 4 
		|| errorCode == 5) {
			return new ClientSecurityException(errorCode);
		} else {
			return new ClientException(errorCode);
		}
	}
}
