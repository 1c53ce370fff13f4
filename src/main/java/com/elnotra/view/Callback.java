/*
 * A single no-argument hook that callers implement to run code on demand.
 */
package com.elnotra.view;

public abstract interface Callback {
	public void execute();
}
