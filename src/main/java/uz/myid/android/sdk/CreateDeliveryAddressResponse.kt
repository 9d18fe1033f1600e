package uz.myid.android.sdk

/**
 * Holds only the "id" field of the JSON response body.
 */
internal data class CreateDeliveryAddressResponse(@JsonName(name = "id") val id: String)
