/*
 * Builds the Compose lists of the merchant payment screen from a MerchantServiceUiState, and sends
 * every user action back through callbacks. The main list can stack a phone-payment row and a
 * banner above the categories and the paged regular-payment services. The search list shows only
 * paged services. Service and category rows share clickableListItem and the same 48dp icon. Both
 * lists call onReachingEnd when one of their last two rows is laid out, unless the state says a
 * load is running or the last page is reached.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import coil3.compose.AsyncImage

/**
 * Draws a status pill for a service that is offline-unavailable or under maintenance, and draws
 * nothing otherwise.
 */
@Composable
fun statusBadge(item: MerchantServiceItemUiState) {
    // Offline is checked first, so a service with both flags shows only the offline label.
    val (label, color) = when {
            item.isOfflineUnavailable -> stringResource(R.string.status_offline) to getAppColor().background.Neutral
            // The `return` leaves the composable before any Text is emitted, so a service with
            // neither flag gets no pill.
            item.maintenance -> stringResource(R.string.status_maintenance) to getAppColor().background.Attention
            else -> return
    }

    Text(
        text = label,
        color = getAppColor().text.AlwaysWhite,
        style = getAppTypo().footerMedium,
        modifier = Modifier
            .clip(getAppShapes().buttonShape)
            .background(color)
            .padding(horizontal = 12.dp, vertical = 8.dp)
    )
}

/**
 * Shows a banner at a 4:1 width-to-height ratio across the full width; a tap passes the banner
 * back to the caller.
 */
