/*
 * Declares Retrofit POST calls for the news list, a single item by id, liking, unliking and view
 * counting, all on the evo base set in get(). Like, unlike and view all take NewsViewRequest as
 * their body, so one request object can drive any of the three.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.news.NewsByIdRequest
import uz.click.evo.data.remote.request.news.NewsListRequest
import uz.click.evo.data.remote.request.news.NewsViewRequest
import uz.click.evo.data.remote.response.news.NewsLikeResponse
import uz.click.evo.data.remote.response.news.NewsListResponse
import uz.click.evo.data.remote.response.news.NewsViewResponse

interface NewsService {

    /**
     * This call returns a Flowable, yet Retrofit emits the parsed list once and then completes, so
     * a subscriber sees at most one item per call.
     */
    @POST("news.list")
    fun getNewsList(
        @Body request: NewsListRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<List<NewsListResponse>>

    @POST("news.like")
    fun likeNews(
        @Body request: NewsViewRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<NewsLikeResponse>

    @POST("news.unlike")
    fun unlikeNews(
        @Body request: NewsViewRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<NewsLikeResponse>

    @POST("news.get")
    fun getNewsById(
        @Body request: NewsByIdRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<NewsListResponse>

    /**
     * Like the like and unlike calls, this returns its own response type rather than the news item
     * that getNewsById emits.
     */
    @POST("news.view")
    fun changeNewsViewsCount(
        @Body request: NewsViewRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<NewsViewResponse>

    companion object {
        fun get() = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }.getRetrofitInstance().create(
            NewsService::class.java)
    }
}
