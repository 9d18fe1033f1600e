/*
 * Holds an immutable snapshot of the main screen's state, whose defaults describe an empty screen
 * with no widgets and all flags off. Two derived properties combine several flags so that callers
 * read one value.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

internal data class MainUiState(
    val widgets: ImmutableList<MainScreenWidgets> = persistentListOf(),
    val isRefreshing: Boolean = false,
    val isIdentified: Boolean = false,
    val isFraud: Boolean = false,
    val isEnabledSafeMode: Boolean = false,
    val profilePicUrl: String? = null,
    val userLevelPercent: Int? = null,
    val hasNewNotifications: Boolean = false,
    val isMyAutoEnabled: Boolean = false,
    val isMainSearchAnimationEnabled: Boolean = false,
    val isSuspiciousBadgeVisible: Boolean = false,
    val isSuspiciousDialogVisible: Boolean = false,
    val suspiciousApps: ImmutableList<SuspiciousAppUiState> = persistentListOf(),
    val regularPaymentIssueSheet: RegularPaymentIssueSheetState? = null
) {
    /**
     * Search is shown only when the animation is enabled and the user is identified, and never in
     * fraud or safe mode.
     */
    val canShowMainSearch: Boolean get() = isMainSearchAnimationEnabled && isIdentified && !isFraud && !isEnabledSafeMode

    /**
     * A level of zero still counts as present, because only null hides it.
     */
    val hasUserLevel: Boolean get() = userLevelPercent != null && !isFraud && !isEnabledSafeMode
}
