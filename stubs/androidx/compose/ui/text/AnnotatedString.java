/*
 * Stand-in for a Compose or ConstraintLayout internal (not in this build): only the members this
 * app names.
 */
package androidx.compose.ui.text;

public class AnnotatedString {
    public final String text;

    public AnnotatedString(String text) {
        this.text = text;
    }
}
