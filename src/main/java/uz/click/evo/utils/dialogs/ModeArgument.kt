/*
 * Reads the UiState fragment argument under key, falling back to defaultValue, and passes the key
 * to ArgumentChecks.throwMissingArgument when both are null.
 */
package uz.click.evo.utils.dialogs

import androidx.fragment.app.Fragment
import uz.myid.android.sdk.ArgumentChecks
import uz.myid.android.sdk.UiState

internal class ModeArgument(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Any?
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        val arguments = fragment.arguments
        return ((arguments?.get(key) as? UiState) ?: defaultValue) ?: ArgumentChecks.throwMissingArgument(key)
    }
}
