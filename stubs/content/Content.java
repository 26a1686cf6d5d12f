/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package content;

import java.util.List;

public interface Content {
    void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
