/*
 * Holds a possibly null value together with its source and error, and compares by all three, with
 * value comparison and hashing left to the source.
 */
package uz.myid.android.sdk

class ResultWrapper<out T : Any>(
    val value: T?,
    val source: Source,
    val error: ResultError
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ResultWrapper<*>) {
            return source == other.source && source.equals(value, other.value) && error == other.error
        }
        return false
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // Hashing uses the same fields as equals.
        result = 31 * result + source.hashCode(value)
        result = 31 * result + error.hashCode()
        return result
    }

}
