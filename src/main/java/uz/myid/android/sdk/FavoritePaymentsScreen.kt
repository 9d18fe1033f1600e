/*
 * Renders a favourite-payments widget as a header over a horizontal row of saved payments and
 * "add" tiles. The route reads state and one-off effects from FavouritesViewModel and sends every
 * tap back to that view model. It navigates through FavoritePaymentsCallbacks only when an effect
 * arrives. The stateless FavoritePaymentsScreen chooses between a safe-mode notice and the row
 * from the state's connectionError flag. The row's composables pick each cell's look from the
 * runtime type of each list entry.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage

/** Where the favourites row leads: a favourite's payment, the whole list, adding one. */
interface FavoritePaymentsCallbacks {
    /**
     * Called from the route's effect collector with the item carried by a NavigateToPayment
     * effect.
     */
    fun openPayment(item: FavoriteUiModel)
    fun openAllFavorites()
    fun openAddFavorite()
}

/**
 * Clicks never navigate directly: they go to view-model handlers, and navigation happens only when
 * the view model emits a matching effect, so the view model decides what each tap leads to.
 */
@Composable
internal fun FavoritePaymentsWidgetRoute(
    modifier: Modifier = Modifier,
    viewModel: FavouritesViewModel = hiltViewModel(),
    navController: FavoritePaymentsCallbacks
) {
    // Collection follows the lifecycle, so state updates pause while the host is below STARTED and
    // resume afterwards.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, the collector starts once when the route enters composition, survives
    // recompositions, and is cancelled when the route leaves.
    LaunchedEffect(Unit) {
        viewModel.effects.collect { event ->
            when (event) {
                is FavoritePaymentsEffect.NavigateToPayment -> navController.openPayment(event.item)
                FavoritePaymentsEffect.NavigateToAllFavorites -> navController.openAllFavorites()
                FavoritePaymentsEffect.NavigateToAddFavorite -> navController.openAddFavorite()
            }
        }
    }
    // Read once so the whole screen renders from a single state snapshot.
    val value = uiState.value
    FavoritePaymentsScreen(
        modifier = modifier.fillMaxWidth(),
        state = value,
        onSeeAllClick = viewModel::handleButtonClick,
        onPaymentClick = viewModel::handleItemClick,
        onAddPaymentClick = viewModel::sendOpenEvent,
    )

    // The error flag is separate from connectionError. The dialog stays on top of the widget until
    // clearError runs on dismiss and the view model resets the flag.
    if (uiState.value.error) {
        InfoDialog(
            title = stringResource(R.string.favorite_payments_maintenance_message),
            onDismiss = viewModel::clearError
        )
    }
}

/**
 * Holds no state, so previews and tests can drive it with any FavoritePaymentsUiState and lambdas.
 */
@Composable
fun FavoritePaymentsScreen(
    modifier: Modifier = Modifier,
    state: FavoritePaymentsUiState,
    onSeeAllClick: () -> Unit,
    onPaymentClick: (FavoriteUiModel) -> Unit,
    onAddPaymentClick: () -> Unit
) {
    Column(
        modifier = modifier
            .background(AppTheme.colors.background.Island)
            .fillMaxWidth()
    ) {
        FavoritePaymentsHeaderView(onSeeAllClick)
        if (state.connectionError) {
            // With a connection error the row and both add tiles are not composed, so only "see
            // all" in the header stays tappable.
            SafeModeInfoView(modifier)
        } else {
            FavoritePaymentsView(state, onPaymentClick, onAddPaymentClick)
        }
    }
}

/**
 * A fixed 44 dp height keeps the widget's size stable whatever length the safe-mode text has.
 */
@Composable
fun SafeModeInfoView(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.favorite_payments_safe_mode),
            color = AppTheme.colors.text.Secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1Regular
        )
    }
}

@Composable
fun FavoritePaymentsHeaderView(onSeeAllClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the title all the width left after "see all" takes its natural width,
        // so a long title shrinks rather than pushing the link off screen.
        Text(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .testTagIfEnabled("title"),
            text = stringResource(R.string.favorite_payments_title),
            color = AppTheme.colors.text.Primary,
            style = AppTheme.typography.head2Semibold
        )
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .noRippleClickable { onSeeAllClick() }
                .testTagIfEnabled("see_all_favorite_payments"),
            text = stringResource(R.string.favorite_payments_see_all),
            color = AppTheme.colors.text.Accent,
            style = AppTheme.typography.body1Regular
        )
    }
}

@Composable
fun FavoritePaymentsView(
    state: FavoritePaymentsUiState,
    onPaymentClick: (FavoriteUiModel) -> Unit,
    onAddPaymentClick: () -> Unit
) {
    // The horizontal list is shown without an overscroll effect
    CompositionLocalProvider(LocalOverscrollFactory provides null) {
        // With SpaceBetween, spare width is spread between cells when they all fit. When they
        // overflow, there is no spare width, so the cells sit side by side and scroll.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            FavoritePaymentsLazyList(state, onPaymentClick, onAddPaymentClick)
        }
    }
}

