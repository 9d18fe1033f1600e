package uz.myid.android.sdk

// Requests the next page once, as soon as one of the last items is laid out.
internal class LoadMoreTrigger(
    private val items: List<StoryUiModel>,
    private val prefetchDistance: Int,
    private val isStoriesEnd: Boolean,
    private val isLoading: Boolean,
    private val loadingFlag: BooleanHolder,
    private val onLoadMore: () -> Unit,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // With 10 items and distance 2, only indices 8 and 9 can trigger a load.
        if (index >= items.size - prefetchDistance && !isStoriesEnd && !isLoading && !(loadingFlag.value)) {
            loadingFlag.value = true
            onLoadMore()
        }
        items[index]
        // Returning null gives every story the same content type.
        return null
    }
}
