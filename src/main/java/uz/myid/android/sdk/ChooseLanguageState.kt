package uz.myid.android.sdk

/**
 * The language choice's state (ChooseLanguageScreen, ChooseLanguageViewModel): the flag the screen
 * shows, which the view model turns every 3 seconds. Starts at the app's default language, Uzbek.
 */
data class ChooseLanguageState(
    val flagResId: Int = R.drawable.ic_flag_uz,
)

/** The language choice's one event: a language was applied, for the host to go on with. */
sealed interface ChooseLanguageEvent {
    data class LanguageChangedEvent(val language: Language) : ChooseLanguageEvent
}
