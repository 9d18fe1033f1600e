/*
 * Declares the news operations. The paged list comes as a Flowable. View-count change, like,
 * unlike and lookup each come as a Single keyed by the news id.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.remote.response.news.NewsLikeResponse
import uz.click.evo.data.remote.response.news.NewsListResponse
import uz.click.evo.data.remote.response.news.NewsViewResponse

interface NewsRepository {
    fun getNewsList(page: Int, pageSize: Int): Flowable<List<NewsListResponse>>

    fun changeNewsViewCount(id: Long): Single<NewsViewResponse>

    fun likeNews(id: Long): Single<NewsLikeResponse>

    fun unlikeNews(id: Long): Single<NewsLikeResponse>

    fun getNewsById(id: Long): Single<NewsListResponse>
}
