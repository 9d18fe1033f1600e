package uz.myid.android.sdk

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the dialer with a number filled in (the user places the call).
 */
object PhoneUtils {
    fun dial(context: Context, phoneNumber: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        } catch (e: ActivityNotFoundException) {
            // No dialer on this device
        }
    }

    /** The start index of every occurrence of [part] in [text], left to right, not overlapping. */
    fun findAllMatches(text: String, part: String, ignoreCase: Boolean): List<Int> {
        val indexes = ArrayList<Int>()
        if (part.isEmpty()) return indexes
        var index = text.indexOf(part, 0, ignoreCase)
        while (index >= 0) {
            indexes.add(index)
            index = text.indexOf(part, index + part.length, ignoreCase)
        }
        return indexes
    }
}
