/*
 * Backs a paged news-story screen. It loads the first page on construction, appends later pages,
 * and relays view and like counts for the story the UI has selected. newsItems is the single
 * backing list that newsList publishes, and a trailing null entry means a full page arrived and
 * more may follow. The caller must set selectedStories and selectedIndex before calling
 * updateViews, likeStory or unlikeStory, whose results patch that list entry and fire one-shot
 * events.
 */
package uz.click.evo.ui.news.news

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.ui.news.NewsInteractor
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.news.NewsAction
import uz.click.evo.data.local.dto.news.PostNewsStories
import uz.click.evo.data.local.pref.Preferences

class NewsViewModel(
    private val interactor: NewsInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Index into newsList of the story in selectedStories. Count updates are written to the entry
     * at this index.
     */
    var selectedIndex: Int = 0

    /**
     * Set to true from the start of loadMore until its coroutine completes, and cleared by
     * loadNews.
     */
    var loadingMore: Boolean = false
        private set

    var selectedStories: PostNewsStories? = null

    var flag = false

    /**
     * The value assigned here is always the newsItems instance itself, so observers receive the
     * same list object after each reload or append.
     */
    val newsList: MutableLiveData<ArrayList<PostNewsStories?>> = MutableLiveData()

    val newsItems = ArrayList<PostNewsStories?>()

    val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    val viewsCount: SingleLiveEvent<Int> = SingleLiveEvent()

    val likesCount: SingleLiveEvent<Int> = SingleLiveEvent()

    val storyDetail: SingleLiveEvent<PostNewsStories> = SingleLiveEvent()


    /**
     * Reset to 1 by loadNews and incremented by loadMore before its request.
     */
    var page = 1
        private set

    private var action: NewsAction = NewsAction.UNKNOWN

    val actionState: MutableLiveData<Any> = MutableLiveData()

    init {
        loadNews()
    }

    fun setAction(action: NewsAction) {
        this.action = action
    }

    fun updateViews() {
        selectedStories?.let { story ->
            scope.launch {
                val viewsCount = interactor.fetchViews(story.id)
                withContext(Dispatchers.Main) {
                    // The safe call leaves a null entry at selectedIndex, such as the end marker,
                    // untouched.
                    newsList.value?.get(selectedIndex)?.views = viewsCount
                    this@NewsViewModel.viewsCount.value = viewsCount
                }
            }
        }
    }

    fun loadNews() {
        loadingMore = false
        page = 1
        scope.launch {
            loadingState.value = true
            val news = interactor.loadNews(page, PAGE_SIZE)

            if (news.isNotEmpty()) {
                // Stores the id of the first item of page 1 in Preferences.lastNewsId.
                news[0]?.id?.let { Preferences.lastNewsId = it }
            }

            newsItems.clear()
            newsItems.addAll(news)
            // A trailing null marks that another page may follow
            if (news.size == PAGE_SIZE) {
                // For example, 5 results give 6 entries ending in null, while 3 results add no
                // marker, which tells the list that paging is done.
                newsItems.add(null)
            }
            newsList.value = newsItems
        }.invokeOnCompletion {
            loadingState.value = false
        }
    }

    fun loadStory(id: Long) {
        scope.launch {
            loadingState.value = true
            val postNewsStories = interactor.loadStory(id)
            storyDetail.value = postNewsStories
        }.invokeOnCompletion {
            loadingState.value = false
        }
    }

    fun likeStory() {
        selectedStories?.let { story ->
            scope.launch {
                val likesCount = interactor.likeStory(story.id)
                withContext(Dispatchers.Main) {
                    selectedStories?.likeStatus = true
                    newsList.value?.let { list ->
                        if (list[selectedIndex] != null) {
                            list[selectedIndex]?.likeStatus = true
                            list[selectedIndex]?.likes = likesCount
                        }
                    }
                    this@NewsViewModel.likesCount.value = likesCount
                }
            }
        }
    }

    fun loadMore() {
        page++
        loadingMore = true
        scope.launch {
            val news = interactor.loadNews(page, PAGE_SIZE)
            withContext(Dispatchers.Main) {
                if (newsItems.isNotEmpty()) {
                    // Drops the last entry, which is the null marker when the previous page was
                    // full. For example, [a,b,c,d,e,null] becomes [a..e] before page 2 is
                    // appended.
                    newsItems.removeAt(newsItems.size - 1)
                }
                newsItems.addAll(news)
                if (news.size == PAGE_SIZE) {
                    newsItems.add(null)
                }
                newsList.value = newsItems
            }
        }.invokeOnCompletion {
            loadingMore = false
        }
    }

    fun unlikeStory() {
        selectedStories?.let { story ->
            scope.launch {
                val likesCount = interactor.unlikeStory(story.id)
                withContext(Dispatchers.Main) {
                    selectedStories?.likeStatus = false
                    newsList.value?.let { list ->
                        if (list[selectedIndex] != null) {
                            list[selectedIndex]?.likeStatus = false
                            list[selectedIndex]?.likes = likesCount
                        }
                    }
                    this@NewsViewModel.likesCount.value = likesCount
                }
            }
        }
    }

    companion object {
        /**
         * Items per request. A page of exactly this size is what adds the trailing null marker.
         */
        private const val PAGE_SIZE = 5
    }
}
