package uz.click.evo.ui.stories

/**
 * The story actions of the stories screen (likes, hiding, reports), by story id.
 */
interface StoriesInteractor {
    /** Removes the user's like; true when the story was liked (and now is not). */
    suspend fun removeLike(id: Long): Boolean

    suspend fun addLike(id: Long)

    suspend fun hideStory(id: Long)

    suspend fun report(id: Long)
}
