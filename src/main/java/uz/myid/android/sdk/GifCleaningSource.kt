/*
 * Passes upstream bytes through a look-ahead buffer and rewrites any frame delay below 2 to 10
 * after each Graphic Control Extension marker. read() fills the buffer through request(),
 * seekPrefix() finds the next marker, and readBuffered() drains buffered bytes into the sink.
 */
package uz.myid.android.sdk

internal class GifCleaningSource(
    source: iwn,
) : era(source) {

    private val buffer: sr2 = sr2()

    /**
     * Retries from one past each candidate until one passes both checks once request() has topped
     * up the buffer, or returns -1 when no candidate is left.
     */
    private fun seekPrefix(prefix: bv2): Long {
        var fromIndex = -1L
        do {
            fromIndex = buffer.G(prefix.i(0), fromIndex + 1)

        } while (fromIndex != -1L && (!request(prefix.H()) || !buffer.Q0(fromIndex, prefix)))

        return fromIndex
    }

    /**
     * Reads only the shortfall from upstream (3 buffered of 5 wanted asks for 2) and is true only
     * if all of it arrived.
     */
    private fun request(byteCount: Long): Boolean {
        if (buffer.size() >= byteCount) return true

        val needsToRead = byteCount - buffer.size()

        val actuallyRead = super.read(buffer, needsToRead)

        return actuallyRead == needsToRead
    }

    fun readBuffered(sink: sr2, byteCount: Long): Long {
        // coerceAtLeast(0) keeps a negative result out of the callers' running totals.
        return buffer.read(sink, byteCount).coerceAtLeast(0)
    }

    override fun read(sink: sr2, byteCount: Long): Long {
        request(byteCount = byteCount)
        if (buffer.size() == 0L) {
            return if (byteCount == 0L) 0L else -1L
        }

        var totalBytesRead: Long = 0

        while (true) {
            val controlStartIdx = seekPrefix(prefix = GRAPHIC_CONTROL_PREFIX)
            if (controlStartIdx == -1L) break
            // Sends controlStartIdx + 4 bytes to the sink. In the check below x(2) is the high
            // byte, so x(1)=1 with x(2)=0 gives 1 and is rewritten, while x(2)=1 gives 256 and is
            // kept.
            totalBytesRead += readBuffered(sink, byteCount = controlStartIdx + 4)

            // If the frame delay is below 2, rewrite it to 10 (100 ms).
            if (
                request(byteCount = 5)
                && buffer.x(4) == 0.toByte()
                && (buffer.x(2).toInt() and 0xff shl 8) or (buffer.x(1).toInt() and 0xff)
                < 2
            ) {
                sink.writeByte(buffer.x(0).toInt())
                sink.writeByte(10)
                sink.writeByte(0)
                buffer.skip(3)
            }
        }

        if (totalBytesRead < byteCount) {
            totalBytesRead += readBuffered(sink, byteCount = byteCount - totalBytesRead)
        }

        if (totalBytesRead == 0L) {
            return -1
        }

        return totalBytesRead
    }

    private companion object {
        // Graphic Control Extension in hexadecimal
        val GRAPHIC_CONTROL_PREFIX = bv2.d.b("0021F904")
    }
}
