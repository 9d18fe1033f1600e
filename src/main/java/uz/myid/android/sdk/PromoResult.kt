/*
 * Mutable code and message pair. Reassigning either field changes its data-class equality and
 * hash.
 */
package uz.myid.android.sdk

data class PromoResult(
    var code: Int,
    var message: String
)
