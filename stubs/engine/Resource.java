/*
 * Stand-in for a renamed Glide internal (the real library has no such class under this name):
 * only the members this app names.
 */
package engine;

public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
