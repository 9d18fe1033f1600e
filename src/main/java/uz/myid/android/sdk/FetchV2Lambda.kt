/*
 * Holds one confirmFace call fixed to version "v2", a session and a request, so it can be passed
 * around and run later from a coroutine.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.request.ConfirmFaceRequest

public class FetchV2Lambda(
    private val api: AccountRepository,
    private val sessionId: String,
    private val request: ConfirmFaceRequest
) {
    /**
     * Each invocation sends the request again.
     */
    public suspend operator fun invoke() =
        api.apiService.confirmFace(
                        version = "v2",
                        sessionId = sessionId,
                        request = request,
                    )
}
