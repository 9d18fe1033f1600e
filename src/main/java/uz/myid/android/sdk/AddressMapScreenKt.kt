/*
 * Builds an address-picking screen where a full-size map is drawn first and the controls are
 * layered over it in one Box. AddressMapScreen holds one piece of local state, whether the map is
 * usable. The map's failure lambda sets it to false, and nothing in the code sets it back while
 * the screen stays composed. Display data comes in through AddressMapUiState, taps go out through
 * AddressMapActions, and camera events go from the map straight to AddressMapCameraCallbacks.
 * AddressMapContent takes the map as a slot, so the preview can supply an empty Box instead.
 */
package uz.myid.android.sdk

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Only the top corners are rounded, so the sheet looks attached to the bottom edge of the screen.
 */
private val cardShape = RoundedCornerShape(
    topStart = 32.0.dp,
    topEnd = 32.0.dp,
    bottomStart = 0.0.dp,
    bottomEnd = 0.0.dp
)

/**
 * Despite its name, this is used as the 46dp side of the round back and location buttons and as
 * the height of the search button, not as padding.
 */
private val horizontalPadding = 46.0.dp
private val smallSpacing = 20.0.dp
private val iconSize = 24.0.dp
private val buttonSize = 46.0.dp
private val overlayHeight = 53.0.dp
private val bottomSheetHeight = 88.0.dp
private val mapHeight = 318.0.dp
private val edgePadding = 16.0.dp
private val centerPinHeight = overlayHeight
/**
 * Lifts the hint above the pin: 53 + 16 + 88/2 = 113dp. The 88dp hint box is centred and then
 * moved up 113dp, so its bottom edge is 69dp above centre. The pin's top is 53dp above centre,
 * which leaves a 16dp gap.
 */
private val pinHintOffset = centerPinHeight + edgePadding + (bottomSheetHeight / 2f)
private val selectedRowHeight = 76.0.dp
private val addressIconSize = 48.0.dp
private val iconBoxSize = 44.0.dp
/**
 * Used as the 20dp size of the address drawable inside its 44dp circle.
 */
private val textSpacing = 20.0.dp

/**
 * Public entry point. It owns the map-availability flag and hands the real map composable to
 * AddressMapContent as its slot.
 */
@Composable
public fun AddressMapScreen(
    state: AddressMapUiState,
    actions: AddressMapActions,
    cameraCallbacks: AddressMapCameraCallbacks,
    modifier: Modifier = Modifier,
) {
    // Starts true so the overlays show at once. It only ever changes to false, through the lambda
    // passed to the map below.
    var isMapAvailable by remember { mutableStateOf(true) }

    AddressMapContent(
        state = state,
        isMapAvailable = isMapAvailable,
        actions = actions,
        modifier = modifier,
        mapContent = {
            YandexAddressMap(
                state.selectedPoint,
                cameraCallbacks.onMapPointChanged,
                cameraCallbacks.onMapCameraMoving,
                cameraCallbacks.onMapAddressResolved,
                cameraCallbacks.onMapAddressResolveFailed,
                { isMapAvailable = false },
                Modifier.fillMaxSize(),
            )
        },
    )
}

/**
 * Has no state of its own: all flags come in as parameters. This lets the preview drive it with
 * fixed values and a placeholder map.
 */
@Composable
private fun AddressMapContent(
    state: AddressMapUiState,
    isMapAvailable: Boolean,
    actions: AddressMapActions,
    modifier: Modifier = Modifier,
    mapContent: @Composable BoxScope.() -> Unit,
) {
    // The hint shows only when an address exists and no lookup is running. A null address, or one
    // being resolved, keeps it hidden.
    val isPinHintVisible = state.resolvedAddress != null && !state.isAddressResolving

    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // The map is composed first so every later child draws above it. It stays composed even
        // when unavailable, hidden under the opaque panel.
        mapContent()

        // When the map is unusable, the search button, pin, location button and confirm sheet are
        // all dropped, and only a back button remains.
        if (!isMapAvailable) {
            AddressMapUnavailableContent(
                onBackClick = actions.onBackClick,
            )
        } else {
            AddressMapTopControls(
                onBackClick = actions.onBackClick,
                onSearchClick = actions.onSearchClick,
            )
            AddressMapPinOverlay(
                isPinHintVisible = isPinHintVisible,
                modifier = Modifier.align(Alignment.Center),
            )
            AddressMapBottomOverlay(
                state = state,
                onConfirmClick = actions.onConfirmClick,
                onCurrentLocationClick = actions.onCurrentLocationClick,
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            )
        }
    }
}

