package uz.myid.android.sdk

/**
 * Fixed carries a value. Min, Max and Intrinsic are singletons with no data.
 */
sealed class Dimension2 {

    class Fixed
    /**
     * A dimension of using a fixed [value].
     */
    internal constructor(
        val value: Float
    ) : Dimension2()

    object Min : Dimension2()

    object Max : Dimension2()

    object Intrinsic : Dimension2()
}
