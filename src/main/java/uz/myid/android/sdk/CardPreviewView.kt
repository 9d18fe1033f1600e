/*
 * Draws a shadowed rounded card with a title, a spending amount followed by a currency suffix, and
 * a card number, and can slide it into view. The host calls setBounds to place the card and size
 * its fonts, and setCardData to supply the figures. Until data arrives only the box and title are
 * drawn. The view starts GONE and becomes visible only through showWithAnimation, which runs a
 * flip and a slide together. Paints are built once in init, and setBounds and draw later overwrite
 * their text sizes from the card height.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class CardPreviewView @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null) : View(context, attrs) {

	private val boxPaint: Paint
	private val titlePaint: Paint
	private val suffixPaint: Paint
	private val numberPaint: Paint
	private val amountPaint: Paint
	/**
	 * Card rectangle in view coordinates, empty until setBounds is called, so text positions
	 * derive from zero until then.
	 */
	private var bounds: RectF = RectF()
	/**
	 * Derived from card height in setBounds; half of it is the left inset shared by every text
	 * line.
	 */
	private var padding = 0F
	private var icon: Drawable? = null

	private var cardData: PieChartCardData? = null
	private val animationSet = AnimationSet(true)

	private var title: String = ""
	private var placeholderNumber: String = ""
	private var currencySuffix: String = ""

	private var centerX = 0f
	private var centerY = 0f

	fun setCardData(data: PieChartCardData) {
		cardData = data
		updateLayout()
		invalidate()
	}

	init {

		boxPaint = Paint().apply {
			isAntiAlias = true
			style = Paint.Style.FILL_AND_STROKE
			strokeWidth = 3f * resources.displayMetrics.density
		}

		titlePaint = Paint().apply {
			color = ContextColors.getColor(context, R.color.text_primary)
			isAntiAlias = true
			textAlign = Paint.Align.CENTER
			textSize = 16f * resources.displayMetrics.density
			style = Paint.Style.FILL_AND_STROKE
			strokeCap = Paint.Cap.ROUND
			textAlign = Paint.Align.LEFT
			strokeWidth = resources.displayMetrics.density / 3f
			alpha = 255
		}

		suffixPaint = Paint().apply {
			color = ContextColors.getColor(context, R.color.text_primary)
			isAntiAlias = true
			textAlign = Paint.Align.CENTER
			textSize = 14f * resources.displayMetrics.density
			style = Paint.Style.FILL_AND_STROKE
			strokeCap = Paint.Cap.ROUND
			textAlign = Paint.Align.LEFT
			strokeWidth = resources.displayMetrics.density / 3f
			alpha = 255
		}

		numberPaint = Paint().apply {
			color = ContextColors.getColor(context, R.color.text_primary)
			isAntiAlias = true
			textAlign = Paint.Align.CENTER
			textSize = 16f * resources.displayMetrics.density
			style = Paint.Style.FILL_AND_STROKE
			strokeCap = Paint.Cap.ROUND
			textAlign = Paint.Align.LEFT
			strokeWidth = resources.displayMetrics.density / 3f
			alpha = 255
		}

		amountPaint = Paint().apply {
			color = ContextColors.getColor(context, R.color.text_primary)
			isAntiAlias = true
			textAlign = Paint.Align.CENTER
			textSize = 16f * resources.displayMetrics.density
			style = Paint.Style.FILL_AND_STROKE
			strokeCap = Paint.Cap.ROUND
			textAlign = Paint.Align.LEFT
			strokeWidth = resources.displayMetrics.density / 3f
			alpha = 255
		}

		visibility = GONE

		titlePaint.typeface = FontLoader.load(context, R.font.medium)
		numberPaint.typeface = FontLoader.load(context, R.font.regular)
		suffixPaint.typeface = FontLoader.load(context, R.font.regular)
		suffixPaint.color = ContextColors.getColor(context, R.color.text_secondary)
		numberPaint.color = ContextColors.getColor(context, R.color.text_secondary)
		boxPaint.setShadowLayer(30f, 0f, 15f, ContextColors.getColor(context, R.color.card_shadow))
		boxPaint.color = ContextColors.getColor(context, R.color.card_background)
		amountPaint.typeface = FontLoader.load(context, R.font.medium)
		title = context.getString(R.string.expenses)
		placeholderNumber = context.getString(R.string.your_card_)
		// The leading space keeps the suffix apart from the amount when the two are drawn side by
		// side.
		currencySuffix = " " + context.getString(R.string.sum_capital)
	}

	fun showWithAnimation(onAnimationEnd: (() -> Unit)? = null) {
		visibility = VISIBLE
		invalidate()
		val rotateAnimation = CardFlipAnimation(
			context, -15f, 0f, context.resources.displayMetrics.widthPixels / 2f, 0f, -1f, true
		)
		val scaleAnimation = TranslateAnimation(0f, 0f, 200f, 0f)

		// Clearing first stops repeated calls from stacking animations left in the shared set by
		// earlier runs.
		animationSet.animations.clear()
		animationSet.addAnimation(rotateAnimation)
		animationSet.addAnimation(scaleAnimation)

		// Set on the AnimationSet so both child animations run for the same 300 ms with one
		// interpolator.
		animationSet.duration = 300L
		animationSet.interpolator = SmoothInterpolator()
		animationSet.setAnimationListener(AnimationEndListener(onAnimationEnd))

		startAnimation(animationSet)
	}

	fun setBounds(rect: RectF) {
		bounds = rect
		// Example: a card 200 px tall gives padding 45, title text 28, amount text 36 and number
		// text 24.
		padding = rect.height() * 0.225f
		centerX = (rect.right - rect.left) / 2f + rect.left
		centerY = (rect.bottom - rect.top) / 2f + rect.top
		titlePaint.textSize = rect.height() / 100f * 14f
		amountPaint.textSize = rect.height() / 100f * 18f
		numberPaint.textSize = rect.height() / 100f * 12f
		updateLayout()
		invalidate()
	}

	fun setMeasuredSize(measuredWidth: Int, measuredHeight: Int) {
		// Exposes the protected setMeasuredDimension so a parent can size this view directly.
		setMeasuredDimension(measuredWidth, measuredHeight)
	}

	override fun draw(canvas: Canvas) {
		super.draw(canvas)

		canvas.drawRoundRect(bounds, 25f, 25f, boxPaint)
		canvas.drawText(title, bounds.left + padding / 2, bounds.top + padding, titlePaint)
		cardData?.let {
			val widthNormal = amountPaint.measureText(it.expenses.format())
			val widthTotal = widthNormal + suffixPaint.measureText(currencySuffix)
			// Example: with left 0, right 300 and padding 45, text starts at 22.5, so amount plus
			// suffix wider than 277.5 takes the smaller size.
			if (bounds.left + padding / 2 + widthTotal > bounds.right) {
				// Each branch sets the amount size again, so a shrink on one frame does not
				// persist into later frames.
				amountPaint.textSize = bounds.height() / 100f * 14f
				val width = amountPaint.measureText(it.expenses.format())
				canvas.drawText(
					it.expenses.format(), bounds.left + padding / 2, centerY + padding / 2, amountPaint
				)
				// The suffix starts 1.5% past the amount width measured at the shrunk size,
				// leaving a small gap.
				canvas.drawText(
					currencySuffix,
					bounds.left + padding / 2 + width * 1.015f,
					centerY + padding / 2,
					suffixPaint
				)
			} else {
				amountPaint.textSize = bounds.height() / 100f * 18f
				canvas.drawText(
					it.expenses.format(), bounds.left + padding / 2, centerY + padding / 2, amountPaint
				)
				canvas.drawText(
					currencySuffix,
					bounds.left + padding / 2 + widthNormal * 1.015f,
					centerY + padding / 2,
					suffixPaint
				)
			}

			// Uses the placeholder when there is no card or it has no number, and draws it half a
			// padding above the bottom edge.
			canvas.drawText(
				it.cardDto?.cardNumber ?: placeholderNumber,
				bounds.left + padding / 2,
				bounds.bottom - padding / 2,
				numberPaint
			)
		}
		icon?.draw(canvas)
	}

	fun updateLayout() {

	}

	companion object
}
