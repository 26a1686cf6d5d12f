/*
 * Groups unrelated helpers with a stateless class that acts as a text visual transformation, an
 * interpolator, a function and a consumer, each by delegating to another class. The static helpers
 * map ints to join styles or labels, combine float bits into hashes, build strings, register
 * provider algorithms, finish vector paths and write parcel fields. No method relies on another or
 * on call order.
 */
package androidx.compose.animation;

import android.graphics.Paint;
import android.os.Parcel;

import androidx.arch.core.util.Function;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.sqlite.db.SupportSQLiteDatabase;

import checks.NullChecks;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

import enums.IntEnums;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class a_2 implements VisualTransformation, Interpolator, Function, Consumer {

    /**
     * The four instances hold no state, so each behaves the same.
     */
    public static final a_2 a = new a_2();
    public static final a_2 b = new a_2();
    public static final a_2 c = new a_2();
    public static final a_2 d = new a_2();


    // Maps a 1-based line-join value to the matching Paint.Join
    public static Paint.Join a(int i) {
        // Zero throws a NullPointerException through throw null; other values shift to 0-based, so
        // 1 gives MITER, 2 ROUND, 3 BEVEL, and anything else null.
        if (i == 0) {
            throw null;
        }
        int i2 = i - 1;
        if (i2 == 0) {
            return Paint.Join.MITER;
        }
        if (i2 != 1) {
            if (i2 != 2) {
                return null;
            }
            return Paint.Join.BEVEL;
        }
        return Paint.Join.ROUND;
    }

    public static int[] b() {
        return IntEnums.values(3);
    }
    /**
     * Only i equal to 0 throws: the NullPointerException carries NullChecks.parameterMessage(str)
     * and has its stack trace passed to NullChecks.sanitizeStackTrace first.
     */
    public static void h(int i, String str) {
        if (i == 0) {
            NullPointerException nullPointerException = new NullPointerException(NullChecks.parameterMessage(str));
            NullChecks.sanitizeStackTrace(nullPointerException, NullChecks.class.getName());
            throw nullPointerException;
        }
    }
    @Override
    public float getInterpolation(float f) {
        return Transition.e(f);
    }
    /**
     * Adds result to the raw float bits, then multiplies, wrapping on int overflow; c(0f, 5, 31)
     * is (0 + 5) * 31 = 155.
     */
    public static int c(float x, int result, int factor) {
        return (Float.floatToIntBits(x) + result) * factor;
    }

    /**
     * arg1 only sets the builder's initial capacity and is never appended; a negative arg1 throws
     * NegativeArraySizeException.
     */
    public static String d(int arg1,
            String first,
                String second,
                String third,
                String fourth) {
            return new StringBuilder(arg1).append(first).append(second).append(third).append(fourth).toString();
    }
    @Override
    public void accept(Object str) {
        InAppMessageStreamManager.i((String) str);
    }
    @Override
    public Object apply(Object input) {
        return ((SupportSQLiteDatabase) input).getPath();
    }

    /**
     * The caller's builder keeps the appended prefix, and its whole text is the name registered;
     * the returned builder is new and empty.
     */
    public static StringBuilder e(
            StringBuilder sb,
            String strprefix,
            ConfigurableProvider configurableProvider,
            String str,
            ASN1ObjectIdentifier aSN1ObjectIdentifier) {
        sb.append(strprefix);
        configurableProvider.addAlgorithm(str, aSN1ObjectIdentifier, sb.toString());
        return new StringBuilder();
    }

    public static StringBuilder f(ConfigurableProvider configurableProvider, String str, String alg, String prefix) {
        configurableProvider.addAlgorithm(str, alg);
        return new StringBuilder().append(prefix);
    }
    @Override
    public TransformedText filter(AnnotatedString text) {
        return VisualTransformation.Companion.a(text);
    }

    /**
     * Adds one relative reflective curve, closes the subpath, then returns the builder's node
     * list.
     */
    public static List g(PathBuilder pathBuilder, float x2, float y2, float dx1, float dy1) {
        pathBuilder.reflectiveCurveToRelative(x2, y2, dx1, dy1);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * second is unboxed for writeInt, so a null value throws NullPointerException.
     */
    public static void i(Parcel parcel, int first, Integer second) {
        parcel.writeInt(first);
        parcel.writeInt(second);
    }

    /**
     * Any type other than 1 or 2 yields the string "null", not a null reference.
     */
    public static String j(int type) {
        if (type == 1) {
            return "HEADER";
        }

        if (type == 2) {
            return "BODY";
        }

        return "null";
    }



}
