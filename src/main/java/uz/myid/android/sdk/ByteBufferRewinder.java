/*
 * Lets Glide read a ByteBuffer again from its start. The nested Factory declares ByteBuffer as its
 * data class and wraps each buffer it gets in a rewinder, and rewindAndGet resets the position to
 * zero and returns that same buffer.
 */
package uz.myid.android.sdk;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

public class ByteBufferRewinder implements DataRewinder {
    public final ByteBuffer buffer;

    public static class Factory implements DataRewinder.Factory {
        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        public DataRewinder build(Object data) {
            return wrap((ByteBuffer) data);
        }

        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        public Class getDataClass() {
            return ByteBuffer.class;
        }

        public DataRewinder wrap(ByteBuffer byteBuffer) {
            return new ByteBufferRewinder(byteBuffer);
        }
    }

    public ByteBufferRewinder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    /**
     * Only the position is reset. The limit and the contents stay as they are, so a limit set by
     * an earlier reader still bounds the next read.
     */
    @Override // com.bumptech.glide.load.data.DataRewinder
    public ByteBuffer rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    /**
     * Releases nothing, since the rewinder holds only the buffer reference.
     */
    @Override // com.bumptech.glide.load.data.DataRewinder
    public void cleanup() {
    }
}
