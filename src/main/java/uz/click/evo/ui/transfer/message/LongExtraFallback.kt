/*
 * Reads a Long intent extra each time it is called, falling back to the default.
 */
package uz.click.evo.ui.transfer.message

import android.app.Activity

class LongExtraFallback(val activity: Activity, val key: String?, val defaultValue: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        val extras = activity.intent?.extras
        val value: Any? = extras?.get(key)
        // A value stored as an Int fails this check and yields the default.
        if (value is Long) {
            return value
        }
        return defaultValue
    }
}
