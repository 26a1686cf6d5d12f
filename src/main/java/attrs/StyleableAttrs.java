package attrs;

import com.ixrelix.dev.R;

/**
 * The styleables that the custom views read their font from.
 */
public final class StyleableAttrs {
    public static final int[] buttonFont = R.styleable.CustomButton;
    public static final int[] editTextFont = R.styleable.CustomEditText;
    public static final int[] textViewFont = R.styleable.CustomTextView;

    private StyleableAttrs() {
    }
}
