package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.Story

/**
 * The stories table and the ids of viewed stories (viewed_news); StoryDao is its Room
 * implementation.
 */
abstract class BaseStoryDao {
    abstract suspend fun upsertStories(stories: List<Story>)

    abstract suspend fun markStoryViewed(id: Long, views: Int)

    abstract suspend fun deleteAll()

    /** The id of the most recently published story, or null when none is stored. */
    abstract suspend fun getLatestId(): Long?

    abstract suspend fun insertAll(list: List<Story>)

    abstract suspend fun markAsViewed(id: Long)

    abstract fun observeStories(): Flow<List<StoriesWithViewed>>

    abstract suspend fun existsViewed(id: Long): Boolean

    abstract suspend fun updateLikeStatus(id: Long, likeStatus: Int, likes: Int)

    /** Replaces the stored stories with list (StoryDao runs it in one transaction). */
    open suspend fun replaceStories(list: List<Story>) {
        deleteAll()
        insertAll(list)
    }
}
