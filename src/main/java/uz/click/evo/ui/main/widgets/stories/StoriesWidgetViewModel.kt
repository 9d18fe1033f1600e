/*
 * Pages news stories into one shared list for a stories widget. loadFirstPage collects a stream
 * for page one and rebuilds the list on each emission, while loadNextPage fetches the next page
 * once and appends it. Both publish the same ArrayList instance through storiesState. A trailing
 * null marks that another page may exist. pendingReload makes the next first-page emission fire
 * refreshSignal once.
 */
package uz.click.evo.ui.main.widgets.stories

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.ui.news.NewsInteractor
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.news.PostNewsStories
import uz.click.evo.data.local.pref.Preferences

class StoriesWidgetViewModel(
    private val interactor: NewsInteractor,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    companion object {
        private const val PAGE_SIZE = 5
    }

    val stories: ArrayList<PostNewsStories?> = arrayListOf()

    val storiesState = MutableLiveData<ArrayList<PostNewsStories?>>()

    val firstPageSignal = SingleLiveEvent<Unit>()
    val refreshSignal = SingleLiveEvent<Unit>()

    /**
     * Only true triggers refreshSignal; null and false behave the same.
     */
    var pendingReload: Boolean? = false

    var currentPage: Int = 1
    fun loadFirstPage() {
        currentPage = 1
        viewModelScope.launch {
            interactor.observeStories(currentPage, PAGE_SIZE).collect { news ->
                if (news.isNotEmpty()) Preferences.setLastNewsId(news[0].id)
                stories.clear()
                // Each emission replaces the whole list, so the page counter resets and the next
                // loadNextPage asks for page 2.
                currentPage = 1
                stories.addAll(news)
                // A trailing null marks that a further page may follow
                if (news.size == PAGE_SIZE) stories.add(null)
                storiesState.value = stories

                if (pendingReload == true) {
                    pendingReload = false
                    refreshSignal.call()
                }
            }
        }
    }

    fun loadNextPage() {
        // The counter is raised before fetching and rolled back if the fetch throws. For example,
        // 2 becomes 3, a failure returns it to 2, and the next call retries page 3.
        currentPage++
        viewModelScope.launch {
            val loadedStories = try {
                interactor.fetchStories(currentPage, PAGE_SIZE)
            } catch (e: Exception) {
                currentPage--
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (stories.isNotEmpty()) {
                    // Drops the last entry, which is the null marker whenever the previous page
                    // came back full.
                    stories.removeAt(stories.size - 1)
                }
                stories.addAll(loadedStories)

                // A full page of 5 gets a new marker; a page of 3 ends the list without one.
                if (loadedStories.size == PAGE_SIZE) {
                    stories.add(null)
                }
                storiesState.value = stories
            }
        }
    }
}
