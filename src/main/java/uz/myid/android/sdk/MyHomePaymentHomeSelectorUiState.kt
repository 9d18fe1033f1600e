package uz.myid.android.sdk

data class MyHomePaymentHomeSelectorUiState(
    val homes: g5c = ct9.a(),
    val selectedHomeId: Long? = null,
    val isLoading: Boolean = false,
) {

    /**
     * Returns true for any non-null id, including 0 or negative values.
     */
    fun hasSelectedHomeId(): Boolean {
        return selectedHomeId != null
    }

}
