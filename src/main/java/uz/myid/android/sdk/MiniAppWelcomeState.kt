package uz.myid.android.sdk

/**
 * The mini app's welcome (MiniAppWelcomeViewModel, on WelcomeWebPartNavRoute): the offer loaded for
 * the deeplink's "mid" (title, merchant, phone, logo, description, offer link, disclaimer), the offer
 * waiting to be accepted, and the load's failures.
 */
data class MiniAppWelcomeState(
    val isLoading: Boolean = false,
    val miniAppId: String = "",
    val message: String = "",
    val phone: String? = null,
    val image: String = "",
    val merchantName: String = "",
    val description: String = "",
    val offerUrl: String = "",
    val showDisclaimer: Boolean = false,
    val showAccept: Boolean = false,
    val errorMessage: String? = null,
    val networkError: Boolean = false,
    val isAuthError: Boolean = false,
    val isMenuLoading: Boolean = false,
)

/** What the welcome asks its screen to do: open the web part, or go on with the mini app's id. */
sealed interface MiniAppEvent {
    data object Navigate : MiniAppEvent

    data class Menu(val id: String) : MiniAppEvent
}

/** Opens the mini app's web part: its deeplink, name, business name, phone, logo, description, offer link and the disclaimer flag. */
fun interface WebPartLauncher {
    fun launch(
        deeplink: String,
        miniAppName: String,
        businessName: String,
        miniAppPhone: String,
        miniAppLogo: String,
        miniAppDescription: String,
        miniAppOffer: String,
        showDisclaimer: Boolean,
    )
}
