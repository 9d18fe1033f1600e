package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.entity.myhome.MyHomeUsersEntity
import uz.click.evo.data.remote.request.myhomeV2.DeleteMyHomeUserRequest
import uz.click.evo.data.remote.request.myhomeV2.GetMyHomeAccessLink
import uz.click.evo.data.remote.request.myhomeV2.GetMyHomeUsersRequest
import uz.click.evo.data.remote.response.myhomeV2.MyHomeAccessLinkResponse

/**
 * A home's access as its access and users screens (MyHomeAccessViewModel, MyHomeUsersViewModel)
 * call it: the users the home is shared with and the link that shares it.
 */
interface ConfirmationService {
    /** The home's shared users as last loaded. */
    fun observeUsers(homeId: Long): Flow<List<MyHomeUsersEntity>>

    /** Loads the home's shared users from the server. */
    suspend fun refreshUsers(homeId: Long)

    /** Takes the home's access from the user on the server. */
    suspend fun removeUser(homeId: Long, userId: Long)

    /** A new link that shares the home. */
    suspend fun fetchHomeLink(homeId: Long): String
}

/** The home access's server methods (the names HomeApi2 gives them). */
interface MyHomeAccessApi {
    @POST("myhome.v2.share.link.generate")
    suspend fun getHomeAccessLink(
        @Body request: GetMyHomeAccessLink,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): MyHomeAccessLinkResponse

    @POST("myhome.v2.shared.users.get")
    suspend fun getHomeUsers(
        @Body request: GetMyHomeUsersRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<MyHomeUserResponse>

    @POST("myhome.v2.shared.user.remove")
    suspend fun deleteHomeUser(
        @Body request: DeleteMyHomeUserRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Any?

    companion object {
        fun get(): MyHomeAccessApi = AppServiceGenerator.getRetrofitInstance().create(MyHomeAccessApi::class.java)
    }
}

/**
 * The home access over [MyHomeAccessApi]; the users are kept in memory for the process, so the
 * access screen and the users screen over it show the same list.
 */
class MyHomeAccessRepository(private val api: MyHomeAccessApi = MyHomeAccessApi.get()) : ConfirmationService {

    override fun observeUsers(homeId: Long): Flow<List<MyHomeUsersEntity>> = users.map { it[homeId].orEmpty() }

    override suspend fun refreshUsers(homeId: Long) {
        val loaded = api.getHomeUsers(GetMyHomeUsersRequest(homeId)).map { it.toEntity(homeId) }
        users.value = users.value + (homeId to loaded)
    }

    override suspend fun removeUser(homeId: Long, userId: Long) {
        api.deleteHomeUser(DeleteMyHomeUserRequest(homeId, userId))
        users.value = users.value + (homeId to users.value[homeId].orEmpty().filter { it.id != userId })
    }

    override suspend fun fetchHomeLink(homeId: Long): String = api.getHomeAccessLink(GetMyHomeAccessLink(homeId)).accessLink

    companion object {
        private val users = MutableStateFlow<Map<Long, List<MyHomeUsersEntity>>>(emptyMap())
    }
}
