/*
 * Stand-in for a Firebase internal (not served): only the members this app names. The app never
 * reaches them.
 */
package com.google.android.datatransport;

public interface Transformer {
    Object apply(Object value);
}
