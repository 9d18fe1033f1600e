/*
 * Wraps a response payload together with its status code, an optional error and an optional
 * message.
 */
package uz.tbm.antifraudmobilesdk.network.model

data class ApiResponse<T>(
    val data: T,
    val code: Int,
    val error: ApiError?,
    val message: String?
) {
    fun isSuccessful(): Boolean {
        // A 2xx code alone is not enough, so a 200 that carries an error is still unsuccessful.
        return code in 200..299 && error == null
    }
}
