/*
 * Supplies the lazy value of one Boolean fragment argument: the stored Boolean when present,
 * otherwise the fallback cast to Boolean?.
 */
package uz.click.evo.ui.removeresrictions.dialog

import androidx.fragment.app.Fragment

internal class HideBackToMainArg(
    private val fragment: Fragment,
    private val key: String,
    private val fallback: Any?
) : Function0<Boolean?> {

    override fun invoke(): Boolean? {
        val value = fragment.arguments?.get(key)

        if (value is Boolean) {
            return value
        }

        return fallback as Boolean?
    }
}
