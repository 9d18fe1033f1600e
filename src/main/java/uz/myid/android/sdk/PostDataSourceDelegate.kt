/*
 * Implements Scheduler by forwarding each call to ConfirmationPoller. The numeric methods keep
 * only the count field of the reply, and the story fetch is mapped into PostStories.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dto.news.StoryType

class PostDataSourceDelegate(private val remoteSource: ConfirmationPoller) : Scheduler {

    override suspend fun delayBy(postId: Long): Int {
        return remoteSource.fetchLikes(postId).likesCount
    }

    override suspend fun awaitPeriod(postId: Long): Int {
        return remoteSource.fetchLikesLater(postId).likesCount
    }

    override suspend fun pollAll(): List<AllPostsLastUpdate> {
        return remoteSource.pollAll()
    }

    override suspend fun retryAfter(postId: Long): List<PostUpdatesLastCount> {
        return remoteSource.retryAfter(postId)
    }

    override suspend fun schedule(postId: Long): PostStories {
        // Story fields are renamed into PostStories. A likeStatus of 1 means liked and any other
        // value means not liked. A null action, type or style is looked up as an empty code.
        val storyDto = remoteSource.getStory(postId)
        return PostStories(
            id = storyDto.id,
            preview = storyDto.imageUrl,
            publishedTime = storyDto.publishedTime,
            likesCount = storyDto.likes,
            isLiked = storyDto.likeStatus == 1,
            viewsCount = storyDto.views,
            title = storyDto.title,
            description = storyDto.textContent,
            url = storyDto.url,
            urlTitle = storyDto.urlText,
            shortDescription = storyDto.shortContent,
            storyAction = PostAction.findByCode(storyDto.action ?: ""),
            previewFull = storyDto.imageThumbnailUrl,
            promoImage = storyDto.promoImageUrl,
            storyType = StoryType.findByCode(storyDto.type ?: ""),
            reviewImageKind = ImageKind.findByCode(storyDto.style ?: ""),
            false
        )
    }

    /**
     * Unlike the like counters, this method returns the viewCount from fetchViews.
     */
    override suspend fun sleepFor(postId: Long): Int {
        return remoteSource.fetchViews(postId).viewCount
    }
}
