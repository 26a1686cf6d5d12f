/*
 * Request body that carries a single destination_mac value, starting as an empty string and
 * replaced by the constructor.
 */
package com.ixrelix.dev.user.model;

public class MigrateRequest {

	public String destination_mac = "";

	public MigrateRequest(String destination_mac) {
		super();
		this.destination_mac = destination_mac;
	}

	public String getDestination_mac() {
		return destination_mac;
	}

	public void setDestination_mac(String destination_mac) {
		this.destination_mac = destination_mac;
	}
	
}
