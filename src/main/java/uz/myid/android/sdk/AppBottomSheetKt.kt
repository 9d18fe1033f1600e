/*
 * Builds modal bottom sheets in the app's style: a rounded sheet holding an optional title, an
 * optional description and the caller's content, with its height bounded by the space available.
 * appBottomSheet and dismissibleBottomSheet each create a remembered sheet state and pass it, with
 * their arguments, to appBottomSheetScaffold. The scaffold wraps ModalBottomSheet and measures the
 * available space with BoxWithConstraints before laying out bottomSheetContent.
 * dismissibleBottomSheet also gives its content a dismiss function that animates the sheet away
 * before running a callback. Colors and typography come from getAppColor and getAppTypo, and
 * bottomSheetDragHandle is the default handle for both entry points.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import kotlinx.coroutines.launch

/**
 * Shows a sheet whose content gets no dismiss helper, so closing it is left to onDismiss, which
 * the scaffold passes on as the sheet's dismiss request.
 */
@Composable
public fun appBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    titleSingleLine: Boolean = false,
    description: String? = null,
    descriptionSingleLine: Boolean = false,
    onDismiss: () -> Unit,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    maxHeightFraction: Float? = 0.4f,
    isDismissible: Boolean = true,
    containerColor: Color = getAppColor().background.Island,
    dragHandle: @Composable () -> Unit = { bottomSheetDragHandle() },
    content: @Composable ColumnScope.() -> Unit,
) {
    // When isDismissible is true the sheet skips the partially expanded state. When false, the
    // sheet may rest partially expanded and does not move to the hidden state.
    val dismissState = rememberModalBottomSheetState(
        skipPartiallyExpanded = isDismissible,
        confirmValueChange = { isDismissible || it != SheetValue.Hidden }
    )

    // Both entry points share this layout path and differ only in the state they build and in how
    // their content is called.
    appBottomSheetScaffold(
        dismissState = dismissState,
        modifier = modifier,
        title = title,
        titleSingleLine = titleSingleLine,
        description = description,
        descriptionSingleLine = descriptionSingleLine,
        onDismiss = onDismiss,
        horizontalAlignment = horizontalAlignment,
        maxHeightFraction = maxHeightFraction,
        containerColor = containerColor,
        dragHandle = dragHandle,
        content = content,
    )
}

/**
 * Reusable bottom sheet appearance using the app theme colors
 * Centralizes rounded corners, background color and drag handle
 *
 * [isDismissible] is passed to the sheet state as skipPartiallyExpanded.
 *
 * The inner children are placed in a [ColumnScope], giving direct access to
 * [ColumnScope.weight] and [ColumnScope.align] modifiers. They also receive a dismiss
 * function that hides the sheet and then runs the given callback.
 */
@Composable
public fun dismissibleBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    titleSingleLine: Boolean = false,
    description: String? = null,
    descriptionSingleLine: Boolean = false,
    onDismiss: () -> Unit,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    maxHeightFraction: Float? = 0.4f,
    isDismissible: Boolean = true,
    containerColor: Color = getAppColor().background.Island,
    dragHandle: @Composable () -> Unit = { bottomSheetDragHandle() },
    content: @Composable ColumnScope.(dismiss: (() -> Unit) -> Unit) -> Unit,
) {
    // Unlike appBottomSheet, no confirmValueChange is given here, so isDismissible only decides
    // whether the partially expanded state is skipped. The sheet can reach Hidden either way.
    val dismissState = rememberModalBottomSheetState(
        skipPartiallyExpanded = isDismissible
    )
    // This scope is tied to this composable, so a pending hide is cancelled if the sheet leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Hides the sheet, then runs the callback once the sheet is no longer visible
    val dismiss: (() -> Unit) -> Unit = remember(scope, dismissState) {
        { onHidden ->
            scope.launch {
                // hide() suspends until the hide animation ends or is interrupted.
                dismissState.hide()
            }.invokeOnCompletion {
                // invokeOnCompletion also runs when the hide job is cancelled. The visibility
                // check stops onHidden from running while the sheet is still on screen, for
                // example after the animation was interrupted.
                if (!dismissState.isVisible) {
                    onHidden()
                }
            }
        }
    }

    // The content lambda is wrapped so the caller's content receives dismiss, while the scaffold
    // still sees plain ColumnScope content.
    appBottomSheetScaffold(
        dismissState = dismissState,
        modifier = modifier,
        title = title,
        titleSingleLine = titleSingleLine,
        description = description,
        descriptionSingleLine = descriptionSingleLine,
        onDismiss = onDismiss,
        horizontalAlignment = horizontalAlignment,
        maxHeightFraction = maxHeightFraction,
        containerColor = containerColor,
        dragHandle = dragHandle,
        content = {
            content(dismiss)
        },
    )
}

