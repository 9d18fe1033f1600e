package uz.myid.android.sdk

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a t.me link in the Telegram app, or in whatever handles the link when it is not installed.
 */
object LinkOpener {
    fun openTelegramLink(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // Nothing on this device opens links
        }
    }
}
