package uz.myid.android.sdk

/**
 * One service of a multi payment as the screen shows it: the fields of MultiPaymentServiceDto
 * less the amount, in the order MultiPaymentServiceMapper passes them.
 */
data class ServiceInfo2(
    val id: Long,
    val serviceId: Long,
    val serviceTitle: String,
    val account: String,
    val logo: String?,
    val params: String,
    val maintenance: Boolean,
    val cardTypes: List<String>,
)
