/*
 * Reads a Long fragment argument under key, returning defaultValue when it is missing, null or not
 * a Long.
 */
package uz.click.evo.utils.dialogs

import androidx.fragment.app.Fragment

internal class ChatIdArgument(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Any?
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        val arguments = fragment.arguments
        return (arguments?.get(key) as? Long) ?: defaultValue
    }
}
