package androidx.compose.material.ripple;

import com.google.firebase.installations.FirebaseInstallations;

public final class a_2 implements Runnable {

    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        // Kind 0 runs the ripple host view action; every other kind treats the target as
        // FirebaseInstallations.
        switch (a) {
            case 0:
                RippleHostView.a((RippleHostView) b);
                return;
        }
        FirebaseInstallations.b((FirebaseInstallations) b);
    }
}
