/*
 * Holds the state of a paged news list: the loaded items, the selected item, and one-shot events
 * for view-count, like and lookup results. The first page is requested as soon as the view model
 * is created. onLoadMore appends pages of BATCH_SIZE items, and a trailing null marks that more
 * may follow. changeViewCount, likeNews and unlikeNews act only after selectedNews and
 * selectedNewsPosition are set. Every subscription is added to the inherited disposable.
 */
package uz.click.evo.ui.news

import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.plus
import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.local.pref.Preferences

class NewsViewModel : BaseViewModel() {

    companion object {
        private const val BATCH_SIZE = 5
    }

    val interactor: NewsInteractor by lazy { NewsInteractorImpl() }

    val newsList = MutableLiveData<ArrayList<PostNews?>>()
    /**
     * Working list shared by loadNews and onLoadMore. Its last entry may be the null placeholder.
     */
    val news = arrayListOf<PostNews?>()
    val loading = MutableLiveData<Boolean>()
    val newsViewCountChange = LiveEvent<Int>()
    val newsLikeCount = LiveEvent<Int>()
    val openNewsDetails = LiveEvent<PostNews>()

    var selectedNews: PostNews? = null
    /**
     * Indexes newsList.value, while selectedNews supplies the id. Both must refer to the same
     * item.
     */
    var selectedNewsPosition: Int = 0
    var isLoadMoreState = false
    /**
     * Starts at 1. loadNews resets it and onLoadMore increments it before each request.
     */
    var page = 1
    var action: NewsAction = NewsAction.UNKNOWN

    var animatedWhenOpen: Boolean = false
    val cacheUpdated = MutableLiveData<Long>()

    init {
        loadNews()
    }

    fun loadNews() {
        isLoadMoreState = false
        page = 1
        // loading turns true when the stream is requested and false in doFinally, whether the
        // stream completes, fails or is disposed.
        disposable + interactor.getNewsList(page, BATCH_SIZE)
            .doOnRequest { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe({
                if (it.isNotEmpty()) {
                    // Stores the id of the first item in Preferences. An empty first page leaves
                    // the stored id as it was.
                    it[0]?.let { first -> Preferences.lastNewsId = first.id }
                }
                // Clearing replaces earlier pages. For example, a 5-item page gives 6 entries (5
                // items plus null), while a 3-item page gives 3 entries.
                news.clear()
                news.addAll(it)
                // a trailing null marks that another page may be available
                if (it.size == BATCH_SIZE) news.add(null)
                // A copy of news is posted every time, so observers never see it change in
                // place.
                newsList.postValue(ArrayList(news))
            }, {
                errorProcess(it)
            })
    }

    fun changeViewCount() {
        if (selectedNews == null) return

        disposable + interactor.changeNewsViewCount(selectedNews!!.id)
            .subscribe({
                // Changes the object already posted without posting the list again, so the new
                // count reaches observers through newsViewCountChange.
                newsList.value?.get(selectedNewsPosition)?.views = it
                newsViewCountChange.postValue(it)
            }, {
                errorProcess(it)
            })
    }


    fun likeNews() {
        if (selectedNews == null) return

        disposable + interactor.likeNews(selectedNews!!.id).subscribe({
            // selectedNews and the list entry may be separate objects, so both are updated.
            selectedNews?.likeStatus = true
            newsList.value?.run {
                this[selectedNewsPosition]?.likeStatus = true
                this[selectedNewsPosition]?.likes = it

            }
            newsLikeCount.postValue(it)
        }, {
            errorProcess(it)
        })
    }

    fun unlikeNews() {
        if (selectedNews == null) return

        disposable + interactor.unlikeNews(selectedNews!!.id).subscribe({
            selectedNews?.likeStatus = false
            newsList.value?.run {
                this[selectedNewsPosition]?.likeStatus = false
                this[selectedNewsPosition]?.likes = it
            }
            newsLikeCount.postValue(it)
        }, {
            errorProcess(it)
        })
    }

    fun onLoadMore() {
        page++
        isLoadMoreState = true
        // Unlike loadNews, this request does not touch loading.
        disposable + interactor.getNewsList(page, BATCH_SIZE)
            .subscribe({
                if (news.isNotEmpty()) {
                    // Drops the last entry before appending, which after a full page is the null
                    // placeholder. For example, 6 entries become 5, then a full page adds 5 items
                    // plus null, giving 11.
                    news.removeAt(news.size - 1)
                }
                news.addAll(it)
                if (it.size == BATCH_SIZE) news.add(null)
                newsList.postValue(ArrayList(news))
            }, {
                errorProcess(it)
            })
    }

    fun getNewsById(id: Long) {
        // Set before subscribing and cleared in doFinally.
        loading.postValue(true)
        disposable + interactor.getNewsById(id)
            .doFinally { loading.postValue(false) }
            .subscribe({
                openNewsDetails.postValue(it)
            }, { errorProcess(it) })
    }

}
