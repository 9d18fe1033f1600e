/*
 * Fetches a Long extra from the activity's intent on each call; a null intent, an absent key or
 * another type returns the default.
 */
package uz.click.evo.ui.transfer.message

import android.app.Activity

class LongExtraOrDefault(val activity: Activity, val key: String?, val defaultValue: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        val extras = activity.intent?.extras
        val value: Any? = extras?.get(key)
        if (value is Long) {
            return value
        }
        return defaultValue
    }
}
