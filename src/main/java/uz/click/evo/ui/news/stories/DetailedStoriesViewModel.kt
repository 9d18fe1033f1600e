/*
 * Sends views, likes and unlikes for a story post through StoriesInteractor. Each call launches in
 * scope, waits for the count the interactor returns, then switches to the main thread. There it
 * writes the count onto the given PostNewsStories object and emits it on viewsData or likesData.
 */
package uz.click.evo.ui.news.stories

import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import nj.StoriesInteractor
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.news.PostNewsStories

class DetailedStoriesViewModel(
    private val interactor: StoriesInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val viewsData = SingleLiveEvent<Int>()
    val likesData = SingleLiveEvent<Int>()

    fun viewPost(postNews: PostNewsStories) {
        scope.launch {
            // A view is sent only if the interactor says this id is not viewed yet. Otherwise the
            // coroutine ends without emitting anything.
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

    fun likePost(postNews: PostNewsStories) {
        scope.launch {
            // The returned count replaces likes and is not added to it: a result of 5 sets likes
            // to 5 whatever it held before.
            interactor.likePost(postNews.id).also {
                withContext(Dispatchers.Main) {
                    postNews.likeStatus = true
                    postNews.likes = it
                    likesData.value = it
                }
            }
        }
    }

    fun unlikePost(postNews: PostNewsStories) {
        scope.launch {
            // Works like likePost but clears likeStatus. It emits on the same likesData, so that
            // event carries only the count.
            interactor.unlikePost(postNews.id).also {
                withContext(Dispatchers.Main) {
                    postNews.likeStatus = false
                    postNews.likes = it
                    likesData.value = it
                }
            }
        }
    }
}
