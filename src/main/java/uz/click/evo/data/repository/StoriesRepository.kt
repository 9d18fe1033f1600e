package uz.click.evo.data.repository

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.news.PostStories

/**
 * The loaded stories, page by page: the list so far and whether every page is loaded.
 */
interface StoriesRepository {
    fun storiesFlow(): Flow<List<PostStories>>

    fun allLoadedFlow(): Flow<Boolean>

    suspend fun reloadStories()

    suspend fun markAllStoriesViewed()
}
