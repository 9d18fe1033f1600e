package uz.click.evo.data.remote.response.payment.confirm

/**
 * The values in parameters are untyped, so readers must cast each entry themselves.
 */
data class PaymentConfirm(
    val parameters: HashMap<String, Any>,
    val info: List<Info>,
    val service: ServiceConfirm
)
