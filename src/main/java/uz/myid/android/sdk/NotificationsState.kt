package uz.myid.android.sdk

/**
 * Two tabs by default; selectedTabIndex 0 selects the first.
 */
data class NotificationsState(
    val tabs: ItemList2<ControlTab> = PersistentCollections.persistentListOf(
        ControlTab(SdkResourceIds.notificationsFirstTabTitle),
        ControlTab(SdkResourceIds.notificationsSecondTabTitle)
    ),
    val selectedTabIndex: Int = 0
)
