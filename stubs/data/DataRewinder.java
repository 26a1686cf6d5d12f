/*
 * Stand-in for a renamed Glide internal (the real library has no such class under this name):
 * only the members this app names.
 */
package data;

import java.io.IOException;

public interface DataRewinder {
    Object rewind() throws IOException;

    void cleanup();

    interface RewinderFactory {
        Class<?> getDataClass();

        DataRewinder build(Object data);
    }
}
