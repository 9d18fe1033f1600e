package uz.myid.android.sdk

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import uz.click.evo.core.base.VibratorService

/**
 * The short haptic tick of the screens (a shake action opening, ...), through VibratorService, so
 * the user's vibration setting applies.
 */
@Singleton
class VibratorManager @Inject constructor(@ApplicationContext private val context: Context) {
    fun vibrate() {
        VibratorService.init(context)
        VibratorService.niceVibrate()
    }
}
