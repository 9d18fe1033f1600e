package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import com.squareup.moshi.Json
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.repository.MyHomeFavouritesRepositoryImpl
import uz.click.evo.data.remote.request.myhomeV2.DeleteMyHomeAccountRequest
import uz.click.evo.data.remote.request.myhomeV2.GetMyAccountsRequest
import uz.click.evo.data.remote.response.myhomeV2.MyHomeAccountResponse
import uz.click.evo.data.remote.response.myhomeV2.MyHomeServiceResponse
import uz.click.evo.data.remote.response.myhomeV2.MyHomeSupportResponse
import uz.click.evo.data.remote.response.myhomeV2.toEntity
import uz.click.evo.data.local.entity.myhome.MyHomeSupportEntity
import uz.click.evo.data.local.entity.myhome.MyHomeAdsEntity
import uz.click.evo.data.local.entity.myhome.MyHomeAdsSectionEntity
import uz.click.evo.data.local.entity.myhome.MyHomeSectionWithAds
import uz.click.evo.data.local.entity.myhome.MyHomeServiceEntity
import uz.click.evo.data.remote.response.myhomeV2.MyHomeServiceAdResponse
import uz.click.evo.data.remote.response.myhomeV2.MyHomeServiceBackgroundImageResponse
import com.app.basemodule.utils.lang.Lingver

/*
 * The home screen's sources (HomeViewModel), written from its calls over the server methods
 * HomeApi2 names; what they load is kept in memory. HomeApi2 itself is out of the build.
 */

/** The home screen's and its payment details' server methods (the names HomeApi2 gives them). */
interface MyHomeScreenApi {
    @POST("myhome.v2.docs.link.get")
    suspend fun getDocsLink(@Header("id") id: Long? = RandomUtils.reqeustRandom()): MyHomeDocsLinkResponse

