/*
 * Gives a short haptic tap when the vibration preference is on, using a 30 ms one-shot effect on
 * Android O and later and a 50 ms legacy vibrate before that. init must run first, because until
 * then vibrator is null and calls do nothing.
 */
package uz.click.evo.core.base

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.RequiresApi
import uz.click.evo.data.local.pref.Preferences

object VibratorService {

    var vibrator: Vibrator? = null

    fun init(context: Context) {
        // Only the first context's service is kept.
        if(vibrator == null) {
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    fun niceVibrate() {
        if(Preferences.vibrationEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createOneShotVibrationUsingVibrationEffect()
            } else {
                vibrator?.vibrate(50)
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createOneShotVibrationUsingVibrationEffect() {
        val oneShotEffect =
            VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE)
        vibrator?.vibrate(oneShotEffect)
    }
}
