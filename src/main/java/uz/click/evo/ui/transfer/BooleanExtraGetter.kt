/*
 * Builds a getter for a Boolean intent extra; with neither the extra nor a default it returns null
 * instead of throwing.
 */
package uz.click.evo.ui.transfer

import android.app.Activity

@JvmName("getBooleanExtra")
internal fun Activity.getExtra(key: String, default: Boolean?) = object : () -> Boolean? {

    override fun invoke(): Boolean? =
        intent?.extras?.get(key) as? Boolean ?: default
}
