package uz.click.evo.ui.stories.fromnotification

import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.dto.news.PostStories
import uz.click.evo.data.local.dto.news.StoriesStyle
import uz.click.evo.data.local.dto.news.StoryAction
import uz.click.evo.data.local.dto.news.StoryType
import uz.click.evo.data.repository.NewsRepository
import uz.myid.android.sdk.BaseStoryDao

/**
 * Stories are posts of the news service (fetched by id, viewed, liked and unliked there); the
 * stored stories and the viewed marks are the database's (stories, viewed_news).
 */
class StoriesInteractorImpl(
    private val newsRepository: NewsRepository,
    private val storyDao: BaseStoryDao
) : StoriesInteractor {

    /** Without an id from the caller, the most recently published stored story is shown. */
    override suspend fun getCurrentStoryId(): Long? = storyDao.getLatestId()

    override suspend fun getStory(id: Long): PostStories {
        val story = newsRepository.getNewsById(id).await()
        // A like status of 1 means liked; a missing action, type or style reads as an empty code.
        return PostStories(
            id = story.id,
            imageUrl = story.imageUrl,
            publishedTime = story.publishedTime,
            likes = story.likes,
            likeStatus = story.likeStatus == 1,
            views = story.views,
            title = story.title,
            textContent = story.textContent,
            url = story.url,
            urlText = story.urlText,
            shortContent = story.shortContent,
            action = StoryAction.findByCode(story.action ?: ""),
            imageThumbnailUrl = story.imageThumbnailUrl,
            promoImageUrl = story.promoImageUrl,
            type = StoryType.findByCode(story.type ?: ""),
            style = StoriesStyle.findByCode(story.style ?: ""),
            isViewedPost = storyDao.existsViewed(story.id)
        )
    }

    override suspend fun isViewed(id: Long): Boolean = storyDao.existsViewed(id)

    override suspend fun recordView(id: Long): Int {
        val views = newsRepository.changeNewsViewCount(id).await().viewCount
        storyDao.markAsViewed(id)
        storyDao.markStoryViewed(id, views)
        return views
    }

    override suspend fun likePost(id: Long): Int {
        val likes = newsRepository.likeNews(id).await().likesCount
        storyDao.updateLikeStatus(id, 1, likes)
        return likes
    }

    override suspend fun unlikePost(id: Long): Int {
        val likes = newsRepository.unlikeNews(id).await().likesCount
        storyDao.updateLikeStatus(id, 0, likes)
        return likes
    }
}
