/*
 * Bundles a parameter map, info items and service config for payment confirmation.
 */
package uz.myid.android.sdk

data class PaymentConfirm(
    val parameters: HashMap<String, Any>,
    val info: List<InfoItem>,
    val service: ServiceConfig
)
