/*
 * Declares a byte sink that is also a WritableByteChannel and exposes its buffer and an
 * OutputStream view. Each write method except writeAll returns the sink so calls can be chained.
 * writeAll instead returns a long.
 */
package uz.myid.android.sdk;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface ByteSink extends ClosableSink, WritableByteChannel {
    Buffer2 buffer();

    OutputStream outputStream();

    ByteSink writeCodePoint(int i);

    ByteSink writeDecimalInt(int i);

    ByteSink writeDecimalLong(long j);

    ByteSink writeInt(int i);

    ByteSink writeLongHex(long j);

    ByteSink writeLongLe(long j);

    ByteSink writeShort(int i);

    ByteSink writeUtf8Range(String str, int i, int i2);

    long writeAll(ByteSource source);

    ByteSink emitCompleteSegments();

    @Override
    void flush();

    ByteSink write(ByteBlock byteBlock);

    ByteSink emit();

    ByteSink writeUtf8(String str);

    ByteSink write(byte[] bArr);

    ByteSink write(byte[] bArr, int i, int i2);

    ByteSink writeByte(int i);
}
