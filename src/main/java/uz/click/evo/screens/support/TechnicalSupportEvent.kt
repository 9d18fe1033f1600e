package uz.click.evo.screens.support

/**
 * What the technical support screen is told to open, as TechnicalSupportViewModel sends it:
 * a web page, a call to the support number, the Telegram bot, the support chat or the user guide.
 */
sealed interface TechnicalSupportEvent {
    data class OpenUrl(val url: String) : TechnicalSupportEvent
    data class CallSupport(val phone: String) : TechnicalSupportEvent
    data class OpenTelegramBot(val url: String) : TechnicalSupportEvent
    data class OpenSupportChat(val url: String) : TechnicalSupportEvent
    data class OpenGuide(val url: String) : TechnicalSupportEvent
}
