/*
 * Sends a searched keyword to the server's track.search.keyword method through a Retrofit
 * interface built by AppServiceGenerator. The response body is returned by the call but never
 * read, so only a failed request shows, as a thrown exception.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.search.TrackSearchKeywordRequest
import uz.click.evo.data.remote.request.search.TrackSearchKeywordType
import uz.click.evo.data.repository.SearchRepository

/** SearchRepository by the method SearchApi names for it ("track.search.keyword"). */
class SearchRepositoryImpl(
    private val api: Api = AppServiceGenerator.apply { endpoint = "https://api.payments.example/evo/" }
        .getRetrofitInstance().create(Api::class.java),
) : SearchRepository {

    // Each call gets an "id" header from RandomUtils.reqeustRandom() unless the caller passes one.
    interface Api {
        @POST("track.search.keyword")
        suspend fun trackSearchKeyword(
            @Body request: TrackSearchKeywordRequest,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
        ): ResponseBody
    }

    // The keyword goes in as given, the type as its type string, and the position as the request's
    // isFound value.
    override suspend fun trackSearchKeyword(keyword: String, type: TrackSearchKeywordType, position: Int) {
        api.trackSearchKeyword(TrackSearchKeywordRequest(keyword = keyword, type = type.type, isFound = position))
    }
}
