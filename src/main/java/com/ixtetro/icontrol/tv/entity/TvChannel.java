/*
 * Channel bean with no logic of its own: fastjson fills and writes each field under its JSONField
 * key. Keys missing from the input leave ints at 0, strings null and enable false.
 */
package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * TV channel as stored in tb_channel / tb_channel_voice; fields map to those columns and to the JSON
 * names given in JSONField.
 */
public final class TvChannel  implements IJsonable{
	
	/**
	 * There is no equals or hashCode override, unlike Forenotice, so two channels with the same id
	 * stay distinct in sets and maps and are matched by reference.
	 */
	@JSONField(name="id")
	int id;
	
	@JSONField(name="name")
	String name;
	
	@JSONField(name="en_name")
	String en_name;
	
	@JSONField(name="other_name")
	String other_name;
	
	@JSONField(name="logo_url")
	String logo_url;
	
	@JSONField(name="tv_id")
	int tv_id;
	
	/**
	 * A String, so any ordering by it compares text, not numbers.
	 */
	@JSONField(name="sort_key")
	String sort_key;
	
	/**
	 * isEnable returns false unless the input sets this to true.
	 */
	@JSONField(name="enable")
	boolean enable;
	
	@JSONField(name="country_codes")
	String country_codes;
	
	/**
	 * A plain int with default 0; this class neither sorts by it nor checks its range.
	 */
	@JSONField(name="priority")
	int priority;

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getEn_name() {
		return en_name;
	}

	public final String getOther_name() {
		return other_name;
	}

	public final String getLogo_url() {
		return logo_url;
	}

	public final int getTv_id() {
		return tv_id;
	}

	public final String getSort_key() {
		return sort_key;
	}

	public final boolean isEnable() {
		return enable;
	}

	public final String getCountry_codes() {
		return country_codes;
	}

	public final int getPriority() {
		return priority;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setEn_name(String en_name) {
		this.en_name = en_name;
	}

	public final void setOther_name(String other_name) {
		this.other_name = other_name;
	}

	public final void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public final void setTv_id(int tv_id) {
		this.tv_id = tv_id;
	}

	public final void setSort_key(String sort_key) {
		this.sort_key = sort_key;
	}

	public final void setEnable(boolean enable) {
		this.enable = enable;
	}

	public final void setCountry_codes(String country_codes) {
		this.country_codes = country_codes;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

}
