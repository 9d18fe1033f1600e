package uz.myid.android.sdk

/**
 * Reported when a mini app's page asks for a URL outside the allowed patterns.
 */
class DisallowedUrlException(url: String) : Exception("URL is not allowed: $url")
