/*
 * Wraps a successful ApiResponse. toString labels it Success rather than using the class name.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

public data class SuccessResult(
    /**
     * HTTP response
     */
    public val response: ApiResponse,
) : AbstractBase4() {
    override fun toString(): String = "Success(response=$response)"
}
