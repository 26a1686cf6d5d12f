/*
 * Wraps a byte array as an engine resource whose class is byte[] and whose size is the array
 * length. The array is kept by reference, so later writes by the caller show through get().
 */
package buffer;

import androidx.annotation.NonNull;

import engine.Resource;

import java.util.Objects;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    /**
     * Nothing is pooled or allocated here, so recycling has nothing to release.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
