/*
 * UI state for the stories widget, holding the story list, a loading flag and an end-of-pages
 * flag.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class StoriesWidgetUiState(
    val storyList: ImmutableList<StoryUiModel> = persistentListOf(),
    val isLoadingMode: Boolean = false,
    val storiesEndPage: Boolean = false
)
