/*
 * Renders a bottom sheet for choosing a receiver card, and draws it only while visible is true.
 * ReceiverCardBottomSheet wraps the content in appBottomSheet, and ReceiverCardPicker places a
 * LazyColumn inside it. addCardItems then turns each list element into either the user row drawn
 * by ClickUserItem or a UzCard for a selected card. The selected card id flows down unchanged and
 * decides which row shows a check mark. Taps go back out through onItemSelected for cards or
 * onAddCardClick for the user row.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uz.myid.android.sdk.ReceiverCard.ReceiverCardSelected
import uz.myid.android.sdk.ReceiverCard.ReceiverCardUnselected

@Composable
fun ReceiverCardBottomSheet(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    onDismiss: () -> Unit,
    title: String = "",
    list: List<ReceiverCard>,
    onItemSelected: (ReceiverCard) -> Unit,
    onAddCardClick: () -> Unit,
    selectedCardId: String? = null,
) {
    // Returning before appBottomSheet means a hidden sheet composes nothing, so setting visible
    // back to false removes the sheet from composition.
    if (visible.not())
        return

    appBottomSheet(
        modifier = modifier,
        title = title,
        onDismiss = onDismiss,
        skipPartiallyExpanded = false,
    ) {
        // The picker's parameters are reused under other names: onAddCardClick arrives as its
        // onDismiss and fires when the user row is tapped, and selectedCardId arrives as its title
        // and is handed on as selectedId.
        ReceiverCardPicker(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            list = list,
            onItemSelected = onItemSelected,
            onDismiss = onAddCardClick,
            title = selectedCardId
        )
    }
}

@Composable
private fun ReceiverCardPicker(
    modifier: Modifier = Modifier,
    list: List<ReceiverCard> = listOf(),
    onItemSelected: (ReceiverCard) -> Unit = {},
    onDismiss: () -> Unit = {},
    title: String? = null,
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        addCardItems(
            list = list,
            selectedId = title,
            onDismiss = onDismiss,
            onItemSelected = onItemSelected
        )
    }
}

private fun LazyListScope.addCardItems(
    list: List<ReceiverCard>,
    selectedId: String?,
    onDismiss: () -> Unit,
    onItemSelected: (ReceiverCard) -> Unit
) {
    // Each list element becomes one lazy row. ReceiverCardUnselected is matched as a single value,
    // while ReceiverCardSelected is matched by type so its wrapped item can supply the name,
    // balance, expiry, logo, masked number and id.
    items(list) { item ->
        when (item) {
            // The user row is marked when selectedId is null, so with selectedCardId = null the
            // tick sits here, while selectedCardId = "42" moves it to the card whose id is "42".
            // Clip and background come before clickable so the touch feedback follows the rounded
            // shape, and the trailing 12.dp padding sits inside the clickable area.
            ReceiverCardUnselected -> ClickUserItem(
                modifier = Modifier
                    .testTagIfEnabled("click_user_item")
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clip(AppTheme.shape.large)
                    .background(AppTheme.colors.background.surface)
                    .clickable(onClick = onDismiss)
                    .padding(12.dp),
                selected = selectedId == null
            )

            is ReceiverCardSelected -> UzCard(
                title = item.item.name,
                subtitle = "",
                balance = item.item.balance,
                expiryDate = item.item.expiryDate,
                logoUrl = item.item.logoUrl,
                cardNumber = item.item.maskedNumber,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                trailingContent = {
                    // check mark next to the currently selected card
                    if (selectedId == item.item.id) {
                        // Only the card whose id equals selectedId gets this icon; for the others
                        // the lambda emits nothing, leaving their trailing slot empty.
                        Icon(
                            painter = painterResource(SdkDrawables.ic_card_selected),
                            contentDescription = null,
                            tint = AppTheme.colors.icon.accent,
                        )
                    }
                },
                onClick = { onItemSelected(item) },
                testTag = "card_item"
            )
        }
    }
}

@Composable
private fun ClickUserItem(
    modifier: Modifier = Modifier,
    selected: Boolean
) {
    // The accent colour and the 24.dp size are used only by the tick drawn when the row is
    // selected.
    val background = AppTheme.colors.icon.accent
    val sizes = 24.dp

    val mediumShape = AppTheme.shape.medium
    val iconContentColor = AppTheme.colors.icon.primary
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(80.dp)
                .height(50.dp)
                .clip(mediumShape)
                .background(AppTheme.colors.background.primary)
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(SdkDrawables.ic_click_user),
                contentDescription = null,
                tint = iconContentColor,
            )
        }
        // weight(1f) gives the texts all the width left after the 80.dp icon box, which pushes the
        // optional tick to the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(SdkResourceIds.sdk_user_display_name),
                modifier = Modifier
                    .fillMaxWidth(),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typo.body1
            )
            Text(
                stringResource(SdkResourceIds.sdk_user_subtitle),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typo.caption
            )
        }

        if (selected) {
            // The 24.dp circle minus 4.dp padding on each side leaves a 16.dp glyph, tinted with
            // the surface colour so it shows against the accent fill.
            Icon(
                painter = painterResource(SdkDrawables.ic_selected),
                contentDescription = null,
                modifier = Modifier
                    .size(sizes)
                    .clip(CircleShape)
                    .background(background)
                    .padding(4.dp),
                tint = AppTheme.colors.background.surface,
            )
        }
    }
}
