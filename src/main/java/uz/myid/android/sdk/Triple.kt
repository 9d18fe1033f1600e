/*
 * Serializable holder of three untyped nullable values, printed as (first, second, third).
 */
package uz.myid.android.sdk

import java.io.Serializable

data class Triple(val first: Any?,val second: Any?,val third: Any?) : Serializable {

    override fun toString(): String = "($first, $second, $third)"
}
