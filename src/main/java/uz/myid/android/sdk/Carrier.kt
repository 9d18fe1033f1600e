/*
 * Mobile carrier details, with every field defaulting to -1 or null so any of them can be left
 * out.
 */
package uz.myid.android.sdk

data class Carrier(
    val id: Int = -1,
    val name: String? = null,
    val mobileCountryCode: String? = null,
    val mobileNetworkCode: String? = null,
    val isoCountryCode: String? = null
) {
    companion object
}
