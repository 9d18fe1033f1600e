/*
 * Immutable display state for one nearby item; only distance has no default.
 */
package uz.myid.android.sdk

data class NearbyIndoorUiState(
    val id: Long = 0,
    val categoryId: Int = 0,
    val distance: DistanceValue?,
    val image: String = "",
    val name: String = "",
    val maintenance: Boolean = false,
    val version: Int? = null,
    val label: String? = null,
    val qrOnly: Boolean = false
)
