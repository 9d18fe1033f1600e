package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import uz.click.evo.data.remote.request.fines.AddFineRequest

/**
 * Each id defaults to UserSession.currentUserId(), evaluated at every call, so calls follow
 * whichever user the session holds then.
 */
interface FinesApi {

    @RpcMethod("gubdd_fine.list")
    suspend fun getFines(@RpcArg("id") id: Long? = UserSession.currentUserId()): FinesResponse

    @RpcMethod("gubdd_fine.update")
    suspend fun updateState(
        @RpcArg("id") id: Long? = UserSession.currentUserId(),
        @RpcBody request: UpdateFineStateRequest
    ): StateFineResponse

    @RpcMethod("gubdd_fine.add")
    suspend fun addFine(
        @RpcArg("id") id: Long? = UserSession.currentUserId(),
        @RpcBody request: AddFineRequest
    ): ApiResponse<Void?>

    @RpcMethod("gubdd_fine.edit")
    suspend fun editFineData(
        @RpcArg("id") id: Long? = UserSession.currentUserId(),
        @RpcBody request: EditFineDataRequest
    ): ApiResponse<Void?>

}
