package uz.myid.android.sdk;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import unnamed.ArgumentFailer;

/**
 * Reads text line by line from an {@link InputStream} through an internal buffer.
 * Reading and closing are synchronized on the source stream.
 */
public class LineReader implements Closeable {
    public byte[] buffer;

    public final InputStream stream;

    public final Charset charset;

    public int pos;

    public int end;

    public LineReader(InputStream inputStream, Charset charset) {
        // The buffer holds 8192 bytes by default.
        this(inputStream, 8192, charset);
    }

    /**
     * @throws NullPointerException if {@code inputStream} or {@code charset} is null.
     * A negative {@code capacity} or an unsupported charset is rejected as well.
     */
    public LineReader(InputStream inputStream, int capacity, Charset charset) {
        if (inputStream == null || charset == null) {
            throw null;
        }
        if (capacity < 0) {
            ArgumentFailer.fail("capacity <= 0");
            throw null;
        }
        // Only SupportedCharsets.DEFAULT is accepted. Any other charset fails here.
        if (!(charset.equals(SupportedCharsets.DEFAULT))) {
            ArgumentFailer.fail("Unsupported encoding");
            throw null;
        }

        this.stream = inputStream;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    /**
     * Reads new input data into the buffer. Call only with pos == end or end == -1,
     * depending on the desired outcome if the function throws.
     */
    public final void fillBuffer() throws IOException {
        // At end of stream, pos and end are left untouched and Asserts.fail is reached.
        int result = stream.read(buffer, 0, buffer.length);
        if (result != -1) {
            pos = 0;
            end = result;
            return;
        }
        Asserts.fail();
    }

    /**
     * Closes this reader. This implementation closes the source stream and
     * releases the local buffer.
     */
    @Override public void close() throws IOException {
        synchronized (stream) {
            // A null buffer marks the reader as closed. A second close does nothing and does not
            // close the stream again.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    /**
     * Returns true if and only if this {@code LineReader} has been
     * exhausted.
     */
    public boolean isEndOfStream() {
        return end == -1;
    }

    /**
     * Reads the next line of text from the source stream, decoded using this
     * {@code LineReader}'s {@link Charset charset}. A line ends with {@code '\n'};
     * the terminator and a {@code '\r'} right before it are not included in the result.
     *
     * @return the contents of the line.
     * @throws IOException if the reader is closed or some other I/O
     *     error occurs.
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // A refill happens only when no unread bytes are left.
            if (pos >= end) {
                fillBuffer();
            }
            // Look for a line terminator.
            for (int i = pos; i != end; ++i) {
                byte b = buffer[i];
                if (b == '\n') {
                    String res;
                    int lineEnd = i;
                    // Leave out a 'CR' right before the 'LF', if any.
                    if (i != pos && buffer[i - 1] == '\r') {
                        lineEnd--;
                    }
                    // Fast path: the whole line sits in the buffer, so no copy stream is needed.
                    res = new String(buffer, pos, lineEnd - pos, charset.name());

                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override public String toString() {
                    int length = count;
                    // Drops a CR left just before the LF. This happens when the CR ended one chunk
                    // and the LF started the next.
                    if (length > 0 && buf[length - 1] == '\r') {
                        length--;
                    }
                    try {
                        return new String(buf, 0, length, getCharset(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        EncodingFailures.fail(e);
                        return null;
                    }
                }
            };

            loop: while (true) {
                out.write(buffer, pos, end - pos);
                // Mark unterminated line in case fillBuffer throws.
                end = -1;
                fillBuffer();
                // Try to find LF in the buffer
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        // When the LF is the first byte of the new chunk, nothing more is written.
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        break loop;
                    }
                }
            }

            return out.toString();
        }
    }

    /**
     * Static accessor used by the anonymous stream above.
     */
    public static Charset getCharset(LineReader reader) {
        return reader.charset;
    }
}
