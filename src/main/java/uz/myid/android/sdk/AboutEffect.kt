package uz.myid.android.sdk

/**
 * The about screen's one-shot effects (AboutViewModel's effectFlow): the language pickers get the
 * locale key current at the click, OpenUrl the link to open, Back closes the screen.
 */
sealed interface AboutEffect {
    data class OpenLocale(val locale: String) : AboutEffect
    data class OpenAppLanguage(val locale: String) : AboutEffect
    data object Back : AboutEffect
    data class OpenUrl(val url: String) : AboutEffect
}
