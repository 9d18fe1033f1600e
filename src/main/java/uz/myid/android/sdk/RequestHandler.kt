package uz.myid.android.sdk

import uz.click.evo.data.bridge.dto.BridgeRequestDto

/**
 * Hands a page's bridge request (WebBridge.postMessage) to the handler of its method; a method no
 * handler serves gets no answer (null).
 */
class RequestHandler(private val handlers: List<BridgeMethodHandler>) {

    suspend fun handle(request: BridgeRequestDto): OperationResult? =
        handlers.firstOrNull { it.method == request.method }?.handle(request)
}
