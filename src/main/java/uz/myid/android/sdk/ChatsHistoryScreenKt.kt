/*
 * Renders the chat history screen. A route composable collects the threads view model's state and
 * one-shot events, then hands that state and the view model's methods to a stateless screen. The
 * screen shows one body chosen in priority order: session expired, initial loading, empty history
 * or the thread list. The list shares a LazyListState with LoadMoreEffect for paging and shows a
 * footer loader while the next page loads. Each row sits in a swipe-reveal box whose open/closed
 * state is derived from currentId in the UI state, and errors appear as a dismissible alert above
 * the new-conversation button.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** Width of the swipe actions area revealed behind a thread row. */
private val ThreadRowInset = 76.dp

/**
 * Connects ThreadsViewModel to the screen. A thread can be opened either by a direct row tap or by
 * an OpenThread event from the view model, and both paths end in the same onThreadClick callback.
 */
@Composable
internal fun ChatsHistoryScreenRoute(
    modifier: Modifier = Modifier,
    onThreadClick: (String) -> Unit,
    onThreadIdsChanged: (List<String>) -> Unit,
    viewModel: ThreadsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so this runs once per entry into composition. onScreenOpened is called before
    // collecting because collect suspends for the life of the effect, and any code placed after it
    // in this block would not run until cancellation.
    LaunchedEffect(Unit) {
        viewModel.onScreenOpened()
        viewModel.eventFlow.collect { event ->
            when (event) {
                is ChatsEvent.OpenThread -> onThreadClick(event.threadId)
            }
        }
    }
    // Re-runs whenever the threads list changes by equality, including on first composition, and
    // reports the ids in list order. For example, after the middle of three threads is deleted,
    // the caller receives the remaining two ids.
    LaunchedEffect(uiState.threads) {
        onThreadIdsChanged(uiState.threads.map { it.id })
    }
    ChatsHistoryScreen(
        uiState = uiState,
        onThreadClick = onThreadClick,
        onDeleteThread = viewModel::onDeleteThread,
        onRevealStateChange = viewModel::onRevealStateChange,
        onLoadNextPage = viewModel::onLoadNextPage,
        onNewThread = viewModel::onNewThreadStart,
        onCloseError = viewModel::onCloseError,
        onRefreshSessionClick = viewModel::onRefreshSessionClick,
        modifier = modifier,
    )
}

/**
 * Holds no state of its own beyond the list state, so its output depends only on uiState and the
 * callbacks passed in.
 */
@Composable
private fun ChatsHistoryScreen(
    uiState: ChatsHistoryUiState,
    onThreadClick: (String) -> Unit,
    onDeleteThread: (String) -> Unit,
    onRevealStateChange: (String, RevealState) -> Unit,
    onLoadNextPage: () -> Unit,
    onNewThread: () -> Unit,
    onCloseError: () -> Unit,
    onRefreshSessionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Created here and passed to both LoadMoreEffect and the LazyColumn so paging observes the
    // same scroll position the list uses. Because it is remembered outside the when branches, it
    // is kept while the body switches between branches.
    val listState = rememberLazyListState()
    // canLoadMore is the negation of isLoadingMore, so no next-page request is signalled while one
    // is already in flight.
    LoadMoreEffect(
        listState = listState,
        isLoading = uiState.isLoading,
        canLoadMore = !uiState.isLoadingMore,
        onLoadMore = onLoadNextPage,
    )
    // Modifier order matters here. The navigation-bar inset and TopBarHeight are padded out before
    // the background is drawn, so those areas stay unpainted, while the final 16dp padding falls
    // inside the painted area.
    Column(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(top = TopBarHeight)
            .fillMaxSize()
            .background(AppTheme.colors.surface.screen)
            .padding(16.dp)
    ) {
        // Branches are tested top down. An expired session therefore hides everything else, and
        // isLoading hides even a non-empty list. The last two branches together cover every
        // remaining case.
        when {
            uiState.isSessionExpired -> ChatSessionExpiredContent(onRefreshSessionClick)
            uiState.isLoading -> ChatLoadingContent()
            uiState.threads.isEmpty() -> ChatEmptyHistoryContent(uiState, onNewThread)
            uiState.threads.isNotEmpty() -> ChatThreadListContent(
                uiState,
                listState,
                onThreadClick,
                onDeleteThread,
                onRevealStateChange,
                onNewThread,
                onCloseError,
            )
        }
    }
}

