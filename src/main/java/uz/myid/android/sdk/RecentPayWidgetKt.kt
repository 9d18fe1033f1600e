/*
 * Shows a horizontal strip of recent payments under a title and a see-all link, backed by a
 * Hilt-provided RecentPaymentsViewModel. The route reads state in a lifecycle-aware way and sizes
 * each card from the screen width. It also starts a single collection of the view model's event
 * flow, so RecentPayEventCollector can turn events into the navigation and message callbacks in
 * params. Bundled asset names under "service" are passed down so a card can show a local image
 * instead of a remote one. Tapping a card sends its list index to the view model's selectPayment.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.extensions.isTablet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage

@Composable
internal fun RecentPayWidgetRoute(
    params: RecentPayWidgetParams,
    modifier: Modifier = Modifier,
    viewModel: RecentPaymentsViewModel = hiltViewModel()
) {
    val state by viewModel.mutableState.collectAsStateWithLifecycle()
    // Despite its name, this holds the screen width in dp. A 400dp phone gets 240dp cards, and a
    // 1000dp tablet gets 300dp cards.
    val density = LocalConfiguration.current.screenWidthDp.dp
    val paymentWidth = if (LocalContext.current.isTablet()) {
        density * 0.3f
    } else {
        density * 0.6f
    }
    // The Unit key starts this collection once, when the route enters composition, and cancels it
    // when the route leaves. The collector keeps the params from that first composition.
    LaunchedEffect(Unit) {
        viewModel.uiState.collect(RecentPayEventCollector(params))
    }
    val context = LocalContext.current
    // remember keeps the asset listing across recompositions instead of reading the assets folder
    // each time. A missing folder gives an empty or null result, and every card then uses its
    // remote image.
    var list: Array<String>? = remember { context.assets.list("service") }
    // only the first bundled service asset is used
    if (!list.isNullOrEmpty()) {
        // Only the local variable is reassigned, so the remembered listing stays whole. The
        // one-element array is rebuilt on each recomposition.
        list = arrayOf(list[0])
    }

    RecentPayWidgetScreen(
        state = state,
        serviceAssets = list,
        onSeeAll = params.onSeeAll,
        onPaymentClick = viewModel::selectPayment,
        width = paymentWidth,
        modifier = modifier,
    )
}

@Composable
internal fun RecentPayWidgetScreen(
    state: RecentPayWidgetState,
    serviceAssets: Array<out String>?,
    onSeeAll: () -> Unit,
    onPaymentClick: (Int) -> Unit,
    width: Dp,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(bottom = 24.dp)) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            Text(
                text = stringResource(R.string.recent_payments),
                modifier = Modifier
                    .weight(1f)
                    .testTag("title"),
                color = getAppColor().text.primary,
                style = getAppTypo().head2Semibold,
            )

            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickable(onClick = onSeeAll)
                    .testTag("see_all_recent_payments"),
                text = stringResource(R.string.see_all),
                color = getAppColor().text.accent,
                style = getAppTypo().body1Regular,
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Any non-null warningTypes, even an empty one, replaces the whole payment row with a
        // fixed-height 44dp warning message.
        if (state.warningTypes != null) {
            Box(modifier = Modifier.height(44.dp)) {
                Text(
                    text = stringResource(R.string.recent_payments_warning),
                    textAlign = TextAlign.Center,
                    color = getAppColor().text.primary,
                    style = getAppTypo().body1Regular,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth(),
                )
            }
        } else {
            LazyRow(
                contentPadding = PaddingValues(16.dp, 0.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Items are tracked by position, so the index passed on click is the item's
                // current position in state.recentPayments. Remembering the lambda by callback and
                // index gives each card the same instance across recompositions.
                itemsIndexed(state.recentPayments) { index, payment ->
                    RecentPayment(
                        item = payment,
                        serviceAssets = serviceAssets,
                        width = width,
                        onClick = remember(onPaymentClick, index) { { onPaymentClick(index) } },
                    )
                }
            }
        }
    }
}

@Composable
internal fun RecentPayment(
    item: RecentPaymentItemUiState,
    serviceAssets: Array<out String>?,
    onClick: () -> Unit,
    width: Dp,
    modifier: Modifier = Modifier,
) {
    // clickable comes before clip, so the touch area is not clipped to the rounded corners. The
    // background and the inner 10dp padding are clipped.
    Row(
        modifier = modifier
            .width(width = width)
            .clickable(onClick = onClick)
            .clip(shape = RoundedCornerShape(10.dp))
            .background(color = getAppColor().background.Island)
            .padding(10.dp)
            .testTag("recent_cell"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .clip(getAppShapes().gardenShape)
                .background(color = getAppColor().background.Peninsula),
        ) {
            // The local asset is used only when assetName exactly matches an entry in the list,
            // and the route passes at most one entry. A null list gives false, so the remote image
            // is loaded instead.
            if (serviceAssets?.contains(item.assetName) == true) {
                AsyncImage(model = item.assetPath, contentDescription = null, modifier = Modifier.size(44.dp))
            } else {
                AsyncImage(model = item.image, contentDescription = null, modifier = Modifier.size(44.dp))
            }
        }
        Spacer(
            modifier = Modifier
                .width(10.dp)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically),
        ) {
            // The amount is printed as given, followed by a space and the currency label. hasError
            // only changes its color.
            Text(
                text = "${item.amount} " + stringResource(R.string.currency),
                modifier = Modifier.align(Alignment.End),
                color = if (item.hasError) {
                    getAppColor().text.error
                } else {
                    getAppColor().text.primary
                },
                style = getAppTypo().body1Semibold,
                textAlign = TextAlign.End
            )
            Spacer(
                modifier = Modifier
                    .height(8.dp),
            )
            Text(
                modifier = Modifier.align(Alignment.End),
                text = item.date,
                color = getAppColor().text.secondary,
                style = getAppTypo().body1Regular,
                textAlign = TextAlign.End,
            )
        }
    }
}
