/*
 * Tracks a reader's place in a run of stories and records views. nextStory moves storyIndex on and
 * fires completedData, while viewPost asks StoriesInteractor to count a view once per post and
 * publishes the new total on the main thread.
 */
package uz.click.evo.ui.news.stories

import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import nj.StoriesInteractor
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.news.NewsAction
import uz.click.evo.data.local.dto.news.PostNewsStories

class DetailStoriesViewModel(
    private val interactor: StoriesInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val completedData = SingleLiveEvent<Boolean>()
    val pendingLikesData = SingleLiveEvent<Boolean>()
    val likeStatusData = SingleLiveEvent<Boolean>()
    val viewCountData = SingleLiveEvent<Int>()
    val viewsData = SingleLiveEvent<Int>()

    /**
     * Increments before firing, so an observer of completedData already sees the new index: from
     * 0, the first call gives 1.
     */
    fun nextStory() {
        storyIndex++
        completedData.value = true
    }

    fun viewPost(postNews: PostNewsStories) {
        scope.launch {
            // Posts the interactor reports as viewed are skipped, so nothing is sent or emitted
            // for them.
            if (interactor.isPostViewed(postNews.id)) return@launch
            interactor.viewPost(postNews.id).also {
                withContext(Dispatchers.Main) {
                    postNews.views = it
                    postNews.viewedPost = true
                    viewsData.value = it
                }
            }
        }
    }

    private val pendingViewsData = SingleLiveEvent<Int>()

    var newsAction = NewsAction.UNKNOWN

    var storyIndex = 0
}
