/*
 * Forwards an error response's exception to the ErrorHandler's showError when invoked.
 */
package uz.myid.android.sdk

internal class ShowErrorContinuation(
    private val handler: ErrorHandler,
) {

    suspend operator fun invoke(
        result: MyIdErrorResponse,
    ) {
        handler.showError(result.exception)
    }
}
