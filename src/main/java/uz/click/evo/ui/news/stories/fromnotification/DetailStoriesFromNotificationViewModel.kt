/*
 * Loads one story for the notification screen on the base class's scope and publishes it through
 * the stories LiveData that the activity observes. resultSet is a plain flag that the activity
 * only reads when it closes.
 */
package uz.click.evo.ui.news.stories.fromnotification

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.ui.news.NewsInteractor
import uz.click.evo.data.local.dto.news.PostNewsStories

class DetailStoriesFromNotificationViewModel(
    private val interactor: NewsInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    var resultSet: Boolean = false

    val stories = MutableLiveData<PostNewsStories>()

    fun loadStories(id: Long?) {
        scope.launch {
            // Without a passed id, the interactor supplies one; nothing is loaded if it has none either
            interactor.getStories(id ?: interactor.getStoriesId() ?: return@launch).let {
                // postValue hands the story to observers on the main thread, whichever dispatcher
                // the scope runs on.
                stories.postValue(it)
            }
        }
    }
}
