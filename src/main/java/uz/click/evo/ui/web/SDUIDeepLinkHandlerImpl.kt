package uz.click.evo.ui.web

import android.app.Activity
import android.content.Context
import javax.inject.Inject
import uz.click.sdui.core.SDUIDeepLinkHandler
import uz.myid.android.sdk.DeepLinkNavigator

/**
 * The app's handler of the links an SDUI screen opens: they go through the app's deep-link router,
 * from the SDUI activity that asked.
 */
class SDUIDeepLinkHandlerImpl @Inject constructor() : SDUIDeepLinkHandler {
    override fun handleLink(context: Context, url: String) {
        val activity = context as? Activity ?: return
        DeepLinkNavigator.openLink(activity, url, isDeepLink = true)
    }
}
