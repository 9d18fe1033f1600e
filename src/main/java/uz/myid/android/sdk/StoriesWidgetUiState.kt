package uz.myid.android.sdk

/**
 * The defaults describe an empty, idle list that has not reached its last page.
 */
data class StoriesWidgetUiState(
    val storyList: ItemList2 = emptyPersistentList(),
    val isLoadingMode: Boolean = false,
    val storiesEndPage: Boolean = false
)
