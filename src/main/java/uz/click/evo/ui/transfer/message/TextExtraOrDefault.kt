/*
 * Reads a String intent extra lazily; a missing extra or one of another type yields the default.
 */
package uz.click.evo.ui.transfer.message

import android.app.Activity

class TextExtraOrDefault(val activity: Activity, val key: String?, val defaultValue: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        val extras = activity.intent?.extras
        val value: Any? = extras?.get(key)
        return if (value is String) value else defaultValue
    }
}
