/*
 * Renders a payment report's details in a bottom sheet and turns the view model's one-off events
 * into navigation, sharing, toast and download actions. On entry or when the selected payment
 * changes, the view model state is reset and the details are reloaded; the collected state then
 * drives ReportDetail, which shows shimmer placeholders while isLoading is true and real rows
 * afterwards. Button clicks go to the view model with the current context, and the view model
 * answers through its events flow, which is handled by ReportEventCollector. Receipt downloads
 * need storage or media permissions, requested through a permissions state shared with that
 * collector.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.remote.response.payment.cancel.CancelPayment
import uz.click.evo.ui.reports.model.PaymentStatus

import android.content.Context
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * Bottom sheet dialog for payment report details
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun ReportDetailBottomSheet(
    modifier: Modifier = Modifier,
    viewModel : PaymentDetailViewModel = hiltViewModel(),
    onDismiss : () -> Unit = {},
    selectedPayment: SelectedPayment,
    onRepeatCode: (RepeatPaymentDetails) -> Unit = {},
    onFiscal: (BarcodeQrResult) -> Unit = {},
    onDismissAndFilterCategory: () -> Unit,
    onItemSelected: (Long) -> Unit,
    onItemClick: (String, Long) -> Unit,
    onShare: (CancelPayment) -> Unit,
    onAmount: (String) -> Unit
) {
    // State is collected with lifecycle awareness, so updates stop while the owner is below the
    // started state; every recomposition reads the latest ReportDetailUiState.
    val report by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on selectedPayment, so picking another payment cancels the old effect and runs it
    // again. Resetting first keeps the previous payment's details from showing while the new ones
    // load.
    LaunchedEffect(selectedPayment) {
        viewModel.resetState()
        viewModel.loadPaymentDetails(
            selectedPayment
        )
    }

    // Read during composition so the same context reaches both the button handler and the event
    // collector.
    val context = LocalContext.current

    // The dismiss lambda resets the view model before calling the caller's onDismiss, so reopening
    // the sheet starts from a clean state.
    appBottomSheet(
        modifier = modifier,
        title = "",
        onDismiss = {
            viewModel.resetState()
            onDismiss()
        },
        containerColor = AppTheme.colors.background.primary
    ) {
        // Every button press is forwarded as its ActionType; results come back through
        // viewModel.events and not through a return value.
        ReportDetail(
            modifier = Modifier.fillMaxWidth(),
            report = report,
            onButtonClick = { type ->
                viewModel.onButtonClick(type, context)
            }
        )
    }

    // Permissions needed depending on Android version
    val permissionsNeeded = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
        // Below Android 10 (API 29, Q) the receipt download asks for the external storage pair; on
        // 10 and above only ACCESS_MEDIA_LOCATION is requested.
        listOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    } else {
        listOf(android.Manifest.permission.ACCESS_MEDIA_LOCATION)
    }

    // The callback receives a map from permission name to granted flag once the system dialog
    // closes.
    val permissionsState = rememberMultiplePermissionsState(permissionsNeeded) { result ->
        onPermissionsResult(viewModel, context, result)
    }

    // Keyed on Unit, so collection starts once while the sheet stays composed, and the collector
    // keeps the callbacks and permission state captured at that moment. Arguments are matched by
    // position, so onRepeatCode lands in the collector's onShareFile slot, onFiscal in onOpenUrl,
    // onDismiss in onFiscal, and so on.
    LaunchedEffect(Unit) {
        viewModel.events.collect(
            ReportEventCollector(
                context,
                onRepeatCode,
                onFiscal,
                permissionsState,
                viewModel,
                onShare,
                onDismissAndFilterCategory,
                onItemSelected,
                onItemClick,
                onDismiss,
                onAmount
            )
        )
    }
}

/**
 * Get display currency symbol
 */
@Composable
private fun ReportDetailUiState.getDisplayAbbr(): String {
    // Only the UZS code is swapped for a localized label; any other code is shown unchanged, e.g.
    // "USD" stays "USD".
    return if (this.currency == CurrencyCode.UZS.currency) stringResource(R.string.currency_uzs) else this.currency
}

/**
 * Populate the LazyColumn items for report details
 */
