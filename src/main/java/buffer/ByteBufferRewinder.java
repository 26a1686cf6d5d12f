/*
 * Lets a ByteBuffer be read again from the start. rewind() moves the position back to zero and
 * returns the same buffer object, and cleanup() has nothing to free. The nested factory reports
 * ByteBuffer as its data class and wraps whatever object it receives.
 */
package buffer;

import androidx.annotation.NonNull;

import data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder {

    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Only the position is reset; limit and contents stay as they are. The call goes through
     * Buffer so it binds to Buffer.position(int), which every runtime has, rather than the
     * ByteBuffer override added in Java 9.
     */
    @NonNull
    @Override
    public Object rewind() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    /** Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s. */
    public static class ByteBufferRewinderFactory implements DataRewinder.RewinderFactory {
        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataRewinder build(Object data) {
            // The cast throws ClassCastException for anything that is not a ByteBuffer, so build
            // must only get objects of the class getDataClass() reports.
            ByteBuffer buffer = (ByteBuffer) data;
            return new ByteBufferRewinder(buffer);
        }
    }
}
