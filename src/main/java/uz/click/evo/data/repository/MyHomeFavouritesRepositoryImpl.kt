package uz.click.evo.data.repository

import com.app.basemodule.utils.RandomUtils
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.await
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.myhome.MyHomeEntity
import uz.click.evo.data.local.entity.myhome.MyHomeRemovedEventEntity
import uz.click.evo.data.remote.request.myhomeV2.DeleteMyHomeUserRequest
import uz.click.evo.data.remote.request.myhomeV2.DeleteMyHomeRequest
import uz.click.evo.data.remote.request.myhomeV2.MyHomeUpdateAmountNotificationRequest
import uz.click.evo.data.remote.request.myhomeV2.MyHomeUpdateDateNotificationRequest
import uz.click.evo.data.remote.response.myhomeV2.MyHomeUpdateAmountNotificationResponse
import uz.click.evo.data.remote.response.myhomeV2.MyHomeUpdateDateNotificationResponse
import uz.click.evo.data.remote.response.myhome.AddMyHomeResponse
import uz.click.evo.data.remote.request.favourites.AddToMyHomeFromFavoriteRequest
import uz.click.evo.data.remote.response.myhomeV2.MyHomeResponse
import uz.click.evo.data.remote.response.myhomeV2.toEntity
import uz.click.evo.data.remote.servicies.FavouritesService
import uz.myid.android.sdk.HomeDao2
import uz.myid.android.sdk.MyHomeDao
import uz.myid.android.sdk.MyHomePaymentDetailsRepository
import uz.myid.android.sdk.MyHomePaymentItem
import uz.myid.android.sdk.MyHomePaymentRequest
import uz.myid.android.sdk.MyHomePaymentResponse
import uz.myid.android.sdk.MyHomeRepository
import uz.myid.android.sdk.SaveMyHomeRequest

/**
 * Adds favourites to a home through the server; the homes themselves come from the server
 * ("myhome.v2.list", the method HomeApi2 names for them) and are kept in my_home_table; a new home
 * is added by HomeApi2's "myhome.v2.add", changed by its "myhome.v2.update", deleted by its
 * "myhome.v2.delete"; after each the list is loaded again. An account's balance and date notifications
 * are set and deleted by HomeApi2's "myhome.v2.notification.by.amount.update"/"by.date.update".
 * An account is paid by "myhome.v2.payment".
 */
