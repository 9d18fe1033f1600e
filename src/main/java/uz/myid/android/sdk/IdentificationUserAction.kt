package uz.myid.android.sdk

/**
 * The user's choices on the identification form and its result dialogs, tracked (AppsFlyer) as
 * events named "identification_" + the action; they carry no parameters.
 */
enum class IdentificationUserAction(private val eventName: String) : ParamsProvider2 {
    ContinueClicked("identification_continue"),
    LaterClicked("identification_later"),
    RetryClicked("identification_retry"),
    RetryFaceClicked("identification_retry_face"),
    SuccessConfirmed("identification_success");

    override fun getName(): String = eventName

    override fun getParams(): Map<*, *>? = null
}
