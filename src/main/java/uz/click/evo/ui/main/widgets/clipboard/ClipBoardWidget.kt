/*
 * Collects two streams from the view model. The clipboard text is state used for drawing. One-off
 * events are collected in a coroutine tied to the model.
 */
package uz.click.evo.ui.main.widgets.clipboard

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uz.myid.android.sdk.AppTheme

/**
 * The main page's clipboard widget (written: no composable stood for it): the copied text and a
 * transfer button. The tap hands the text over (copyClipboardText, which clears the clipboard) and
 * its CopyText event goes to onTransfer. An empty clipboard draws nothing.
 */
@Composable
fun ClipBoardWidgetRoute(
    modifier: Modifier = Modifier,
    onTransfer: (String) -> Unit,
    viewModel: ClipBoardWidgetViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED. Each new text recomposes the row.
    val text by viewModel.clipboardFlow.collectAsStateWithLifecycle()
    // Keyed on the model, so it restarts only when the model changes. It sits before the early
    // return, so the CopyText event still arrives after the tap has emptied the clipboard.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            if (event is ClipBoardEvent.CopyText) onTransfer(event.text)
        }
    }
    // Copied into a local value because a delegated property cannot be smart-cast.
    val copied = text
    // Null, empty or whitespace-only text draws nothing.
    if (copied.isNullOrBlank()) return
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.background.Island)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the text whatever width the button leaves. Long text is cut to one line
        // with an ellipsis.
        Text(
            text = copied,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text.Primary,
            style = AppTheme.typography.body1Regular,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The tap only calls the model. The text reaches onTransfer through the event collected
        // above.
        TextButton(onClick = viewModel::copyClipboardText) { Text(stringResource(R.string.transfer)) }
    }
}
