/*
 * Hands content to other apps from any context: open starts a view intent for the parsed link, and
 * share turns a file into a content URI of the app's .provider authority and passes it to shareUri
 * as a PDF.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Opens a link and shares a receipt for the payment details sheet (ReportEventCollector's calls). */
object ShareHelper {
    fun open(context: Context, value: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun share(context: Context, file: File) {
        shareUri(context, FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file), "application/pdf")
    }

    fun shareUri(context: Context, uri: Uri, type: String) {
        val send = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK lets a non-activity context start the chooser.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
