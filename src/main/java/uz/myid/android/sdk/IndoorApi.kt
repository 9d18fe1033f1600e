package uz.myid.android.sdk

import uz.click.evo.data.local.entity.IndoorCategory

/**
 * Each default id is read when the call is made, so it follows the current user and may be null.
 */
interface IndoorApi {

    @x7i("indoor.category.list")
    suspend fun getIndoorCategories(
        @ydb("id") id: Long? = AppConfig.UserIdProviderInstance.userId
    ): List<IndoorCategory>

    @x7i("indoor.service.list")
    suspend fun getIndoorServices(
        @ul2 request: IndoorServiceRequest,
        @ydb("id") id: Long? = AppConfig.UserIdProviderInstance.userId
    ): List<IndoorService>

    @x7i("promo.bigcashback.indoor.category.list")
    suspend fun getIndoorBigcashbackCategories(
        @ydb("id") id: Long? = AppConfig.UserIdProviderInstance.userId
    ): List<IndoorCategory>

    @x7i("promo.bigcashback.indoor.service.list")
    suspend fun getBigCashbackIndoorServices(
        @ul2 request: IndoorServiceRequest,
        @ydb("id") id: Long? = AppConfig.UserIdProviderInstance.userId
    ): List<IndoorService>
}
