package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

/**
 * Detail of a TV show (the programme a Forenotice points at by fid/fid2): description, director,
 * presenters and, for a series (js > 0, the episode count), the preview text of each episode.
 */
public final class TvShow  implements IJsonable{
	
	@JSONField(name="id")
	int id;
	
	@JSONField(name="content")
	String content;
	
	@JSONField(name="director")
	String director;
	
	@JSONField(name="presenter")
	String presenter;
	
	@JSONField(name="js")
	int js;
	
	@JSONField(name="previews")
	List<TvPreview> previews;

	public final int getId() {
		return id;
	}

	public final String getContent() {
		return content;
	}

	public final String getDirector() {
		return director;
	}

	public final String getPresenter() {
		return presenter;
	}

	public final int getJs() {
		return js;
	}

	public final List<TvPreview> getPreviews() {
		return previews;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setDirector(String director) {
		this.director = director;
	}

	public final void setPresenter(String presenter) {
		this.presenter = presenter;
	}

	public final void setJs(int js) {
		this.js = js;
	}

	public final void setPreviews(List<TvPreview> previews) {
		this.previews = previews;
	}

}
