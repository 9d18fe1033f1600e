/*
 * A fluent builder that collects a URL, string data and a link handler, then starts SDUIActivity
 * with them. Each setter stores its value and returns the same builder, and launch comes last. The
 * handler travels through a static field on SDUIActivity rather than the Intent, so each launch
 * replaces the previous handler.
 */
package uz.click.sdui.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import uz.click.sdui.ui.screens.activity.SDUIActivity
import uz.click.sdui.utils.LogManager

class SDUIBuilder {
    private var url: String? = null
    private var data: Map<String, String>? = null
    private var callback: SDUIDeepLinkHandler? = null

    fun setUrl(url: String): SDUIBuilder {
        this.url = url
        return this
    }

    fun setData(data: Map<String, String>): SDUIBuilder {
        this.data = data
        return this
    }

    fun setLinkHandler(linkHandler: SDUIDeepLinkHandler): SDUIBuilder {
        this.callback = linkHandler
        return this
    }

    fun launch(context: Context) {
        // All three values are required; if any is missing, launch only logs and returns without
        // starting anything.
        if (url == null || data == null || callback == null) {
            LogManager.log(TAG, "SDUIBuilder: url or data or context is null")
            return
        }
        val bundle = Bundle()
        data?.forEach {
            bundle.putString(it.key, it.value)
        }
        SDUIActivity.linkHandler = callback!!
        val intent = Intent(context, SDUIActivity::class.java).apply {
            putExtra(IntentKeys.SERVICE_URL, url)
            putExtra(IntentKeys.SERVICE_DATA, bundle)
        }
        context.startActivity(intent)
    }
}
