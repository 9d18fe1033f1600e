/*
 * Access state that carries a home name and always reports an error type.
 */
package uz.myid.android.sdk

internal data class AccessRemoved(
    val homeName: String,
) : AccessState {
    override val type: ErrorType = ErrorType.ERROR
}
