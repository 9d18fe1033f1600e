package uz.myid.android.sdk

/**
 * A missing is_valid reads as false, so the id is treated as invalid.
 */
data class IsValidServiceIdResponse(
    @FieldName(name = "is_valid")
    val isValid: Boolean = false,
)
