/*
 * Looks up a String extra from the activity's intent on demand; a null intent, a missing key or
 * another type yields the default.
 */
package uz.click.evo.ui.transfer.message

import android.app.Activity

class StringExtraFallback(val activity: Activity, val key: String?, val defaultValue: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        val extras = activity.intent?.extras
        val value: Any? = extras?.get(key)
        // A number stored under the key is not a String, so the default comes back.
        if (value is String) {
            return value
        }
        return defaultValue
    }
}
