package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * By default no home is selected, and the Home tab is active, first of two tabs.
 */
data class MyHomeRootUiState(
    val currentSelectedHomeId: Long? = null,
    val selectedTab: HomeTab = HomeTab.HOME,
    val tabs: ImmutableList<HomeTab> = listOf(HomeTab.HOME, HomeTab.SERVICE).toImmutableList()
)

/** The home screen's tabs: the home and its services. */
enum class HomeTab { HOME, SERVICE }
