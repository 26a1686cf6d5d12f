/*
 * Stand-in for a Compose or ConstraintLayout internal (not in this build): only the members this
 * app names.
 */
package androidx.compose.ui.text.input;

import androidx.compose.ui.text.AnnotatedString;

public class TransformedText {
    public final AnnotatedString text;

    public TransformedText(AnnotatedString text) {
        this.text = text;
    }
}
