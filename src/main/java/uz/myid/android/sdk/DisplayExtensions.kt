package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import java.math.BigDecimal
import kotlin.math.roundToInt

/** [value] dp in pixels, rounded. */
fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

/** [value] dp in pixels, unrounded. */
fun Context.dp(value: Float): Float = value * resources.displayMetrics.density

/** The colour of the colour resource [colorRes] (the holders' colour ids), in this fragment's theme. */
fun androidx.fragment.app.Fragment.attrColor(colorRes: Int): Int =
    androidx.core.content.ContextCompat.getColor(requireContext(), colorRes)

/** The height of the status bar in pixels (0 when the system reports none). */
val Activity.statusBarHeight: Int
    get() = ScreenUtils.getStatusBarHeight(this)

/** Whether two amounts are equal in value, whatever their scale (1.0 equals 1.00). */
fun isEqualTo(first: BigDecimal, second: BigDecimal): Boolean = first.compareTo(second) == 0

/** The colour that the theme's attribute [attr] holds. */
fun Context.colorAttr(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}
