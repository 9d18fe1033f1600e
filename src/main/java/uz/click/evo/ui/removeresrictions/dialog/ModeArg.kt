package uz.click.evo.ui.removeresrictions.dialog

import androidx.fragment.app.Fragment
import uz.myid.android.sdk.VerificationMode

/**
 * Reads the mode argument, returning fallback when it is absent or not a VerificationMode.
 */
internal class ModeArg(
    private val fragment: Fragment,
    private val key: String,
    private val fallback: Any?
) : Function0<VerificationMode?> {

    override fun invoke(): VerificationMode? {
        val value = fragment.arguments?.get(key)

        if (value is VerificationMode) {
            return value
        }

        // fallback must be a VerificationMode or null, or this cast throws.
        return fallback as VerificationMode?
    }
}