/**
 * Wraps the hint and the pin in one Box so both are positioned from the same centre point.
 */
@Composable
private fun AddressMapPinOverlay(
    isPinHintVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        AddressMapPinHint(
            visible = isPinHintVisible,
            modifier = Modifier.align(Alignment.Center).offset(y = -pinHintOffset),
        )
        // Moving up by half its 53dp height puts the icon's bottom edge exactly on the Box centre,
        // so the pin's tip marks the centre of the map.
        AddressMapCenterPin(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(y = -overlayHeight / 2f)
                .size(width = buttonSize, height = overlayHeight),
        )
    }
}

@Composable
internal fun AddressMapSelectedAddressSheet(
    state: AddressMapUiState,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. Clipping before background makes the fill follow the rounded
    // shape. Inset padding after background lets the colour run under the navigation bar. The last
    // modifier swallows touches on the sheet.
    Column(
        modifier = modifier
            .clip(cardShape)
            .background(AppTheme.colors.background.primary)
            .windowInsetsPadding(WindowInsets.navigationBars)
            .consumePointerEvents(),
    ) {
        bottomSheetDragHandle()

        Text(
            text = stringResource(id = R.string.addr_cardText),
            modifier = Modifier.padding(
                start = AppTheme.dimens.medium,
                top = AppTheme.dimens.medium,
                end = AppTheme.dimens.medium,
            ),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.heading,
        )

        Spacer(modifier = Modifier.height(AppTheme.dimens.medium))

        AddressMapSelectedAddressContent(
            state = state,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.medium),
        )

        // Confirm is disabled while an address is resolving, so it cannot be pressed while the
        // spinner replaces the address row.
        PrimaryButton(
            text = stringResource(id = R.string.addr_confirm),
            onClick = onConfirmClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.large),
            enabled = !state.isAddressResolving,
        )

        Spacer(modifier = Modifier.height(AppTheme.dimens.extraLarge))
    }
}

@Composable
private fun AddressMapSelectedAddressContent(
    state: AddressMapUiState,
    modifier: Modifier = Modifier,
) {
    // The fixed height keeps the sheet the same size when it switches between the spinner and the
    // address row, so the sheet does not jump.
    Box(
        modifier = modifier
            .padding(horizontal = AppTheme.dimens.medium)
            .height(selectedRowHeight),
    ) {
        if (state.isAddressResolving) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = AppTheme.dimens.medium)
                    .size(addressIconSize),
                color = AppTheme.colors.icon.primary,
            )
        } else {
            // With no resolved address, the title falls back to the placeholder string and the
            // subtitle is empty.
            val addressTitle = state.resolvedAddress?.title
                ?: stringResource(id = R.string.addr_location_placeholder)
            val addressDetails = state.resolvedAddress?.subtitle ?: ""
            AddressMapSelectedRow(
                title = addressTitle,
                address = addressDetails,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

@Composable
private fun AddressMapSelectedRow(
    title: String,
    address: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AddressMapSelectedAddressIcon()

        Spacer(modifier = Modifier.size(AppTheme.dimens.small))

        // Weight 1 gives the texts the width left after the icon, so long titles are cut with an
        // ellipsis instead of pushing the row wider.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                color = AppTheme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodyStrong,
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.extraSmall))
            Text(
                text = address,
                color = AppTheme.colors.text.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body,
            )
        }
    }
}

@Composable
private fun AddressMapSelectedAddressIcon() {
    Box(
        modifier = Modifier
            .size(iconBoxSize)
            .clip(CircleShape)
            .background(AppTheme.colors.background.accent),
        contentAlignment = Alignment.Center,
    ) {
        // Color.Unspecified draws the drawable in its own colours, without a tint.
        Icon(
            painter = painterResource(id = R.drawable.ic_addr_icon),
            contentDescription = null,
            modifier = Modifier.size(textSpacing),
            tint = Color.Unspecified,
        )
    }
}

/**
 * End alignment pins the location button to the right edge above the full-width sheet. The Spacer
 * keeps a medium gap between them.
 */
