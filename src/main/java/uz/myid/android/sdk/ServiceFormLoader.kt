/*
 * Fetches a service's payment request from the repository, then fills each form element's
 * auto-complete hints with hints looked up by merchant id and element name.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.ServiceMerchant

internal class ServiceFormLoader(
    private val hintRepository: AutoCompleteHintDao3,
    private val serviceRepository: BarcodeQrRepository
) : Fetcher {

    override suspend fun fetchData(serviceCode: String): PaymentRequest4? =
        serviceRepository.fetchData(serviceCode).also {
            // Non-merchant services and null ids return the request unchanged.
            val serviceId = (it.service as? ServiceMerchant)?.id?.toInt() ?: return@also

            it.form?.form?.forEach { container ->
                container.forEach { element ->
                    val hints = hintRepository.deleteHint(serviceId, element.name)
                    // Only the hint text of each entity is kept.
                    element.autoCompleteHints = hints.map { hintEntity -> hintEntity.hint }
                }
            }
        }
}