class MyHomeFavouritesRepositoryImpl(
    private val httpService: FavouritesService = FavouritesService.get(),
    private val homesApi: HomesApi = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }
        .getRetrofitInstance().create(HomesApi::class.java),
    private val homesStore: MyHomeRepository = MyHomeDao(LocalDatabase.getInstanceDatabase()),
) : HomeDao2 {

    interface HomesApi {
        @POST("myhome.v2.list")
        suspend fun getHomes(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<MyHomeResponse>

        @POST("myhome.v2.payment")
        suspend fun makePayment(@Body request: MyHomePaymentRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom()): List<MyHomePaymentResponse>

        @POST("myhome.v2.add")
        suspend fun addHome(@Body request: SaveMyHomeRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom()): ResponseBody

        @POST("myhome.v2.add")
        suspend fun createHome(@Body request: SaveMyHomeRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom()): AddMyHomeResponse

        @POST("myhome.v2.update")
        suspend fun updateHome(@Body request: SaveMyHomeRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom()): ResponseBody

        @POST("myhome.v2.delete")
        suspend fun deleteHome(@Body request: DeleteMyHomeRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom()): ResponseBody

        @POST("myhome.v2.notification.by.amount.update")
        suspend fun updateAmountNotification(
            @Body request: MyHomeUpdateAmountNotificationRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom()
        ): MyHomeUpdateAmountNotificationResponse

        @POST("myhome.v2.notification.by.date.update")
        suspend fun updateDateNotification(
            @Body request: MyHomeUpdateDateNotificationRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom()
        ): MyHomeUpdateDateNotificationResponse

        @POST("myhome.v2.shared.user.remove")
        suspend fun leaveHome(@Body request: DeleteMyHomeUserRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom()): ResponseBody
    }

    override suspend fun setFavouriteState(myHomeId: Long, favouriteId: String) {
        httpService.addToMyHomeFromFavourite(AddToMyHomeFromFavoriteRequest(favouriteId, myHomeId)).await()
    }

    override fun observeHomes(): Flow<List<MyHomeEntity>> = homesStore.loadHomeIds()

    // No source of lost-access events stands in the build (the pending-removed table has no DAO joined).
    override fun observeRemoved(): Flow<MyHomeRemovedEventEntity> = emptyFlow()

    // The user's own access goes as the shared user's removal without a user (the request's default).
    override suspend fun reloadHome(homeId: Long) {
        homesApi.leaveHome(DeleteMyHomeUserRequest(homeId))
        fetchHomes()
    }

    // The server's order is kept as each home's sortOrder.
    override suspend fun fetchHomes() {
        homesStore.refresh(homesApi.getHomes().mapIndexed { index, home -> home.toEntity(index) })
    }

    // One account in the payment's list; the server answers each account's payment.
    override suspend fun makePayment(cardAccountId: Long, accountId: Long, amount: BigDecimal): MyHomePaymentResponse =
        homesApi.makePayment(MyHomePaymentRequest(cardAccountId, listOf(MyHomePaymentItem(accountId, amount)))).first()

    override suspend fun createPayments(cardAccountId: Long, payments: List<MyHomePaymentItem>): List<MyHomePaymentResponse> =
        homesApi.makePayment(MyHomePaymentRequest(cardAccountId, payments))

    // The new home is stored as the server lists it after the add.
    override suspend fun addHome(homeTitle: String) {
        homesApi.addHome(SaveMyHomeRequest(title = homeTitle, district = null, street = null, imageId = null, isMain = false))
        fetchHomes()
    }

    override suspend fun createHome(
        title: String, district: String, street: String, imageId: Long,
        buildingNumber: Long?, apartmentNumber: Long?, isMain: Boolean,
    ): Long? {
        val response = homesApi.createHome(
            SaveMyHomeRequest(null, title, district, street, imageId, buildingNumber, apartmentNumber, isMain)
        )
        fetchHomes()
        return response.id
    }

    override suspend fun updateHome(
        id: Long, title: String, district: String, street: String, imageId: Long,
        buildingNumber: Long?, apartmentNumber: Long?, isMain: Boolean,
    ) {
        homesApi.updateHome(SaveMyHomeRequest(id, title, district, street, imageId, buildingNumber, apartmentNumber, isMain))
        fetchHomes()
    }

    override suspend fun deleteHome(id: Long) {
        homesApi.deleteHome(DeleteMyHomeRequest(id))
        fetchHomes()
    }

    override suspend fun getHome(id: Long): MyHomeEntity? = homesStore.loadHomeIds().first().firstOrNull { it.id == id }

    // An account's notifications ("myhome.v2.notification.by.amount.update"/"by.date.update"; a delete is
    // the same call disabled); the account the payment details keep takes what the server answers.
    override suspend fun saveBalance(accountId: Long, amount: BigDecimal) {
        val response = homesApi.updateAmountNotification(MyHomeUpdateAmountNotificationRequest(accountId, amount))
        MyHomePaymentDetailsRepository.update(accountId) { it.copy(notificationAmount = response.amount.takeIf { response.isEnabled }) }
    }

    override suspend fun confirm(accountId: Long) {
        homesApi.updateAmountNotification(MyHomeUpdateAmountNotificationRequest(accountId, isEnabled = false))
        MyHomePaymentDetailsRepository.update(accountId) { it.copy(notificationAmount = null) }
    }

    override suspend fun updateDateNotification(accountId: Long, dateTime: String) {
        val response = homesApi.updateDateNotification(MyHomeUpdateDateNotificationRequest(accountId, dateTime))
        MyHomePaymentDetailsRepository.update(accountId) { it.copy(notificationDate = response.date.takeIf { response.isEnabled }) }
    }

    override suspend fun deleteDateNotification(accountId: Long) {
        homesApi.updateDateNotification(MyHomeUpdateDateNotificationRequest(accountId, isEnabled = false))
        MyHomePaymentDetailsRepository.update(accountId) { it.copy(notificationDate = null) }
    }
}
