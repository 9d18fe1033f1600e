package uz.myid.android.sdk

import androidx.appcompat.app.AppCompatDelegate

/**
 * The app-wide light/dark mode: the values are AppCompatDelegate's MODE_NIGHT_* (-1 follow system,
 * 1 no, 2 yes).
 */
object ThemeManager {
    fun setNightMode(mode: Int) {
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
