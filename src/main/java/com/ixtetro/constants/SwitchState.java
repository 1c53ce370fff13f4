/*
 * On and off states whose codes 1 and 0 are sent as the value of a port switch stream.
 */
package com.ixtetro.constants;

public enum SwitchState {
	ON(1), OFF(0);

	int value;
	
	private SwitchState(int value) {
		this.value = value;
	}
	
	public final int getValue() {
		return value;
	}
	
	/**
	 * Each matched code prints the same text as its constant name.
	 */
	@Override
	public final String toString() {
		String state = "";
		switch(value) {
		case 1:
			state = "ON";
			break;
			
		case 0:
			state = "OFF";
			break;
			
		default:
			state = "OFF";
			break;
		}
		
		return state;
	}
}
