/*
 * Holds a result code and a comparison score and compares them by value.
 */
package uz.myid.android.sdk

class MyIdResultModel(
    val code: String,
    val comparison: Double
) {
    /**
     * The scores are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
     * matches how Double hashCode treats them.
     */
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is MyIdResultModel -> false
            else -> code == other.code && comparison.compareTo(other.comparison) == 0
        }

    override fun hashCode(): Int =
        31 * code.hashCode() + comparison.hashCode()

    override fun toString(): String =
        "MyIdResultModel(" +
            "code=$code, " +
            "comparison=$comparison" +
            ")"
}
