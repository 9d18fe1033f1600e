/*
 * Reads a pair of 8-byte values from a binary source at a computed offset, using the byte order
 * recorded in the file header.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetPairReader extends OffsetPair {

    public OffsetPairReader(BinaryReader reader, FileHeader header, long j, int i) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 16 bytes each, starting at j; for j = 100 and i = 2 the two reads land at
        // 132 and 140. i * 16 is computed in int before widening.
        long offset = (i * 16) + j;
        this.first = reader.readLong(allocate, offset);
        this.second = reader.readLong(allocate, offset + 8L);
    }
}
