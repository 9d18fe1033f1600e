/*
 * Reads the String stored under key in the fragment's arguments, fresh on each call.
 */
package uz.click.evo.ui.transfer.history

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class StringArgumentOrDefault(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: String?,
) : () -> String? {
    override fun invoke(): String? {
        val arguments: Bundle? = fragment.getArguments()
        val value: Any? = arguments?.get(key)
        // A missing bundle, missing key or value of another type all yield defaultValue, which may
        // itself be null.
        if (value is String) return value
        return defaultValue
    }
}