    @POST("myhome.v2.services.get")
    suspend fun getServices(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<MyHomeServiceResponse>

    @POST("myhome.v2.service.background.image.get")
    suspend fun getServiceBackgroundImage(@Header("id") id: Long? = RandomUtils.reqeustRandom()): MyHomeServiceBackgroundImageResponse

    @POST("myhome.v2.service.ads.get")
    suspend fun getServiceAds(@Header("id") id: Long? = RandomUtils.reqeustRandom()): MyHomeServiceAdResponse

    @POST("myhome.v2.ads.get")
    suspend fun getAds(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<AdState>

    @POST("myhome.v2.monthly.spendings.get")
    suspend fun getMonthlyStats(
        @Body request: GetMyHomeMonthlyStatsRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<MyHomeMonthlyStatsResponse>

    @POST("myhome.v2.account.list")
    suspend fun getAccounts(
        @Body request: GetMyAccountsRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<MyHomeAccountResponse>

    @POST("myhome.v2.autopayment.status.get")
    suspend fun getAutoPaymentStatus(
        @Body request: GetMyHomeAutoPaymentStatusRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): MyHomeAutoPaymentStatusResponse

    @POST("myhome.v2.phone.directory.get")
    suspend fun getSupport(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<MyHomeSupportResponse>

    @POST("myhome.v2.account.delete")
    suspend fun deleteAccount(
        @Body request: DeleteMyHomeAccountRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Any?

    companion object {
        fun get(): MyHomeScreenApi = AppServiceGenerator.getRetrofitInstance().create(MyHomeScreenApi::class.java)
    }
}

/** The link of the homes' documents (key chosen). */
data class MyHomeDocsLinkResponse(@Json(name = "link") val link: String)

/** The homes as the pager's pages (from my_home_table, loaded by "myhome.v2.list"), the documents link. */
class MyHomePagesRepository(
    private val homes: HomeDao2 = MyHomeFavouritesRepositoryImpl(),
    private val api: MyHomeScreenApi = MyHomeScreenApi.get(),
) {
    private val documentsLink = MutableStateFlow<String?>(null)

    fun observeHomes(): Flow<List<HomePage>> =
        homes.observeHomes().map { list -> list.map { HomePage.HomeItemPage(toState(it)) } }

    suspend fun refreshHomes() = homes.fetchHomes()

    fun observeDocumentsLink(): Flow<String?> = documentsLink

    suspend fun fetchDocumentsLink(): String =
        api.getDocsLink().link.also { documentsLink.value = it }

    /** The homes' status messages: no server method for them stands, so none comes. */
    fun observeStatusMessages(): Flow<HomeToast?> = emptyFlow()
}

/**
 * My Home's services ("myhome.v2.services.get", the categories among them), for both of its view
 * models (the first commit gives both this one source), and the services tab's header image
 * ("myhome.v2.service.background.image.get"); kept in memory.
 */
class CaptchaImageSource(private val api: MyHomeScreenApi = MyHomeScreenApi.get()) {
    private val services = MutableStateFlow<List<MyHomeServiceEntity>?>(null)
    private val image = MutableStateFlow<String?>(null)

    /** The home page's services (HomeViewModel); maxServices is how many there are. */
    fun observeServices(): Flow<List<ServiceState>?> =
        services.map { list -> list?.map { ServiceState(it.id, it.title, it.image, it.link, list.size) } }

    /** The services tab's services and categories (CategoryViewModel). */
    fun observeServiceItems(): Flow<List<MyHomeServiceEntity>> = services.map { it.orEmpty() }

    fun observeBlobType(): Flow<String?> = image

    suspend fun loadServices() {
        services.value = api.getServices().map { it.toEntity(Lingver.LANGUAGE_CURRENT, false) }
    }

    suspend fun refreshServices() = loadServices()

    /** Chosen: the tab's one other load, its header image. */
    suspend fun refreshCategories() {
        image.value = api.getServiceBackgroundImage().image
    }
}

/** The services tab's adverts with their section's title ("myhome.v2.service.ads.get"). */
class MyHomeServiceAdsRepository(private val api: MyHomeScreenApi = MyHomeScreenApi.get()) {
    private val section = MutableStateFlow<MyHomeSectionWithAds?>(null)

    fun getMessageFlow(): Flow<MyHomeSectionWithAds?> = section

    suspend fun refresh() {
        val lang = Lingver.LANGUAGE_CURRENT
        val sectionId = MyHomeAdsSectionEntity.createId(lang, false)
        val response = api.getServiceAds()
        section.value = MyHomeSectionWithAds(
            MyHomeAdsSectionEntity(sectionId, response.title, lang),
            response.ads.map { MyHomeAdsEntity(0L, it.order, it.link, it.image, it.title, it.description, lang, false, sectionId) },
        )
    }
}

/**
 * My Home's help phones ("myhome.v2.phone.directory.get") for HeldRequestOtpViewModel, in the
 * app's language, kept in memory (the my_home_support table's dao is out of the build).
 */
class MyHomeSupportRepository(private val api: MyHomeScreenApi = MyHomeScreenApi.get()) {
    private val support = MutableStateFlow<List<MyHomeSupportEntity>>(emptyList())

    suspend fun fetchData() {
        support.value = api.getSupport().map { it.toEntity(Lingver.LANGUAGE_CURRENT) }
    }

    fun getDataSource(): Flow<List<MyHomeSupportEntity>> = support
}

/** The home screen's adverts ("myhome.v2.ads.get"). */
class MyHomeAdsRepository(private val api: MyHomeScreenApi = MyHomeScreenApi.get()) {
    private val ads = MutableStateFlow<List<AdState>?>(null)

    fun observeAds(): Flow<List<AdState>?> = ads

    suspend fun loadAds() {
        ads.value = api.getAds()
    }
}

/**
 * A home's monthly spendings ("myhome.v2.monthly.spendings.get") as the chart's bars, and its
 * accounts: the view model's statistics and payments sources are this one instance.
 */
class MyHomeStatsRepository(private val api: MyHomeScreenApi = MyHomeScreenApi.get()) {
    private val bars = MutableStateFlow<Map<Long, List<BarData>>>(emptyMap())

    suspend fun loadStatistics(homeId: Long) {
        val months = api.getMonthlyStats(GetMyHomeMonthlyStatsRequest(homeId)).mapIndexed { index, month ->
            val services = month.topServices.toImmutableList()
            BarData(index.toLong(), month.month, month.monthShort, services, services, month.totalAmount)
        }
        bars.value = bars.value + (homeId to months)
    }

    fun getBills(homeId: Long): Flow<List<BarData>> = bars.map { it[homeId].orEmpty() }

    /** A home's accounts ("myhome.v2.account.list"); an account in maintenance is unavailable. */
    fun getPaymentItems(homeId: Long?): Flow<List<MyHomeAccount>> = flow {
        if (homeId == null) emit(emptyList()) else emit(
            // The payment details read the accounts kept here (MyHomePaymentDetailsRepository).
            api.getAccounts(GetMyAccountsRequest(homeId)).also { MyHomePaymentDetailsRepository.keep(it) }.map {
                MyHomeAccount(it.id, it.homeId, it.title, it.account, it.logo, it.balance, !it.maintenance)
            }
        )
    }

    /** A change of the homes' payments: nothing in the build signals one yet. */
    fun paymentUpdates(): Flow<Unit> = emptyFlow()
}