@Composable
fun advertisementRow(
    ad: MerchantBanner,
    onAdvertisementClick: (MerchantBanner) -> Unit
) {
    AsyncImage(
        model = ad.image,
        contentDescription = null,
        modifier = Modifier
            .clip(getAppShapes().bannerShape)
            .fillMaxWidth()
            .aspectRatio(4f)
            .clickableWithOutRipple { onAdvertisementClick(ad) },
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Lays out a phone field with a contact icon over its right edge, next to a fixed-width pay
 * button.
 */
@Composable
fun phoneNumberRow(
    phone: String,
    onPhoneChange: (String) -> Unit,
    onContactClick: () -> Unit,
    onPayClick: () -> Unit,
    isLoading: Boolean,
    isEnabled: Boolean
) {
    Column {
        Row {
            // The field's box takes the width left after the 8dp spacer and the 112dp button.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                // Keeps the field's own value so the selection survives recomposition; it starts
                // with the caret after the last character, so "998" gets TextRange(3).
                val fieldState = remember { mutableStateOf(TextFieldValue(phone, TextRange(phone.length))) }
                // When `phone` no longer matches the kept text, because it was changed other than
                // through this field, the field shows the new number with the caret at its end;
                // otherwise it keeps the stored selection.
                val fieldValue = if (fieldState.value.text == phone) fieldState.value else TextFieldValue(phone, TextRange(phone.length))
                // Each edit updates the kept value first, so on the next recomposition the texts
                // match and the user's selection is kept.
                PhoneNumberField(fieldValue, { fieldState.value = it; onPhoneChange(it.text) }, Modifier.testTagIfEnabled("phone_number"))
                Image(
                    painter = painterResource(R.drawable.ic_contact),
                    contentDescription = null,
                    modifier = Modifier
                        .testTagIfEnabled("contact_icon")
                        .padding(end = 10.dp)
                        .size(24.dp)
                        .clickableWithOutRipple { onContactClick() }
                        .align(Alignment.CenterEnd)
                        .testTag("contact"),
                    colorFilter = ColorFilter.tint(getAppColor().icon.Accent)
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // The button is enabled only when the caller reports a valid number, and it shows the
            // loading state while a phone payment runs.
            PrimaryButton(
                text = stringResource(R.string.pay),
                onClick = onPayClick,
                modifier = Modifier.width(112.dp),
                enabled = isEnabled,
                isLoading = isLoading,
                testTag = "pay_btn"
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * A service row; the status pill is passed only for offline or maintenance services, and a row
 * marked unavailable is shown disabled.
 */
@Composable
fun merchantServiceRow(
    item: MerchantServiceItemUiState,
    onServiceClick: (MerchantServiceItemUiState) -> Unit
) {
    clickableListItem(
        title = item.name,
        iconContent = { merchantIcon(item.image) },
        leadingContent = if (item.isOfflineUnavailable || item.maintenance) {
            { statusBadge(item) }
        } else {
            null
        },
        isEnabled = !item.unavailable,
        onAction = {
            onServiceClick(item)
        },
        testTag = "merchant_${item.id}"
    )
}

/** A service's or category's icon, as the list's rows draw it. */
@Composable
private fun merchantIcon(image: String) {
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = Modifier
            .clip(getAppShapes().buttonShape)
            .background(getAppColor().background.Peninsula)
            .size(48.dp)
    )
}

/** A payment category: its icon and name; a tap opens its services. */
@Composable
fun merchantCategoryRow(
    item: MerchantCategoryItemUiState,
    onCategoryClick: (Int) -> Unit
) {
    // Categories are always enabled and have no pill; a tap passes only the category id.
    clickableListItem(
        title = item.name,
        iconContent = { merchantIcon(item.image) },
        leadingContent = null,
        isEnabled = true,
        onAction = { onCategoryClick(item.id) },
        testTag = "category_${item.id}"
    )
}

/**
 * The main screen list, ordered as phone row, banner, categories, then regular-payment services.
 */
@Composable
fun merchantServiceList(
    uiState: MerchantServiceUiState,
    onReachingEnd: () -> Unit,
    onStart: () -> Unit,
    onServiceClick: (MerchantServiceItemUiState) -> Unit,
    onCategoryClick: (Int) -> Unit,
    onContactClick: () -> Unit,
    onPhoneChange: (String) -> Unit,
    onPayClick: () -> Unit,
    onAdvertisementClick: (MerchantBanner) -> Unit,
    modifier: Modifier
) {
    val listState = rememberLazyListState()
    // Gets the same list state as the LazyColumn, so scrolling this list is what it watches.
    dismissKeyboardOnScroll(listState)

    // The Unit key runs onStart once when this composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { onStart() }

    LazyColumn(
        state = listState,
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(vertical = 16.dp)
    ) {
        // The phone-payment row is added only while isSearchReachEndPage is true.
        if (uiState.isSearchReachEndPage) {
            item {
                phoneNumberRow(
                    phone = uiState.phoneNumber,
                    onPhoneChange = onPhoneChange,
                    onContactClick = onContactClick,
                    onPayClick = onPayClick,
                    isLoading = uiState.isPhonePaymentLoading,
                    isEnabled = uiState.hasValidPhoneNumber
                )
            }

        }

        // The banner item exists only when a selected category has banner info.
        if (uiState.selectedCategoryInfo != null) {
            item {
                advertisementRow(
                    ad = uiState.selectedCategoryInfo!!,
                    onAdvertisementClick = onAdvertisementClick
                )
            }
        }

        // LazyColumn keys must be unique, and the "category_" prefix keeps category keys apart
        // from the service-row keys below.
        items(uiState.categories, key = { "category_${it.id}" }) { category ->
            merchantCategoryRow(item = category, onCategoryClick = onCategoryClick)
        }

        // These values are read once for each run of the list's content block, and the contentType
        // lambda below uses them.
        val loadingMode = uiState.isRegularPaymentsLoading
        val reachEndPage = uiState.isRegularPaymentsReachEndPage
        val items = uiState.regularPayments
        // The flag belongs to one run of the content block, so onReachingEnd fires at most once
        // until the list content is built again.
        var registerEndPagingTrigger = false
        // With 20 services, laying out index 18 or 19 triggers the request; with one service,
        // index 0 does, since 1 - 2 = -1; with none, nothing triggers.
        items(
            count = items.size,
            key = { index -> items[index].id },
            contentType = { index ->
                // Requests the next page once, when one of the last two items is laid out.
                val isGettingCloseAtEndIfNotMax = index >= items.size - 2
                if (isGettingCloseAtEndIfNotMax && !reachEndPage && !loadingMode) {
                    if (!registerEndPagingTrigger) {
                        registerEndPagingTrigger = true
                        onReachingEnd()
                    }
                }
                items[index]
                null
            }
        ) { index ->
            val item = items[index]
            merchantServiceRow(
                item = item,
                onServiceClick = onServiceClick
            )
        }
    }

}

/**
 * The search result list: only services, paged the same way as the main list, but guarded by the
 * search-specific loading and end-of-page flags.
 */
@Composable
fun merchantServiceBySearchList(
    uiState: MerchantServiceUiState,
    onReachingEnd: () -> Unit,
    onServiceClick: (MerchantServiceItemUiState) -> Unit,
    modifier: Modifier
) {
    val listState = rememberLazyListState()
    // Hides the keyboard on scroll in the same way as the main list.
    dismissKeyboardOnScroll(listState)

    LazyColumn(
        state = listState,
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(vertical = 16.dp)
    ) {
        val items =
            uiState.services
        val loadingMode = uiState.isLoadingMode
        val reachEndPage = uiState.isReachEndPage
        // As in the main list, this flag limits onReachingEnd to one call for each build of the
        // list content.
        var registerEndPagingTrigger = false
        items(
            count = items.size,
            key = { index -> items[index].id },
            contentType = { index ->
                // Requests the next page once, when one of the last two items is laid out.
                val isGettingCloseAtEndIfNotMax = index >= items.size - 2
                if (isGettingCloseAtEndIfNotMax && !reachEndPage && !loadingMode) {
                    if (!registerEndPagingTrigger) {
                        registerEndPagingTrigger = true
                        onReachingEnd()
                    }
                }
                items[index]
                null
            }
        ) { index ->
            val item = items[index]
            // Search rows use the same service row, so offline and maintenance pills and disabled
            // states appear here too.
            merchantServiceRow(
                item = item,
                onServiceClick = onServiceClick
            )
        }
    }
}
