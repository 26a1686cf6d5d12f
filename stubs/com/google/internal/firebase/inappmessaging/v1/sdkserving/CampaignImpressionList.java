/*
 * Stand-in for a Firebase internal (not served): only the members this app names. The app never
 * reaches them.
 */
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public class CampaignImpressionList {
}
