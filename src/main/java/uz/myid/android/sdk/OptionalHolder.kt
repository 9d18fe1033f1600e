package uz.myid.android.sdk

public class OptionalHolder(
    resultValue: ResultValue? = null,
    @JvmField public var closed: Boolean = false,
    value: ResultSource3
) {
    @JvmField public val source: ResultSource3 = value

    // Releases the source while open; the result is always null.
    public fun resolve(): ResultValue? {
        // Once closed, the source is not released again here.
        if (closed) return null
        source.release()
        return null
    }
}
