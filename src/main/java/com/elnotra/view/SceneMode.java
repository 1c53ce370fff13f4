/*
 * Integer codes for the scene grid's modes: NORMAL is 1, EDITING 2, PUSHING 3.
 */
package com.elnotra.view;

public final class SceneMode {

	public static final int NORMAL = 1;
	public static final int EDITING = NORMAL + 1;
	public static final int PUSHING = EDITING + 1;
	
	private static final int[] MODES = {NORMAL, EDITING, PUSHING};
	
	protected SceneMode() {
		
	}
	
}
