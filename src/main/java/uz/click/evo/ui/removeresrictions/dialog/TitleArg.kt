/*
 * Returns the argument under key when it is a String, and otherwise returns the fallback, which
 * must be a String or null.
 */
package uz.click.evo.ui.removeresrictions.dialog

import androidx.fragment.app.Fragment

internal class TitleArg(
    private val fragment: Fragment,
    private val key: String,
    private val fallback: Any?
) : Function0<String?> {

    override fun invoke(): String? {
        val value = fragment.arguments?.get(key)

        if (value is String) {
            return value
        }

        return fallback as String?
    }
}
