package uz.myid.android.sdk

/**
 * The transfer result's status as the analytics event sends it (values chosen): a payment status
 * 2 or SUCCESS is "success", 1 or LOADING "processing", anything else "error".
 */
object StatusMapper {
    fun fromUiState(state: UiState): String = when (state) {
        UiState.SUCCESS -> "success"
        UiState.LOADING -> "processing"
        else -> "error"
    }

    fun fromPaymentStatus(status: Int): String = when (status) {
        2 -> "success"
        1 -> "processing"
        else -> "error"
    }
}
