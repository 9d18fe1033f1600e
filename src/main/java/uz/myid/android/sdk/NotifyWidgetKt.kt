/*
 * Shows notification entries as a titled column of clickable cards and connects that column to a
 * view model. NotifyWidgetRoute reads the view model's UI state and passes its event list to
 * NotifyWidgetScreen. Each row click goes back to the view model's handleNotificationItem. The
 * route then turns the one-shot effects the view model emits into calls on the handler pair.
 * NotifyItemRow draws one entry: an image, the amount with currency, the subtitle, the date, and a
 * transfer icon for the two transfer event types.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import uz.click.evo.data.local.dto.event.EventType

@Composable
fun NotifyItemRow(
    modifier: Modifier = Modifier,
    item: NotificationItem,
    onItemClick: (NotificationItem) -> Unit
) {
    // Padding is applied both before the clip and after the click handler. The first gives 4 dp of
    // space outside the card between rows, and the second adds 4 dp inside the clipped, clickable
    // area. The test tag carries only the event type name, so rows of the same type share one tag.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clip(getAppShapes().card)
            .background(getAppColor().background.card)
            .clickable { onItemClick(item) }
            .padding(vertical = 4.dp)
            .testTagIfEnabled("notify_item_${item.eventType.name}"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ContentScale.Inside shrinks a larger image to fit the 68 dp box but never enlarges a
        // smaller one, so a small image sits centred on the accent background.
        AsyncImage(
            model = item.title,
            contentDescription = null,
            modifier = Modifier
                .padding(10.dp)
                .size(68.dp)
                .clip(getAppShapes().card)
                .background(getAppColor().background.accent),
            contentScale = ContentScale.Inside
        )

        // weight(1f) gives the text column whatever width is left after the image and the optional
        // icon, so long text wraps or is cut instead of pushing the icon off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(start = 12.dp, end = 2.dp)
        ) {
            // This text is limited to one line with the default overflow, so a very long formatted
            // amount is clipped at the edge rather than ending in an ellipsis.
            Text(
                text = "${FormatUtils.formatDecimal(item.amount)} ${stringResource(R.string.currency)}",
                modifier = Modifier.fillMaxWidth(),
                color = getAppColor().text.primary,
                maxLines = 1,
                style = getAppTypo().title
            )

            Text(
                text = item.subtitle,
                color = getAppColor().text.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = getAppTypo().body
            )

            Text(
                text = item.date,
                color = getAppColor().text.secondary,
                maxLines = 1,
                style = getAppTypo().body
            )
        }

        // Only the two transfer types get an icon; any other type draws nothing here, and the
        // weighted text column takes that space. The icon is aligned to the top of the row, not
        // centred like the rest.
        when (item.eventType) {
            EventType.TRANSFER_REQUEST -> Icon(
                painter = painterResource(R.drawable.ic_transfer),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(top = 12.dp, end = 12.dp),
                tint = getAppColor().icon.Accent
            )
            // Same icon as for a request, turned upside down
            EventType.TRANSFER -> Icon(
                painter = painterResource(R.drawable.ic_transfer),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(top = 12.dp, end = 12.dp)
                    .graphicsLayer(rotationZ = 180f),
                tint = getAppColor().icon.Accent
            )
            else -> {}
        }
    }
}

@Composable
internal fun NotifyWidgetRoute(
    modifier: Modifier = Modifier,
    viewModel: InvoiceNotificationViewModel = hiltViewModel(),
    handler: FunctionPair
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Forwards one-shot events of the view model to the navigation callbacks
    LaunchedEffect(Unit) {
        viewModel.events.collect {
            when (it) {
                else -> {
                    // An opened invoice goes to the second function of the pair and an opened
                    // transfer goes to the first. Any other effect type is dropped.
                    when(it) {
                        is NotificationEffect.InvoiceOpened ->{
                            handler.second(it.value)
                        }

                        is NotificationEffect.TransferOpened ->{
                            handler.first(it.value)
                        }
                    }
                }
            }

        }
    }

    // Clicks go to the view model rather than straight to the handler, so navigation happens only
    // once the view model emits a matching effect.
    NotifyWidgetScreen(
        uiState,
        modifier,
        viewModel::handleNotificationItem
    )
}

@Composable
fun NotifyWidgetScreen(
    uiState: NotifyWidgetUiState,
    modifier: Modifier = Modifier,
    onItemClick: (NotificationItem) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(getAppColor().background.screen)
            .padding(horizontal = 16.dp)
    ) {
        // With an empty list none of the three blocks draws anything, so the column has no
        // children and no height. The title, the 8 dp gap and the trailing 24 dp gap appear only
        // together with at least one row.
        if(uiState.eventList.isNotEmpty()) {
            Text(
                text = stringResource(R.string.notifyTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagIfEnabled("title"),
                color = getAppColor().text.primary,
                style = getAppTypo().title
            )
        }

        if (uiState.eventList.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))

            // Every row is composed at once in a plain Column, so the work grows with the length
            // of the list.
            uiState.eventList.forEach { item ->
                NotifyItemRow(
                    item = item,
                    onItemClick = onItemClick
                )
            }
        }

        if (uiState.eventList.isNotEmpty()) {
            Spacer(Modifier.height(24.dp))
        }
    }
}