@Composable
private fun AddressMapBottomOverlay(
    state: AddressMapUiState,
    onConfirmClick: () -> Unit,
    onCurrentLocationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
    ) {
        CurrentLocationButton(
            isLoading = state.isMovingToUserLocation,
            onClick = onCurrentLocationClick,
            modifier = Modifier
                .padding(end = AppTheme.dimens.medium)
                .size(horizontalPadding),
        )

        Spacer(modifier = Modifier.height(AppTheme.dimens.medium))

        AddressMapSelectedAddressSheet(
            state = state,
            onConfirmClick = onConfirmClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun AddressMapPinHint(
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    // Starts false, so even a hint that is visible on first composition fades in after the delay
    // instead of appearing at once.
    var isHintVisible by remember { mutableStateOf(false) }

    // The hint appears only after the pin has rested for a moment; it hides at once.
    LaunchedEffect(visible) {
        // A new value of visible cancels and restarts this effect. If it turns false within 250
        // ms, the pending delay is cancelled and the hint never shows.
        if (visible) {
            delay(250)
        }

        isHintVisible = visible
    }

    AnimatedVisibility(
        visible = isHintVisible,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = 220)),
        exit = fadeOut(animationSpec = tween(durationMillis = 120)),
    ) {
        // A fixed 318x88dp card. Padding comes after clip and background, so the 20dp padding sits
        // inside the card.
        Box(
            modifier = Modifier
                .size(width = mapHeight, height = bottomSheetHeight)
                .clip(RoundedCornerShape(smallSpacing))
                .background(AppTheme.colors.background.primary)
                .padding(smallSpacing),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(id = R.string.addr_pin_hint),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Shows a spinner instead of the icon while the camera moves to the user's location.
 */
@Composable
private fun CurrentLocationButton(
    isLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppIconButton(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier,
        shape = CircleShape,
        containerColor = AppTheme.colors.background.primary,
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(iconSize),
                color = AppTheme.colors.icon.primary,
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.ic_cur_loc_icon),
                contentDescription = null,
                tint = AppTheme.colors.icon.tertiary,
            )
        }
    }
}

@Composable
private fun AddressMapTopControls(
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Status-bar inset padding keeps the back and search buttons below the system bar.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(AppTheme.dimens.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppIconButton(
            onClick = onBackClick,
            modifier = Modifier.size(horizontalPadding),
            shape = CircleShape,
            containerColor = AppTheme.colors.background.primary,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
            )
        }

        // The weighted Spacer takes all free width, pushing the search button to the right edge.
        Spacer(modifier = Modifier.weight(1f))

        // The icon slot, text slot, click handler and modifier are passed positionally, so their
        // order must match the declaration of AppIconTextButton.
        AppIconTextButton(
            {
                Icon(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = null,
                )
            },
            {
                Text(text = stringResource(id = R.string.addr_search))
            },
            onSearchClick,
            Modifier.height(horizontalPadding),
            shape = CircleShape,
            containerColor = AppTheme.colors.background.primary,
            contentColor = AppTheme.colors.icon.secondary,
        )
    }
}

/**
 * Full-screen fallback shown when the map cannot be used. Only the back action is still available.
 */
@Composable
private fun AddressMapUnavailableContent(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The opaque background hides the map, which is still composed underneath.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.secondary),
    ) {
        AppIconButton(
            onClick = onBackClick,
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(AppTheme.dimens.small)
                .size(horizontalPadding),
            shape = CircleShape,
            containerColor = AppTheme.colors.background.primary,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
            )
        }

        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = AppTheme.dimens.extraLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.addr_unavailable_title),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.heading,
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.small))
            Text(
                text = stringResource(id = R.string.addr_unavailable_message),
                color = AppTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * The pin is purely decorative and ignores touches, so the map under it can still be dragged.
 */
@Composable
private fun AddressMapCenterPin(
    modifier: Modifier = Modifier,
) {
    Icon(
        painter = painterResource(id = R.drawable.ic_loc_icon),
        contentDescription = null,
        modifier = modifier,
        tint = Color.Unspecified,
    )
}

@Preview(showBackground = true)
@Composable
private fun AddressMapPreviewContent() {
    // Sample point and address for the preview only. The map slot is an empty Box and the four
    // actions do nothing.
    val previewPoint = AddressPoint(41.311081, 69.240562)

    AddressMapContent(
        state = AddressMapUiState(
            previewPoint,
            AddressResolvedAddress("улица Шота Руставели, 10", "Ташкент"),
        ),
        isMapAvailable = true,
        actions = AddressMapActions({}, {}, {}, {}),
        mapContent = {
            Box(modifier = Modifier.fillMaxSize())
        },
    )
}

// Swallows every pointer event so touches on the sheet never reach the map underneath.
private fun Modifier.consumePointerEvents(): Modifier =
    pointerInput(Unit) {
        awaitPointerEventScope {
            // The loop never ends by itself; it stops when the pointerInput coroutine is cancelled
            // as the modifier leaves composition.
            while (true) {
                // Every change in every event is consumed, including presses, moves and releases,
                // so handlers that check consumption ignore these touches.
                awaitPointerEvent().changes.forEach { it.consume() }
            }
        }
    }
