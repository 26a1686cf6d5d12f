/*
 * Serializable request pairing a phone's phone_mac with a phone_name; both are set once in the
 * constructor and have no setters.
 */
package com.ixrelix.dev.user.model;

import java.io.Serializable;

public class PurchasePhoneRequest implements Serializable {
	
	private String phone_mac;
	private String phone_name;
	
	public PurchasePhoneRequest(String phone_mac, String phone_name) {
		this.phone_mac = phone_mac;
		this.phone_name = phone_name;
	}

	public String getPhone_mac() {
		return phone_mac;
	}

	public String getPhone_name() {
		return phone_name;
	}
	
}
