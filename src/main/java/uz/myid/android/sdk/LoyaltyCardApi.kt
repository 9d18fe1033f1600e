/*
 * Declares suspend RPC calls for adding, editing, listing and removing loyalty cards and for
 * listing partners; each takes an id that, when omitted, is read from AppConfig.userIdProvider at
 * call time.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import uz.click.evo.data.remote.request.loyaltycard.RemoveLoyaltyCardRequest

internal interface LoyaltyCardApi {


    /**
     * The id travels as an RPC parameter, while the request object goes in the call body.
     */
    @RpcMethod("loyalty_card.add")
    suspend fun addLoyaltyCard(
        @RpcParam("id") id: Long = AppConfig.userIdProvider.userId(),
        @Body addLoyaltyCardRequest: AddLoyaltyCardRequest
    ): ApiResponse<Void?>


    @RpcMethod("loyalty_card.edit")
    suspend fun editLoyaltyCard(
        @RpcParam("id") id: Long = AppConfig.userIdProvider.userId(),
        @Body editLoyaltyCardRequest: EditLoyaltyCardRequest
    ): ApiResponse<Void?>

    /**
     * Unlike add, edit and remove, the two list calls return the decoded items directly rather
     * than an ApiResponse wrapper.
     */
    @RpcMethod("loyalty_card.list")
    suspend fun getLoyaltyCardList(
        @RpcParam("id") id: Long = AppConfig.userIdProvider.userId()
    ): List<LoyaltyCard>


    @RpcMethod("loyalty_card.partners")
    suspend fun getPartners(
        @RpcParam("id") id: Long = AppConfig.userIdProvider.userId()
    ): List<Partners>

    @RpcMethod("loyalty_card.remove")
    suspend fun removeLoyaltyCard(
        @RpcParam("id") id: Long = AppConfig.userIdProvider.userId(),
        @Body removeLoyaltyCardRequest: RemoveLoyaltyCardRequest
    ): ApiResponse<Void?>

}
