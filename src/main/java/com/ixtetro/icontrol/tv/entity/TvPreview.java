/*
 * Holds one preview record mapped to JSON keys through fastjson annotations. The int fields are
 * returned as stored, while the two text getters turn a missing value into an empty string.
 */
package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public final class TvPreview  implements IJsonable{
	
	@JSONField(name="id")
	int id;
	
	@JSONField(name="preview_name")
	String preview_name;
	
	@JSONField(name="preview")
	String preview;
	
	@JSONField(name="tvshow_id")
	int tvshow_id;
	
	@JSONField(name="js")
	int js;

	public final int getId() {
		return id;
	}


	public final int getJs() {
		return js;
	}

	/**
	 * The null-to-empty replacement is written back to the field, so a null passed to setPreview
	 * becomes an empty string on the next read.
	 */
	public final String getPreview() {
		if (preview == null) {
			preview = "";
		}
		return preview;
	}

	public final String getPreview_name() {
		if (preview_name == null) {
			preview_name = "";
		}
		return preview_name;
	}

	public final int getTvshow_id() {
		return tvshow_id;
	}

	public final void setId(int id) {
		this.id = id;
	}


	public final void setJs(int js) {
		this.js = js;
	}

	public final void setPreview(String preview) {
		this.preview = preview;
	}

	public final void setPreview_name(String preview_name) {
		this.preview_name = preview_name;
	}

	public final void setTvshow_id(int tvshow_id) {
		this.tvshow_id = tvshow_id;
	}
	

}
