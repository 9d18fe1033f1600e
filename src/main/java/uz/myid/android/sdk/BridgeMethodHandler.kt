package uz.myid.android.sdk

import uz.click.evo.data.bridge.dto.BridgeRequestDto

/**
 * One method of a mini app's bridge ("showToast", "ready", ...): answers the page's request of
 * that [method] with a result under the request's id, or with null when the answer comes later
 * (PayMethodHandler, ChooseAddressMethodHandler).
 */
interface BridgeMethodHandler {
    val method: String

    suspend fun handle(request: BridgeRequestDto): OperationResult?
}
