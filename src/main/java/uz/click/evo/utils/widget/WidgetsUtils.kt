/*
 * Helpers for the widget that turn a saved timestamp into a relative age label and work out light
 * or night mode from the saved preference and the system setting.
 */
package uz.click.evo.utils.widget

import android.content.Context
import android.content.res.Configuration

import com.app.basemodule.extensions.getTimeFormat

import uz.click.evo.R
import uz.click.evo.data.local.pref.Preferences

object WidgetsUtils {



    fun lastSeenDisplayDateText(context: Context?, timeMillis: Long): String {
        val currentTime = System.currentTimeMillis()
        // Whole hours, rounded down. Ages of 1 to 23 hours give an hour label. At 30 hours, days
        // is 1, giving a day label. Under one hour, or for a future time, the result falls back to
        // a formatted time.
        val hours = (currentTime - timeMillis) / (1000 * 60 * 60)
        val result = if (1 <= hours && 23 >= hours) {
            "$hours ${context?.getString(R.string.hour_ago)}"
        }
        else {
            val days= hours/24
            if (days>=1){
                "$days ${context?.getString(R.string.day_ago)}"
            }
            else
                timeMillis.getTimeFormat()
        }
        return result
    }



    fun getThemeMode(context: Context?): Int {
        val currentNightMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)?:0
        var uiModeMP = Preferences.themeUI
        val UI_MODE_NIGHT_NO=0x00000010
        // 0 follows the system setting: 1 is light, 2 is night
        if (uiModeMP == 0) {
            // 0x10 is Configuration.UI_MODE_NIGHT_NO. Any other masked value, including 0 from a
            // null context, resolves to night (2).
            uiModeMP = if (currentNightMode == UI_MODE_NIGHT_NO) 1 else 2
        }
        return uiModeMP
    }

}
