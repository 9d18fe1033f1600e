/*
 * Decides whether a link points into the my-home section on home.wallet.example. Any parse error
 * returns false.
 */
package uz.myid.android.sdk

import android.net.Uri

fun isMyHomeLink(link: String): Boolean {
    return checkMyHomeLink(link = link)
}

fun checkMyHomeLink(link: String): Boolean {
    return try {
        val uri = Uri.parse(link)

        val host = uri.host
        val pathSegments = uri.pathSegments

        // Requires more than two segments, so /app/my-home/x passes while /app/my-home alone does
        // not.
        host == "home.wallet.example" && pathSegments.size > 2 &&
                pathSegments[0] == "app" && pathSegments[1] == "my-home"
    } catch (e: Throwable) {
        false
    }
}
