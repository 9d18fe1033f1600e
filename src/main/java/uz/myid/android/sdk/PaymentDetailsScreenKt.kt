/*
 * Renders a transaction's receipt details in Compose and connects them to a view model.
 * PaymentDetailsScreenRoute collects the view model's uiState in a lifecycle-aware way and passes
 * it to the stateless PaymentDetailsScreen. It turns button taps into view model calls, or into
 * onNavigateBack carrying the view model's wasExpanded flag. A coroutine keyed on Unit collects
 * one-shot events and hands them to ShareHelper, which either shares a PDF uri or opens a link.
 * While loading, the screen shows only a spinner; otherwise it shows a scrolling list of header,
 * label/value rows, date and optional cashback, above two icon buttons and a continue button.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.PaymentState

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import java.math.BigDecimal

/**
 * Only reports the wasExpanded flag to the caller and calls nothing else on the view model; the
 * system back press uses it.
 */
private fun invokeStateCallback(onNavigateBack: (Boolean) -> Unit, viewModel: PaymentDetailsViewModel2) {
    onNavigateBack(viewModel.wasExpanded)
}

/**
 * Order matters here: the caller receives wasExpanded first, and only then is openP2pTransfer
 * requested on the view model.
 */
private fun onContinueClick(onNavigateBack: (Boolean) -> Unit, viewModel: PaymentDetailsViewModel2) {
    onNavigateBack(viewModel.wasExpanded)
    viewModel.openP2pTransfer()
}

/**
 * Passes the route's LocalContext to shareReceipt. The context is captured when the route
 * composes, not when the button is tapped.
 */
private fun onShareClick(viewModel: PaymentDetailsViewModel2, context: Context) {
    viewModel.shareReceipt(context)
}

/**
 * For SUCCESS the icon uses text.Success, while the header's status text uses text.accent for the
 * same state; WAITING and ERROR use the same colour in both places.
 */
@Composable
private fun PaymentStatusIcon(status: PaymentState) {
    // Both when-blocks are exhaustive over PaymentState, so a new status will not compile
    // until it gets an icon and a tint.
    val resId = when (status) {
        PaymentState.SUCCESS -> R.drawable.ic_status_success
        PaymentState.WAITING -> R.drawable.ic_status_in_progress
        PaymentState.ERROR -> R.drawable.ic_status_error
    }
    val tint = when (status) {
        PaymentState.SUCCESS -> getAppColor().text.Success
        PaymentState.WAITING -> getAppColor().text.warning
        PaymentState.ERROR -> getAppColor().text.error
    }
    Icon(
        painter = painterResource(resId),
        contentDescription = null,
        tint = tint
    )
}

/**
 * Puts the label on the left in the secondary colour and the value on the right in the primary
 * colour, pushed apart by SpaceBetween. The 12dp spacer keeps a minimum gap when both texts are
 * long.
 */
@Composable
private fun TitleValueText(title: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            style = getAppTypo().body1Regular,
            color = getAppColor().text.secondary
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = value,
            style = getAppTypo().body1Regular,
            color = getAppColor().text.primary
        )
    }
}

/**
 * Returns the cashback row's title and value, or two empty strings when there is nothing to show.
 * The screen drops the row unless both strings are non-blank. This runs again on every
 * recomposition.
 */
@Composable
private fun rememberCashbackTexts(item: CashbackInfo?): Pair<String, String> {
    if (item == null) return "" to ""
    return when (item.status) {
        CashbackStatus.ENROLLED -> {
            val title = stringResource(
                when (item.tier) {
                    CashbackTier.DEFAULT -> R.string.cashback_default
                    CashbackTier.BIG -> R.string.cashback_big
                    CashbackTier.PREMIUM -> R.string.cashback_premium
                }
            )
            // The value is the formatted amount, a space, the currency, and the percent in
            // parentheses using the pattern #,###.##. A null amount or percent shows as zero. A
            // null currency becomes an empty string, which leaves two spaces before the
            // parenthesis.
            val amount = FormatUtils.formatDecimal(
                item.amount ?: BigDecimal.ZERO
            ) + " ${item.currency.orEmpty()} (${FormatUtils.formatDouble(item.percent?.toDouble() ?: 0.0, "#,###.##")}%)"
            title to amount
        }
        // PROCESS shows fixed processing texts and ignores the item's amount, currency and
        // percent.
        CashbackStatus.PROCESS -> stringResource(R.string.cashback_processing_title) to
            stringResource(R.string.cashback_processing_value)
        // These statuses yield empty strings, so no cashback row appears.
        CashbackStatus.UNKNOWN, CashbackStatus.NO_CASHBACK -> "" to ""
    }
}

