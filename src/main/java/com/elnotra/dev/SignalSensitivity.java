package com.elnotra.dev;

public enum SignalSensitivity {

	LOWER(0), MIDDLE(1), HIGH(2), HIGHEST(3);

	private final int level;

	private SignalSensitivity(int level) {
		this.level = level;
	}

	/**
	 * Any level outside 0 to 2, negatives included, maps to HIGHEST.
	 */
	public static SignalSensitivity fromLevel(int level) {
		SignalSensitivity sensitivity;
		switch (level) {
		case 0:
			sensitivity = LOWER;
			break;
		case 1:
			sensitivity = MIDDLE;
			break;
		case 2:
			sensitivity = HIGH;
			break;
		default:
			sensitivity = HIGHEST;
			break;
		}
		return sensitivity;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Mirrors the scale, e.g. HIGHEST gives 0 and LOWER gives 3.
	 */
	public int getInverseLevel() {
		return 3 - level;
	}

}
