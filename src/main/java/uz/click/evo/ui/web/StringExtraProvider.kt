/*
 * Reads a String extra from the activity's current intent, returning the default when it is absent
 * or not a String.
 */
package uz.click.evo.ui.web

import android.app.Activity

class StringExtraProvider(
    private val activity: Activity,
    private val key: String,
    private val defaultValue: String
) : () -> String? {

    override fun invoke(): String {
        val extras = activity.intent?.extras
        return extras?.get(key) as? String ?: defaultValue
    }
}
