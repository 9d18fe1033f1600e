/*
 * Groups three resource ids and an optional class name as one value.
 */
package uz.myid.android.sdk

internal data class ViewConfig(
    val dayViewRes: Int,
    val monthHeaderRes: Int,
    val monthFooterRes: Int,
    val monthViewClass: String?
)
