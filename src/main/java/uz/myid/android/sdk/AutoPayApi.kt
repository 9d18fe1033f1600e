/*
 * Declares suspend calls that save, switch the status of, delete and list auto-payments; each also
 * sends an id query that falls back to userIdProvider.currentId() when the caller omits it.
 */
package uz.myid.android.sdk

interface AutoPayApi {

    /**
     * Unlike the other calls, this one takes loose key-value params instead of a typed request.
     */
    @Endpoint("autopay.save")
    @FormBody
    suspend fun saveAutoPay(
        @Body params: Map<String, Any>,
        @Query("id") id: Long? = userIdProvider.currentId()
    ): ConfirmResponse<Void>

    @Endpoint("autopay.change.status")
    suspend fun changeStatusAutoPay(
        @Body request: ChangeStatusAutoPayRequest,
        @Query("id") id: Long? = userIdProvider.currentId()
    ): ConfirmResponse<Void>

    @Endpoint("autopay.delete")
    suspend fun removeFromAutoPay(
        @Body request: RemoveFromAutoPayRequest,
        @Query("id") id: Long? = userIdProvider.currentId()
    ): ConfirmResponse<Void>


    @Endpoint("autopay.list")
    suspend fun getAutoPayments(
        @Query("id") id: Long? = userIdProvider.currentId()
    ): List<AutoPaymentResponse>
}
