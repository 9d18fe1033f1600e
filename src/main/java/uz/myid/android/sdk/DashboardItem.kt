package uz.myid.android.sdk

/** A row of the card's mini operations (DashboardItemsAdapter); only OVERALL_BALANCE has checked. */
data class DashboardItem(
    val type: DashboardItemType,
    val iconRes: Int,
    val titleRes: Int?,
    val checked: Boolean? = null
)

enum class DashboardItemType {
    MAIN_CARD,
    OVERALL_BALANCE,
    CHANGE_NAME,
    ACTIVATE,
    INFO,
    VISA_LOCK
}
