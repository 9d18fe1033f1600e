/*
 * A single immutable state shared by several merchant service screens; each screen reads only the
 * fields it needs, and changes are made by copying. phoneNumber holds the number without its
 * country code; getFullPhoneNumber adds "998" in front, so "12345" becomes "99812345".
 */
package uz.myid.android.sdk

/**
 * State of the merchant service screens (online list, offline list, categories). Written from its
 * callers: the fields they read or copy, each defaulting to empty or off.
 */
data class MerchantServiceUiState(
    val phoneNumber: String = "",
    val phone: String = "",
    val inputText: String = "",
    val clipboardText: String = "",
    val searchText: String = "",
    val categoryId: Int? = null,
    val services: List<MerchantServiceItemUiState> = emptyList(),
    val regularPayments: List<MerchantServiceItemUiState> = emptyList(),
    val categories: List<MerchantCategoryItemUiState> = emptyList(),
    val communals: List<PopularServiceState> = emptyList(),
    val selectedCategoryInfo: MerchantBanner? = null,
    val isForMainScreen: Boolean = false,
    val isFavoriteMode: Boolean = false,
    val hasMyHomeMode: Boolean = false,
    val isWidgetMode: Boolean = false,
    val isAutoPayMode: Boolean = false,
    val isFinish: Boolean = false,
    val isFirstCategorySelected: Boolean = false,
    val creditAppsAvailable: Boolean = false,
    val isServicesGone: Boolean = false,
    val isServicesNightModeEnabled: Boolean = false,
    val showCategories: Boolean = false,
    val isSearchMode: Boolean = false,
    val isLoading: Boolean = false,
    val isLoadingMode: Boolean = false,
    val isReachEndPage: Boolean = false,
    val isSearchReachEndPage: Boolean = false,
    val isRegularPaymentsLoading: Boolean = false,
    val isRegularPaymentsReachEndPage: Boolean = false,
    val isPhoneSearchLoading: Boolean = false,
    val isPhonePaymentLoading: Boolean = false,
    val hasValidPhoneNumber: Boolean = false,
    val isMaintenanceDialogVisible: Boolean = false,
    val isNotAvailableAtOfflineDialogVisible: Boolean = false,
    val isShouldUpdateDialogVisible: Boolean = false,
    val isPermissionDeniedDialogVisible: Boolean = false,
) {
    /** The stored number with the country code in front. */
    fun getFullPhoneNumber(): String = "998$phoneNumber"

    // For example, searchText "ab" gives true, and so does categoryId 0, since only null counts as
    // unset; an empty text with a null category gives false.
    fun hasSearchOrCategory(): Boolean = searchText.isNotEmpty() || categoryId != null
}
