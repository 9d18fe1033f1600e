/*
 * Draws a rounded, shadowed card holding a title, an expenses amount with a unit label, and either
 * a card number or a fallback caption. The host sets the size with setDimensions, then places the
 * card with drawCard, which derives padding, centre and text sizes from the rectangle that draw
 * later reads. setCardData supplies the amount and card, and animateCard makes the view visible
 * and plays its entrance. The view starts GONE, and until drawCard runs the rectangle is empty, so
 * all drawing collapses at the origin.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import uz.click.evo.R
import uz.click.evo.utils.Rotate3dAnimation

class PieChartCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var centerX = 0f
    private var centerY = 0f
    /**
     * Set by drawCard to 22.5% of card height; text is inset by half of it horizontally, so a 200
     * px card gives padding 45 and a 22.5 px left inset.
     */
    private var padding = 0f

    private val cardPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        // FILL_AND_STROKE with a 3 dp stroke grows the card edge by half the stroke past rectF,
        // e.g. 3 px on a density-2 screen.
        strokeWidth = 3 * resources.displayMetrics.density
    }

    private val titlePaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black_3f3e_100)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        // Replaced by drawCard with 14% of card height once it runs.
        textSize = 18 * resources.displayMetrics.density
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        // This later assignment overrides CENTER, so every x passed to drawText in draw is the
        // left edge of the text.
        textAlign = Paint.Align.LEFT
        strokeWidth = 1 * resources.displayMetrics.density / 3
        alpha = 255
    }

    private val abbrPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black_3f3e_100)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.density
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        textAlign = Paint.Align.LEFT
        strokeWidth = 1 * resources.displayMetrics.density / 3
        alpha = 255
    }

    private val cardNumberPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black_3f3e_100)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 18 * resources.displayMetrics.density
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        textAlign = Paint.Align.LEFT
        strokeWidth = 1 * resources.displayMetrics.density / 3
        alpha = 255
    }

    private val balancePaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black_3f3e_100)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 18 * resources.displayMetrics.density
        style = Paint.Style.FILL_AND_STROKE
        strokeCap = Paint.Cap.ROUND
        textAlign = Paint.Align.LEFT
        strokeWidth = 1 * resources.displayMetrics.density / 3
        alpha = 255
    }

    private var drawable: Drawable? = null
    private var data: PieChartCardData? = null

    companion object {
        private const val ANIM_DURATION: Long = 300L
    }

    private var rectF = RectF()

    private val animationSet = AnimationSet(true)

    private var titleText = ""
    private var bottomText = ""
    private var abbr = ""

    init {
        // Nothing shows until animateCard sets VISIBLE.
        this.visibility = GONE

        titlePaint.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
        cardNumberPaint.typeface =
            ResourcesCompat.getFont(context, R.font.circlerounded_extralight)
        abbrPaint.typeface = ResourcesCompat.getFont(context, R.font.circlerounded_extralight)

        abbrPaint.color = ContextCompat.getColor(context, R.color.grey_a9_100)
        cardNumberPaint.color = ContextCompat.getColor(context, R.color.grey_a9_100)

        // The shadow is blurred by 30 px and offset 15 px downward, so it appears below the card.
        cardPaint.setShadowLayer(30F, 0F, 15F, ContextCompat.getColor(context, R.color.card_shadow_color))
        cardPaint.color = ContextCompat.getColor(context, R.color.cardColor)

        balancePaint.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)

        titleText = context.getString(R.string.report_card_title)
        bottomText = context.getString(R.string.all_cards)
        abbr = context.getString(R.string.abbr)
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)

        // Corner radius is a fixed 25 px, not scaled by density.
        canvas?.drawRoundRect(rectF, 25f, 25f, cardPaint)

        // Title baseline sits one padding below the top, 45 px on a 200 px card.
        canvas?.drawText(titleText, rectF.left + padding / 2, rectF.top + padding, titlePaint)

        data?.let {
            // Width measured with the current text size, before it is adjusted below
            val balanceWidth = balancePaint.measureText(formatBalance(it.expenses))
            // Compares against the card width. If the
            // number plus the unit would pass it, the balance shrinks to 16% of card height. For a
            // 200 px card that is 32 px instead of 44 px.
            if (balanceWidth + abbrPaint.measureText(abbr) > rectF.width()) {
                balancePaint.textSize = rectF.height() / 100 * 16f
                // Re-measured after shrinking so the unit label starts right after the smaller
                // number.
                val balancePaintWidth = balancePaint.measureText(formatBalance(it.expenses))

                // Baseline is half a padding below the centre, 122.5 px from the top of a 200 px
                // card at top 0.
                canvas?.drawText(
                    formatBalance(it.expenses),
                    rectF.left + padding / 2,
                    centerY + padding / 2,
                    balancePaint
                )
                // The 1.015 factor leaves a gap of 1.5% of the number's width, e.g. 4.5 px after a
                // 300 px number.
                canvas?.drawText(
                    "$abbr",
                    rectF.left + padding / 2 + (balancePaintWidth * 1.015f),
                    centerY + padding / 2,
                    abbrPaint
                )
            } else {
                // textSize persists between draws, so this branch sets it back to 22% after an
                // earlier shrink.
                balancePaint.textSize = rectF.height() / 100 * 22f

                canvas?.drawText(
                    formatBalance(it.expenses),
                    rectF.left + padding / 2,
                    centerY + padding / 2,
                    balancePaint
                )
                canvas?.drawText(
                    "$abbr",
                    rectF.left + padding / 2 + (balancePaint.measureText(formatBalance(it.expenses)) * 1.015f),
                    centerY + padding / 2,
                    abbrPaint
                )
            }

            // Without a cardDto the caption from R.string.all_cards is shown; the baseline sits
            // half a padding above the bottom edge.
            canvas?.drawText(
                "${if (it.cardDto == null) bottomText else it.cardDto?.cardNumber.toString()}",
                rectF.left + padding / 2,
                rectF.bottom - padding / 2,
                cardNumberPaint
            )
        }

        // Drawn last, so it sits above the card and text.
        drawable?.draw(canvas!!)
    }

    /**
     * With null data only the card and title are drawn.
     */
    fun setCardData(data: PieChartCardData?) {
        this.data = data
        setDrawable()
        invalidate()
    }

    /**
     * Example: a rect of 0,0,400,200 gives padding 45, centre 200,100, and text sizes 28, 44 and
     * 24 px for title, balance and card number. The rect object itself is kept, so later changes
     * to it by the caller show on the next draw.
     */
    fun drawCard(rectF: RectF) {
        this.rectF = rectF
        padding = 0.225f * rectF.height()
        centerX = rectF.width() / 2f + rectF.left
        centerY = (rectF.bottom - rectF.top) / 2f + rectF.top

        titlePaint.textSize = rectF.height() / 100f * 14f
        balancePaint.textSize = rectF.height() / 100f * 22f
        cardNumberPaint.textSize = rectF.height() / 100f * 12f

        setDrawable()
        invalidate()
    }

    /**
     * The set is shared across calls. Each call replaces its rotate and translate pair and
     * replaces the previous end listener.
     */
    fun animateCard(endAction: (() -> Unit)?) {
        visibility = VISIBLE

        invalidate()

        val rotateAnim = Rotate3dAnimation(
            context, -15f, 0f,
            context.resources.displayMetrics.widthPixels / 2f, 0f, -1f, true
        )

        // The float constructor uses absolute pixels, so the card slides up 200 px into place.
        val translateAnimation = TranslateAnimation(0f, 0f, 200f, 0f)

        animationSet.animations.clear()
        animationSet.addAnimation(rotateAnim)
        animationSet.addAnimation(translateAnimation)
        animationSet.duration = ANIM_DURATION
        // The set was built with shareInterpolator true, so this interpolator drives both child
        // animations.
        animationSet.interpolator = FastOutSlowInInterpolator()

        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // A null endAction means nothing runs when the animation ends.
                endAction?.invoke()
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        startAnimation(animationSet)
    }

    fun setDimensions(sliceWidth: Int, sliceHeight: Int) {
        // Sets the measured size directly; a later measure pass by the parent recomputes it
        // through onMeasure.
        setMeasuredDimension(sliceWidth, sliceHeight)
    }

    private fun setDrawable() {
    }

    /**
     * Groups thousands with a space, keeps at most two decimals and drops trailing zeros, e.g.
     * 1234567.5 gives "1 234 567.5" and 1000.0 gives "1 000".
     */
    private fun formatBalance(cardBalance: Double): String {
        val otherSymbols = DecimalFormatSymbols(Locale.getDefault())
        otherSymbols.groupingSeparator = ' '
        otherSymbols.decimalSeparator = '.'

        var result = "#,###.##"
        val decimalFormat = DecimalFormat(result, otherSymbols)
        result = decimalFormat.format(cardBalance)
        return result
    }

    /**
     * Walks the string in steps of 4 up to its length inclusive, masking the groups at 4 and 8 and
     * appending two spaces after each group. A 16-character number "1234567890123456" gives "1234
     * ****  ****  3456" followed by a final empty group and its two spaces.
     */
    private fun formatCardNumber(cardNumber: String): String {
        val builder = StringBuilder(18)
        for (i in 0..cardNumber.length step 4) {
            if (4 == i || 8 == i) builder.append("****") else {
                val substring = cardNumber.substring(i, Math.min(cardNumber.length, i + 4))
                builder.append(substring)
            }
            builder.append("  ")
        }
        return builder.toString()
    }
}
