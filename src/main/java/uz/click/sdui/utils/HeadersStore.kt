/*
 * Keeps the request headers taken from a launch Bundle, plus a service UI version number.
 * storeRequestHeaders replaces the map with seven fixed keys, each defaulting to an empty string.
 * The theme, locale and session getters then read from that map with their own fallbacks.
 */
package uz.click.sdui.utils

import android.os.Bundle

private const val WEB_SESSION = "web-session"

private const val ACCEPT_THEME = "Accept-Theme"

private const val ACCEPT_LANGUAGE = "Accept-Language"

private const val ACCEPT_PLATFORM = "Accept-Platform"

private const val ACCEPT_STYLE = "Accept-Style"

private const val CORE_APP_VERSION = "Accept-AppVersion"

private const val ACCEPT_VERSION = "Accept-version"

class HeadersStore {

    /**
     * Stays 0 until storeServiceUIVersion is called; that method is the only writer.
     */
    var serviceUIVersion: Int = 0
        private set

    private val internalHeaders: MutableMap<String, String> = mutableMapOf()

    /**
     * Returns the internal map itself, so a caller's edits change what the getters below return.
     */
    val requestHeaders: MutableMap<String, String>
        get() = internalHeaders

    /**
     * An absent or empty value falls back to "dark"; locale works the same way with "ru".
     */
    val theme: String
        get() = internalHeaders[ACCEPT_THEME]?.takeUnless { it.isEmpty() } ?: "dark"
    val locale: String
        get() = internalHeaders[ACCEPT_LANGUAGE]?.takeUnless { it.isEmpty() } ?: "ru"
    val webSession: String
        get() = internalHeaders[WEB_SESSION] ?: ""

    fun storeServiceUIVersion(version: Int) {
        this.serviceUIVersion = version
    }

    fun storeRequestHeaders(headers: Bundle?) {
        // Clearing first stops values from an earlier call from lingering. With a null bundle all
        // seven keys are present, each with an empty value.
        internalHeaders.clear()
        val coreAppVersion = headers?.getString(CORE_APP_VERSION) ?: ""
        val acceptStyle = headers?.getString(ACCEPT_STYLE) ?: ""
        val acceptPlatForm = headers?.getString(ACCEPT_PLATFORM) ?: ""
        val acceptTheme = headers?.getString(ACCEPT_THEME) ?: ""
        val acceptVersion = headers?.getString(ACCEPT_VERSION) ?: ""
        val acceptLocale = headers?.getString(ACCEPT_LANGUAGE) ?: ""
        val webSession = headers?.getString(WEB_SESSION) ?: ""
        internalHeaders[CORE_APP_VERSION] = coreAppVersion
        internalHeaders[ACCEPT_STYLE] = acceptStyle
        internalHeaders[ACCEPT_PLATFORM] = acceptPlatForm
        internalHeaders[ACCEPT_THEME] = acceptTheme
        internalHeaders[ACCEPT_VERSION] = acceptVersion
        internalHeaders[ACCEPT_LANGUAGE] = acceptLocale
        internalHeaders[WEB_SESSION] = webSession
    }
}
