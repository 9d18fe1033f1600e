/*
 * Immutable, module-internal model of one address row, where only resolvedAddress, isDefault and
 * isActive have defaults and every other field must be passed.
 */
package uz.myid.android.sdk

internal data class AddressUiItem(
    val id: String,
    val name: String,
    val city: String,
    val street: String,
    val subtitle: String,
    val resolvedAddress: AddressResolvedAddress? = null,
    val latitude: Double,
    val longitude: Double,
    val house: String,
    val apartment: String,
    val postalCode: String,
    val entry: String,
    val floor: String,
    val lockerCode: String,
    val comment: String,
    val isDefault: Boolean = false,
    val isActive: Boolean = true
)
