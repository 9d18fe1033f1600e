/*
 * Two-case outcome: Success carries nullable data and a code, and Error carries the failure
 * details.
 */
package uz.tbm.antifraudmobilesdk.network.model

sealed class Result<out T> {
    data class Success<out T>(val data: T?, val code: Int) : Result<T>()
    /**
     * Typing Error as Result<Nothing> lets one Error value stand in for a Result of any type.
     */
    data class Error(val code: Int, val error: ApiError?, val message: String?) : Result<Nothing>()
}
