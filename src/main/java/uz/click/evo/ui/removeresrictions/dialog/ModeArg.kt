package uz.click.evo.ui.removeresrictions.dialog

import androidx.fragment.app.Fragment
import uz.myid.android.sdk.StatusMode

/**
 * Reads the mode argument, returning fallback when it is absent or not a StatusMode.
 */
internal class ModeArg(
    private val fragment: Fragment,
    private val key: String,
    private val fallback: Any?
) : Function0<StatusMode?> {

    override fun invoke(): StatusMode? {
        val value = fragment.arguments?.get(key)

        if (value is StatusMode) {
            return value
        }

        // fallback must be a StatusMode or null, or this cast throws.
        return fallback as StatusMode?
    }
}
