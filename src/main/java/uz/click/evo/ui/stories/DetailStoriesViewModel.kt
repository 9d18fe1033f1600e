/*
 * Backs a story detail screen. observeStories feeds the stories LiveData, and the lookups by id
 * search only its PostStories entries. Until it emits, the lookups return 0 or null. Like, hide,
 * report, refresh and mark-viewed work runs in launched coroutines whose results are not sent back
 * to the caller.
 */
package uz.click.evo.ui.stories

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.news.PageableStory
import uz.click.evo.data.local.dto.news.PostStories
import uz.click.evo.data.local.dto.news.StoryAction
import uz.click.evo.data.local.dto.news.StoryLoadMore
import uz.click.evo.data.local.pref.legacy.WidgetDetailStorageLegacy
import uz.click.evo.data.repository.StoriesRepository

class DetailStoriesViewModel(
    private val interactor: StoriesInteractor,
    private val storiesRepository: StoriesRepository,
    private val widgetDetailStorage: WidgetDetailStorageLegacy,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    var selectedAction: StoryAction? = StoryAction.UNKNOWN

    val stories = MutableLiveData<List<PageableStory>>()
    private val loadingEvent = LiveEvent<Boolean>()
    val errorEvent = LiveEvent<Boolean>()
    val completeEvent = LiveEvent<Boolean>()

    /**
     * A like is added only when removeLike returns false. When removal reports success, the toggle
     * stops there.
     */
    fun toggleStoryLike(postNews: PostStories) {
        scope().launch {
            if (interactor.removeLike(postNews.id)) {
                return@launch
            }

            interactor.addLike(postNews.id)
        }
    }

    /**
     * The result is 0 when there is no list, and also when the id is not found, which is the same
     * value as the first position. Otherwise it is the position in the full list, which may end
     * with StoryLoadMore.
     */
    fun indexOfStoryById(id: Long): Int {
        val story = stories.value?.filterIsInstance<PostStories>()?.find { it.id == id }
        return stories.value?.run {
            if (story == null) 0 else indexOf(story)
        } ?: 0
    }

    fun findStoryById(id: Long): PostStories? {
        return stories.value?.filterIsInstance<PostStories>()?.find { it.id == id }
    }

    fun hideStory(postNews: PostStories) {
        scope().launch {
            interactor.hideStory(postNews.id)
        }
    }

    fun observeStories() {
        // Each emission of either flow rebuilds the list. StoryLoadMore is appended as the last
        // item while allLoaded is false. For example, 3 stories with allLoaded false give 4 items.
        storiesRepository.storiesFlow()
            .combine(storiesRepository.allLoadedFlow()) { stories, allLoaded ->
                val list = mutableListOf<PageableStory>()
                list.addAll(stories)
                if (!allLoaded) {
                    list.add(StoryLoadMore)
                }
                this.stories.value = list.toList()
            }
            .launchIn(scope())
    }

    fun refreshStories() {
        scope().launch {
            storiesRepository.reloadStories()
        }
    }

    fun markStoriesViewed(hasInitialViewed: Boolean?, hasAdditionalViewed: Boolean?) {
        // && binds tighter than ||, so stories are marked when the initial flag is true, or when
        // the additional flag is true and widget stories are not active. A null flag counts as not
        // viewed.
        if (
            hasInitialViewed == true
            || hasAdditionalViewed == true && !widgetDetailStorage.isActiveStories
        ) {
            scope().launch {
                storiesRepository.markAllStoriesViewed()
            }
        }
    }

    fun reportStory(postNews: PostStories) {
        scope().launch {
            interactor.report(postNews.id)
        }
    }
}
