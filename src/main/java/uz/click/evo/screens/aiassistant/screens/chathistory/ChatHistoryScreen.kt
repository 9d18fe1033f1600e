package uz.click.evo.screens.aiassistant.screens.chathistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.myid.android.sdk.AppTextButton
import uz.myid.android.sdk.R
import uz.myid.android.sdk.getAppColor
import uz.myid.android.sdk.secondary

/*
 * The assistant's history (ChatHistoryRoute), in the sheet's graph (AiAssistantSheetHost), opened
 * from the menu. The decompiled ChatsHistoryScreenKt stays out (its view model, state, swipe row
 * and error cells stand nowhere in its shape); this is written small from the callers: the
 * threads by name (an unnamed one as a new chat) and last message time, a tap opening one in the
 * chat, more threads on demand; the shown ids go to the sheet (onThreadIdsChanged), as the
 * decompiled screen reports them.
 */

fun NavGraphBuilder.chatHistoryScreen(
    onThreadClick: (String) -> Unit,
    onThreadIdsChanged: (List<String>) -> Unit,
) {
    composable<ChatHistoryRoute> {
        ChatHistoryScreen(onThreadClick, onThreadIdsChanged)
    }
}

@Composable
private fun ChatHistoryScreen(
    onThreadClick: (String) -> Unit,
    onThreadIdsChanged: (List<String>) -> Unit,
    viewModel: ChatHistoryViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(state.threads) {
        onThreadIdsChanged(state.threads.map { it.id })
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.ai_history_title), style = MaterialTheme.typography.titleMedium)
        if (!state.isLoading && state.threads.isEmpty()) {
            Text(stringResource(R.string.ai_history_empty), Modifier.padding(top = 16.dp), color = getAppColor().text.secondary)
        }
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            items(state.threads, key = { it.id }) { thread ->
                Column(Modifier.fillMaxWidth().clickable { onThreadClick(thread.id) }.padding(vertical = 12.dp)) {
                    Text(thread.name ?: stringResource(R.string.ai_menu_new_chat), style = MaterialTheme.typography.bodyLarge)
                    thread.lastMessageAt?.let { Text(it, color = getAppColor().text.secondary) }
                }
            }
            if (state.hasNextPage) {
                item { AppTextButton("…", { viewModel.loadThreads() }) }
            }
        }
    }
}
