/*
 * Reads a required BigDecimal intent extra, using the default when the stored value is absent or
 * of another type.
 */
package uz.click.evo.ui.transfer.message

import android.app.Activity
import java.math.BigDecimal
import uz.myid.android.sdk.ExtraChecks

class RequiredDecimalExtra(val activity: Activity, val key: String?, val defaultValue: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        val extras = activity.intent?.extras
        var value: Any? = extras?.get(key)
        if (value !is BigDecimal) {
            value = defaultValue
        }
        // The missing extra is reported and null returned only when both the extra and the default
        // are null.
        if (value != null) {
            return value
        }
        // Reports the missing required extra
        ExtraChecks.missingExtra(key)
        return null
    }
}