private fun LazyListScope.populateDetailItems(
    report: ReportDetailUiState
) {
    // Additional data
    item {
        // The first row always appears, labelled as additional information and holding the
        // formatted date and time.
        DetailAdditionalData(
            label = stringResource(R.string.additional_information),
            value = report.dateTimeFormatted,
            isBold = false
        )
    }

    // Payment ID if exists
    report.paymentId?.let { paymentId ->
        item {
            // This row is added only when paymentId is not null.
            DetailAdditionalData(
                label = stringResource(R.string.payment_id),
                value = paymentId.toString(),
                isBold = false,
            )
        }
    }

    // Account info
    if (report.cardName.isEmpty()) {
        // The plain account row is used only when there is no card name; with a card name,
        // ReportDetail shows a CardItem above the list instead, so the account appears once.
        item {
            DetailAdditionalData(
                label = stringResource(if (report.isCredit) R.string.credit_account else R.string.debit_account),
                value = report.cardNumber,
                isBold = false
            )
        }
    }

    // Additional items (Key-Value pairs)
    items(report.additionalData) { item ->
        DetailAdditionalData(
            label = item.key,
            value = item.value,
            isBold = false
        )
    }

    // Final amount
    item {
        // Built from the formatted amount plus the display symbol, e.g. a UZS amount becomes the
        // formatted number, a space, and the localized currency label.
        DetailAdditionalData(
            label = stringResource(R.string.amount),
            value = "${report.amount.formatAmount()} ${report.getDisplayAbbr()}",
            isBold = false,
        )
    }
}

/**
 * Placeholder rows while the details are loading
 */
private fun LazyListScope.addActionButton(
    report: ReportDetailUiState
) {
    // Adds three skeleton rows; passing isBold = true makes DetailAdditionalData draw empty
    // shimmering text.
    if (report.isLoading) {
        items(3) { DetailAdditionalData(isBold = true) }
    }
}

/**
 * Status mapping for badge display
 */
@Composable
private fun paymentStatus(status: PaymentStatus): Pair<String, BadgeStyle> = when (status) {
    // The when covers the three shown statuses, each paired with the badge style used to colour
    // the status.
    PaymentStatus.SUCCESS -> stringResource(R.string.status_success) to BadgeStyle.SUCCESS
    PaymentStatus.FAILED -> stringResource(R.string.status_error) to BadgeStyle.ERROR
    PaymentStatus.WAITING -> stringResource(R.string.status_waiting) to BadgeStyle.ATTENTION
}

/**
 * Content of the bottom sheet
 */
