package uz.click.evo.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import uz.click.evo.data.local.dto.news.StoriesStyle
import uz.click.evo.data.local.dto.news.StoryAction
import uz.click.evo.data.local.dto.news.StoryType
import uz.click.evo.data.local.dto.news.PostStories
import uz.myid.android.sdk.BaseStoryDao
import uz.myid.android.sdk.StoriesWithViewed
import uz.myid.android.sdk.StoryApi
import uz.myid.android.sdk.StoryListRequest

/**
 * The stories, page by page, from the server's "stories.list" (StoryApi) into the stories table
 * (StoryDao), which the list is read from. Written from the callers of StoriesRepository (the
 * stories row of the main page and the stories pager): reloadStories loads the next page not yet
 * loaded (the first one replaces the stored stories); a page shorter than PAGE_SIZE is the last.
 */
class StoriesRepositoryImpl(
    private val api: StoryApi,
    private val storyDao: BaseStoryDao,
) : StoriesRepository {

    private val allLoaded = MutableStateFlow(false)
    private var loadedPages = 0

    override fun storiesFlow(): Flow<List<PostStories>> =
        storyDao.observeStories().map { list -> list.map { it.toPostStories() } }

    override fun allLoadedFlow(): Flow<Boolean> = allLoaded

    override suspend fun reloadStories() {
        val page = loadedPages + 1
        val stories = api.getStoriesList(StoryListRequest(pageNumber = page, pageSize = PAGE_SIZE))
            .map { it.wrapFromResponse() }
        if (page == 1) storyDao.replaceStories(stories) else storyDao.upsertStories(stories)
        loadedPages = page
        allLoaded.value = stories.size < PAGE_SIZE
    }

    override suspend fun markAllStoriesViewed() {
        storyDao.observeStories().first().forEach { storyDao.markAsViewed(it.story.id) }
    }

    private fun StoriesWithViewed.toPostStories() = PostStories(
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
        isViewedPost = viewedStory != null,
    )

    private companion object {
        const val PAGE_SIZE = 10
    }
}