/**
 * Entries are matched by type: FavoriteUiModel becomes a payment cell, Header an add tile with the
 * empty-list text, and Footer an add tile with the plain add text. Both tiles call the same add
 * callback.
 */
private fun LazyListScope.FavoritePaymentsLazyList(
    state: FavoritePaymentsUiState,
    onPaymentClick: (FavoriteUiModel) -> Unit,
    onAddPaymentClick: () -> Unit
) {
    val list = state.items

    // Stable keys let LazyRow keep each cell's state when the list changes. Keys must be unique,
    // because LazyRow rejects duplicates, so two favourites with the same id would fail.
    items(
        items = list,
        key = { item -> item.itemKey() }
    ) { item ->
        when (item) {
            is FavoriteUiModel -> {
                FavoritePaymentItem(
                    item = item,
                    onItemClick = onPaymentClick
                )
            }

            FavoritesListItem.Header -> FavoriteAddItem(
                textRes = R.string.favorite_payments_add_empty,
                onClick = onAddPaymentClick,
                label = "add_favorite_empty",
            )

            FavoritesListItem.Footer -> FavoriteAddItem(
                textRes = R.string.favorite_payments_add,
                onClick = onAddPaymentClick,
                label = "add_favorite",
            )
        }
    }
}

/**
 * Favourites are keyed by their id, and every other entry by its string form. The Header and
 * Footer objects therefore get fixed keys that stay the same between recompositions.
 */
private fun Any.itemKey(): Any {
    return if (this is FavoriteUiModel) this.id else this.toString()
}

@Composable
private fun FavoritePaymentItem(
    item: FavoriteUiModel,
    onItemClick: (FavoriteUiModel) -> Unit,
) {
    // A maintenance item gets 0.75 alpha, which is applied to the overlay backdrop, the name and
    // the subtitle. A normal item uses 1, which leaves the texts unchanged, and it has no overlay.
    val alpha = if (item.isMaintenance) 0.75f else 1f
    Column(
        modifier = Modifier
            .noRippleClickable { onItemClick(item) }
            .testTagIfEnabled("favorite_payment_cell"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Children of a Box are drawn in order, so the maintenance overlay lands on top of the
        // icon. The clip keeps both inside the shape.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(60.dp)
                .clip(AppTheme.shapes.gardenShape)
                .background(AppTheme.colors.background.Peninsula)
        ) {
            // Only an error painter is given, so the placeholder appears after a failed load.
            // Nothing is drawn while loading.
            AsyncImage(
                model = item.icon,
                contentDescription = null,
                error = painterResource(R.drawable.ic_favorite_placeholder)
            )

            if (item.isMaintenance) {
                // Sized like its parent box so it covers the whole icon. wrapContentHeight then
                // centres the text vertically inside those 60 dp.
                Text(
                    text = stringResource(R.string.favorite_payments_maintenance),
                    modifier = Modifier
                        .size(60.dp)
                        .background(AppTheme.colors.background.Backdrop.copy(alpha = alpha))
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = AppTheme.colors.text.AlwaysWhite,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.smallestRegular
                )
            }
        }

        // The 80 dp width and single ellipsized line keep every payment cell the same width,
        // whatever the name length.
        Text(
            text = item.name,
            modifier = Modifier
                .width(80.dp)
                .padding(top = 4.dp),
            color = AppTheme.colors.text.Primary.copy(alpha = alpha),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.footerRegular
        )
        // Same fixed width and truncation as the name. The extra bottom padding separates the cell
        // from the row's edge.
        Text(
            text = item.subtitle,
            modifier = Modifier
                .width(80.dp)
                .padding(top = 2.dp, bottom = 4.dp),
            color = AppTheme.colors.text.Secondary.copy(alpha = alpha),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.footerRegular
        )
    }
}

@Composable
private fun FavoriteAddItem(textRes: Int, onClick: () -> Unit, label: String) {
    // The background matches the widget's Island colour, so the 8 dp side padding blends in.
    // Because padding comes after noRippleClickable, the padded area is tappable too.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background.Island)
            .noRippleClickable { onClick() }
            .padding(horizontal = 8.dp)
            .testTagIfEnabled(label),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Unlike payment icons, the add button is clipped to a circle.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.background.Peninsula)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_favorite_add),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppTheme.colors.icon.Primary
            )
        }

        // Unlike the payment labels, this text has no width limit or line cap, so a long
        // translation widens or wraps the tile.
        Text(
            text = stringResource(textRes),
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
            color = AppTheme.colors.text.Primary,
            style = AppTheme.typography.footerRegular
        )
    }
}
