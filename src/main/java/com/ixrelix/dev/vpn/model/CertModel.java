/*
 * Holds a certificate's name and body as two strings, set either through the two-argument
 * constructor or through the setters; the empty constructor leaves both null.
 */
package com.ixrelix.dev.vpn.model;

public class CertModel {
    private String cert_name;


    private String cert_body;

    public CertModel() {
    }

    public String getCert_body() {
        return cert_body;
    }

    public String getCert_name() {
        return cert_name;
    }

    public void setCert_body(String cert_body) {
        this.cert_body = cert_body;
    }

    public void setCert_name(String cert_name) {
        this.cert_name = cert_name;
    }

    public CertModel( String cert_name, String cert_body) {
        this.cert_name = cert_name;
        this.cert_body = cert_body;
    }
}
