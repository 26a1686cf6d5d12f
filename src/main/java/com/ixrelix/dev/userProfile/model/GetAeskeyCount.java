/*
 * Holds one count tagged with an encryption type, as read by the account screen; count_key is the
 * number and encryption_type a tag such as "text", "file" or "byte_in".
 */
package com.ixrelix.dev.userProfile.model;

public class GetAeskeyCount {
    public long count_key;
    public String encryption_type;

    public GetAeskeyCount() {
    }

    public long getCount_key() {
        return count_key;
    }

    public void setCount_key(long count_key) {
        this.count_key = count_key;
    }

    public String getEncryption_type() {
        return encryption_type;
    }

    public void setEncryption_type(String encryption_type) {
        this.encryption_type = encryption_type;
    }
}
