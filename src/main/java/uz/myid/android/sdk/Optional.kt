/*
 * Wraps a nullable value with a presence check. get hands off to Failures.fail when the value is
 * absent, and orNull returns the value as it is.
 */
package uz.myid.android.sdk

class Optional private constructor(private val value: Any?) {

    fun get(): Any? {
        return value ?: Failures.fail("No value present")
    }

    val isPresent: Boolean
        get() = value != null

    fun orNull(): Any? {
        return value
    }

    companion object {
        /**
         * of(null) builds a new instance instead of returning EMPTY; isPresent is false for
         * either.
         */
        private val EMPTY: Optional = Optional(null)

        fun empty(): Optional {
            return EMPTY
        }

        fun of(value: Any?): Optional {
            return Optional(value)
        }
    }

}
