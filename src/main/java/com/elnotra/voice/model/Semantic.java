/*
 * Wraps the Slots extracted from a recognized utterance as a JSON-mappable object.
 */
package com.elnotra.voice.model;

import com.ixtetro.IJsonable;

public final class Semantic implements IJsonable
{
	private Slots slots;

	public final Slots getSlots() {
		return slots;
	}

	public final void setSlots(Slots slots) {
		this.slots = slots;
	}
}
