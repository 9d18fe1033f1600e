/*
 * Compose modifiers and menu helpers for a text field driven by TextFieldSelectionManager. One
 * modifier adds a selection magnifier that follows the computed selection center, and another
 * builds the cut, copy, paste, select-all and autofill context menu from the manager's current
 * state. Menu actions run through textFieldItem, which closes the menu after a click unless its
 * predicate says otherwise; suspend actions are started in the given coroutine scope.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

import android.content.Context
import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal fun Modifier.textFieldMagnifier(manager: TextFieldSelectionManager): Modifier {
    // When the platform magnifier is unsupported, the modifier is returned unchanged and no
    // composition work is added.
    if (!isPlatformMagnifierSupported()) {
        return this
    }
    return composed {
        val density = LocalDensity.current
        // onSizeChanged updates this size, and the center calculation reads it, so the magnifier
        // center follows the magnifier's measured size.
        var magnifierSize by remember { mutableStateOf(IntSize.Zero) }
        animatedSelectionMagnifier(
            { calculateSelectionMagnifierCenter(manager, magnifierSize) },
            { center ->
                Modifier.magnifier(
                    sourceCenter = { center() },
                    onSizeChanged = { size ->
                        magnifierSize = with(density) {
                            // The reported size is in Dp and is rounded to whole pixels with the
                            // current density.
                            IntSize(size.width.roundToPx(), size.height.roundToPx())
                        }
                    },
                    useTextDefault = true,
                    platformMagnifierFactory = PlatformMagnifierFactory.forCurrentPlatform()
                )
            }
        )
    }
}

internal fun Modifier.textFieldContextMenu(
    manager: TextFieldSelectionManager,
    coroutineScope: CoroutineScope
): Modifier = withTextContextMenu { builder, context ->
    val enabled = manager.enabled
    val text = manager.transformedText?.text
    // The selection is mapped from original to transformed offsets so that it lines up with the
    // displayed text handed to the menu builder.
    val selection = manager.selection?.let { range ->
        val offsetMapping = manager.offsetMapping
        TextRange(
            offsetMapping.originalToTransformed(range.start),
            offsetMapping.originalToTransformed(range.end)
        )
    }
    builder.addTextFieldMenuItems(context, enabled, text, selection, manager.textMenuState) { itemsBuilder ->
        itemsBuilder.separator()
        itemsBuilder.textFieldSuspendItem(coroutineScope, context, TextContextMenuItem.Cut, manager.canCut()) {
            manager.cut()
        }
        itemsBuilder.textFieldSuspendItem(coroutineScope, context, TextContextMenuItem.Copy, manager.canCopy()) {
            manager.copy(manager.isSelectionCollapsed())
        }
        itemsBuilder.textFieldSuspendItem(coroutineScope, context, TextContextMenuItem.Paste, manager.canPaste()) {
            manager.paste()
        }
        // The menu is closed after select-all only when the selection is not collapsed.
        itemsBuilder.textFieldItem(
            context,
            TextContextMenuItem.SelectAll,
            manager.canSelectAll(),
            { !manager.isSelectionCollapsed() }
        ) {
            manager.selectAll()
        }
        // The Autofill item is added only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            itemsBuilder.textFieldItem(context, TextContextMenuItem.Autofill, manager.canAutofill()) {
                manager.autofill()
            }
        }
        itemsBuilder.separator()
    }
}

internal fun TextContextMenuBuilder.textFieldItem(
    context: Context,
    item: TextContextMenuItem,
    enabled: Boolean,
    closePredicate: (() -> Boolean)? = null,
    onClick: () -> Unit
) {
    addMenuItem(context.resources, item, enabled) { session ->
        onClick()
        // With no predicate the menu always closes after the click.
        if (closePredicate?.invoke() ?: true) {
            session.close()
        }
    }
}

internal fun TextContextMenuBuilder.textFieldSuspendItem(
    coroutineScope: CoroutineScope,
    context: Context,
    item: TextContextMenuItem,
    enabled: Boolean,
    onClick: suspend () -> Unit
) {
    textFieldItem(context, item, enabled) {
        // UNDISPATCHED starts the action at once on the clicking thread and runs it until its
        // first suspension before the click handler returns.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            onClick()
        }
    }
}

internal suspend fun TextFieldSelectionManager.hasClipboardText(): Boolean {
    // A missing clipboard counts as having no text.
    return clipboard?.hasText() ?: false
}

internal fun TextFieldSelectionManager.isSelectionHandleVisible(isStartHandle: Boolean): Boolean {
    return isSelectionHandleInVisibleBound(this, isStartHandle)
}