/**
 * The ColumnScope receiver lets the LazyColumn take weight(1f), so it fills the space between the
 * title and the error alert and button below it.
 */
@Composable
private fun ColumnScope.ChatThreadListContent(
    uiState: ChatsHistoryUiState,
    listState: LazyListState,
    onThreadClick: (String) -> Unit,
    onDeleteThread: (String) -> Unit,
    onRevealStateChange: (String, RevealState) -> Unit,
    onNewThread: () -> Unit,
    onCloseError: () -> Unit,
) {
    Text(
        text = stringResource(R.string.ms_my_chats_title),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.title
    )

    Spacer(modifier = Modifier.height(12.dp))
    LazyColumn(
        modifier = Modifier
            .weight(1f)
            .padding(bottom = 16.dp),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Keying rows by thread id keeps each row's composition state, such as its swipe offset,
        // attached to its thread when items are added or removed, and lets animateItem animate
        // moves. LazyColumn throws at runtime if two threads share an id.
        items(
            items = uiState.threads,
            key = { thread -> thread.id }
        ) { thread ->
            val revealState = if (uiState.currentId == thread.id)
                // The reveal state comes from uiState rather than from the row itself. Only a row
                // whose id equals currentId is open, so at most one row is open at a time.
                RevealState.Open else RevealState.Closed
            ThreadRow(
                thread = thread,
                revealState = revealState,
                onClick = { onThreadClick(thread.id) },
                onDelete = { onDeleteThread(thread.id) },
                onRevealChange = { newState -> onRevealStateChange(thread.id, newState) },
                modifier = Modifier
                    .animateItem()
                    .testTagIfEnabled("ai_assistant_chat_thread_item"),
            )
        }
        // Loader at the end while the next page loads; otherwise a small spacer.
        item(key = "paging_footer") {
            // The footer item always exists with a fixed key, so toggling the loader does not
            // shift the positions of the thread items.
            if (uiState.isLoadingMore) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    IconComposable(
                        Modifier.size(24.dp),
                        tint = AppTheme.colors.surface.accent
                    )
                }
            } else {
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
    if (uiState.error != null) {
        // Used as a value, this when must cover every ChatsError constant, so adding a constant
        // without mapping it to a string here fails compilation.
        val messageRes = when (uiState.error) {
            ChatsError.DELETE_ERROR -> R.string.uhf_thread_deleting_error
            ChatsError.SERVICE_UNAVAILABLE -> R.string.ms_service_unavailable
        }
        ChatThreadDeleteErrorContent(stringResource(messageRes), onCloseError)
    }
    // The button sits outside the lazy list, so it stays in place while the threads scroll.
    ChatAddNewThreadActionContent(uiState, onNewThread)
}

@Composable
private fun ChatThreadDeleteErrorContent(message: String, onCloseError: () -> Unit) {
    // The whole alert is clickable with onCloseError, so any tap on it dismisses the error.
    CellButtonAlert(
        text = message,
        alertType = CellButtonAlertType.Attention,
        size = CellButtonAlertSize.Medium,
        onClick = onCloseError,
    )
}

@Composable
private fun ChatLoadingContent() {
    // Fills all available space and centres the same 24dp IconComposable that the paging footer
    // uses.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        IconComposable(
            Modifier.size(24.dp),
            tint = AppTheme.colors.surface.accent
        )
    }
}

@Composable
private fun ChatAddNewThreadActionContent(uiState: ChatsHistoryUiState, onNewThread: () -> Unit) {
    // isCreatingThread puts the button into its loading state while a new thread is being created.
    PrimaryButton(
        text = stringResource(R.string.ms_start_a_new_conversation),
        onClick = onNewThread,
        modifier = Modifier
            .padding(vertical = AppTheme.spacing.medium)
            .fillMaxWidth()
            .testTagIfEnabled("ai_menu_btn_new_chat"),
        isLoading = uiState.isCreatingThread,
    )
}

