/*
 * Defines news data operations: a paged list stream, a single-item fetch by id, and like, unlike
 * and view-count updates that each return an Int.
 */
package uz.click.evo.ui.news

import io.reactivex.Flowable
import io.reactivex.Single

interface NewsInteractor {
    fun getNewsList(page: Int, pageSize: Int): Flowable<ArrayList<PostNews>>
    fun getNewsById(id: Long): Single<PostNews>
    fun likeNews(id: Long): Single<Int>
    fun unlikeNews(id: Long): Single<Int>
    fun changeNewsViewCount(id: Long): Single<Int>
}
