package uz.click.evo.ui.stories.fromnotification

import uz.click.evo.data.local.dto.news.PostStories

/**
 * The story calls of the screen opened from a notification, by story id: the story itself (or the
 * id stored as the current one), whether it was viewed, and the view and like calls, which answer
 * with the new count.
 */
interface StoriesInteractor {
    suspend fun getCurrentStoryId(): Long?

    suspend fun getStory(id: Long): PostStories

    suspend fun isViewed(id: Long): Boolean

    suspend fun recordView(id: Long): Int

    suspend fun likePost(id: Long): Int

    suspend fun unlikePost(id: Long): Int
}
