/*
 * Immutable pairing of a display name with a KeyType; both are set once in the constructor and
 * only read afterwards.
 */
package com.elnotra.widget;

import com.ixtetro.icontrol.entity.remote.KeyType;

public final class WidgetItem
{
	private String name;
	private KeyType type;
	public WidgetItem(String name,KeyType type){
		this.name=name;
		this.type=type;
	}
	public final String getName(){
		return this.name;
	}
	public final KeyType getType()
	{
		return this.type;
	}
}
