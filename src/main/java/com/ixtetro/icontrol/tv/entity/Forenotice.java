package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * One programme of the TV guide (an EPG item): what plays on a channel from pt to et. fastjson maps
 * each field by the name in its JSONField; fid2, when positive, is the show id used before fid.
 * Two notices are equal when their ids are.
 */
public final class Forenotice  implements IJsonable{
	
	@JSONField(name="id")
	int id;
	
	@JSONField(name="fid")
	int fid;
	
	@JSONField(name="fid2")
	int fid2;
	
	@JSONField(name="channel_id")
	int channel_id;
	
	@JSONField(name="pn")
	String pn;
	
	@JSONField(name="pt")
	Date pt;
	
	@JSONField(name="et")
	Date et;
	
	@JSONField(name="pp")
	String pp;
	
	@JSONField(name="js")
	int js;
	
	@JSONField(name="tvshow_img")
	TvPicture tvshow_img;
	
	@JSONField(name="tvshow")
	TvShow tvshow;

	public final int getId() {
		return id;
	}

	public final int getFid() {
		return fid;
	}

	public final int getFid2() {
		return fid2;
	}

	public final int getChannel_id() {
		return channel_id;
	}

	public final String getPn() {
		return pn;
	}

	public final Date getPt() {
		return pt;
	}

	public final Date getEt() {
		return et;
	}

	public final String getPp() {
		return pp;
	}

	public final int getJs() {
		return js;
	}

	public final TvPicture getTvshow_img() {
		return tvshow_img;
	}

	public final TvShow getTvshow() {
		return tvshow;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setFid(int fid) {
		this.fid = fid;
	}

	public final void setFid2(int fid2) {
		this.fid2 = fid2;
	}

	public final void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public final void setPn(String pn) {
		this.pn = pn;
	}

	public final void setPt(Date pt) {
		this.pt = pt;
	}

	public final void setEt(Date et) {
		this.et = et;
	}

	public final void setPp(String pp) {
		this.pp = pp;
	}

	public final void setJs(int js) {
		this.js = js;
	}

	public final void setTvshow_img(TvPicture tvshow_img) {
		this.tvshow_img = tvshow_img;
	}

	public final void setTvshow(TvShow tvshow) {
		this.tvshow = tvshow;
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof Forenotice && ((Forenotice) o).id == id;
	}

	@Override
	public final int hashCode() {
		return id;
	}

}
