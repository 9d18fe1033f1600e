/*
 * Maps a lazy-list index to the key that keyOf derives from that story.
 */
package uz.myid.android.sdk

internal class ItemKeyProvider(
    private val keyOf: (StoryUiModel) -> Any,
    private val items: List<StoryUiModel>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}
