/*
 * Builds an advice screen in code: a white scrolling view holding one vertical column with an
 * image, a title, an elevated rounded card of guidance and two buttons, and a tinted call row
 * below it. The child views are public lazy properties. Callers can fill in the image, the title,
 * the three advice lines and the call message, and attach click handlers. The init block forces
 * every property while it adds it to the hierarchy, so all of them exist once construction
 * finishes. The guide text and button labels are read from LocaleStore.current at that moment and
 * are not refreshed later.
 */
package uz.myid.android.sdk.presentation.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import kotlin.math.roundToInt
import n7.LocaleStore
import q7.applyTextStyle
import q7.createTextView
import q7.dp
import q7.getColor
import q7.roundedBackgroundColor
import q7.setFont
import t7.LayoutParamsFactory
import uz.myid.android.sdk.R
import yg.ActionButton

/**
 * NestedScrollView allows only one direct child, which is why init wraps everything in a single
 * mainLayout.
 */
class AdviceView : NestedScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * No drawable is set here; the image stays empty until a caller supplies one.
     */
    val adviceImage: ImageView by lazy {
        ImageView(context).apply {
            layoutParams = LayoutParamsFactory.create(context, WRAP_CONTENT, WRAP_CONTENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    val adviceTitle: TextView by lazy {
        createTextView(context).apply {
            layoutParams =
                LayoutParamsFactory.create(context, MATCH_PARENT, WRAP_CONTENT, topMargin = 20)
            setFont(this, R.font.myid_medium)
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(Color.BLACK)
            textSize = 20f
        }
    }

    val adviceGuide: TextView by lazy {
        createTextView(context).apply {
            layoutParams = LayoutParamsFactory.create(context, MATCH_PARENT, WRAP_CONTENT, bottomMargin = 24)
            setFont(this, R.font.myid_bold)
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(Color.BLACK)
            textSize = 16f
            // Only "en" and "ru" are matched; any other language code, including an empty or
            // unexpected one, falls through to the third string.
            text = when (LocaleStore.current.language) {
                "en" -> "You may be able to authenticate by trying the following:"
                "ru" -> "Возможно, Вы сможете пройти идентификацию пробуя следующее:"
                else -> "Quyidagilarni amalga oshirishingizni tavsiya qilamiz:"
            }
            applyTextStyle(this)
        }
    }

    /**
     * No text or drawable is set on the three advice lines; compoundDrawablePadding only takes
     * effect once a caller adds a compound drawable. This first line has no top margin because
     * adviceGuide already leaves a 24 bottom margin above it.
     */
    val adviceFirst: TextView by lazy {
        createTextView(context).apply {
            layoutParams =
                LayoutParamsFactory.create(context, MATCH_PARENT, WRAP_CONTENT)
            compoundDrawablePadding = dp(context, 16)
            setFont(this, R.font.myid_regular)
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.BLACK)
            textSize = 16f
            applyTextStyle(this)
        }
    }

    /**
     * The 20 top margin spaces this line from adviceFirst; adviceThird repeats the same setup.
     */
    val adviceSecond: TextView by lazy {
        createTextView(context).apply {
            layoutParams =
                LayoutParamsFactory.create(context, MATCH_PARENT, WRAP_CONTENT, topMargin = 20)
            compoundDrawablePadding = dp(context, 16)
            setFont(this, R.font.myid_regular)
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.BLACK)
            textSize = 16f
            applyTextStyle(this)
        }
    }

    val adviceThird: TextView by lazy {
        createTextView(context).apply {
            layoutParams =
                LayoutParamsFactory.create(context, MATCH_PARENT, WRAP_CONTENT, topMargin = 20)
            compoundDrawablePadding = dp(context, 16)
            setFont(this, R.font.myid_regular)
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.BLACK)
            textSize = 16f
            applyTextStyle(this)
        }
    }

    val buttonTryAgain: ActionButton by lazy {
        ActionButton(context).apply {
            layoutParams =
                LayoutParamsFactory.create(context, MATCH_PARENT, WRAP_CONTENT, topMargin = 24)
            text = when (LocaleStore.current.language) {
                "en" -> "Try again"
                "ru" -> "Попробовать еще раз"
                else -> "Qayta urinib ko'ring"
            }
            applyTextStyle(this)
        }
    }

    val buttonExit: ActionButton by lazy {
        ActionButton(context).apply {
            layoutParams =
                LayoutParamsFactory.create(context, MATCH_PARENT, WRAP_CONTENT, topMargin = 20)
            // Replaces ActionButton's own background with the error shape, so Exit looks different
            // from Try again.
            setBackgroundResource(R.drawable.myid_shape_error_button_background_enabled)
            text = when (LocaleStore.current.language) {
                "en" -> "Exit"
                "ru" -> "Выйти"
                else -> "Chiqish"
            }
            applyTextStyle(this)
        }
    }

    val callLayout: LinearLayout by lazy {
        LinearLayout(context).apply {
            layoutParams =
                LayoutParamsFactory.create(context, MATCH_PARENT, WRAP_CONTENT, topMargin = 24)
            // Primary color with its alpha scaled to 20%
            val primaryColor = getColor(context, R.color.myidColorPrimary)
            // Worked example: a fully opaque primary color with alpha 255 becomes 255 × 0.2 = 51,
            // so the row keeps the primary hue at about one fifth opacity. A primary color that is
            // already transparent stays at alpha 0.
            background = roundedBackgroundColor(
                context,
                16,
                Color.argb(
                    (Color.alpha(primaryColor) * 0.2f).roundToInt(),
                    Color.red(primaryColor),
                    Color.green(primaryColor),
                    Color.blue(primaryColor)
                )
            )
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            val padding = dp(context, 16)
            setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Its left margin spaces the text from the divider; the message text itself is left for
     * callers to set.
     */
    val callMessage: TextView by lazy {
        createTextView(context).apply {
            layoutParams = LayoutParamsFactory.create(
                context,
                WRAP_CONTENT,
                WRAP_CONTENT,
                leftMargin = 16
            )
            setFont(this, R.font.myid_regular)
            setTextColor(getColor(context, R.color.myidColorPrimary))
            textSize = 16f
        }
    }

    init {
        setBackgroundColor(Color.WHITE)
        // Clears any child so that the single addView at the end is the only child, because
        // NestedScrollView rejects a second direct child.
        removeAllViews()

        // This is the inner card; its background has no color argument, unlike callLayout's tinted
        // one.
        val layout = LinearLayout(context).apply {
            layoutParams =
                LayoutParamsFactory.create(context, MATCH_PARENT, WRAP_CONTENT, topMargin = 24)
            background = roundedBackgroundColor(context, 16)
            elevation = 8f
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL
            val padding = dp(context, 16)
            setPadding(padding, dp(context, 20), padding, dp(context, 20))
        }

        // The order of these calls sets the vertical order on screen: guide, three advice lines,
        // then Try again and Exit.
        layout.addView(adviceGuide)
        layout.addView(adviceFirst)
        layout.addView(adviceSecond)
        layout.addView(adviceThird)
        layout.addView(buttonTryAgain)
        layout.addView(buttonExit)

        // Built locally rather than exposed, so callers cannot change the call icon; it is tinted
        // with the same primary color as the divider and message.
        val imageCall = ImageView(context).apply {
            layoutParams = LayoutParamsFactory.create(context, WRAP_CONTENT, WRAP_CONTENT)
            setBackgroundColor(Color.TRANSPARENT)
            setImageResource(R.drawable.myid_icon_call)
            setColorFilter(getColor(context, R.color.myidColorPrimary))
        }

        // Width value 1 with MATCH_PARENT height makes a thin vertical bar that spans the row's
        // height, set 12 away from the icon.
        val divider = View(context).apply {
            layoutParams =
                LayoutParamsFactory.create(context, 1, MATCH_PARENT, leftMargin = 12)

            setBackgroundColor(getColor(context, R.color.myidColorPrimary))
        }

        callLayout.addView(imageCall)
        callLayout.addView(divider)
        callLayout.addView(callMessage)

        val mainLayout = LinearLayout(context).apply {
            layoutParams = LayoutParamsFactory.create(context, MATCH_PARENT, WRAP_CONTENT)
            clipToPadding = false
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL
            setPadding(dp(context, 20), dp(context, 20), dp(context, 20), dp(context, 20))
        }

        // Top to bottom: image, title, advice card, call row.
        mainLayout.addView(adviceImage)
        mainLayout.addView(adviceTitle)
        mainLayout.addView(layout)
        mainLayout.addView(callLayout)

        addView(mainLayout)
    }
}
