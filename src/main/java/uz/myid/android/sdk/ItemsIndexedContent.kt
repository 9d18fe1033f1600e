/*
 * Builds the content for one chat list row. For a given index it looks up that message and passes
 * it to ChatRow along with the stored callbacks. Every row shares the same callback instances and
 * flags, and only the message and the first-assistant flag depend on the index.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.first

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import uz.click.evo.data.remote.response.ai.WidgetSource

/**
 * Renders one row of the chat list. Wraps a list of messages and a set of
 * row callbacks; exposes [renderItem] as the item content for itemsIndexed.
 */
private class ItemsIndexedContent(
    private val items: List<Message>,
    private val onUserActionSend: (PaymentConfirmAction, Boolean, WidgetSource) -> Unit,
    private val onSuggestion: (String, Int) -> Unit,
    private val onTextSend: (String) -> Unit,
    private val enabled: Boolean,
    private val first: Boolean,
    private val onRefresh: () -> Unit,
    private val onMore: (String) -> Unit,
    private val onShowConfirm: (Boolean, String, WidgetSource) -> Unit,
    private val onShowStatus: (AssistantRow.PaymentStatus) -> Unit,
    private val onEdit: (String, Int) -> Unit,
) {
    @Composable
    fun renderItem(item: LazyItemScope, index: Int) {
        // Indexes the list directly, so an index outside items throws, and the index range must
        // match the list size given to the lazy list.
        val row = items[index]
        // isFirstAssistant is true only when the index is 0 and enabled is set, so index 0 with
        // enabled false gives false. Every row gets first unchanged as isTop, and
        // allowAssistantActive is always true.
        ChatRow(
            message = row,
            onUserActionSend = onUserActionSend,
            onSuggestion = onSuggestion,
            onTextSend = onTextSend,
            allowAssistantActive = true,
            isFirstAssistant = index == 0 && enabled,
            isTop = first,
            onRefresh = onRefresh,
            onMore = onMore,
            onShowConfirm = onShowConfirm,
            onShowStatus = onShowStatus,
            onEdit = onEdit,
        )
    }
}
