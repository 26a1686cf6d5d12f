/*
 * Serializable holder for a phone's phone_mac and phone_number. Only the MAC is set by the
 * constructor; the number stays null until setPhone_number is called.
 */
package com.ixrelix.dev.user.model;

import java.io.Serializable;

public class Phone implements Serializable {
	
	private String phone_mac;
	private String phone_number;

	public Phone(String phone_mac) {
		this.phone_mac = phone_mac;
	}

	public String getPhone_mac() {
		return phone_mac;
	}

	public String getPhone_number() {
		return phone_number;
	}

	public void setPhone_mac(String phone_mac) {
		this.phone_mac = phone_mac;
	}

	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}
}
