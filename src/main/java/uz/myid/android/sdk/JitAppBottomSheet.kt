/*
 * Shows a modal bottom sheet with an optional title and subtitle above caller-supplied content,
 * all inside a column whose height is bounded by the screen. One callback, hideAndDismiss, is
 * shared by the sheet's own dismiss events and by the content, so every close path animates the
 * sheet away before onDismissRequest reaches the caller.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import kotlinx.coroutines.launch

/**
 * Passing an empty title hides the title text, a null subtitle hides the subtitle, and a null
 * heightFraction removes the minimum height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JitAppBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    titleSingleLine: Boolean = false,
    subtitle: String? = null,
    subtitleSingleLine: Boolean = false,
    onDismissRequest: () -> Unit,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    heightFraction: Float? = 0.4f,
    sheetDismissible: Boolean = true,
    containerColor: Color = AppTheme.colors.background.sheet,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    content: SheetContent
) {
    // When the sheet is dismissible it skips the half-expanded state, and when it is not, that
    // state stays available.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = sheetDismissible)
    val scope = rememberCoroutineScope()

    // Hides the sheet first and reports the dismissal once it is hidden
    val hideAndDismiss: () -> Unit = {
        scope.launch {
            // hide() suspends until the hide animation ends, so the caller only hears of the
            // dismissal afterwards, and if the scope is cancelled first, onDismissRequest is not
            // called.
            sheetState.hide()
            onDismissRequest()
        }
    }

    // Scrim taps, back presses and swipes go through hideAndDismiss as well, and the Inherit
    // policy takes the window's secure flag from its parent.
    ModalBottomSheet(modifier = modifier,
        sheetState = sheetState,
        onDismissRequest = hideAndDismiss,
        shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
        containerColor = containerColor,
        contentColor = AppTheme.colors.common.textPrimary,
        scrimColor = AppTheme.colors.background.scrim,
        dragHandle = dragHandle,
        properties = ModalBottomSheetProperties(securePolicy = SecureFlagPolicy.Inherit),
        content = {
            BoxWithConstraints {
                // With maxHeight 800dp the column is capped at 720dp, and the default fraction of
                // 0.4 sets its minimum to 320dp.
                val maxSheetHeight = maxHeight * 0.9f
                val sheetHeight = heightFraction?.let { maxHeight * it } ?: Dp.Unspecified

                // The column itself aligns its children to the start edge, so only the title and
                // subtitle follow horizontalAlignment, while the content does not.
                Column(
                    modifier = Modifier
                        .heightIn(
                            min = sheetHeight.coerceAtLeast(0.dp),
                            max = maxSheetHeight.coerceAtLeast(0.dp)
                        )
                        .testTag("bottom_sheet"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (title.isNotEmpty()) {
                        // The bottom padding drops to 6dp when a subtitle follows, and a
                        // single-line title is ellipsized while the multi-line form has no line
                        // limit.
                        Text(
                            text = title,
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 24.dp,
                                    end = 16.dp,
                                    bottom = if (subtitle != null) 6.dp else 24.dp
                                )
                                .align(horizontalAlignment),
                            style = AppTheme.typography.titleSemibold,
                            color = AppTheme.colors.common.textPrimary,
                            maxLines = if (titleSingleLine) 1 else Int.MAX_VALUE,
                            overflow = if (titleSingleLine) TextOverflow.Ellipsis else TextOverflow.Clip
                        )
                    }

                    // An empty but non-null subtitle still takes up its padding, and if there is
                    // no title the subtitle has no top padding.
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp)
                                .align(horizontalAlignment),
                            style = AppTheme.typography.bodyRegular,
                            color = AppTheme.colors.common.textSecondary,
                            maxLines = if (subtitleSingleLine) 1 else Int.MAX_VALUE,
                            overflow = if (subtitleSingleLine) TextOverflow.Ellipsis else TextOverflow.Clip
                        )
                    }

                    // The content receives hideAndDismiss so it can close the sheet through the
                    // same animated path.
                    with(content) { Content(hideAndDismiss) }
                }
            }
        })

}
