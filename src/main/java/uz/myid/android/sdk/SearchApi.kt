/*
 * Declares RPC calls for logging a search keyword and for running a service search in two response
 * formats. The two service searches carry the Auth annotation; the keyword tracker does not.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

interface SearchApi {

    @RpcMethod("track.search.keyword")
    suspend fun trackSearchKeyword(
        @Body request: SearchKeywordRequest,
        @RpcParam("id") id: Long? = AppConfig.currentId()
    ): ApiResponse<Unit>

    @Auth
    @RpcMethod("service.search")
    suspend fun getServices(
        @Body request: SearchRequest,
        @RpcParam("id") id: Long? = AppConfig.currentId()
    ): SearchResponse

    @Auth
    @RpcMethod("service.search.v2")
    suspend fun getServicesV2(
        @Body request: SearchRequest,
        @RpcParam("id") id: Long? = AppConfig.currentId()
    ): SearchV2Response
}
