package com.google.firebase.components;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;

/**
 * Picks one of two factory calls by the kind given at construction; kind 0 delegates to
 * Component.a, any other value treats the target as the in-app messaging registrar.
 */
public final class a_2 implements ComponentFactory {

  public final int a;
  public final Object b;

  public a_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }

  @Override
  public final Object create(ComponentContainer container) {
    switch (a) {
        case 0:
        return Component.a(b, container);
        default:
        return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) b, container);
        
    }
  }
}
