/*
 * Implements ComponentFactory with a stored target and kind; create forwards both target and
 * container to one of two static delegates.
 */
package com.google.firebase.components;

import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;

public final class b_2 implements ComponentFactory {

    public final int kind;
    public final Object target;

    public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (kind) {
            case 0:
            return Component.c(target, container);
            // Every kind except 0 reaches this branch, and the cast fails unless target is a
            // FirebaseInAppMessagingDisplayRegistrar.
            default:
            return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) target, container);
        }
    }
}
