/*
 * Implements the empty Preference interface over a SharedPreferences instance, adding nothing.
 */
package uz.click.evo.data.local.pref

import android.content.SharedPreferences

class PreferenceImpl(private val pref: SharedPreferences) : Preference {

}
