/*
 * The callback contract that SDUIBuilder hands to SDUIActivity for handling a link URL with a
 * Context.
 */
package uz.click.sdui.core

import android.content.Context

interface SDUIDeepLinkHandler {
    fun handleLink(context: Context, url: String)
}
