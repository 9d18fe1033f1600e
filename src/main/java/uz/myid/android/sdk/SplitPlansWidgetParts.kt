package uz.myid.android.sdk

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.animation.doOnEnd
import androidx.core.view.updateLayoutParams
import java.util.Locale

/*
 * The parts of the Yandex Pay Lite Split plans widget that SplitPlansView calls and that stand
 * nowhere else (no registry serves the SDK). Written from the view's calls. The SDK's component
 * (SdkHolder.sdk) is created by nothing in this build, so the widget never loads plans and shows none.
 */

/** The widget's debug log. */
internal object PayLiteLogger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}

/** Marks the widget calls open to the app. */
@Retention(AnnotationRetention.BINARY)
annotation class PublicWidgetApi

/** The two colour schemes the widget draws in. */
enum class SplitColorScheme { LIGHT, DARK }

/** The widget's theme; SYSTEM follows the device's night mode. */
enum class SdkTheme {
    SYSTEM, LIGHT, DARK;

    fun resolve(context: Context): SplitColorScheme = when (this) {
        LIGHT -> SplitColorScheme.LIGHT
        DARK -> SplitColorScheme.DARK
        SYSTEM -> if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES) SplitColorScheme.DARK else SplitColorScheme.LIGHT
    }
}

/** The SDK's language setting, by its language code. */
enum class ConfigSettings(val languageCode: String) {
    EN("en"), RU("ru"), UZ("uz")
}

/** The context's resources in the SDK's language; the context's own configuration is not changed. */
fun Context.localizedResources(settings: ConfigSettings): Resources {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale(settings.languageCode))
    return createConfigurationContext(configuration).resources
}

/** What the widget reads from the Pay Lite SDK's component. */
interface SplitWidgetComponent {
    fun getTheme(): SdkTheme

    fun getLocale(): ConfigSettings?

    fun getAnalytics(): ResultListener5

    fun getSplitPlansRepository(): SplitPlansSource
}

/** Fetches the plans of a checkout. */
interface SplitPlansSource {
    suspend fun fetchSplitPlans(checkoutId: String): Result<SplitPlansResponse>
}

/** Why no plans came. */
class RequestFailed : Exception()

class NoPlansFound : Exception()

class InvalidPaymentInterval : Exception()

/** One plan: its id and the amount of its first payment, as the server formats it. */
data class SplitPlanItem(val id: String, val amount: String)

/** The plans of a checkout and the server's answer code. */
data class SplitPlansResponse(val plans: List<SplitPlanItem>, val code: Int? = null)

/** The server's answer to a plans request, as handed to the widget from outside. */
data class SplitPlansApiResponse(val code: Int?, val plans: List<SplitPlanItem>?)

/** A missing plan list is NoPlansFound; an empty one is kept so the widget reports it. */
fun SplitPlansApiResponse.toSplitPlansResult(): Result<SplitPlansResponse> =
    plans?.let { Result.success(SplitPlansResponse(it, code)) } ?: Result.failure(NoPlansFound())

/** An analytics event of the widget: its name and its properties. */
open class AnalyticsEvent4(val name: String, val params: Map<String, String>)

/** Java callers' map and pair builders (Kotlin's mapOf and Pair). */
object Maps2 {
    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)
}

object PairFactory2 {
    @JvmStatic
    fun <A, B> of(first: A, second: B): Pair<A, B> = Pair(first, second)

    @JvmStatic
    fun <A, B> pair(first: A, second: B): Pair<A, B> = Pair(first, second)
}

class SplitPlanCheckedEvent(checkoutId: String, isChecked: Boolean) : AnalyticsEvent4(
    "clickapp_split_widget_split_plan_checked",
    mapOf("checkout_id" to checkoutId, "is_checked" to isChecked.toString()),
)

class SplitPlansLoadStartedEvent(checkoutId: String) : AnalyticsEvent4(
    "clickapp_split_widget_split_plans_load_started",
    mapOf("checkout_id" to checkoutId),
)

class SplitPlanFirstShownEvent(checkoutId: String) : AnalyticsEvent4(
    "clickapp_split_widget_split_plan_first_shown",
    mapOf("checkout_id" to checkoutId),
)

class SplitPlanClickEvent(checkoutId: String) : AnalyticsEvent4(
    "clickapp_split_widget_split_plan_click",
    mapOf("checkout_id" to checkoutId),
)

/** The outcome of a plans load; code and reason are sent only when known. */
class SplitPlansLoadEvent(
    checkoutId: String,
    errorType: ErrorType,
    code: Int? = null,
    reason: ReasonType? = null,
) : AnalyticsEvent4(
    "clickapp_split_widget_split_plans_loaded",
    listOfNotNull(
        "checkout_id" to checkoutId,
        "error_type" to errorType.name.lowercase(),
        code?.let { "code" to it.toString() },
        reason?.let { "reason" to it.name.lowercase() },
    ).toMap(),
) {
    enum class ErrorType { OK, ERROR, NO_LIMIT }

    enum class ReasonType { EMPTY_PLANS, EMPTY_PAYMENTS, INTERVAL_PARSING_ERROR, REQUEST_ERROR, UNKNOWN }
}

/** The box that selects the plan, tinted for the scheme. */
class SplitPlanCheckBox @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : AppCompatCheckBox(context, attributeSet) {
    fun setTheme(scheme: SplitColorScheme) {
        alpha = if (scheme == SplitColorScheme.DARK) 0.9f else 1f
    }
}

/** The plans' progress strip: cleared while loading (B), filled from the plans (showPlans). */
class SplitPlansProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {
    private var plans: SplitPlansResponse? = null

    fun B(scheme: SplitColorScheme) {
        plans = null
        removeAllViews()
    }

    fun showPlans(
        plans: SplitPlansResponse,
        scheme: SplitColorScheme,
        availableWidth: Int,
        locale: ConfigSettings?,
        textAppearances: Nothing?,
    ) {
        this.plans = plans
        minimumWidth = availableWidth
    }
}

/** The dialog telling what Split is. */
class SplitInfoDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    fun bind(scheme: SplitColorScheme, resources: Resources) {
        setTitle(resources.getString(R.string.ypay_lite_widget_split_plans_header))
    }
}

/** The dp value in pixels, by the system's display metrics (truncated). */
internal fun dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()

/** Shows the view and fades it in from transparent; the animator is not started. */
internal fun View.fadeInAnimator(duration: Long = 200): Animator {
    alpha = 0F
    visibility = View.VISIBLE
    return ValueAnimator.ofFloat(0F, 1F).apply {
        interpolator = LinearInterpolator()
        this.duration = duration
        addUpdateListener { alpha = it.animatedValue as Float }
    }
}

/** Animates the view's height from one value to another, then lets it wrap its content again. */
internal fun animateHeight(view: View, from: Int, to: Int, duration: Long = 200): Animator =
    ValueAnimator.ofInt(from, to).apply {
        interpolator = LinearInterpolator()
        this.duration = duration
        addUpdateListener { animator -> view.updateLayoutParams<ViewGroup.LayoutParams> { height = animator.animatedValue as Int } }
        doOnEnd { view.updateLayoutParams<ViewGroup.LayoutParams> { height = ViewGroup.LayoutParams.WRAP_CONTENT } }
    }

internal fun loadedItemBackgroundRes(): Int = R.drawable.ypay_lite_widget_back_loaded_item
