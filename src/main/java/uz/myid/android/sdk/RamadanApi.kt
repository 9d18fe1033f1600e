package uz.myid.android.sdk

internal interface RamadanApi {

    /**
     * The default id is evaluated on each call, so it follows the current user and may be null.
     */
    @Endpoint("ramadan.get.regions")
    suspend fun getRegions(@Named("id") id: Long? = UserIdProviderInstance.currentId()): List<Region>

    /**
     * Takes the same per-call default id as getRegions.
     */
    @Endpoint("ramadan.change.region")
    suspend fun changeRegion(
        @Named("id") id: Long? = UserIdProviderInstance.currentId(),
        @Body request: ChangeRegion
    ): ConfirmResponse<Void>

    @Endpoint("ramadan.get.time")
    suspend fun getTime(@Named("id") id: Long? = UserIdProviderInstance.currentId()): ConfirmResult
}
