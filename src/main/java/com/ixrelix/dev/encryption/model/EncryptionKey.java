/*
 * Mutable pair of an id and an encryption key string. The no-argument constructor leaves both
 * fields null until the setters fill them; the two-argument constructor sets both at once.
 */
package com.ixrelix.dev.encryption.model;

public class EncryptionKey {
    private String id;
    private String encryption_key;

    public EncryptionKey() {
    }

    public String getEncryption_key() {
        return encryption_key;
    }

    public String getId() {
        return id;
    }

    public void setEncryption_key(String encryption_key) {
        this.encryption_key = encryption_key;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EncryptionKey(String id, String encryption_key) {
        this.id = id;
        this.encryption_key = encryption_key;
    }
}
