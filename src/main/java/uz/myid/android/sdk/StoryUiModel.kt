package uz.myid.android.sdk

import uz.click.evo.data.local.dto.news.PostStories

/**
 * One story of the main page's stories row, written from its callers (StoriesWidgetScreen,
 * StoriesViewModel2): its id, its picture and whether the user has seen it.
 */
data class StoryUiModel(
    val id: Long,
    val imageUrl: String?,
    val isViewed: Boolean,
)

/** The row's picture is the story's thumbnail where it has one. */
fun PostStories.toUi(): StoryUiModel = StoryUiModel(id, imageThumbnailUrl ?: imageUrl, isViewedPost)

/** The stories row's one-off events: a tapped story to open, by its id. */
sealed interface StoriesEvent {
    data class OpenStory(val story: Long) : StoriesEvent
}
