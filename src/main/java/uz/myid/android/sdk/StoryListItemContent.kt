/*
 * Draws one lazy-row cell: it looks up the story at the given index in the captured list and shows
 * it through StoryItemView with the click handler.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class StoryListItemContent(
    private val items: List<StoryUiModel>,
    private val onStoryClick: (StoryUiModel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val story = items[index]
        StoryItemView(
            story = story,
            onStoryClick = onStoryClick,
        )
    }
}
