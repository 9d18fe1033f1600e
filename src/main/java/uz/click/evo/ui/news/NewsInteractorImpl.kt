/*
 * Turns repository news responses into PostNews objects and plain counts for the screen layer.
 * Each method takes one repository stream, converts its payload in a map step, and calls
 * subscribeOn(Schedulers.io()) so the repository work starts on an IO thread. The only state is
 * the repository, which is created on first use.
 */
package uz.click.evo.ui.news

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.repository.NewsRepository
import uz.click.evo.data.repository.NewsRepositoryImpl

class NewsInteractorImpl : NewsInteractor {

    /**
     * Built on first access, so creating the interactor does not build a repository.
     */
    private val newsRepository: NewsRepository by lazy { NewsRepositoryImpl() }

    override fun getNewsList(page: Int, pageSize: Int): Flowable<ArrayList<PostNews>> {
        // Each emitted list is converted item by item and copied into a new ArrayList to match the
        // declared type. A numeric likeStatus becomes true only when it equals 1, so 0 or 2 give
        // false. A null action is passed to findByCode as an empty string.
        return newsRepository.getNewsList(page, pageSize).map {
            it
                .map { response ->
                    PostNews(
                        id = response.id,
                        url = response.url,
                        shortContent = response.shortContent,
                        title = response.title,
                        textContent = response.textContent,
                        publishedTime = response.publishedTime,
                        likeStatus = response.likeStatus == 1,
                        likes = response.likes,
                        views = response.views,
                        imageUrl = response.imageUrl,
                        action = NewsAction.findByCode(response.action ?: "")
                    )
                }.let { result -> ArrayList(result) }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun getNewsById(id: Long): Single<PostNews> {
        return newsRepository.getNewsById(id).map {
            // This field mapping is repeated from getNewsList, so a change to PostNews has to be
            // made in both places.
            PostNews(
                id = it.id,
                url = it.url,
                shortContent = it.shortContent,
                title = it.title,
                textContent = it.textContent,
                publishedTime = it.publishedTime,
                likeStatus = it.likeStatus == 1,
                likes = it.likes,
                views = it.views,
                imageUrl = it.imageUrl,
                action = NewsAction.findByCode(it.action ?: "")
            )
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Only viewCount is emitted, and the other response fields are dropped.
     */
    override fun changeNewsViewCount(id: Long): Single<Int> {
        return newsRepository.changeNewsViewCount(id).map {
            it.viewCount
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits the likesCount returned by the server. likeNews and unlikeNews differ only in the
     * repository call.
     */
    override fun likeNews(id: Long): Single<Int> {
        return newsRepository.likeNews(id).map {
            it.likesCount
        }
            .subscribeOn(Schedulers.io())
    }

    override fun unlikeNews(id: Long): Single<Int> {
        return newsRepository.unlikeNews(id).map {
            it.likesCount
        }
            .subscribeOn(Schedulers.io())
    }
}
