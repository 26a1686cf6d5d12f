/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses.
 */
package k4;

import f4.CompletableEmitter;

/** Work that ends by completing the emitter it is given. */
public interface CompletableSource {
    void subscribe(CompletableEmitter emitter) throws Exception;
}
