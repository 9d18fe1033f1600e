package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import com.app.basemodule.utils.lang.Lingver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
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
 * mini-apps search's catalogue and results by category "menu.v2.service.search" (search), the
 * favourites saved in their order "menu.v2.favorite.save" (ids).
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

        @POST("menu.v2.favorite.save")
        suspend fun saveFavorites(
            @Body params: Map<String, @JvmSuppressWildcards List<String>>,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
        )
    }

    private val menu = MutableStateFlow<Map<MenuCategoryV2Entity, List<MenuServiceV2Entity>>>(emptyMap())
    private val favorites = MutableStateFlow<List<String>>(emptyList())

    /** The favourites as edited in the mini apps' settings; null while they follow the stored ones. */
    private val edited = MutableStateFlow<List<String>?>(null)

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

    override suspend fun refresh() {
        sync()
        syncFavorites()
    }

    override fun warmUp() {
        edited.value = null
    }

    override fun observeServices(): Flow<List<MenuServiceV2Entity>> =
        combine(observeCategoriesWithServices(), favorites, edited) { menu, stored, edit ->
            val services = menu.values.flatten().associateBy { it.id }
            (edit ?: stored).mapNotNull { services[it] }
        }

    override fun observeFavoriteIds(): Flow<Set<String>> =
        combine(favorites, edited) { stored, edit -> (edit ?: stored).toSet() }

    override suspend fun saveFavorite(id: String) {
        edited.update { old -> (old ?: favorites.value).let { if (id in it) it else it + id } }
    }

    override fun reorderFavorites(fromId: String, toId: String) {
        edited.update { old ->
            val list = (old ?: favorites.value).toMutableList()
            val from = list.indexOf(fromId)
            val to = list.indexOf(toId)
            // As the view model moves its items: the moved one lands at the target's old index.
            if (from < 0 || to < 0 || from == to) old else list.apply { add(to, removeAt(from)) }
        }
    }

    override fun remove(id: String) {
        edited.update { old -> (old ?: favorites.value) - id }
    }

    override suspend fun saveFavoritesOrder(idList: List<String>) {
        api.saveFavorites(mapOf("ids" to idList))
        favorites.value = idList
        edited.value = null
    }

    override fun clear() {
        edited.value = null
    }
}
