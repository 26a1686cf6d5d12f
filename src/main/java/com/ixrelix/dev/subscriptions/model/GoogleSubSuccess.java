package com.ixrelix.dev.subscriptions.model;

/**
 * The server's answer to a Google Play purchase.
 */
public class GoogleSubSuccess {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
