/*
 * Holds one picture record that fastjson maps to and from JSON, with each JSON key matching its
 * field name. Plain getters and setters expose the fields, and the two URL getters never return
 * null.
 */
package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public final class TvPicture  implements IJsonable{
	
	@JSONField(name="id")
	int id;
	
	@JSONField(name="tvshow_id")
	int tvshow_id;
	
	@JSONField(name="url")
	String url;
	
	@JSONField(name="url_small")
	String url_small;
	
	@JSONField(name="pictype")
	int pictype;

	public final int getId() {
		return id;
	}

	public final int getPictype() {
		return pictype;
	}

	public final int getTvshow_id() {
		return tvshow_id;
	}

	/**
	 * A null url is replaced by an empty string and stored back, so callers can use the result
	 * without a null check.
	 */
	public final String getUrl() {
		if (url == null) {
			url = "";
		}
		return url;
	}

	public final String getUrl_small() {
		if (url_small == null) {
			url_small = "";
		}
		return url_small;
	}


	public final void setId(int id) {
		this.id = id;
	}

	public final void setPictype(int pictype) {
		this.pictype = pictype;
	}

	public final void setTvshow_id(int tvshow_id) {
		this.tvshow_id = tvshow_id;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setUrl_small(String url_small) {
		this.url_small = url_small;
	}
	
	

}
