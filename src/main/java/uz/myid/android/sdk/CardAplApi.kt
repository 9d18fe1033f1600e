/*
 * Declares suspend RPC calls for card applications: adding a card, adding a card with payment,
 * listing banks and fetching a directory. Each call takes an id parameter, which defaults to the
 * current user id from UserIdProviderInstance.
 */
package uz.myid.android.sdk

interface CardAplApi {
    @RpcMethod("card_apl.add")
    suspend fun addCard(
        @RpcBody request: AddCardApplicationRequest,
        @RpcParam("id") id: Long? = UserIdProviderInstance.currentUserId()
    ): ConfirmResponse<Void>

    /**
     * Calls the same card_apl.add method as addCard, but reads the response as a PaymentResponse
     * instead of a ConfirmResponse.
     */
    @RpcMethod("card_apl.add")
    suspend fun addCardAndPay(
        @RpcBody request: AddCardApplicationRequest,
        @RpcParam("id") id: Long? = UserIdProviderInstance.currentUserId()
    ): PaymentResponse

    @RpcMethod("card_apl.banks")
    suspend fun getBanks(
        @RpcBody request: CardApplicationBanksRequest,
        @RpcParam("id") id: Long? = UserIdProviderInstance.currentUserId()
    ): List<CardApplicationBankResponse>

    @RpcMethod("card_apl.directory")
    suspend fun getDirectory(
        @RpcParam("id") id: Long? = UserIdProviderInstance.currentUserId()
    ): CardApplicationDirectoryResponse
}
