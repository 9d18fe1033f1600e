/*
 * Builds image cache keys: an android.resource URI gets its text plus a key of the current
 * resource configuration; other schemes get no key.
 */
package uz.myid.android.sdk

internal class AndroidResourceKeyer : Keyer {

    override fun key(data: Any, options: ImageRequestOptions): String? {
        // The cast throws if data is not a Uri2.
        return buildKey(data as Uri2, options)
    }

    fun buildKey(uri: Uri2, options: ImageRequestOptions): String? {
        return when (uri.scheme) {
            "android.resource" -> {
                val config = options.context.resources.configuration
                uri.toString() + ':' + configurationKey(config)
            }
            else -> null
        }
    }

}
