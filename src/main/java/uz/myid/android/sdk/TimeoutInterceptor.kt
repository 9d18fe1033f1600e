/*
 * Wraps another request factory so that each response it creates is paired with a fixed timeout in
 * OffsetChronology; two instances are equal only when both delegate and timeout match.
 */
package uz.myid.android.sdk

internal class TimeoutInterceptor(
    private val delegate: RequestFactory4,
    private val timeoutMillis: Long,
) : RequestFactory4 {
    override fun create(request: Request3): Response2 {
        return OffsetChronology(delegate.create(request), timeoutMillis)
    }

    override fun equals(other: Any?): Boolean {
        return other is TimeoutInterceptor && other.timeoutMillis == timeoutMillis && other.delegate == delegate
    }

    override fun hashCode() = delegate.hashCode() * 31 + timeoutMillis.hashCode()
}
