/*
 * Holds a fixed Int as a ValueSpec; resolving ignores the request and yields ResolvedIntSpec of
 * that value.
 */
package uz.myid.android.sdk

internal class IntValueHolder(
    val value: Int = 0
) : ValueSpec {
    override fun resolve(request: Request3): ResolvedSpec =
        ResolvedIntSpec(value)

    override fun equals(other: Any?): Boolean =
        other is IntValueHolder && other.value == value

    override fun hashCode(): Int = value
}
