package uz.click.evo.ui.stories

/**
 * The stories pager's story actions (DetailStoriesViewModel), written from its callers over the calls
 * of the notification's story screen (fromnotification.StoriesInteractor: the news service's view,
 * like and unlike, the stored views and like status updated). Judged from the callers: the pager runs
 * removeLike then addLike on each story it shows (DetailStoriesActivity.openStoryAt), so they are
 * "already viewed?" and "record the view"; DetailedStoriesFragment calls hideStory to like a story
 * that is not liked (the double tap, the like button) and report to unlike a liked one.
 */
class DetailStoriesInteractor(
    private val stories: uz.click.evo.ui.stories.fromnotification.StoriesInteractor,
) : StoriesInteractor {

    override suspend fun removeLike(id: Long): Boolean = stories.isViewed(id)

    override suspend fun addLike(id: Long) {
        stories.recordView(id)
    }

    override suspend fun hideStory(id: Long) {
        stories.likePost(id)
    }

    override suspend fun report(id: Long) {
        stories.unlikePost(id)
    }
}
