/*
 * Stand-in for a Compose or ConstraintLayout internal (not in this build): only the members this
 * app names.
 */
package androidx.compose.ui.text.input;

import androidx.compose.ui.text.AnnotatedString;

public interface VisualTransformation {
    TransformedText filter(AnnotatedString text);

    final class Companion {
        private Companion() {
        }

        /** The text shown as it is. */
        public static TransformedText a(AnnotatedString text) {
            return new TransformedText(text);
        }
    }
}
