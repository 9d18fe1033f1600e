package uz.myid.android.sdk

/**
 * A [SizeResolver] that uses the provided [size].
 */
data class RealSizeResolver(private val size: BalanceState2) : SizeResolver {

    /**
     * Returns the same size on every call and never actually suspends.
     */
    override suspend fun getSize(): BalanceState2 = size
}
