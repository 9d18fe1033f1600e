/*
 * Reads an ArrayList fragment argument of any element type; a missing, null or non-list value
 * gives defaultValue.
 */
package uz.click.evo.utils.dialogs

import androidx.fragment.app.Fragment

internal class ButtonsArgument(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Any?
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        val arguments = fragment.arguments
        return (arguments?.get(key) as? ArrayList<*>) ?: defaultValue
    }
}
