package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.remote.request.clickradar.NearbyUserByLocationRequest
import uz.click.evo.data.remote.response.click_radar.NearbyUserResponse

/** Click Radar's server method: the user's radar status at a position, answered with the users nearby. */
interface ClickRadarApi {
    @POST("get.locations")
    suspend fun getNearbyUsersByLocation(
        @Body body: NearbyUserByLocationRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
    ): List<NearbyUserResponse>
}
