package com.ixrelix.dev.subscriptions.model;

/**
 * The server's answer to a Google Play purchase, the type that the REST interface names.
 */
public class GoogleSubSuccess {
}
