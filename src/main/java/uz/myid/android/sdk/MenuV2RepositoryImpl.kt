package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import com.app.basemodule.utils.lang.Lingver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity
import uz.click.evo.data.local.entity.menuV2.toEntity
import uz.click.evo.data.remote.response.menuV2.MenuCategoriesV2Response
import uz.click.evo.data.remote.response.menuV2.MenuServiceV2Response

/**
 * The menu of mini apps (MenuV2Repository) and its favourites (ConfirmApi2, the view models'
 * favoriteMenuV2Repository), held for the process: the menu's Room tables have no DAO in the
 * build, so the store is in memory. No server method for the menu lists stands in the code; the
 * methods below are chosen (see README): categories "menu.v2.category.list", a category's services
 * "menu.v2.service.list" (category_id), the favourite mini apps' ids "menu.v2.favorite.list", the
 * mini-apps search's catalogue and results by category "menu.v2.service.search" (search).
 */
class MenuV2RepositoryImpl(
    private val api: Api = AppServiceGenerator.apply { endpoint = "https://api.payments.example/evo/" }
        .getRetrofitInstance().create(Api::class.java),
) : MenuV2Repository, ConfirmApi2 {

    interface Api {
        @POST("menu.v2.category.list")
        suspend fun getCategories(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<MenuCategoriesV2Response>

        @POST("menu.v2.service.list")
        suspend fun getServices(
            @Body params: Map<String, String>,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
        ): List<MenuServiceV2Response>

        @POST("menu.v2.favorite.list")
        suspend fun getFavorites(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<String>

        @POST("menu.v2.service.search")
        suspend fun searchServices(
            @Body params: Map<String, String>,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
        ): List<uz.myid.android.sdk.MenuServicesSearchV2Response>
    }

    private val menu = MutableStateFlow<Map<MenuCategoryV2Entity, List<MenuServiceV2Entity>>>(emptyMap())
    private val favorites = MutableStateFlow<List<String>>(emptyList())

    override fun observeCategoriesWithServices(): Flow<Map<MenuCategoryV2Entity, List<MenuServiceV2Entity>>> =
        menu.map { all -> all.filterKeys { it.lang == Lingver.LANGUAGE_CURRENT } }

    override suspend fun sync() {
        val lang = Lingver.LANGUAGE_CURRENT
        val categories = api.getCategories().map { it.toEntity(lang) }
        val loaded = categories.associateWith { category ->
            api.getServices(mapOf("category_id" to category.id)).map { it.toEntity(lang, category.id) }
        }
        menu.update { old -> old.filterKeys { it.lang != lang } + loaded }
    }

    override fun observeIsFavorite(merchantId: String?): Flow<Boolean> = favorites.map { merchantId in it }

    override suspend fun checkMerchantStatus(merchantId: String): Boolean {
        val added = merchantId !in favorites.value
        favorites.update { if (added) it + merchantId else it - merchantId }
        return added
    }

    /** isForService: the featured categories (the services' list), else the others. */
    override fun observeCategories(isForService: Boolean): Flow<List<MenuCategoryV2Entity>> =
        observeCategoriesWithServices().map { all -> all.keys.filter { it.isFeatured == isForService } }

    override suspend fun getServiceCategories() = api.searchServices(emptyMap())

    override suspend fun searchServices(query: String) =
        api.searchServices(mapOf("search" to query)).flatMap { it.services }

    override suspend fun syncFavorites() {
        favorites.value = api.getFavorites()
    }
}
