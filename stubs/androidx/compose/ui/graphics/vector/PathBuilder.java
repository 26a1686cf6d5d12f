/*
 * Stand-in for a Compose or ConstraintLayout internal (not in this build): only the members this
 * app names.
 */
package androidx.compose.ui.graphics.vector;

import java.util.ArrayList;
import java.util.List;

/** Collects path commands as text nodes. */
public class PathBuilder {
    private final List<String> nodes = new ArrayList<>();

    public PathBuilder reflectiveCurveToRelative(float x1, float y1, float x2, float y2) {
        nodes.add("s " + x1 + " " + y1 + " " + x2 + " " + y2);
        return this;
    }

    public PathBuilder close() {
        nodes.add("z");
        return this;
    }

    public List<String> getNodes() {
        return nodes;
    }
}
