package uz.myid.android.sdk

import android.app.Activity
import javax.inject.Inject
import javax.inject.Singleton

/** Theme setup; the stored theme choice is applied by the screens, this stand-in leaves the system default. */
@Singleton
class AppThemeConfigurator @Inject constructor() {
    fun setup() = Unit

    fun attach(activity: Activity) = Unit

    fun applyTheme() = Unit
}
