package uz.myid.android.sdk

/**
 * FavoritesPopupClick emitted with type and action marks when user clicked in popup.
 */
data class FavoritesPopupClick(
    val type: FavoriteType,
    val action: FavoriteAction,
    val serviceId: Long,
    val categoryId: Long?,
) : AnalyticsEvent {
    override val eventName: String = "favorites_popup_click"
    override val params: Map<String, Any?> =
        mapOf(
            AnalyticsParam.SERVICE_ID.key to serviceId,
            AnalyticsParam.CATEGORY_ID.key to categoryId?.toString(),
            AnalyticsParam.TYPE.key to type.value,
            AnalyticsParam.ACTION.key to action.value,
        )
}
