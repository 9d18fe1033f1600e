/*
 * Searches a buffered byte source for a byte sequence, loading more data from its underlying
 * source in 8192-byte reads until a match is found, the allowed range is fully buffered, or the
 * source ends. indexOf drives the loop, and rangeMatches decides whether a partial match at the
 * buffer's tail makes another read worth doing.
 */
package uz.myid.android.sdk;

public abstract class BufferSearch
{

    public static final long indexOf(BufferedByteSource bufferedSource, ByteInput byteInput, int startIndex, int endIndex, long startPos, long startStartPos)
    {
        long size = byteInput.size();
        long endIndexLong = endIndex;
        Util.checkOffsetAndCount(size, startIndex, endIndexLong);
        if (bufferedSource.closed)
        {
            unnamed.CoroutineGuard.fail("closed");
            return 0L;
        }
        while (true)
        {
            long j = BufferIndexing.indexOf(bufferedSource.buffer, byteInput, startPos, startStartPos, startIndex, endIndex);
            if (j != -1L)
            {
                return j;
            }
            long size2 = bufferedSource.buffer.size();
            // j2 is the first start position at which a full match no longer fits in the buffered
            // bytes; 100 buffered bytes with endIndex 4 give 97, and the next pass resumes there
            // instead of rescanning.
            long j2 = (size2 - endIndexLong) + 1;

            if (j2 >= startStartPos)
            {
                return -1L;
            }
            if (rangeMatches(bufferedSource.buffer, byteInput, startIndex, endIndex, startPos, startStartPos))
            {
                if (bufferedSource.source.read(bufferedSource.buffer, 8192L) == -1L)
                {
                    return -1L;
                }
                startPos = Math.max(startPos, j2);
            }
            else
            {
                return -1L;
            }
        }
    }

    public static long indexOfDefault(BufferedByteSource _this, ByteInput byteInput, int i, int i2, long j, long j2, int i3, Object obj)
    {
        // Each set bit in the mask restores one default: bit 2 sets the start index to 0, bit 4
        // sets the end to the byte count, and bit 16 sets the upper bound to Long.MAX_VALUE.
        if ((i3 & 2) != 0)
        {
            i = 0;
        }
        if ((i3 & 4) != 0)
        {
            i2 = byteInput.size();
        }
        if ((i3 & 16) != 0)
        {
            j2 = Long.MAX_VALUE;
        }
        return indexOf(_this, byteInput, i, i2, j, j2);
    }

    public static final boolean rangeMatches(Buffer2 buffer, ByteInput byteInput, int startIndex, int endIndexExclusive, long offset, long maxDistance)
    {
        // A buffer shorter than maxDistance reports true, so indexOf reads more data.
        if (buffer.size() < maxDistance)
        {
            return true;
        }
        int startPosition = (int) Math.max(1L, buffer.size() - maxDistance + 1L);

        if (startPosition > (((int) Math.min(endIndexExclusive, buffer.size() - offset + 1L)) - 1))
        {
            return false;
        }
        int roundedEndIndex = (((int) Math.min(endIndexExclusive, buffer.size() - offset + 1L)) - 1);

        while (true)
        {
            if (buffer.rangeEquals(buffer.size() - roundedEndIndex, byteInput, startIndex, roundedEndIndex))
            {
                return true;
            }

            if (roundedEndIndex == startPosition)
            {
                return false;
            }
            roundedEndIndex--;
        }
    }
}
