/*
 * Reads a Boolean extra from the activity's current intent, returning the default when it is
 * absent or not a Boolean.
 */
package uz.click.evo.ui.web

import android.app.Activity

class BooleanExtraProvider(
    private val activity: Activity,
    private val key: String,
    private val defaultValue: Boolean
) : () -> Boolean? {

    override fun invoke(): Boolean {
        val extras = activity.intent?.extras
        return extras?.get(key) as? Boolean ?: defaultValue
    }
}
