package uz.myid.android.sdk;

import java.io.ByteArrayOutputStream;

/**
 * Only the first size() bytes of the exposed buffer hold written data.
 */
public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }

    // Returns the internal buffer without copying it.
    public final byte[] getBuffer() {
        return this.buf;
    }
}
