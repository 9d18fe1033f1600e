/*
 * Immutable holder of an SmpServiceItem list, an Int limit and a Boolean flag.
 */
package uz.myid.android.sdk

data class SmpServicesFeedDto(
    val items: List<SmpServiceItem>,
    val visibleLimit: Int,
    val hasMore: Boolean,
)
