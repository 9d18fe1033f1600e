/*
 * Sends story view, like and unlike actions through the interactor in a coroutine, then copies
 * each returned count into the given PostStories and into the matching event. Both the post object
 * and the event are updated on the main dispatcher, so the screen's copy of the post and its
 * observers get the same count.
 */
package uz.click.evo.ui.stories.fromnotification

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.utils.livedata.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.news.PostStories

class DetailStoriesNotificationViewModel(private val interactor: StoriesInteractor, loggingManager: LoggingManager) :
    BaseViewModel(loggingManager) {
    val views = SingleLiveEvent<Int>()
    val likes = SingleLiveEvent<Int>()

    fun recordView(postNews: PostStories) {
        scope.launch {
            // A view is recorded only if the interactor reports this post id as not yet viewed;
            // otherwise neither the post nor views changes.
            if (!interactor.isViewed(postNews.id)) {
                val result = interactor.recordView(postNews.id)
                val count = result
                withContext(Dispatchers.Main) {
                    postNews.views = count
                    postNews.isViewedPost = true
                    views.value = count
                }
            }
        }
    }

    fun likePost(postNews: PostStories) {
        scope.launch {
            val result = interactor.likePost(postNews.id)
            val count = result
            // The count returned by the interactor replaces the post's like count; it is not
            // incremented locally.
            withContext(Dispatchers.Main) {
                postNews.likeStatus = true
                postNews.likes = count
                likes.value = count
            }
        }
    }

    fun unlikePost(postNews: PostStories) {
        scope.launch {
            val result = interactor.unlikePost(postNews.id)
            val count = result
            withContext(Dispatchers.Main) {
                postNews.likeStatus = false
                postNews.likes = count
                likes.value = count
            }
        }
    }
}
