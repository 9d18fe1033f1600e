package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList

/**
 * The Excel report screen's state as CardsViewModel writes it (the fifteen fields of the
 * decompiled preview's CardsState): the card the report is for and the cards to pick from, the
 * tab (0 all, 1 credits, 2 debits), the period (a preset pair or the picked start and end days),
 * the ad, the sheet, download and error flags and the monitoring banner.
 */
data class CardsState(
    val isLoading: Boolean = false,
    val selectedCard: CardUIState? = null,
    val selectedTab: Int = 0,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val pair: PairOption? = null,
    val ads: String? = null,
    val showBottomSheet: Boolean = false,
    val cardNumber: String? = null,
    val cards: List<CardUIState> = emptyList(),
    val isDownloading: Boolean = false,
    val showReceiptSaveError: Boolean = false,
    val logMessage: String? = null,
    val showMonitoring: Boolean = false,
    val periods: ImmutableList<PairOption> = PairOption.all,
) {
    /** Both days picked and the start not after the end. */
    val isPeriodValid: Boolean get() = startDate != null && endDate != null && startDate <= endDate

    /** A card and a valid period, and no download running. */
    val isDownloadEnabled: Boolean get() = selectedCard != null && isPeriodValid && !isDownloading
}
