/*
 * Serves news straight from NewsService. Each method wraps its arguments in a request object,
 * calls the matching endpoint and passes the result through retryUntilNetworkSuccess. No response
 * is stored locally here. The list comes back as a Flowable and every other call as a Single.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.remote.request.news.NewsByIdRequest
import uz.click.evo.data.remote.request.news.NewsListRequest
import uz.click.evo.data.remote.request.news.NewsViewRequest
import uz.click.evo.data.remote.response.news.NewsLikeResponse
import uz.click.evo.data.remote.response.news.NewsListResponse
import uz.click.evo.data.remote.response.news.NewsViewResponse
import uz.click.evo.data.remote.servicies.NewsService

class NewsRepositoryImpl(
    private val httpService: NewsService = NewsService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : NewsRepository {

    /**
     * page and pageSize are sent unchanged inside NewsListRequest, with no range check here.
     */
    override fun getNewsList(page: Int, pageSize: Int): Flowable<List<NewsListResponse>> =
        httpService.getNewsList(NewsListRequest(page, pageSize))
            .retryUntilNetworkSuccess()

    override fun changeNewsViewCount(id: Long): Single<NewsViewResponse> =
        httpService.changeNewsViewsCount(NewsViewRequest(id))
            .retryUntilNetworkSuccess()

    /**
     * Like, unlike and view-count change all send a NewsViewRequest that holds only the id. The
     * endpoint called, not the body, tells them apart.
     */
    override fun likeNews(id: Long): Single<NewsLikeResponse> =
        httpService.likeNews(NewsViewRequest(id))
            .retryUntilNetworkSuccess()

    override fun unlikeNews(id: Long): Single<NewsLikeResponse> =
        httpService.unlikeNews(NewsViewRequest(id))
            .retryUntilNetworkSuccess()

    override fun getNewsById(id: Long): Single<NewsListResponse> =
        httpService.getNewsById(NewsByIdRequest(id))
            .retryUntilNetworkSuccess()
}
