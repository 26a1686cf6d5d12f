/*
 * Mutable holder for one encryption key string; CheckSlgFile creates an empty one before each key
 * request by id.
 */
package com.ixrelix.dev.encryption.model;

public class CryptoKey {
    private String encryption_key;

    public CryptoKey() {
    }

    public String getEncryption_key() {
        return encryption_key;
    }

    public void setEncryption_key(String encryption_key) {
        this.encryption_key = encryption_key;
    }

    public CryptoKey(String encryption_key) {
        this.encryption_key = encryption_key;
    }
}
