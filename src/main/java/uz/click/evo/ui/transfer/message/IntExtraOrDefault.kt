/*
 * Reads an Int intent extra on each call; a missing intent, extras or key, or a non-Int value,
 * yields the default.
 */
package uz.click.evo.ui.transfer.message

import android.app.Activity

class IntExtraOrDefault(val activity: Activity, val key: String?, val defaultValue: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        val extras = activity.intent?.extras
        val value: Any? = extras?.get(key)
        if (value is Int) {
            return value
        }
        return defaultValue
    }
}
