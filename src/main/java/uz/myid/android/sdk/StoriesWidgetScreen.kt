/*
 * Shows a horizontal row of story thumbnails and connects it to StoriesViewModel2.
 * StoriesWidgetRoute collects the view model's state and effects and passes loadStories and
 * openStory down. StoriesWidgetScreen turns off overscroll, and storiesWidgetContent lays out a
 * padded LazyRow. storyListContent fills the row with keyed story cards, plus a spinner cell while
 * a page loads.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage

@Composable
fun StoriesWidgetScreen(
    modifier: Modifier,
    uiState: StoriesWidgetUiState,
    onLoadMore: () -> Unit,
    onStoryClick: (StoryUiModel) -> Unit,
) {
    // A null overscroll factory removes the overscroll effect from the row.
    CompositionLocalProvider(LocalOverscrollFactory provides null) {
        storiesWidgetContent(
            modifier = modifier,
            uiState = uiState,
            onLoadMore = onLoadMore,
            onStoryClick = onStoryClick,
        )
    }
}

@Composable
private fun storiesWidgetContent(
    modifier: Modifier,
    uiState: StoriesWidgetUiState,
    onLoadMore: () -> Unit,
    onStoryClick: (StoryUiModel) -> Unit,
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        storyListContent(
            uiState = uiState,
            onLoadMore = onLoadMore,
            onStoryClick = onStoryClick,
            this,
        )
    }
}

@Composable
internal fun StoriesWidgetRoute(
    modifier: Modifier = Modifier,
    viewModel: StoriesViewModel2 = hiltViewModel(),
    callbacks: CallbackHolder,
) {
    // Lifecycle-aware collection stops updating the state while the host lifecycle is below
    // STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on Unit, this starts once when the route enters composition and runs until it leaves,
    // so recomposition does not restart the effects collection.
    LaunchedEffect(Unit) {
        viewModel.effects.collect(StoryEventCollector(callbacks))
    }
    StoriesWidgetScreen(
        modifier = modifier,
        uiState = uiState,
        onLoadMore = viewModel::loadStories,
        onStoryClick = viewModel::openStory,
    )
}

private fun LazyListScope.storyListContent(
    uiState: StoriesWidgetUiState,
    onLoadMore: () -> Unit,
    onStoryClick: (StoryUiModel) -> Unit,
    scope: LazyListScope,
) {
    val items = uiState.storyList
    val isLoading = uiState.isLoadingMode
    val isStoriesEnd = uiState.storiesEndPage
    // A new guard is made each time the list content is built, so one build sends at most one load
    // request.
    val loadingFlag = BooleanHolder()
    val storyItemContent = StoryListItemContent(
        items = items,
        onStoryClick = onStoryClick,
    )
    scope.items(
        count = items.size,
        key = ItemKeyProvider(keyOf = StoryUiModel::id, items = items),
        contentType = LoadMoreTrigger(
            items = items,
            prefetchDistance = 2,
            isStoriesEnd = isStoriesEnd,
            isLoading = isLoading,
            loadingFlag = loadingFlag,
            onLoadMore = onLoadMore,
        ),
        itemContent = { index -> storyItemContent(this, index) },
    )
    // The spinner cell comes after the stories, and only while loading.
    if (isLoading) {
        scope.item { StoryLoadItem() }
    }
}

@Composable
internal fun StoryItemView(
    modifier: Modifier = Modifier,
    story: StoryUiModel,
    onStoryClick: (StoryUiModel) -> Unit,
) {
    Card(
        onClick = { onStoryClick(story) },
        modifier = modifier,
        shape = AppTheme.shapes.storyShape,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.background.Island),
        border = if (story.isViewed) null else BorderStroke(2.dp, AppTheme.colors.background.Accent),
    ) {
        storyItemImage(story)
    }
}

@Composable
private fun storyItemImage(story: StoryUiModel) {
    AsyncImage(
        model = story.imageUrl,
        contentDescription = null,
        modifier = Modifier.size(110.dp),
        contentScale = ContentScale.Crop,
    )
}

@Composable
internal fun StoryLoadItem(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.size(110.dp)
            .clip(AppTheme.shapes.storyShape)
            .background(AppTheme.colors.background.Island),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = AppTheme.colors.text.Primary,
        )
    }
}
