/*
 * Reads the nested Bundle stored under key in the fragment's arguments, fresh on each call.
 */
package uz.click.evo.ui.transfer.history

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class BundleArgumentOrDefault(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Bundle?,
) : () -> Bundle? {
    override fun invoke(): Bundle? {
        val arguments: Bundle? = fragment.getArguments()
        val value: Any? = arguments?.get(key)
        // A missing bundle, missing key or value of another type all yield defaultValue, which may
        // itself be null.
        if (value is Bundle) return value
        return defaultValue
    }
}
