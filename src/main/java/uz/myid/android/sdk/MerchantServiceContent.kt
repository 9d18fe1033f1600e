/*
 * Draws the merchant service list from one read-only MerchantServiceUiState and sends every user
 * action out through the callbacks, so the caller changes the state and this function only shows
 * it again. A single remembered list state is shared by the keyboard helper and the scrolling
 * list. Below the fixed top bar, one LazyColumn holds the phone row and the category banner and
 * then the services. In search mode the phone row and banner are left out, so the results come
 * straight under the bar.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The merchant service list's content without its view model: the top bar (back, the search
 * field, the QR scanner), then the pay-by-phone row, the selected category's banner and the
 * services (the search results while searching). Written from its caller
 * (OfflineMerchantServiceRoute); the callbacks of parts this state holds no data for (item count,
 * categories, payment details, expenses, frequent services, amount) are taken and not called.
 * onPaymentDetailsClick gets the service's id, image and version.
 */
@Composable
fun MerchantServiceContent(
    uiState: MerchantServiceUiState,
    modifier: Modifier,
    onSearchTextChange: (String) -> Unit,
    onClearSearchClick: () -> Unit,
    onItemCountClick: () -> Unit,
    onBannerClick: () -> Unit,
    onCategoryClick: (Int) -> Unit,
    onPaymentDetailsClick: (Long, String, Long?) -> Unit,
    onServiceItemClick: (MerchantServiceItemUiState) -> Unit,
    onRetryClick: () -> Unit,
    expenseViewAll: () -> Unit,
    onRequestPermission: () -> Unit,
    onPhoneNumberChange: (String) -> Unit,
    onPhonePaymentClick: () -> Unit,
    onBackClick: () -> Unit,
    onQrCodeClick: () -> Unit,
    onBannerSelect: (MerchantBanner) -> Unit,
    onClearAmount: () -> Unit,
    onFrequentServiceClick: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition; the same object goes to
    // dismissKeyboardOnScroll and to the LazyColumn, so both see the same scrolling.
    val listState = rememberLazyListState()
    dismissKeyboardOnScroll(listState)
    // The caller's modifier comes first, so its settings apply before the full size and the
    // background colour added here.
    Column(modifier = modifier.fillMaxSize().background(getAppColor().background.Ocean)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = null,
                modifier = Modifier.size(24.dp).clickableWithOutRipple { onBackClick() }.testTagIfEnabled("back"),
                colorFilter = ColorFilter.tint(getAppColor().icon.Primary),
            )
            // The field shows uiState.searchText and only reports edits, so the text changes only
            // after the caller puts the new value into the state. Weight 1f gives it the width
            // left between the two 24 dp icons.
            SearchTextField(
                value = uiState.searchText,
                onValueChange = onSearchTextChange,
                modifier = Modifier.weight(1f),
                onClear = onClearSearchClick,
                testTag = "search",
            )
            Image(
                painter = painterResource(R.drawable.ic_qr_scan),
                contentDescription = null,
                modifier = Modifier.size(24.dp).clickableWithOutRipple { onQrCodeClick() }.testTagIfEnabled("qr"),
                colorFilter = ColorFilter.tint(getAppColor().icon.Accent),
            )
        }
        LazyColumn(
            state = listState,
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
        ) {
            // While searching, the phone row and banner are skipped and only the services (the
            // results) are listed.
            if (!uiState.isSearchMode) {
                item {
                    // The pay action is enabled only when the state says the number is valid. The
                    // contact button goes to onRequestPermission, not straight to a picker.
                    phoneNumberRow(
                        phone = uiState.phoneNumber,
                        onPhoneChange = onPhoneNumberChange,
                        onContactClick = onRequestPermission,
                        onPayClick = onPhonePaymentClick,
                        isLoading = uiState.isPhonePaymentLoading,
                        isEnabled = uiState.hasValidPhoneNumber,
                    )
                }
                // The banner row exists only while a category banner is set; a click hands that
                // banner to onBannerSelect.
                uiState.selectedCategoryInfo?.let { banner ->
                    item { advertisementRow(ad = banner, onAdvertisementClick = onBannerSelect) }
                }
            }
            // Rows are keyed by service id, so ids must be unique within the list: Compose rejects
            // duplicate keys in a lazy list.
            items(uiState.services, key = { it.id }) { item ->
                merchantServiceRow(item = item, onServiceClick = onServiceItemClick)
            }
        }
    }
}
