/*
 * Stand-in for a Firebase internal (not served): only the members this app names. The app never
 * reaches them.
 */
package com.google.firebase.components;

public class Component {
    public static Object a(Object value, ComponentContainer container) {
        return value;
    }

    public static Object c(Object value, ComponentContainer container) {
        return value;
    }
}
