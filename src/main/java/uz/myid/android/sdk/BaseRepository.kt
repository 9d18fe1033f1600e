package uz.myid.android.sdk

/**
 * Base of the repositories whose calls the server may hold for an OTP confirmation (see
 * ConfirmationContext): confirmationApi() confirms the code and resends the held request.
 * Repositories built without their own ConfirmationApi use the app's one, set once where the
 * network component is created.
 */
abstract class BaseRepository(private val api: ConfirmationApi? = null) {

    protected fun confirmationApi(): ConfirmationApi = api ?: appConfirmationApi

    companion object {
        lateinit var appConfirmationApi: ConfirmationApi
    }
}
