/*
 * Outlets whose codes 1300 to 1302 serve directly as stream ids in port switch and port query
 * requests.
 */
package com.ixtetro.constants;

public enum OutletType {
	LIGHT(1300), USB(1301), STRONGCURRENT(1302);
	
		
	private OutletType(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}
	
	/**
	 * STRONGCURRENT prints as POWER rather than its constant name.
	 */
	@Override
	public final String toString() {
		String port = "";
		switch(value) {
		case 1300:
			port = "LIGHT";
			break;
		
		case 1301:
			port = "USB";
			break;
			
		case 1302:
			port = "POWER";
			break;
			
		default:
			port = "POWER";
			break;
		}
		
		return port;
	}
	
	private int value;
}
