/*
 * UI state for the notifications screen: by default two tabs, news then bills, with index 0
 * selected.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class NotificationsState(
    val tabs: ImmutableList<ControlTab> = persistentListOf(
        ControlTab(R.string.notifications_tab_news),
        ControlTab(R.string.notifications_tab_bills)
    ),
    val selectedTabIndex: Int = 0
)
