package androidx.constraintlayout.core.state;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The splash screen's dynamic-link failure listener: the failure is logged and the splash goes on.
 */
public final class d_2 implements OnFailureListener {
    public static final d_2 d = new d_2();

    @Override
    public final void onFailure(@NonNull Exception e) {
        Log.w("SplashActivity", "getDynamicLink:onFailure", e);
    }
}
