package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import uz.click.evo.data.remote.request.removerestriction.VerifyFaceRequest

import androidx.room.Query

interface CallbackApi {
    /**
     * The id defaults to the current user id, read again on every call.
     */
    @Auth
    @Endpoint("identification.verify")
    suspend fun verifyFace(
        @Query("id") id: Long? = UserIdProviderInstance.currentId(),
        @Body request: VerifyFaceRequest
    ): VerifyFaceResponse

    @Endpoint("ticket.callback.request")
    suspend fun callbackRequest(
        @Query("id") id: Long? = UserIdProviderInstance.currentId()
    ): ApiResponse<Void>
}
