package uz.myid.android.sdk

interface ChatApi {
    @ApiMethod
    @Auth("get.locations")
    suspend fun getNearbyUsersByLocation(
        @Payload body: LocationsRequest,
        @Param("id") currentUserId: Long? = AppConfig2.UserIdProviderInstance.getUserId(),
    ): List<ChatEntity>
}
