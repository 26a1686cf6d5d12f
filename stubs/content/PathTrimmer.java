/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package content;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/** Trims a path by the trim contents it holds. */
public class PathTrimmer {
    public final List<TrimPathContent> trimPaths = new ArrayList<>();

    public void apply(Path path) {
    }
}
