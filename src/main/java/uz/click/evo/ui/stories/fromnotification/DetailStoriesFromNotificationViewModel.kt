package uz.click.evo.ui.stories.fromnotification

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.news.PostStories

class DetailStoriesFromNotificationViewModel(private val interactor: StoriesInteractor, loggingManager: LoggingManager) :
    BaseViewModel(loggingManager) {
    /**
     * Holds the fetched story. It stays unchanged when neither the argument nor the interactor
     * supplies an id.
     */
    val stories = MutableLiveData<PostStories>()
    /**
     * Read by the activity on close and back to decide whether to return RESULT_OK.
     */
    var resultSet = false

    fun loadStories(id: Long?) {
        scope.launch {
            // Without an explicit id, fall back to the stored one; stop if there is none
            val currentId = id ?: interactor.getCurrentStoryId() ?: return@launch
            stories.value = interactor.getStory(currentId)
        }
    }
}
