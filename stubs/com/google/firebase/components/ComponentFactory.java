/*
 * Stand-in for a Firebase internal (not served): only the members this app names. The app never
 * reaches them.
 */
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
