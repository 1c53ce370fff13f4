package com.ixtetro.icontrol.entity;

/**
 * The phone's own number, sent with the notice request.
 */
public final class PhoneInfo {

	private String number;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
