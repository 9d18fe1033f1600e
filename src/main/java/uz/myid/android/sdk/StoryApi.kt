package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.remote.request.news.NewsViewRequest

interface StoryApi {

    /**
     * Each method defaults the "id" header to a request id, as the news service does; pass id to
     * override.
     */
    @POST("stories.list")
    suspend fun getStoriesList(
        @Body request: StoryListRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
    ): List<StoryResponse>

    @POST("stories.get")
    suspend fun getStoriesById(
        @Body request: StoryByIdRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
    ): StoryResponse

    /**
     * Like and unlike take the same NewsViewRequest and return the same response type.
     */
    @POST("news.like")
    suspend fun likeStory(
        @Body request: NewsViewRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
    ): StoryLikeResponse

    @POST("news.unlike")
    suspend fun unlikeStory(
        @Body request: NewsViewRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
    ): StoryLikeResponse

    @POST("news.view")
    suspend fun changeStoryViewsCount(
        @Body request: NewsViewRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
    ): StoryViewResponse
}
