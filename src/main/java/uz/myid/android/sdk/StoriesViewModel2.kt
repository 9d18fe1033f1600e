/*
 * Feeds the stories widget. On creation it starts a repository reload and combines the stories and
 * all-loaded flows into uiState, mapping each story to its UI model. loadStories reloads with a
 * loading flag, and openStory sends an OpenStory event with the story's id.
 */
package uz.myid.android.sdk

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.repository.StoriesRepository

@HiltViewModel
class StoriesViewModel2 @Inject constructor(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val storiesRepository: StoriesRepository,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    val uiState = MutableStateFlow(StoriesWidgetUiState())

    val effects = MutableSharedFlow<StoriesEvent>()

    init {
        preloadStories()
        observeStories()
    }

    private fun observeStories() {
        // combine waits until both flows have emitted, then reruns on each new value from either,
        // pairing it with the other's latest.
        combine(
            storiesRepository.storiesFlow(),
            storiesRepository.allLoadedFlow()
        ) { stories, preloaded ->
            val storyList = stories.map { data -> data.toUi() }
                .toPersistentList()
            uiState.update { it.copy(storyList = storyList) }
            // storiesEndPage follows the repository's all-loaded flag.
            uiState.update { it.copy(storiesEndPage = preloaded) }
        }.launchIn(scope)
    }

    fun loadStories() {
        scope.launch {
            uiState.update { it.copy(isLoadingMode = true) }
            // isLoadingMode is cleared on completion even if the reload fails or is cancelled.
            storiesRepository.reloadStories()
        }.invokeOnCompletion { _ ->
            uiState.update { it.copy(isLoadingMode = false) }
        }
    }

    fun preloadStories() {
        scope.launch {
            // Unlike loadStories, this leaves isLoadingMode untouched.
            storiesRepository.reloadStories()
        }
    }

    fun openStory(model: StoryUiModel) {
        scope.launch {
            effects.emit(StoriesEvent.OpenStory(model.id))
        }
    }
}