@Composable
private fun PaymentDetailsHeader(item: TransactionItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Draws the transaction image cropped into a 60dp square with 8dp rounded corners. The
        // placeholder drawable is shown if loading fails.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(60.dp).clip(RoundedCornerShape(8.dp)),
            error = painterResource(R.drawable.img_payment_placeholder),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = item.title,
            style = getAppTypo().head2Semibold,
            color = getAppColor().text.primary
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = item.subtitle,
            style = getAppTypo().head1Semibold,
            color = getAppColor().text.primary
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            PaymentStatusIcon(status = item.status)
            Spacer(modifier = Modifier.width(8.dp))
            // This colour choice must be kept in step with PaymentStatusIcon when a status is
            // added, because both when-blocks must cover every PaymentState.
            val statusColor = when (item.status) {
                PaymentState.SUCCESS -> getAppColor().text.accent
                PaymentState.WAITING -> getAppColor().text.warning
                PaymentState.ERROR -> getAppColor().text.error
            }
            Text(
                text = item.statusText,
                style = getAppTypo().body1Medium,
                color = statusColor
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun PaymentDetailsScreen(
    state: TransactionItem,
    onContinue: () -> Unit,
    onShare: () -> Unit,
    onFiscalReceipt: () -> Unit
) {
    val amountTitle = stringResource(R.string.payment_amount)
    val commissionTitle = stringResource(R.string.payment_commission)
    val cardInfoTitle = stringResource(R.string.payment_card_info)
    val cashback = rememberCashbackTexts(state.cashback)

    // The key lists every input the list reads, including the localised titles, so a new state or
    // a changed string rebuilds the rows. Row order is amount, commission, the state's own detail
    // pairs, then card info. Null amount, commission or card info is left out rather than shown
    // empty.
    val rows = remember(state.amount, state.commission, state.details, state.cardInfo, state.date, amountTitle, commissionTitle, cardInfoTitle) {
        buildList {
            state.amount?.let { add(amountTitle to it) }
            state.commission?.let { add(commissionTitle to it) }
            addAll(state.details)
            // Card info goes through toLong() and back to text, so only its whole-number form is
            // displayed.
            state.cardInfo?.let { add(cardInfoTitle to it.toLong().toString()) }
        }
    }

    // The status-bar inset and the 16dp top padding come before background(), so that strip is not
    // painted with the screen colour. The horizontal padding comes after it, so it lies inside the
    // painted area.
    Column(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(top = 16.dp)
            .fillMaxSize()
            .background(getAppColor().background.background)
            .padding(horizontal = 16.dp)
    ) {
        // The early return skips the list and all buttons, leaving the spinner as the only content
        // while loading.
        if (state.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = getAppColor().background.accent
                )
            }
            return@Column
        }

        // weight(1f) gives the list only the height left over after the buttons, so the buttons
        // stay pinned at the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f).padding(8.dp),
            contentPadding = PaddingValues(bottom = 24.dp)
        ) {
            item { PaymentDetailsHeader(state) }
            items(rows) { (title, value) -> TitleValueText(title, value) }
            // This spacer and the one inside the next item together put 20dp between the detail
            // rows and the date.
            item { Spacer(modifier = Modifier.height(10.dp)) }
            item {
                Spacer(modifier = Modifier.height(10.dp))
                TitleValueText(stringResource(R.string.payment_date), state.date)
            }

            // Both strings must be non-blank, so UNKNOWN, NO_CASHBACK and a null cashback add no
            // item.
            if (cashback.first.isNotBlank() && cashback.second.isNotBlank()) {
                item {
                    Spacer(modifier = Modifier.height(10.dp))
                    TitleValueText(cashback.first, cashback.second)
                }
            }
        }

        // Equal weights split the row's width evenly between the two buttons, apart from the 12dp
        // gap.
        Row(modifier = Modifier.fillMaxWidth()) {
            IconTextButton(
                text = stringResource(R.string.fiscal_receipt),
                icon = painterResource(R.drawable.ic_fiscal_receipt),
                onClick = { onFiscalReceipt() },
                modifier = Modifier
                    .height(44.dp)
                    .weight(1f),
                iconTint = getAppColor().text.accent,
                shape = getAppShapes().buttonShape
            )
            Spacer(modifier = Modifier.width(12.dp))
            IconTextButton(
                text = stringResource(R.string.share),
                icon = painterResource(R.drawable.ic_share),
                onClick = { onShare() },
                modifier = Modifier
                    .height(44.dp)
                    .weight(1f),
                iconTint = getAppColor().text.accent,
                shape = getAppShapes().buttonShape
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        PrimaryButton(
            text = stringResource(R.string.action_continue),
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
internal fun PaymentDetailsScreenRoute(
    viewModel: PaymentDetailsViewModel2 = hiltViewModel(),
    onNavigateBack: (Boolean) -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Unlike Continue, back only reports wasExpanded and never requests the transfer.
    BackHandler { invokeStateCallback(onNavigateBack, viewModel) }

    // One-shot events from the view model
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts once when the route enters composition and runs until it
        // leaves. Events are therefore collected for the screen's whole lifetime with the context
        // captured at that first start. A share event opens the PDF uri with the application/pdf
        // type; a barcode event opens its link.
        viewModel.events.collect { event ->
            when (event) {
                is ReceiptEvents2.ShareUri -> ShareHelper.shareUri(context, event.uri, "application/pdf")
                is ReceiptEvents2.OfdBarcode -> ShareHelper.open(context, event.ofdLink)
            }
        }
    }

    // Fiscal receipt taps go straight to the view model through a method reference. Share and
    // continue go through the helpers above so they can add the context or the navigation
    // callback.
    PaymentDetailsScreen(
        state = uiState,
        onContinue = { onContinueClick(onNavigateBack, viewModel) },
        onShare = { onShareClick(viewModel, context) },
        onFiscalReceipt = viewModel::onFiscalReceiptClick
    )
}

/*
 * The receipt's two buttons (standing nowhere under any name): the design system's pill button
 * with its icon in [iconTint] before the text.
 */
@Composable
private fun IconTextButton(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier,
    iconTint: Color,
    shape: Shape
) {
    // Wraps the painter and text into the slot lambdas that AppIconTextButton takes. The icon gets
    // a null content description because the text beside it already labels the button.
    AppIconTextButton(
        icon = { Icon(painter = icon, contentDescription = null, tint = iconTint) },
        text = { Text(text = text) },
        onClick = onClick,
        modifier = modifier,
        shape = shape
    )
}
