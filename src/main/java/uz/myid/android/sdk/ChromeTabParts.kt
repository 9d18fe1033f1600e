package uz.myid.android.sdk

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.yandex.pay.lite.data.network.requests.status.GetPaymentStatusRequestDto
import com.yandex.pay.lite.data.network.requests.status.GetPaymentStatusResponseDto
import kotlinx.parcelize.Parcelize

/*
 * The parts of the Pay Lite SDK's Custom Tab payment screen (ChromeTabActivity, its view model and
 * PaymentStatusPoller) that stand nowhere else (no registry serves the SDK). Written from their
 * calls. The scenario keys and the event names are chosen: the code gives none.
 */

/** What the screen is started for, by the key its Intent carries. */
enum class ScenarioType(val key: String) {
    PAYMENT("payment"),
    PERSONAL_CABINET("personal_cabinet"),
}

/** The outcome the screen returns in its result Intent. */
sealed interface ParsedResult : Parcelable {
    @Parcelize
    data object Unknown : ParsedResult

    @Parcelize
    data object Error : ParsedResult

    @Parcelize
    data object Canceled : ParsedResult

    @Parcelize
    data class Success(val checkoutId: String) : ParsedResult
}

/** A checkout's payment status, as PaymentStatusPoller reads the server's. */
enum class PaymentStatus { SUCCESS, PENDING, ERROR, CANCEL }

/** Whether a status answer ends the polling. */
enum class PollingStep { Done, Retry }

/** The SDK's client of the payment status request (its network layer stands nowhere in the tree). */
interface PaymentStatusClient {
    /** Asks for the status until [nextStep] says Done; a failed request is a failure. */
    suspend fun pollUntilDone(
        request: GetPaymentStatusRequestDto,
        nextStep: (GetPaymentStatusResponseDto) -> PollingStep,
    ): Result<GetPaymentStatusResponseDto>
}

/** Makes a view model with the SavedStateHandle seeded from [defaultArgs]. */
class StateHandleViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val factory: (SavedStateHandle) -> ViewModel,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        factory(handle) as T
}

/** The colour scheme the screen draws in for the SDK's theme. */
object ThemeResolver {
    fun resolve(theme: SdkTheme, context: Context): SplitColorScheme = theme.resolve(context)
}

/** The logo drawn in the scheme. */
fun SplitColorScheme.toColorScheme(): Int = when (this) {
    SplitColorScheme.LIGHT -> R.drawable.ypay_lite_logo_light
    SplitColorScheme.DARK -> R.drawable.ypay_lite_logo_dark
}

/** The screen's text button: a title, in plain or inverse colours. */
class LiteButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : AppCompatButton(context, attributeSet) {
    fun setTitle(title: String) {
        text = title
    }

    fun setIsInverseColors(inverse: Boolean) {
        setTextColor(if (inverse) Color.BLACK else Color.WHITE)
        setBackgroundColor(if (inverse) Color.WHITE else Color.BLACK)
    }
}

class CabinetOpenEvent(sessonToken: String) : AnalyticsEvent4(
    "clickapp_split_cabinet_opened",
    mapOf("checkout_id" to sessonToken),
)

class CloseClickedEvent(sessionToken: String) : AnalyticsEvent4(
    "clickapp_split_close_button_tapped",
    mapOf("checkout_id" to sessionToken),
)

class DismissEvent(email: String) : AnalyticsEvent4(
    "clickapp_split_cabinet_dismissed",
    mapOf("checkout_id" to email),
)

class RedirectEvent(sessonToken: String) : AnalyticsEvent4(
    "clickapp_split_redirect",
    mapOf("checkout_id" to sessonToken),
)

class ResultEvent(sessionToken: String, status: Status) : AnalyticsEvent4(
    "clickapp_split_result",
    mapOf("checkout_id" to sessionToken, "status" to status.name.lowercase()),
) {
    enum class Status { UNKNOWN, ERROR, CANCELED, SUCCESS }
}
