/*
 * Plays haptic patterns through the system Vibrator, fetched lazily on first use. Each method uses
 * VibrationEffect on Android O and later and the deprecated overloads below it. niceVibrate
 * reaches vibrateMedium only when isTutorialShown is true.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.os.VibrationEffect
import android.os.Vibrator

@SuppressLint("MissingPermission")
internal class VibrationController(
    private val context: Context,
    private val hapticsSettings: UserPreferences
) : VibratorManager {

    private val vibratorLazy = lazy { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    private val vibrator: Vibrator
        get() = vibratorLazy.value

    companion object {
        /**
         * Timings alternate off and on from a 0 ms delay: a 40 ms pulse, a 40 ms gap, then an 80
         * ms pulse.
         */
        private val SHORT_PATTERN = longArrayOf(0L, 40L, 40L, 80L)

        /**
         * These eleven timings pair index by index with the eleven AMPLITUDES, since
         * createWaveform needs equal lengths.
         */
        private val LONG_PATTERN = LongArray(11) { i -> if (i == 0) 0L else 150L }

        private val AMPLITUDES = intArrayOf(0, 18, 26, 34, 42, 52, 62, 74, 88, 102, 118)

        /**
         * After a 0 delay: ten 15 ms pulses, each followed by 135 ms of silence.
         */
        private val TICK_PATTERN = LongArray(21) { i ->
            when {
                i == 0 -> 0L
                i % 2 == 1 -> 15L
                else      -> 135L
            }
        }
    }

    override fun niceVibrate() {
        Logger.log("niceVibrate()")
        if (hapticsSettings.isTutorialShown) vibrateMedium()
    }

    override fun vibrateTick() {
        // Only this method returns early on devices without a vibrator.
        if (!vibrator.hasVibrator()) return
        when {
            SDK_INT >= O && vibrator.hasAmplitudeControl() ->
                vibrator.vibrate(VibrationEffect.createWaveform(LONG_PATTERN, AMPLITUDES, -1))
            SDK_INT >= O ->
                vibrator.vibrate(VibrationEffect.createWaveform(TICK_PATTERN, -1))
            else ->
                vibrator.vibrate(TICK_PATTERN, -1)
        }
    }

    override fun vibrateShort() {
        if (SDK_INT >= O) {
            val effect = VibrationEffect.createWaveform(SHORT_PATTERN, -1)
            vibrator.vibrate(effect)
        } else {
            vibrator.vibrate(SHORT_PATTERN, -1)
        }
    }

    override fun vibrateMedium() {
        when {
            SDK_INT >= O -> vibrateOneShot()
            else -> @Suppress("DEPRECATION") vibrator.vibrate(50)
        }
    }

    fun vibrateOneShot() {
        // -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the 30 ms pulse uses the device's default
        // strength.
        val effect = VibrationEffect.createOneShot(30, -1)
        vibrator.vibrate(effect)
    }
}
