/*
 * Pairs a group number with a data offset that may be null.
 */
package uz.myid.android.sdk

data class ObjectLocation(
    val group: Int,
    val dataOffset: Int?,
)
