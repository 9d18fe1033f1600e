/*
 * Finds where a byte sequence first starts inside a range of a ByteSource, or returns -1 when it
 * is absent.
 */
package uz.myid.android.sdk;

public abstract class ByteSearchKt {
    public static final long indexOfBytes(ByteSource byteSource, ByteInput bytes, long startIndex, long toIndex) {
        if (bytes.size() > 0) {
            byte first = bytes.get(0);
            // With toIndex 10 and 3 bytes, lastIndex is 8, so only starts 0..7 can fit; a
            // candidate that fails rangeEquals resumes the scan one past it.
            long lastIndex = toIndex - bytes.size() + 1;
            long searchIndex = startIndex;
            while (searchIndex < lastIndex) {
                long index = byteSource.indexOf(first, searchIndex, lastIndex);
                if (index == -1 || byteSource.rangeEquals(index, bytes)) {
                    return index;
                }
                searchIndex = index + 1;
            }
            return -1L;
        }
        unnamed.ArgumentFailer.fail("bytes is empty");
        return 0L;
    }
}
