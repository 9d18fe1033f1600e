/*
 * Passes written bytes on to a wrapped sink while feeding the same bytes into a message digest or
 * MAC, so the hash of everything written can be read afterwards. Each write walks the source
 * buffer's segment chain and hashes exactly byteCount bytes before handing them to the parent
 * write. Call finish only once writing is done.
 */
package uz.myid.android.sdk

import java.security.MessageDigest
import javax.crypto.Mac

/**
 * One of messageDigest or mac is expected to be non-null; finish and write fall back to the mac
 * with a non-null assertion.
 */
class HashingSink private constructor(
        sink: ClosableSink, private val messageDigest: MessageDigest?, private val mac: Mac?
) : ForwardingSink(sink) {
    constructor(sink: ClosableSink, messageDigest: MessageDigest) : this(sink, messageDigest, null)

    constructor(sink: ClosableSink, algorithm: String) : this(sink, MessageDigest.getInstance(algorithm))

    /**
     * MessageDigest.digest resets the digest, so a second call returns the hash of nothing written
     * since.
     */
    fun finish(): ByteInput = ByteInput(messageDigest?.digest() ?: mac!!.doFinal())

    override fun write(source: Buffer2, byteCount: Long) {
        source.size().checkOffsetAndCount(0L, byteCount)

        var remaining = byteCount
        var s = source.head!!

        while (remaining > 0L) {
            // Hashes at most what is left in the current segment; for example, 100 bytes over
            // segments of 64 and 36 take two passes.
            val toHash = Math.min(remaining, (s.limit - s.pos).toLong()).toInt()
            messageDigest?.update(s.data, s.pos, toHash) ?: mac!!.update(s.data, s.pos, toHash)
            remaining -= toHash.toLong()
            s = s.next!!
        }

        super.write(source, byteCount)
    }

    companion object {
        fun sha256(sink: ClosableSink): HashingSink = HashingSink(sink, "SHA-256")
    }
}
