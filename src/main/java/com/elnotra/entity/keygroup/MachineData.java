/*
 * Carries one machine record whose id, machineType and content fields fastjson maps to and from
 * the JSON keys named in the annotations.
 */
package com.elnotra.entity.keygroup;

import com.alibaba.fastjson.annotation.JSONField;

public final class MachineData {
	@JSONField(name = "id")
	private int id;

	/**
	 * Boxed, so it stays null when no value has been set.
	 */
	@JSONField(name = "machineType")
	private Integer machineType;

	@JSONField(name = "content")
	private String content;

	public final String getContent() {
		return content;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setMachineType(Integer machineType) {
		this.machineType = machineType;
	}

	public final void setContent(String content) {
		this.content = content;
	}
}
