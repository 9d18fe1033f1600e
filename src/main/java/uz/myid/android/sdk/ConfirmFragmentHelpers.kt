package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.app.basemodule.extensions.toastSH
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import uz.click.evo.ui.confirmation.ConfirmFragment
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.reports.details.ReportDetailsActivity

/* ConfirmFragment's helpers, written from its calls. */

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** A click listener that ignores taps coming within a second of the last one it handled. */
fun View.setSafeOnClickListener(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 1000L) {
            lastClick = now
            action(it)
        }
    }
}

fun <T> StateFlow<T>.valueOrNull(): T? = value

/** The key/value rows under the confirmation's amount. */
object AdditionalInfoRow {
    fun add(key: String, value: String, layout: ViewGroup, context: Context) {
        layout.addView(row(key, value, context, false))
    }

    /** A premium cashback row: its value in bold. */
    fun addPremium(key: String, value: String, layout: ViewGroup, context: Context) {
        layout.addView(row(key, value, context, true))
    }

    private fun row(key: String, value: String, context: Context, premium: Boolean): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(TextView(context).apply { text = key }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(context).apply {
                text = value
                gravity = Gravity.END
                if (premium) setTypeface(typeface, android.graphics.Typeface.BOLD)
            })
        }
}

/** The hint offering to pay in installments; a tap hides it. */
@Composable
fun BnplHint(visible: Boolean, onClick: () -> Unit) {
    if (visible) {
        Text(text = stringResource(uz.click.evo.R.string.bnpl_enabled_title), modifier = Modifier.clickable(onClick = onClick))
    }
}

/** Puts Compose content on top of a screen's root view. */
fun Fragment.showComposeContent(root: View, isDarkTheme: Boolean, content: @Composable () -> Unit) {
    val composeView = ComposeView(requireContext()).apply { setContent { content() } }
    (root as? ViewGroup)?.addView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
}

/** How an external payment flow ended. */
sealed class PaymentFlowResult {
    data object Loading : PaymentFlowResult()
    data object Success : PaymentFlowResult()
    data object Cancelled : PaymentFlowResult()
    data object Error : PaymentFlowResult()
}

/** Runs an external payment flow's screen and reads how it ended from its result code. */
class PaymentFlowContract(private val fragment: Fragment) : ActivityResultContract<Intent, PaymentFlowResult>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): PaymentFlowResult = when (resultCode) {
        Activity.RESULT_OK -> PaymentFlowResult.Success
        Activity.RESULT_CANCELED -> PaymentFlowResult.Cancelled
        else -> PaymentFlowResult.Error
    }
}

/** Where the confirmation goes when it is done. */
class ConfirmRouter @Inject constructor() {
    fun close(activity: Activity) {
        activity.finish()
    }

    fun openMain(activity: Activity) {
        activity.startActivity(NavigationIntents.createClearTaskIntent(activity))
        activity.finish()
    }

    fun openReceipt(activity: Activity, paymentId: Long, myHomeId: Long?) {
        activity.startActivity(ReportDetailsActivity.createIntent(activity, paymentId))
    }

    /** Back to the home the payment belongs to: the screens under this one. */
    fun openMyHome(activity: Activity, myHomeId: Long?) {
        activity.finish()
    }

    /** Back to the merchant's payment screen, with the extras it was opened with. */
    fun openMerchant(activity: Activity, extras: Bundle) {
        val intent = Intent(activity, PayActivity::class.java).putExtras(extras)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
        activity.finish()
    }

    fun returnToMerchant(activity: Activity, extras: Bundle) = openMerchant(activity, extras)
}

/*
 * The BNPL parts of the confirmation. The Split and JIT checkout widgets cannot run here: the
 * offers show as the BNPL layout and button, and a checkout opens its forward page.
 */
fun ConfirmFragment.showJitBnpl(dto: BnplDto) {
    bindingOrNull?.bnplLayout?.isVisible = true
    setJitVisible(true)
}

fun ConfirmFragment.showSplitBnpl(dto: BnplDto) {
    bindingOrNull?.bnplLayout?.isVisible = true
    setSplitVisible(true)
}

fun ConfirmFragment.hideJitBnpl() = setJitVisible(false)

fun ConfirmFragment.hideSplitBnpl() = setSplitVisible(false)

fun ConfirmFragment.setJitVisible(visible: Boolean) {
    bindingOrNull?.bnplButton?.isVisible = visible
}

fun ConfirmFragment.setSplitVisible(visible: Boolean) {
    bindingOrNull?.bnplButton?.isVisible = visible
}

fun ConfirmFragment.openJitCheckout(dto: OpenJitDto) {
    if (dto.forwardUrl.isNotEmpty()) WebNavigator.openWebView(requireActivity(), dto.forwardUrl)
}

/** The Split checkout of an order; with no Split SDK the flow ends cancelled. */
fun ConfirmFragment.openSplitCheckout(orderId: String) {
    viewModel.onPaymentFlowCancelled()
}

fun ConfirmFragment.handleSplitResult(result: String) {
    viewModel.onPaymentFlowCompleted()
}

fun ConfirmFragment.handleJitMessage(message: String) {
    context?.toastSH(message)
}

fun ConfirmFragment.releaseSplitPlans() {
    jitPlansView = null
}

/** Stand-in for the JIT installment plans widget, which no registry serves: an empty frame. */
class JitPlansView(context: Context) : FrameLayout(context)

/** The app settings the confirmation is given; it reads none of them yet. */
class AppSettings @Inject constructor()

/** Stand-in for the Split SDK's service the confirmation is given; no registry serves the SDK. */
class BnplService @Inject constructor()
