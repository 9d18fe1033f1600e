/*
 * Works as a pass-through screen. It reads a URL and an auth flag from its launch intent, builds
 * request headers, and starts the SDUI flow through SDUIBuilder. It then finishes itself at once.
 * createIntent writes the same two extra keys that onCreate reads.
 */
package uz.click.evo.ui.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import uz.click.sdui.core.SDUIBuilder
import uz.click.sdui.core.SDUIDeepLinkHandler
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.LocaleConfiguration
import uz.myid.android.sdk.ScreenUtils
import javax.inject.Inject

class SDUIPartActivity : Hilt_SDUIPartActivity() {

    @Inject
    lateinit var localeConfiguration: LocaleConfiguration

    @Inject
    lateinit var userDetailStorage: UserDetailStorageLegacy

    @Inject
    lateinit var appThemeConfigurator: AppThemeConfiguration

    @Inject
    lateinit var sDUIDeepLinkHandler: SDUIDeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or wrongly typed extra falls back to false or to an empty string, so a null
        // link given to createIntent opens an empty URL.
        val isAuth = lazy(BooleanExtraProvider(this, KEY_IS_AUTH, false)).value as Boolean? ?: false
        val urlToOpen = lazy(StringExtraProvider(this, URL_TO_OPEN, "")).value as String? ?: ""

        val headers = HashMap<String, String>()
        val cardHolder = userDetailStorage.webSession
        // The session header is added only for authenticated launches that have a non-empty stored
        // session.
        if (isAuth && !cardHolder.isNullOrEmpty()) {
            headers["web-session"] = cardHolder
        }
        headers["Accept-Language"] = localeConfiguration.getConfig().key
        headers["Accept-version"] = SDUI_VERSION
        // The theme header reflects the dark-mode state at the moment this activity is created.
        headers["Accept-Theme"] = if (ScreenUtils.isDarkTheme(this)) "dark" else "light"
        headers["Accept-Style"] = appThemeConfigurator.getThemeAbbr()
        headers["Accept-AppVersion"] = "60013300"
        headers["Accept-Platform"] = "android"

        SDUIBuilder()
            .setUrl(urlToOpen)
            .setData(headers)
            .setLinkHandler(sDUIDeepLinkHandler)
            .launch(this)

        // Finishing right after launch keeps this activity off the back stack.
        finish()
    }

    companion object {
        private const val URL_TO_OPEN = "URL_TO_OPEN"
        private const val KEY_IS_AUTH = "KEY_IS_AUTH"

        fun createIntent(activity: Activity, link: String?, authentication: Boolean): Intent =
            Intent(activity, SDUIPartActivity::class.java).apply {
                putExtra(URL_TO_OPEN, link)
                putExtra(KEY_IS_AUTH, authentication)
            }

        private const val SDUI_VERSION = "2.4.0"
    }
}
