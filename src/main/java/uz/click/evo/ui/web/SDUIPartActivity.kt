package uz.click.evo.ui.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import uz.click.sdui.core.SDUIBuilder
import uz.click.sdui.core.SDUIDeepLinkHandler
import uz.myid.android.sdk.jkq
import uz.myid.android.sdk.pid
import uz.myid.android.sdk.vb1
import uz.myid.android.sdk.xp
import uz.myid.android.sdk.zvd
import javax.inject.Inject

class SDUIPartActivity : Hilt_SDUIPartActivity() {

    @Inject
    lateinit var localeConfiguration: zvd

    @Inject
    lateinit var userDetailStorage: jkq

    @Inject
    lateinit var appThemeConfigurator: vb1

    @Inject
    lateinit var sDUIDeepLinkHandler: SDUIDeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or wrongly typed extra falls back to false or an empty URL.
        val isAuth = pid.a(BooleanExtraProvider(this, KEY_IS_AUTH, false)).value as Boolean? ?: false
        val urlToOpen = pid.a(StringExtraProvider(this, URL_TO_OPEN, "")).value as String? ?: ""

        val headers = HashMap<String, Any>()
        val cardHolder = userDetailStorage.t()
        // The session header is sent only for authenticated launches with a non-empty value.
        if (isAuth && !cardHolder.isNullOrEmpty()) {
            headers["web-session"] = cardHolder as Any
        }
        headers["Accept-Language"] = localeConfiguration.d().key as Any
        headers["Accept-version"] = SDUI_VERSION as Any
        headers["Accept-Theme"] = if (xp.l(this)) "dark" else "light"
        headers["Accept-Style"] = appThemeConfigurator.b()
        headers["Accept-AppVersion"] = "60013300"
        headers["Accept-Platform"] = "android"

        SDUIBuilder()
            .setUrl(urlToOpen)
            .setData(headers)
            .setLinkHandler(sDUIDeepLinkHandler)
            .launch(this)

        // This activity only hands off to the SDUI screen, so it closes right after launch.
        finish()
    }

    companion object {
        private const val URL_TO_OPEN = "URL_TO_OPEN"
        private const val KEY_IS_AUTH = "KEY_IS_AUTH"

        /**
         * A null link reaches onCreate as an empty URL, because the provider's default replaces
         * it.
         */
        fun createIntent(activity: Activity, link: String?, authentication: Boolean): Intent =
            Intent(activity, SDUIPartActivity::class.java).apply {
                putExtra(URL_TO_OPEN, link)
                putExtra(KEY_IS_AUTH, authentication)
            }

        private const val SDUI_VERSION = "2.4.0"
    }
}
