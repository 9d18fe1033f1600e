/*
 * Holds the immutable screen state for browsing, searching and paying merchant services, and its
 * getters derive what the UI shows. The four mode flags combine into isDefaultMode, which gates
 * mini apps, regular payments, top categories and the category banner. When top categories are
 * enabled, excludedCategories picks up to four ordered categories, and filteredCategories returns
 * the rest, so the two lists never share an item.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

internal data class MerchantServiceUIState(
    val searchText: String = "",
    val phoneNumber: String = "",

    val inputPhoneNumber: TextFieldValue = TextFieldValue(),
    val isLoadingMode: Boolean = false,
    val isSearchLoadingMode: Boolean = false,
    val reachEndPage: Boolean = false,
    val searchReachEndPage: Boolean = false,
    val isForMainScreen: Boolean = true,
    val isMaintenanceDialogVisible: Boolean = false,
    val isShouldUpdateDialogVisible: Boolean = false,
    val isPermissionDeniedDialogVisible: Boolean = false,
    val isServiceNotHaveFormDialogVisible: Boolean = false,
    val isNotAvailableAtOfflineDialogVisible: Boolean = false,

    val categories: PersistentList<MerchantCategoryItemUiState> = persistentListOf(),
    val miniAppsV2: PersistentList<MerchantServiceItemUiState> = persistentListOf(),
    val regularPayments: PersistentList<MerchantServiceItemUiState> = persistentListOf(),
    val services: PersistentList<MerchantServiceItemUiState> = persistentListOf(),
    val servicesBySearch: PersistentList<MerchantServiceItemUiState> = persistentListOf(),
    val myHomePopularServices: PersistentList<MerchantServiceItemUiState> = persistentListOf(),

    val categoryId: Int? = null,
    val isFavouriteAddMode: Boolean = false,
    val isMyHomePaymentAddMode: Boolean = false,
    val isWidgetMode: Boolean = false,
    val isAutoPayAddMode: Boolean = false,
    val isPhonePaymentLoading: Boolean = false,
    val isFinish: Boolean = false,

    val adsEnabled: Boolean = false,
    val isTopCategoriesEnabled: Boolean = false,
    val enabledLabel: Boolean = true,
    val enabledAlpha: Boolean = false,
) {
    val hasSearchText: Boolean get() = searchText.isNotEmpty()
    // True only when a search has text, has no results and is not loading, so the empty state is
    // not shown while results are still loading.
    val isSearchEmpty: Boolean get() = hasSearchText && servicesBySearch.isEmpty() && !isSearchLoadingMode

    val hasCategoryId: Boolean get() = categoryId != null
    val hasSearchOrCategory: Boolean get() = hasCategoryId || hasSearchText

    // Default mode means none of the favourite, home-payment, widget or auto-pay modes is active.
    val isDefaultMode get() = !isFavouriteAddMode && !isMyHomePaymentAddMode && !isWidgetMode && !isAutoPayAddMode
    val isFirstCategorySelected get() = categoryId != null && categoryId == 1 && isDefaultMode

    val hasMiniAppsV2 get() = miniAppsV2.isNotEmpty() && isDefaultMode
    val hasRegularPayments get() = regularPayments.isNotEmpty() && isDefaultMode

    // Counts only the plain text, so a formatted input is valid at exactly 9 characters.
    val hasValidPhoneNumber get() = inputPhoneNumber.plainText.length == 9
    val shouldShowInput get() = !isForMainScreen || hasSearchText || hasCategoryId
    // Prefixes 998 to the plain text, e.g. "901234567" becomes "998901234567".
    val fullPhoneNumber get() = "998${inputPhoneNumber.plainText}"

    // Items are removed by equality with the top categories, so each category appears in only one
    // of the two lists.
    val filteredCategories: PersistentList<MerchantCategoryItemUiState>
        get() = categories.filter { it !in excludedCategories }.toPersistentList()

    val excludedCategories: PersistentList<MerchantCategoryItemUiState>
        get() = if (isDefaultMode && isTopCategoriesEnabled) {
            categories
                .asSequence()
                .filter(::hasValue)
                .sortedWith(ItemOrderComparator())
                .take(4)
                .toPersistentList()
        } else {
            persistentListOf()
        }

    val selectedCategoryName: String?
        get() = categories.firstOrNull { it.id == categoryId }?.name

    val selectedCategoryInfo: BannerAdvertisementItemUiState?
        get() = if (adsEnabled && isDefaultMode && searchText.isEmpty()) {
            categories.firstOrNull { it.id == categoryId }?.banner
        } else null

    private class ItemOrderComparator : Comparator<MerchantCategoryItemUiState> {
        override fun compare(a: MerchantCategoryItemUiState, b: MerchantCategoryItemUiState): Int {
            return ComparisonUtils.compare(a.order, b.order)
        }
    }

    companion object {
        /**
         * Drops categories without an order, so the comparator only compares set values.
         */
        private fun hasValue(service: MerchantCategoryItemUiState): Boolean = service.order != null
    }
}
