/*
 * Calls verifySms on the owner's api with "v2", the endpoint and the request.
 */
package uz.myid.android.sdk

class SendV2Request(
    private val owner: TransactionRepository2,
    private val endpoint: String,
    private val request: TransactionConfirmRequest
) {
    suspend operator fun invoke(): Any? = owner.api.verifySms("v2", endpoint, request)
}
