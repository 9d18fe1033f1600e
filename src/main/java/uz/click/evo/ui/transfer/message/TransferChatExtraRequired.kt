/*
 * Reads a required TransferChat intent extra, substituting the default when the extra is missing
 * or of another type.
 */
package uz.click.evo.ui.transfer.message

import android.app.Activity
import uz.click.evo.data.local.entity.TransferChat
import uz.myid.android.sdk.ExtraChecks

class TransferChatExtraRequired(val activity: Activity, val key: String?, val defaultValue: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        val extras = activity.intent?.extras
        var value: Any? = extras?.get(key)
        if (value !is TransferChat) {
            value = defaultValue
        }
        // With no valid extra and a null default, the missing key is reported and null is
        // returned.
        if (value != null) {
            return value
        }
        // Reports the missing required extra
        ExtraChecks.missingExtra(key)
        return null
    }
}
