/*
 * Runnable that picks its action by kind: 0 calls RippleHostView.a on the target, any other value
 * calls FirebaseInstallations.b, casting the target to match.
 */
package androidx.compose.material.ripple;

import com.google.firebase.installations.FirebaseInstallations;

public final class a_2 implements Runnable {

    public final int kind;
    public final Object target;

    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RippleHostView.a((RippleHostView) target);
                return;
        }
        FirebaseInstallations.b((FirebaseInstallations) target);
    }
}
