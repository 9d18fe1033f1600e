/*
 * Adapts a flow of stored stories paired with their viewed records into a flow of PostStories
 * lists. Each upstream list is mapped item by item and re-emitted in order to the downstream
 * collector. Every collect call wraps the collector anew and collects upstream again.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dto.news.StoryAction
import uz.click.evo.data.local.dto.news.StoryType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StoryListFlow(private val upstream: Flow<List<StoriesWithViewed>>) : Flow<List<PostStories>> {
    override suspend fun collect(collector: FlowCollector<List<PostStories>>) {
        upstream.collect(StoryListCollector(collector))
    }

    class StoryListCollector(private val downstream: FlowCollector<List<PostStories>>) : FlowCollector<List<StoriesWithViewed>> {
        override suspend fun emit(value: List<StoriesWithViewed>) {
            // An empty upstream list emits an empty list, and no items are filtered out.
            downstream.emit(value.map { withViewed ->
                with(withViewed.story){
                    PostStories(
                        id,
                        imageUrl,
                        publishedTime,
                        likes,
                        likeStatus == 1,
                        views,
                        title,
                        textContent,
                        url,
                        urlText,
                        shortContent,
                        StoryAction.findByCode(action ?: ""),
                        imageThumbnailUrl,
                        promoImageUrl,
                        StoryType.findByCode(type ?: ""),
                        StoryStyle.findByCode(style ?: ""),
                        withViewed.viewedStory != null || isViewedPost
                    )
                }

            })
        }
    }
}
