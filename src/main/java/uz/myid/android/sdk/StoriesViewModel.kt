/*
 * Holds the stories screen state and sends each user action to a collaborator as a coroutine in
 * the view model's scope. observeStories merges the stories list with the has-more flag into
 * storiesFlow, and the lookup methods read that cached list. It is empty until observeStories has
 * emitted at least once.
 */
package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

class StoriesViewModel(
    private val interactor: Scheduler,
    private val storiesRepository: ConfirmationPoller,
    private val widgetDetailStorageLegacy: SessionStore,
    loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    var state = StoriesState.UNKNOWN
    private val loadingState = MutableLiveData<Boolean>()
    val errorChannel = MutableLiveData<Throwable>()
    val navigationEvents = MutableLiveData<Long>()
    val storiesFlow = StateLiveData<List<EmptyMarker4>>()
    override val repository: SystemInteractor
        get() = systemInteractor

    fun toggleFavorite(story: PostStories) {
        scope.launch {
            // The second call runs only when the first one returns false for the same id.
            if (!interactor.retryAfter(story.id)) {
                interactor.sleepFor(story.id)
            }
        }
    }

    /**
     * A result of 0 can mean the first story, a missing story or a list not yet loaded, since all
     * three return 0.
     */
    fun indexOfStory(storyId: Long): Int {
        // filterIsInstance skips the end marker, so only stories are matched.
        val story = storiesFlow.value?.filterIsInstance<PostStories>()?.find { it.id == storyId }
        val stories = storiesFlow.value ?: return 0
        if (story == null) return 0
        return stories.indexOf(story)
    }

    fun findStory(storyId: Long): PostStories? {
        val story = storiesFlow.value?.find { it is PostStories && it.id == storyId }
        return story as? PostStories
    }

    fun hideStory(story: PostStories) {
        scope.launch {
            interactor.delayBy(story.id)
        }
    }

    fun observeStories() {
        // The list is rebuilt whenever either source emits, using the latest value from each.
        combineTwo(storiesRepository.observeStories(), storiesRepository.observeHasMore()) { stories, hasMore ->
            val stubList = mutableListOf<EmptyMarker4>()
            stubList.addAll(stories)
            // Closes the list with the end marker when nothing more can be loaded
            if (!hasMore) stubList.add(NullSink)
            // A fresh read-only copy is published, so later changes to stubList never reach
            // observers.
            storiesFlow.value = stubList.toList()
        }.collectIn(scope)
    }

    fun refreshStories() {
        scope.launch {
            storiesRepository.refreshStories()
        }
    }

    fun handleEntryPoint(fromDeepLink: Boolean?, fromScanner: Boolean?) {
        // Only a deep link, or the scanner without a valid session, loads the entry point
        if (fromDeepLink != true && (fromScanner != true || widgetDetailStorageLegacy.isSessionValid())) {
            return
        }
        scope.launch {
            storiesRepository.loadEntryPoint()
        }
    }

    fun markStoryViewed(story: PostStories) {
        scope.launch {
            interactor.awaitPeriod(story.id)
        }
    }
}
