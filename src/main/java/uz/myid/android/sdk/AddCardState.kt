package uz.myid.android.sdk

/** The add-card form's screen state (AddCardViewModel.state): whether a card request is running. */
data class AddCardState(
    val isLoading: Boolean = false
)
