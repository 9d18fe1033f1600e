package uz.click.evo.utils.bnpl

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.BnplSessionStore
import uz.myid.android.sdk.InjectableActivity4

/**
 * Entry point of the deep link /app/yandex/cabinet: opens the personal cabinet of the Yandex split
 * (BNPL) session in a browser tab and then closes itself. Without a cabinet link in the session
 * there is nothing to open, and the screen just closes.
 */
@AndroidEntryPoint
class YandexCabinetWrapperActivity : InjectableActivity4() {

    @Inject
    lateinit var bnplSessionStore: BnplSessionStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bnplSessionStore.cabinetUrl?.let { url ->
            try {
                CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
            } catch (e: ActivityNotFoundException) {
                // No browser can show the cabinet.
            }
        }
        // Finishes right after starting the tab, so this screen never stays in the back stack.
        finish()
    }
}
