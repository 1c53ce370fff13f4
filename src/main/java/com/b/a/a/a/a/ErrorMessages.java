/*
 * Turns an error id into message text through one subclass instance, created on first use by
 * reflection: q, which reads a resource bundle, when java.util.ResourceBundle can be loaded,
 * otherwise k, which holds its own table.
 */
package com.b.a.a.a.a;

/**
 * Looks up the text of error messages by id.
 */
public abstract class ErrorMessages {
	private static ErrorMessages instance = null;
	
	public static final String getMessage(int id) {
		String msg = "";
		if (instance == null) {
			// Determine what library we are using
			if (ExceptionFactory.isClassAvailable("java.util.ResourceBundle")) {
				try {
					instance = (ErrorMessages) Class.forName("com.b.a.a.a.a.q").newInstance();
				} catch (Exception e) {
				   return msg;
				}
			} else if (ExceptionFactory.isClassAvailable("com.b.a.a.a.a.k")) {
				try {
					instance = (ErrorMessages) Class.forName("com.b.a.a.a.a.k").newInstance();
				} catch (Exception e) {
				   return msg;
				}
			}
		}
		msg = instance.lookupMessage(id);
		return msg;
	} 
	
	protected abstract String lookupMessage(int id);

}