@Composable
public fun appBottomSheetScaffold(
    dismissState: SheetState,
    modifier: Modifier,
    title: String,
    titleSingleLine: Boolean,
    description: String?,
    descriptionSingleLine: Boolean,
    onDismiss: () -> Unit,
    horizontalAlignment: Alignment.Horizontal,
    maxHeightFraction: Float?,
    containerColor: Color,
    dragHandle: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // This is passed as the sheet's contentColor, the default for text and icons inside the sheet
    // that do not set their own color.
    val contentColor = getAppColor().text.primary

    // onDismissRequest fires on swipe-down, a scrim tap or back. Inherit gives the sheet the
    // same secure window flag as the host window.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = dismissState,
        shape = RoundedCornerShape(
            topStart = 32.dp,
            topEnd = 32.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        containerColor = containerColor,
        contentColor = contentColor,
        scrimColor = getAppColor().background.Backdrop,
        dragHandle = dragHandle,
        properties = ModalBottomSheetProperties(securePolicy = SecureFlagPolicy.Inherit),
    ) {
        // BoxWithConstraints exposes the height the sheet offers its content. bottomSheetContent
        // uses that height to size the column.
        BoxWithConstraints {
            bottomSheetContent(
                maxHeightFraction = maxHeightFraction,
                title = title,
                titleSingleLine = titleSingleLine,
                description = description,
                horizontalAlignment = horizontalAlignment,
                descriptionSingleLine = descriptionSingleLine,
                content = content,
            )
        }
    }
}

/**
 * Lays out the title, description and content in one column whose height depends on the space the
 * sheet offers.
 */
@Composable
private fun BoxWithConstraintsScope.bottomSheetContent(
    maxHeightFraction: Float?,
    title: String,
    titleSingleLine: Boolean,
    description: String?,
    horizontalAlignment: Alignment.Horizontal,
    descriptionSingleLine: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The upper bound is 90% of the available height. For example, with 800.dp available the
    // column can grow to 720.dp. The default fraction 0.4 gives a minimum of 320.dp, so short
    // content still fills 320.dp.
    val maxHeight = this.maxHeight * 0.9f
    // A null fraction gives Dp.Unspecified, which leaves the column with no minimum height.
    val calculatedMaxHeight = maxHeightFraction
        ?.let { this.maxHeight * it }
        ?: Dp.Unspecified

    // The column aligns its children to Start. horizontalAlignment is applied only to the title
    // and description, through align, so caller content stays at Start unless it aligns itself.
    Column(
        modifier = Modifier
            .heightIn(
                min = calculatedMaxHeight.coerceAtLeast(0.dp),
                max = maxHeight.coerceAtLeast(0.dp),
            )
            .testTag("bottom_sheet"),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty title adds no Text and no padding, so the description or content starts at the
        // top of the column.
        if (title.isNotEmpty()) {
            // The bottom padding shrinks to 6.dp when a description follows, keeping the two
            // close; without a description the title gets 24.dp before the content. Single-line
            // mode limits the title to one line with an ellipsis. Otherwise any number of lines is
            // allowed and overflow is clipped.
            Text(
                text = title,
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = if (description != null) 6.dp else 24.dp
                    )
                    .align(horizontalAlignment)
                    .testTag("bottom_sheet_title"),
                color = getAppColor().text.primary,
                overflow = if (titleSingleLine) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = if (titleSingleLine) 1 else Int.MAX_VALUE,
                style = getAppTypo().title
            )
        }

        // Shown only when description is non-null; an empty string still produces a Text with its
        // 16.dp bottom padding. It uses the secondary text color, the body style and the same
        // single-line rule as the title.
        description?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .align(horizontalAlignment)
                    .testTag("bottom_sheet_desc"),
                color = getAppColor().text.secondary,
                overflow = if (descriptionSingleLine) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = if (descriptionSingleLine) 1 else Int.MAX_VALUE,
                style = getAppTypo().body
            )
        }

        // Content goes last, inside the same column, so ColumnScope calls such as weight work
        // against the height bounds set above.
        content()
    }
}

/**
 * Default drag handle: a centered 48.dp by 5.dp pill in the secondary stroke color, inside a
 * full-width box padded 8.dp above and below, about 21.dp tall in all.
 */
@Composable
public fun bottomSheetDragHandle() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(width = 48.dp, height = 5.dp)
                .clip(CircleShape)
                .background(getAppColor().stroke.Secondary)
        )
    }
}
