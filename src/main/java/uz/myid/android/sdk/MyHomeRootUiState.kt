package uz.myid.android.sdk

/**
 * By default no home is selected, and the Home tab is active, first of two tabs.
 */
data class MyHomeRootUiState(
    val currentSelectedHomeId: Long? = null,
    val selectedTab: HomeTab = HomeTab.HOME,
    val tabs: ItemList2<HomeTab> = listOf(HomeTab.HOME, HomeTab.SERVICE).toItemList2()
)
