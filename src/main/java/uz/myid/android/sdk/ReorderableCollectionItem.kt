/*
 * Renders one reorderable item. It records the item's position in root coordinates on each layout
 * pass and hands the content a scope built from the state and key. It also adds the key to the
 * state's selected keys while enabled is true, and removes it otherwise.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun ReorderableCollectionItem(
    state: LazyCollectionState,
    key: Any,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    draggableAnimateItem: Boolean,
    content: @Composable ReorderableItemScope.(Boolean) -> Unit,
) {
    var dragOffset by remember { mutableStateOf(DragEventData.Zero) }

    val touchModifier =
        modifier
            .onGloballyPositioned { coordinates ->
                dragOffset = coordinates.positionInRoot()
            }

    Box(modifier = touchModifier) {
        // The scope is rebuilt only when state or key changes. Its lambda reads dragOffset when
        // called, so the scope still sees the latest position.
        val itemScope = remember(state, key) {
            ReorderableItemScope(state, key) { dragOffset }
        }
        itemScope.content(draggableAnimateItem)
    }

    val selected = state.selectedKeys()

    // Reruns whenever the selected set or enabled changes, bringing this key's membership back in
    // line with enabled.
    LaunchedEffect(selected, enabled) {
        if (enabled) {
            state.selectedKeys().add(key)
        } else {
            state.selectedKeys().remove(key)
        }
    }
}
