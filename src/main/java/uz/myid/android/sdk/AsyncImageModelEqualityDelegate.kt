/*
 * Supplies two interchangeable equality strategies for image models, each pairing equals with a
 * matching hashCode so that values judged equal also hash equally. Default narrows the comparison
 * of two ImageRequest values to eight accessor results and uses ordinary equality for everything
 * else, while AllProperties always defers to the objects' own equals and hashCode.
 */
package uz.myid.android.sdk

internal interface AsyncImageModelEqualityDelegate {

    fun equals(a: Any?, b: Any?): Boolean

    fun hashCode(data: Any?): Int

    companion object Companion {

        @JvmField
        val Default: AsyncImageModelEqualityDelegate = object : AsyncImageModelEqualityDelegate {

            override fun equals(a: Any?, b: Any?): Boolean {
                if (this === b) return true
                return when {
                    // Two ImageRequest values count as equal when all eight accessors agree, even
                    // if anything else about them differs.
                    a is ImageRequest && b is ImageRequest -> {
                        a.c() == b.c() && a.d() == b.d() &&
                                a.q() == b.q() && a.r() == b.r() &&
                                a.i() == b.i() && a.x() == b.x() && a.w() == b.w() &&
                                a.v() == b.v()
                    }

                    else -> a == b
                }
            }

            override fun hashCode(data: Any?): Int = when (data) {
                is ImageRequest -> {
                    // Hashes the same eight accessors that equals compares, in the same order,
                    // folding each in with the factor 31; q() and i() contribute 0 when they
                    // return null.
                    var result = data.c().hashCode()
                    result = 31 * result + data.d().hashCode()
                    result = 31 * result + (data.q()?.hashCode() ?: 0)
                    result = 31 * result + data.r().hashCode()
                    result = 31 * result + (data.i()?.hashCode() ?: 0)
                    result = 31 * result + data.x().hashCode()
                    result = 31 * result + data.w().hashCode()
                    result = 31 * result + data.v().hashCode()
                    result
                }

                else -> data.hashCode()
            }

            override fun toString(): String {
                return "AsyncImageModelEqualityDelegate.Default"
            }
        }

        @JvmField
        val AllProperties: AsyncImageModelEqualityDelegate = object : AsyncImageModelEqualityDelegate {

            override fun equals(a: Any?, b: Any?): Boolean = a == b

            // A null model hashes to 0 through Kotlin's nullable hashCode extension.
            override fun hashCode(data: Any?): Int = data.hashCode()

            override fun toString(): String {
                return "AsyncImageModelEqualityDelegate.AllProperties"
            }
        }
    }
}
