package uz.myid.android.sdk

/**
 * Equality compares these lambdas by reference, so rebuilt instances never match.
 */
internal data class AddressMapCameraCallbacks(
    val onMapPointChanged: (LatLng) -> Unit,
    val onMapCameraMoving: (Long?) -> Unit,
    val onMapAddressResolved: (String, String, String) -> Unit,
    val onMapAddressResolveFailed: (String, String) -> Unit
)
