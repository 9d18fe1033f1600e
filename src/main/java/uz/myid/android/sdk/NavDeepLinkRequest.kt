package uz.myid.android.sdk

import android.net.Uri

/**
 * A request for navigation to a destination based on a deep link.
 */
public open class NavDeepLinkRequest internal constructor(
    /**
     * The URI this request originated from.
     *
     * @return URI for the deep link
     * @see Builder.setUri
     * @see Builder.forUri
     */
    public open val uri: Uri?,
    /**
     * The action of this request.
     *
     * @return action for the deep link
     */
    public open val action: String?,
    /**
     * The MIME type of this request.
     *
     * @return MIME type for the deep link
     */
    public open val mimeType: String?
) {
    /**
     * Null fields are omitted, e.g. a request with only a URI prints "NavDeepLinkRequest{ uri=...
     * }".
     */
    override fun toString(): String {
        val sb = StringBuilder("NavDeepLinkRequest{")
        if (uri != null) {
            sb.append(" uri=").append(uri)
        }
        if (action != null) {
            sb.append(" action=").append(action)
        }
        if (mimeType != null) {
            sb.append(" mimetype=").append(mimeType)
        }
        sb.append(" }")
        return sb.toString()
    }

    /**
     * Builders come only from forUri, so uri is always set. Nothing here sets action or mimeType,
     * so built requests carry null for both.
     */
    public class Builder private constructor() {
        private var uri: Uri? = null
        private var action: String? = null
        private var mimeType: String? = null

        /**
         * Set the [URI][Uri] to be used for this request.
         *
         * @param uri the URI for the deep link
         * @return this builder for chaining
         */
        public fun setUri(uri: Uri): Builder = apply { this.uri = uri }

        public companion object {
            /**
             * Create a new request builder for a given [Uri].
             *
             * @param uri the URI for the new request
             * @return the newly created NavDeepLinkRequest.Builder
             */
            public fun forUri(uri: Uri): Builder = Builder().setUri(uri)
        }

        /**
         * Build a [NavDeepLinkRequest] from the given info.
         */
        public fun build(): NavDeepLinkRequest = NavDeepLinkRequest(uri, action, mimeType)
    }
}
