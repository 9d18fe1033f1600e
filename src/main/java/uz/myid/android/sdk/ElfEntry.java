/*
 * Reads one table entry of an ELF file in the header's byte order, reusing one 8-byte buffer for
 * each of the four reads.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfEntry extends ElfRecord {
    public ElfEntry(ElfReader reader, ElfHeader header, long idx) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Example: offset 64, entrySize 64 and idx 2 give 192, so the four fields are read at 192,
        // 200, 208 and 232.
        long offset = header.offset + (header.entrySize * idx);
        this.name = reader.readWord(bb, offset);
        this.flags = reader.readAddress(bb, 8 + offset);
        this.address = reader.readAddress(bb, 16 + offset);
        this.size = reader.readAddress(bb, 40 + offset);
    }
}
