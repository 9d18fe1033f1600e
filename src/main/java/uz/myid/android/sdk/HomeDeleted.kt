/*
 * Access state for a deleted home, always of error type.
 */
package uz.myid.android.sdk

data class HomeDeleted(
    val homeName: String
) : AccessState {
    override val type: ErrorType = ErrorType.ERROR
}
