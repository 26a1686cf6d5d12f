/*
 * Implements ComponentFactory by storing a target and a kind, then choosing one of two static
 * delegates in create.
 */
package com.google.firebase.components;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;

public final class a_2 implements ComponentFactory {

  public final int kind;
  public final Object target;

  public a_2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object create(ComponentContainer container) {
    switch (kind) {
        case 0:
        return Component.a(target, container);
        // Any kind other than 0 lands here, so target must then be a
        // FirebaseInAppMessagingRegistrar.
        default:
        return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) target, container);
        
    }
  }
}
