/*
 * Reads one word from the i-th ELF section header into info, using the file header's byte order.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetLongReader extends ElfSectionHeader {
    public OffsetLongReader(ElfReader elfReader, ElfFileHeader elfFileHeader, int i) throws IOException {
        // Example position: section header offset 1000, entry size 64 and i = 2 give 1000 + 128 +
        // 44 = 1172.
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(elfFileHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Field at byte 44 of the i-th entry
        this.info = elfReader.readWord(allocate, elfFileHeader.sectionHeaderOffset + (elfFileHeader.sectionHeaderSize * i) + 44L);
    }
}
