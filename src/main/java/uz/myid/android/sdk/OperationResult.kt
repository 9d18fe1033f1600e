/*
 * Models an operation outcome tagged by id: Success carries a JSON result, and Error carries a
 * code, a message and optional JSON details.
 */
package uz.myid.android.sdk

import kotlinx.serialization.json.JsonObject

public sealed interface OperationResult {
    data class Success(
        val id: String,
        val result: JsonObject
    ) : OperationResult

    data class Error(
        val id: String,
        val code: ErrorCode,
        val message: String,
        val details: JsonObject? = null
    ) : OperationResult
}
