package uz.myid.android.sdk

// Passes a clicked mini app on to the view model.
class MiniAppClickHandler(
    private val viewModel: MenuCategoryViewModel
) : (MiniAppItemUiState) -> Unit {
    /**
     * Every call forwards at once, so repeated clicks reach the view model repeatedly.
     */
    override fun invoke(item: MiniAppItemUiState) {
        viewModel.onMiniAppClick(item)
    }
}
