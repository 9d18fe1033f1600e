/*
 * Holds the immutable state of an address edit screen: the save, delete and dialog flags, the
 * entered details, an optional resolved address and a map point.
 */
package uz.myid.android.sdk

data class AddressDetailsUiState(
    val isSaving: Boolean = false,
    val isDeleting: Boolean = false,
    val isDeleteDialogVisible: Boolean = false,
    val input: AddressDetails = AddressDetails(),
    val resolvedAddress: AddressResolvedAddress? = null,
    val point: AddressPoint = MapPointUtils.defaultPoint(),
) {
    /**
     * This is true only when the name has non-blank text and no save or delete is running, so a
     * name of "  " keeps submit off.
     */
    val isSubmittable: Boolean
        get() = input.name.isNotBlank() && !isSaving && !isDeleting
}
