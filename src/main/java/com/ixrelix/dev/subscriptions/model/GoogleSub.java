package com.ixrelix.dev.subscriptions.model;

/**
 * A Google Play purchase handed to the server, the type that the REST interface names.
 */
public class GoogleSub {
}
