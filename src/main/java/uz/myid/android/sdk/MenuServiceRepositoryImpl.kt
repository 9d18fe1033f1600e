package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import com.app.basemodule.utils.lang.Lingver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.dto.menu.MenuDetailDto
import uz.click.evo.data.local.dto.menu.toDto
import uz.click.evo.data.local.entity.menuservices.MenuRegionEntity
import uz.click.evo.data.local.entity.menuservices.toEntity
import uz.click.evo.data.remote.request.menu.MenuDetailRequest
import uz.click.evo.data.remote.request.menu.MenuSendFeedbackRequest
import uz.click.evo.data.remote.response.menu.MenuDetailResponse
import uz.click.evo.data.remote.response.menu.MenuOfferAcceptResponse
import uz.click.evo.data.remote.response.menu.MenuRegionResponse

/**
 * The menu's mini-app services on the server (FeedbackApi, the view models' menuServiceRepository),
 * with the members MenuServiceViewModel calls: the regions by the methods ConfirmRemote names for
 * them ("mini.app.get.regions", "mini.app.set.region"; the region's key chosen: region_id), the
 * menu reloaded after a region is set, the mini apps opened last (in memory).
 */
class MenuServiceRepositoryImpl(
    private val api: Api = AppServiceGenerator.apply { endpoint = "https://api.payments.example/evo/" }
        .getRetrofitInstance().create(Api::class.java),
) : FeedbackApi {

    interface Api {
        @POST("mini.app.get.regions")
        suspend fun getRegions(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<MenuRegionResponse>

        @POST("mini.app.set.region")
        suspend fun updateSelectedRegion(
            @Body params: Map<String, String>,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
        ): ResponseBody

        @POST("menu.detail")
        suspend fun getDetail(@Body request: MenuDetailRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom()): MenuDetailResponse

        @POST("menu.offer.accept")
        suspend fun acceptOffer(@Body request: MenuDetailRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom()): MenuOfferAcceptResponse

        @POST("menu.disclaimer.set")
        suspend fun acceptDisclaimer(@Body request: MenuDetailRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom()): ResponseBody

        @POST("menu.send.feedback")
        suspend fun sendFeedback(@Body request: MenuSendFeedbackRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom()): ResponseBody
    }

    private val reloads = MutableSharedFlow<Unit>()
    private val regions = MutableStateFlow<List<MenuRegionEntity>>(emptyList())
    private val lastSeen = LinkedHashMap<String, Long>()

    override fun getClient(): Flow<*> = reloads.asSharedFlow()

    override fun getPreferences(): Flow<List<MenuRegionEntity>> =
        regions.map { all -> all.filter { it.lang == Lingver.LANGUAGE_CURRENT } }

    /** A mini app opened from the menu: kept as the last seen one. */
    override suspend fun fetchCards(id: String) {
        lastSeen[id] = System.currentTimeMillis()
    }

    /** The mini app's offer accepted (MiniAppWelcomeViewModel.loadMenu; "menu.offer.accept", as ConfirmRemote names it). */
    override suspend fun fetchHistory(id: String): Boolean = api.acceptOffer(MenuDetailRequest(id)).success

    /** The mini app's offer (MiniAppWelcomeViewModel; "menu.detail", as ConfirmRemote names it). */
    override suspend fun fetchNotifications(id: String?): MenuDetailDto = api.getDetail(MenuDetailRequest(id.orEmpty())).toDto()

    /** The region picked in the menu's filter: set on the server, then the menu reloads. */
    override suspend fun fetchTransactions(id: String) {
        api.updateSelectedRegion(mapOf("region_id" to id))
        loadRegions()
        reloads.emit(Unit)
    }

    /**
     * The mini app's disclaimer accepted in its web part (MiniAppWebViewModel.setConsentChecked): the
     * user's data may go to it ("menu.disclaimer.set", the call ConfirmRemote names for it).
     */
    override suspend fun fetchUserInfo(id: String) {
        api.acceptDisclaimer(MenuDetailRequest(id))
    }

    /** The menu's regions (MenuServiceViewModel.loadMenuServices). */
    override suspend fun logout() = loadRegions()

    /**
     * A message to the mini app's support (the web part's support page; "menu.send.feedback", as
     * ConfirmRemote names it). MenuSendFeedbackRequest holds no rating: a rating goes by miniapp.rating.set.
     */
    override suspend fun sendFeedback(col: String, body: String, rating: Int?) {
        api.sendFeedback(MenuSendFeedbackRequest(col, body))
    }

    private suspend fun loadRegions() {
        val lang = Lingver.LANGUAGE_CURRENT
        regions.value = api.getRegions().map { it.toEntity(lang) }
    }
}
