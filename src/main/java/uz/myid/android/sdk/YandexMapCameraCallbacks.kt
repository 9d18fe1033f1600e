package uz.myid.android.sdk

/**
 * Equality compares these lambdas by identity, so separately created lambdas make instances
 * unequal.
 */
internal data class YandexMapCameraCallbacks(
    val onMapPointChanged: (Pair<Double, Double>) -> Unit,
    val onMapCameraMoving: (Boolean) -> Unit,
    val onMapAddressResolved: (Double, Double, String) -> Unit,
    val onMapAddressResolveFailed: (Double, Double) -> Unit
)
