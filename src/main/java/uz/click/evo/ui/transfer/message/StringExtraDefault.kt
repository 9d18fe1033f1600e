/*
 * Reads a String intent extra each time it is called, falling back to the default when it is
 * absent or not a String.
 */
package uz.click.evo.ui.transfer.message

import android.app.Activity

class StringExtraDefault(val activity: Activity, val key: String?, val defaultValue: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        val extras = activity.intent?.extras
        val value: Any? = extras?.get(key)
        if (value is String) {
            return value
        }
        return defaultValue
    }
}
