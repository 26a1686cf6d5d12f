package androidx.browser.browseractions;

import android.graphics.Paint;

/**
 * Maps a 1-based line-cap value to the matching Paint.Cap: 1 BUTT, 2 ROUND, 3 SQUARE.
 */
public final class b_2 {
    private b_2() {
    }

    public static Paint.Cap a(int cap) {
        switch (cap) {
            case 1:
                return Paint.Cap.BUTT;
            case 2:
                return Paint.Cap.ROUND;
            case 3:
                return Paint.Cap.SQUARE;
            default:
                return null;
        }
    }
}
