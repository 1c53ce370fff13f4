package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.io.Serializable;

/**
 * Remote recommended for a city's TV operator (or a local remote offered beside them), named by
 * remote_name. Serializable, as it travels in a message bundle.
 */
public final class CityProviderRemote  implements IJsonable, Serializable{
	
	private static final long serialVersionUID = 1L;
	
	@JSONField(name="id")
	int id;
	
	@JSONField(name="remote_id")
	String remote_id;
	
	@JSONField(name="remote_name")
	String remote_name;

	public final int getId() {
		return id;
	}

	public final String getRemote_id() {
		return remote_id;
	}

	public final String getRemote_name() {
		return remote_name;
	}

	/**
	 * True when the entry names a remote to download, that is when remote_id is not blank.
	 */
	public final boolean isValid() {
		return remote_id != null && !remote_id.trim().equals("");
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

	public final void setRemote_name(String remote_name) {
		this.remote_name = remote_name;
	}

}
