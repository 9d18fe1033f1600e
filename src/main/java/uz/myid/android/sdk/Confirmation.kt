package uz.myid.android.sdk

/**
 * The only field defaults to null, so the no-argument constructor works.
 */
data class Confirmation(
    @field:JsonName(name = "confirm_text") var confirmText: String? = null,
)
