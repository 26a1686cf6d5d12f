/*
 * Holds a user's profile and credentials, mostly read through getters, with setters only for
 * email, phone_mac_address and username. The constructors take a username and password, optionally
 * with a phone_mac_address.
 */
package com.ixrelix.dev.user.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    private String email;
    private String first_name;
    /**
     * Boxed Boolean, so getIs_verified returns null when the value was never set, and unboxing
     * that result directly would throw.
     */
    private Boolean is_verified;
    private String last_name;
    /**
     * Gson matches this exact key, dots included, as a single field name, and the field is
     * separate from user_stripe_id below.
     */
    @SerializedName("user_details.user_stripe_id")
    private String stripe;
    private String token;
    private String user_id;
    private String user_stripe_id;
    private String username;
    private String password;
    private String phone_mac_address;

    /**
     * Starts username as an empty string rather than null, unlike every other field and unlike the
     * other constructors, which store whatever username they are given.
     */
    public UserProfile() {
        username = "";
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return first_name;
    }

    public Boolean getIs_verified() {
        return is_verified;
    }

    public String getLastName() {
        return last_name;
    }

    public String getPhone_mac_address() {
        return phone_mac_address;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone_mac_address(String phone_mac_address) {
        this.phone_mac_address = phone_mac_address;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public UserProfile(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public UserProfile(String username, String password, String phone_mac_address) {
        this.username = username;
        this.password = password;
        this.phone_mac_address = phone_mac_address;
    }
}
