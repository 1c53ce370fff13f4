/*
 * Per-row delete states; the failure and reset paths here return rows to Normal.
 */
package com.elnotra.standardremote;

public enum DeleteState {
	PreDelete, Delete, Normal
}
