/*
 * Returns the String intent extra under the key, or the default when the intent, extras or a
 * String value are missing.
 */
package uz.click.evo.ui.transfer.message

import android.app.Activity

class StringExtraOrDefault(val activity: Activity, val key: String?, val defaultValue: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        val extras = activity.intent?.extras
        val value: Any? = extras?.get(key)
        if (value is String) {
            return value
        }
        return defaultValue
    }
}
