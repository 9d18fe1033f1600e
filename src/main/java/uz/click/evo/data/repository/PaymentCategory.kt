/*
 * Two singleton payment categories, each with a key string, type-based equality, a fixed hash code
 * and a short display name.
 */
package uz.click.evo.data.repository

sealed class PaymentCategory(val key: String) {
    object MyHomeCategory : PaymentCategory("myhome") {
        /**
         * Matches any MyHomeCategory instance, not just this reference.
         */
        override fun equals(other: Any?): Boolean = this === other || other is MyHomeCategory

        override fun hashCode(): Int = -1315397941

        override fun toString(): String = "MyHome"
    }

    object OthersCategory : PaymentCategory("") {
        override fun equals(other: Any?): Boolean = this === other || other is OthersCategory

        override fun hashCode(): Int = -1261813373

        override fun toString(): String = "Others"
    }
}
