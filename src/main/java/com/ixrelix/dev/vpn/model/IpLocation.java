/*
 * Holds details about an IP address as plain strings: the address, ISP name, country code and
 * name, city and region. The fields are public and also have getters and setters, so callers can
 * use either form. The empty constructor leaves every field null until it is filled in.
 */
package com.ixrelix.dev.vpn.model;

public class IpLocation {
    public String ip;
    public String isp_name;
    public String country_code;
    public String country_name;
    public String city;
    public String region;

    public IpLocation() {
    }

    public String getCity() {
        return city;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp_name() {
        return isp_name;
    }

    public String getRegion() {
        return region;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsp_name(String isp_name) {
        this.isp_name = isp_name;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
