/*
 * Declares the wallet RPC calls for rates, activation, deletion and creation, each tagged with its
 * method name. Every call's id defaults to a fresh RequestIdGenerator.nextId() value unless the
 * caller passes one, and the three WithBody calls send their request object as RpcBody.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.request.wallet.CreateWalletRequest

interface WalletApi {

    @RpcMethod("wallet.rates")
    suspend fun getWalletRates(
        @RpcParam("id") id: Long? = RequestIdGenerator.nextId()
    ): List<WalletRateResponse>


    @WithBody
    @RpcMethod("wallet.activate")
    suspend fun activateWallet(
        @RpcBody activateWalletRequest: ActivateWalletRequest,
        @RpcParam("id") id: Long? = RequestIdGenerator.nextId()
    ): ConfirmResponse3<Void?>

    @WithBody
    @RpcMethod("wallet.delete")
    suspend fun deleteWallet(
        @RpcBody deleteWalletRequest: DeleteWalletRequest,
        @RpcParam("id") id: Long? = RequestIdGenerator.nextId()
    ): ConfirmResponse3<Void?>

    @WithBody
    @RpcMethod("wallet.create")
    suspend fun createWallet(
        @RpcBody createWalletRequest: CreateWalletRequest,
        @RpcParam("id") id: Long? = RequestIdGenerator.nextId()
    ): AccountInfo
}
