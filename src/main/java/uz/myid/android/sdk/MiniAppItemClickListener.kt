package uz.myid.android.sdk

// Forwards a card click to the handler together with the card's item.
class MiniAppItemClickListener(
    private val onClick: (MiniAppItemUiState) -> Unit,
    private val item: MiniAppItemUiState
) : (String) -> Unit {
    /**
     * The string argument is ignored; the item captured at construction is sent.
     */
    override fun invoke(value: String) {
        onClick(item)
    }
}
