package uz.click.evo.data.remote.request.clickradar

import uz.myid.android.sdk.te3
import com.squareup.moshi.Json

/**
 * When no list is passed, users takes the value returned by te3.n().
 */
data class NearbyUserRequest(
    @field:Json(name = "users") val users: List<Long> = te3.n(),
)
