package com.elnotra.util;

/**
 * App-wide switches kept in the state preferences.
 */
public final class AppStateHelper {

	/**
	 * Whether the red-light (sending) broadcast is switched off; it is on unless the state
	 * preference "vaiable_red_light_disabled" says otherwise.
	 */
	public static boolean isRedLightDisabled() {
		return PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_red_light_disabled", false);
	}
}
