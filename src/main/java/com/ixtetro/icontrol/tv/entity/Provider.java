package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * TV operator of a city (row of tb_tv_provider). custom marks one the user typed in or the app added
 * itself rather than one from the city's list.
 */
public final class Provider  implements IJsonable{
	
	/**
	 * Id of the entry that ends every city's provider list; choosing it opens the field for typing a
	 * provider of one's own.
	 */
	public static final int EMPTY_PROVIDER_ID = 0xffffff;
	
	@JSONField(name="id")
	int id;
	
	@JSONField(name="name")
	String name;
	
	@JSONField(name="custom")
	boolean custom;

	/**
	 * The entry that closes a city's provider list (see EMPTY_PROVIDER_ID).
	 */
	public static Provider createEmptyProvider() {
		Provider provider = new Provider();
		provider.setId(EMPTY_PROVIDER_ID);
		provider.setName("自定义");
		return provider;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final boolean isCustom() {
		return custom;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setCustom(boolean custom) {
		this.custom = custom;
	}

}
