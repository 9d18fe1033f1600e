/*
 * Bundles four map camera callback functions so they travel as one value.
 */
package uz.myid.android.sdk

/**
 * The resolved callback takes two strings; the failure callback takes one optional string.
 */
internal data class YandexMapCameraCallbacks(
    val onMapPointChanged: (AddressPoint) -> Unit,
    val onMapCameraMoving: (AddressPoint) -> Unit,
    val onMapAddressResolved: (AddressPoint, String, String) -> Unit,
    val onMapAddressResolveFailed: (AddressPoint, String?) -> Unit
)