@Composable
private fun ReportDetail(
    modifier: Modifier = Modifier,
    report: ReportDetailUiState,
    onButtonClick: (ActionType) -> Unit = {}
) {
    // Sections stack in a fixed order: header, amount with status badge, optional notice, optional
    // card, then the detail list with cashback and action buttons.
    Column(
        modifier = modifier
    ) {
        // Header with icon and title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While loading, a shimmering box of the same 52 dp size stands in for the image, so
            // the header layout does not jump.
            if (report.isLoading) {
                Box(
                    modifier = Modifier
                        .size(52.dp)
                        .clip(AppTheme.shapes.medium)
                        .loadingPlaceholder()
                )
            } else {
                // If the image fails to load, the placeholder drawable is shown instead.
                AsyncImage(
                    model = report.image,
                    contentDescription = null,
                    modifier = Modifier
                        .size(52.dp)
                        .clip(AppTheme.shapes.medium)
                        .background(AppTheme.colors.icon.container),
                    error = painterResource(R.drawable.ic_image_placeholder),
                    contentScale = ContentScale.Crop
                )
            }

            // Weight 1 gives the texts all width left after the image and the 8 dp spacing.
            Column(modifier = Modifier.weight(1f)) {
                // Text is empty while loading so only the shimmer shows.
                Text(
                    text = if (report.isLoading) "" else report.shortDesc,
                    modifier = Modifier
                        .fillMaxWidth()
                        .loadingShimmer(report.isLoading),
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.title
                )
                // The second line is kept while loading to act as a placeholder, and afterwards
                // only when a service name exists.
                if (report.isLoading || report.serviceName.isNotEmpty()) {
                    Text(
                        text = if (!report.isLoading) report.serviceName else "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 2.dp)
                            .loadingPlaceholder(report.isLoading),
                        color = AppTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }

        // Amount and status badge
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.payment_amount),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.bodyMedium
                )
                // An empty annotated string while loading keeps the Text in place under its
                // shimmer.
                val amountText = if (report.isLoading) {
                    buildAnnotatedString { }
                } else {
                    report.amount.toAmountText(
                        AppTheme.typography.headline,
                        AppTheme.typography.bodyLarge,
                        report.getDisplayAbbr(),
                        ""
                    )
                }
                // Only the FAILED status colours the amount as an error; success and waiting use
                // the primary colour.
                val amountColor = if (report.paymentStatus == PaymentStatus.FAILED) {
                    AppTheme.colors.text.error
                } else {
                    AppTheme.colors.text.primary
                }
                Text(
                    text = amountText,
                    modifier = Modifier
                        .widthIn(min = 120.dp)
                        .loadingShimmer(report.isLoading),
                    color = amountColor,
                    style = AppTheme.typography.headline
                )
            }

            // The badge is hidden while loading and animates in once data arrives.
            AnimatedVisibility(visible = !report.isLoading) {
                val (status, badgeStyle) = paymentStatus(report.paymentStatus)
                Badge(
                    text = status,
                    textStyle = AppTheme.typography.label,
                    style = badgeStyle
                )
            }
        }

        // The notice appears only when hasRetryableStatus is true; FAILED picks the error colours,
        // any other status the normal notice colours.
        if (report.hasRetryableStatus) {
            val noticeText = if (report.paymentStatus == PaymentStatus.FAILED) {
                NoticeColors.errorText()
            } else {
                NoticeColors.text()
            }
            val noticeBackground = if (report.paymentStatus == PaymentStatus.FAILED) {
                NoticeColors.errorBackground()
            } else {
                NoticeColors.background()
            }
            InfoNote(
                text = report.statusDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                backgroundColor = noticeBackground,
                textColor = noticeText,
                style = AppTheme.typography.bodyMedium,
                maxLines = 4,
                isClickable = false,
                onClick = {}
            )
        }

        // With a card name, the account label and card are shown here instead of the plain account
        // row in the list.
        if (report.cardName.isNotEmpty()) {
            Text(
                text = stringResource(if (report.isCredit) R.string.credit_account else R.string.debit_account),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.bodyMedium
            )
            CardItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                title = report.cardName,
                subtitle = "",
                backgroundColor = AppTheme.colors.surface.card,
                logoUrl = report.cardImage,
                cardNumber = report.cardNumber,
                showArrow = false,
                onClick = {},
                isLoading = report.isLoading
            )
        }

        // The card-coloured background is applied between the two paddings, so it spans the full
        // width while its content stays inset by 16 dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .background(AppTheme.colors.surface.card)
                .padding(horizontal = 16.dp)
        ) {
            // weight(1f, fill = false) lets the list shrink to fit and scroll inside the remaining
            // height without stretching, keeping the cashback badge and buttons below it visible.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false),
                contentPadding = PaddingValues(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Loading shows only skeleton rows; otherwise the real detail rows are filled in.
                if (report.isLoading) {
                    addActionButton(report)
                } else {
                    populateDetailItems(report)
                }
            }

            // Shown only for a positive cashback; the text is built as "+", the formatted amount,
            // a space and the localized UZS label, whatever the payment currency.
            if (report.cashbackAmount.isPositive()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    IconBadge(
                        modifier = Modifier,
                        text = stringResource(
                            R.string.cashback_amount,
                            "+" + report.cashbackAmount.formatAmount() + " " + stringResource(R.string.currency_uzs)
                        ),
                        style = BadgeStyle.ACCENT,
                        icon = painterResource(R.drawable.ic_cashback),
                        iconTint = AppTheme.colors.icon.primary
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // A 60 dp shimmering box plus spacing stands in for the button row while loading.
            if (report.isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .clip(AppTheme.shapes.medium)
                        .loadingPlaceholder()
                )
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                // Each button's buttonType is passed up to onButtonClick, which reaches
                // viewModel.onButtonClick.
                OperationButtonsLazyRow(
                    items = report.buttons,
                    onClick = { button -> onButtonClick(button.buttonType) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Detail additional data display
 */
@Composable
private fun DetailAdditionalData(
    modifier: Modifier = Modifier,
    label: String = "",
    value: String = "",
    isBold: Boolean = false
) {
    // isBold acts as a loading flag here: when true both texts are empty and shimmer, when false
    // the label and value are shown.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // random() runs during composition, so the minimum width is drawn again from 90 to 120 dp
        // on every recomposition, varying the skeleton widths.
        Text(
            text = if (isBold) "" else label,
            modifier = Modifier
                .widthIn(min = (90..120).random().dp)
                .loadingShimmer(isBold),
            color = AppTheme.colors.text.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(2.dp))
        // Same idea for the value, with a minimum width drawn from 120 to 200 dp.
        Text(
            text = if (!isBold) value else "",
            modifier = Modifier
                .widthIn(min = (120..200).random().dp)
                .loadingShimmer(isBold),
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.bodyLarge
        )
    }
}

/**
 * Downloads the receipt once every requested permission is granted
 */
private fun onPermissionsResult(
    viewModel: PaymentDetailViewModel,
    context: Context,
    permissions: Map<String, Boolean>
) {
    // all on the granted flags; an empty map also counts as all granted.
    val isAllGranted = permissions.values.all { it }
    if (isAllGranted) {
        // Reached after the request launched by the PrintTicket event, so the download resumes
        // once permission is given.
        viewModel.downloadReceipt(context)
    }
}
