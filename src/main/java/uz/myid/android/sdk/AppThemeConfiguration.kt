package uz.myid.android.sdk

/**
 * The app's theme (blue or gold) and night mode, as ThemeController applies them.
 */
interface AppThemeConfiguration {
    fun getMode(): Int

    /** The theme's short name ("blue" or "gold") sent to the server screens. */
    fun getThemeAbbr(): String

    fun applyNightMode()

    fun applyTheme(activity: BaseActivity4)

    fun isDarkTheme(): Boolean
}