@Composable
private fun ColumnScope.ChatEmptyHistoryContent(uiState: ChatsHistoryUiState, onNewThread: () -> Unit) {
    // The weighted column takes the remaining height and centres its content. This pushes the
    // new-conversation button to the bottom, matching its position in the list layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 44.dp)
            .weight(1f)
            .testTagIfEnabled("ai_assistant_chat_empty_state"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(IconRes.ic_chat_bubble),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 24.dp)
                .size(48.dp),
            tint = AppTheme.colors.icon.neutral
        )
        Text(
            text = stringResource(R.string.ms_you_havent_started_any_conversations_yet),
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
    }
    ChatAddNewThreadActionContent(uiState, onNewThread)
}

/**
 * enabled comes from selected, which every caller in this file leaves at its default of true, so
 * swiping is enabled on every row.
 */
@Composable
private fun ThreadRow(
    thread: ChatThreadUi,
    revealState: RevealState,
    onClick: () -> Unit,
    onDelete: (String) -> Unit,
    onRevealChange: (RevealState) -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
) {
    // revealWidth is ThreadRowInset (76dp), which equals the trash icon's footprint: 24dp icon
    // plus 26dp padding on each side gives 76dp.
    SwipeRevealBox(
        modifier = modifier,
        revealState = revealState,
        onRevealStateChange = onRevealChange,
        revealWidth = ThreadRowInset,
        enabled = selected,
        actions = {
            ChatThreadSwipeActionsContent(
                revealState = revealState,
                onDelete = { onDelete(thread.id) }
            )
        },
        content = {
            ChatThreadContent(
                thread = thread,
                onClick = onClick
            )
        },
    )
}

@Composable
private fun ChatThreadContent(thread: ChatThreadUi, onClick: () -> Unit) {
    // clip comes before background and clickable, so both the fill and the click ripple follow the
    // card shape. The padding comes after clickable, so the padded area also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.surface.card)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp)
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null title falls back to the "new chat" string. weight(1f, fill = false) lets
                // a long title shrink and ellipsize while a short one keeps its natural width, so
                // the unread dot sits right after the text rather than at the far edge.
                Text(
                    text = thread.title ?: stringResource(R.string.ms_new_chat),
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.title
                )
                // The 12dp circular badge and its 6dp gap are added only for unread threads.
                if (thread.unread) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Box(
                        modifier = Modifier
                            .size(12.dp)
                            .clip(CircleShape)
                            .background(
                                AppTheme.colors.surface.badge
                            )
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = thread.timeLabel,
                color = AppTheme.colors.text.secondary,
                maxLines = 1,
                style = AppTheme.typography.caption
            )
        }
        Spacer(Modifier.width(8.dp))
        Icon(
            painter = painterResource(IconRes.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = AppTheme.colors.text.secondary
        )
    }
}

@Composable
private fun ChatThreadSwipeActionsContent(
    revealState: RevealState,
    onDelete: () -> Unit,
) {
    // For closed rows, testTagIfEnabled receives null instead of the delete tag, so the delete tag
    // is passed only on the row that is revealed.
    Icon(
        painter = painterResource(IconRes.ic_trash),
        contentDescription = null,
        modifier = Modifier
            .clip(CircleShape)
            .clickable { onDelete() }
            .padding(26.dp)
            .size(24.dp)
            .testTagIfEnabled(if (revealState == RevealState.Open) "ai_assistant_chat_thread_delete" else null),
        tint = AppTheme.colors.icon.critical
    )
}

/**
 * Delegates directly to SessionExpiredPlaceholder, wiring its refresh action to the view model's
 * onRefreshSessionClick.
 */
@Composable
private fun ChatSessionExpiredContent(onRefreshSessionClick: () -> Unit) {
    SessionExpiredPlaceholder(onRefreshClick = onRefreshSessionClick)
}
