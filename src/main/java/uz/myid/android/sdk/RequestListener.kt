/*
 * Base for image request listeners in which every callback has an empty body, so subclasses
 * override only the events they need. EMPTY is a shared do-nothing instance. ListenerFactory's
 * DEFAULT hands that same instance back for every request, so no listener is created per request.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap

abstract class RequestListener : ImageRequest.Listener {

    companion object {
        @JvmField
        val EMPTY = object : RequestListener() { }
    }

    /**
     * Members marked override come from ImageRequest.Listener. The open overloads next to them
     * take extra arguments and are declared only here.
     */
    override fun onStart(request: ImageRequest) {}

    open fun onStart(request: ImageRequest, ignored: Fetcher2, ignored2: ImageRequestOptions, decodeResult: DecodeResult) {}

    open fun onFinish(request: ImageRequest, fetcher: Fetcher2, options: ImageRequestOptions) {}

    open fun onSuccess(request: ImageRequest, result: ImageResult, options: ImageRequestOptions, contentMarker: ContentMarker) {}

    open fun onFailure(request: ImageRequest, result: ImageResult, options: ImageRequestOptions) {}

    open fun onMessage(request: ImageRequest, message: String) {}

    open fun onValue(request: ImageRequest, value: Any) {}

    open fun onInput(request: ImageRequest, input: Any) {}

    open fun onOutput(request: ImageRequest, output: Any) {}

    open fun onUpdate(request: ImageRequest, state: BalanceState2) {}

    open fun onPlaceholder(request: ImageRequest, placeholder: Placeholder) {}

    open fun onBitmapLoaded(request: ImageRequest, bitmap: Bitmap) {}

    open fun onBitmapDecoded(request: ImageRequest, bitmap: Bitmap) {}

    open fun onResult(request: ImageRequest, result: Action) {}

    open fun onError(request: ImageRequest, error: Action) {}

    override fun onCancel(request: ImageRequest) {}

    override fun onError(request: ImageRequest, errorEvent: ErrorImageResult) {}

    override fun onSuccess(request: ImageRequest, result: SuccessEvent) {}

    fun interface ListenerFactory {

        fun create(request: ImageRequest): RequestListener

        companion object {
            @JvmField
            val DEFAULT = ListenerFactory { request -> createEmpty(request) }

            /**
             * Ignores the request and returns the shared EMPTY instance, so listeners from DEFAULT
             * hold no per-request state.
             */
            private fun createEmpty(request: ImageRequest): RequestListener {
                return EMPTY
            }
        }
    }
}
