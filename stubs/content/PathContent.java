/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package content;

import android.graphics.Path;

public interface PathContent extends Content {
    Path getPath();
}
