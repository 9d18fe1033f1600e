/*
 * Wraps an API result with its status code, optional error and message, and decides success from
 * both the code and the error.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

data class ApiResponse2(
    val data: Any?,
    val code: Int,
    val error: ApiError?,
    val message: String?,
) {
    /**
     * A 204 with no error counts as success, while a 200 that carries an error does not.
     */
    fun isSuccessful(): Boolean = code in 200..299 && error == null

    override fun toString(): String = "ApiResponse(data=$data, code=$code, error=$error, message=$message)"
}
