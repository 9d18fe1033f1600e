/*
 * Forwards an error response's exception to emitError along with the owner.
 */
package uz.myid.android.sdk

internal class ErrorSuspendLambda(
    private val owner: kha,
) {
    suspend operator fun invoke(payload: MyIdErrorResponse) {
        emitError(owner, payload.exception)
    }
}
