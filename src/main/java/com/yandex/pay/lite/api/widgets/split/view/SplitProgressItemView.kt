/*
 * Draws one row of a split-payment progress bar: a caption and an amount above thin bar segments,
 * or a grey placeholder skeleton in their place. Each bind or show method first removes the bars
 * it added last time, tracked in addedViews. It then switches between the text and the
 * placeholders. Finally it builds fresh 4dp bar views with generated ids and passes those ids to
 * segmentsHelper. bindFirstPayment draws a single gradient bar and bindPayments one palette-tinted
 * bar per later payment. The placeholder methods draw one or three bars tinted with the theme
 * colour.
 */
package com.yandex.pay.lite.api.widgets.split.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import java.text.SimpleDateFormat
import java.util.Locale
import uz.myid.android.sdk.DrawableIds4
import uz.myid.android.sdk.LanguageCodes
import uz.myid.android.sdk.PayTheme
import uz.myid.android.sdk.ResourceIds17
import uz.myid.android.sdk.ResourcesUtils
import uz.myid.android.sdk.SdkHolder2
import uz.myid.android.sdk.SplitColorPalette
import uz.myid.android.sdk.SplitPlan
import uz.myid.android.sdk.SplitProgressItemBinding
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.ThemeIds
import uz.myid.android.sdk.TintUtils
import uz.myid.android.sdk.dpToPx
import uz.myid.android.sdk.getColorForStyle

internal class SplitProgressItemView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    // Inflates the row layout with this view as parent, which gives access to the caption, amount,
    // placeholders and segmentsHelper.
    private val binding = SplitProgressItemBinding.inflate(LayoutInflater.from(context), this)
    // Holds only the bars created at runtime, so a rebind can remove them without touching the
    // inflated children. Every method removes these views and then clears the list, so no view is
    // removed twice.
    private val addedViews = mutableListOf<View>()

    fun bindFirstPayment(
        first: SplitPlan.Payment,
        palette: SplitColorPalette,
        minWidthPx: Int,
        maxWidthPx: Int,
        resources: Resources,
        firstPaymentDateTextAppearanceResId: Int?,
        firstPaymentTextAppearanceResId: Int?
    ) {
        // Bounds the row width between the caller's limits. For example, SplitProgressView passes
        // a quarter and a half of the available width, so 800px gives 200px to 400px.
        minWidth = minWidthPx
        maxWidth = maxWidthPx
        // Drops the bars from any earlier bind or placeholder call; without this step, bars would
        // pile up on every rebind.
        addedViews.forEach { removeView(it) }
        addedViews.clear()

        // Show content
        binding.captionText.isVisible = true
        binding.amountText.isVisible = true
        // Hide placeholders
        binding.captionPlaceholder.isVisible = false
        // Placeholders are hidden with isVisible = false, which removes them from layout, while
        // the placeholder methods hide the text with isInvisible, which keeps its space.
        binding.amountPlaceholder.isVisible = false

        // The first payment's amount is passed as the format argument of the localized string.
        binding.amountText.text = resources.getString(StringIds.firstPaymentAmount, first.amount)
        binding.amountText.setTextAppearanceIfNeeded(
            firstPaymentTextAppearanceResId, palette.mainTextColor, resources
        )
        // Caps the amount text at the same maximum as the row, so a long amount cannot push the
        // row past its limit.
        binding.amountText.maxWidth = maxWidthPx
        binding.captionText.text = formatPaymentDate(first, resources)
        binding.captionText.setTextAppearanceIfNeeded(
            firstPaymentDateTextAppearanceResId, palette.mainTextColor, resources
        )

        // A single bar. Width 0 leaves its width to the constraints, and the height is fixed at
        // 4dp. It needs a generated id because setReferencedIds works with ids.
        val colored = View(context).apply {
            layoutParams = LayoutParams(0, dpToPx(4))
            id = View.generateViewId()
            val gd = GradientDrawable().apply {
                val startColor = ResourceIds17.gradientStart
                val endColor = ResourceIds17.gradientEnd
                // Both colour resources are resolved with a null theme and form the two stops of a
                // left-to-right linear gradient.
                colors = intArrayOf(resources.getColor(startColor, null), resources.getColor(endColor, null))
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.RECTANGLE
                // A 2dp radius is half of the 4dp bar height, so the bar has fully rounded ends.
                cornerRadius = dpToPx(2).toFloat()
            }
            background = gd
        }
        addView(colored)
        addedViews.add(colored)
        // Replaces the referenced id list with this one bar, so ids left over from a previous bind
        // are no longer referenced.
        binding.segmentsHelper.setReferencedIds(intArrayOf(colored.id))
    }

    fun bindPayments(
        payments: List<SplitPlan.Payment>,
        interval: SplitPlan.Interval,
        palette: SplitColorPalette,
        resources: Resources,
        firstPaymentTextAppearanceResId: Int?,
        firstPaymentDateTextAppearanceResId: Int?
    ) {

        // With fewer than two payments the method returns before touching anything, so the bars
        // and text from an earlier call stay on screen.
        if (payments.size < MIN_PAYMENTS_IN_PLAN) return

        addedViews.forEach { removeView(it) }
        addedViews.clear()

        // Show content
        binding.captionText.isVisible = true
        binding.amountText.isVisible = true
        // Hide placeholders
        binding.captionPlaceholder.isVisible = false
        binding.amountPlaceholder.isVisible = false

        // The amount shown here is the second payment, not a total.
        binding.amountText.text = formatSecondPaymentAmount(payments, resources)
        binding.amountText.setTextAppearanceIfNeeded(
            firstPaymentTextAppearanceResId, palette.mainTextColor, resources
        )
        // Unlike bindFirstPayment, the caption falls back to the secondary text colour.
        binding.captionText.text = formatPaymentsInterval(payments.size, interval, resources)
        binding.captionText.setTextAppearanceIfNeeded(
            firstPaymentDateTextAppearanceResId, palette.secondaryTextColor, resources
        )

        // One bar for each payment after the first. For example, 4 payments give indices 0 to 2,
        // which is three bars. The guard above ensures there is at least one.
        val views = (0 until payments.size - 1).map {
            View(context).apply {
                layoutParams = LayoutParams(0, dpToPx(4))
                id = View.generateViewId()
                setBackgroundResource(DrawableIds4.segmentBackground)
                // The tint goes onto the background set on the line before, so the order of these
                // two calls matters.
                applyPaletteTint(palette)
            }
        }
        views.forEach { addView(it) }
        addedViews.addAll(views)
        binding.segmentsHelper.setReferencedIds(views.map { it.id }.toIntArray())
    }

    // Shows the single-bar skeleton used in place of bindFirstPayment while no plan is loaded.
    fun showSinglePlaceholder(theme: PayTheme) {
        addedViews.forEach { removeView(it) }
        addedViews.clear()
        // Hide content
        binding.captionText.isInvisible = true
        // isInvisible keeps the text views in layout, so the row keeps its size while the
        // placeholders show.
        binding.amountText.isInvisible = true
        // Show placeholders
        binding.captionPlaceholder.isVisible = true
        binding.amountPlaceholder.isVisible = true

        // Icon/background for placeholder
        val color = getColorForStyle(this, theme)
        ResourcesUtils.getDrawable(resources, DrawableIds4.placeholderBackground, null)?.also { d ->
            TintUtils.setTint(d, color)
        }

        binding.amountPlaceholder.setBackgroundColor(color)
        binding.captionPlaceholder.setBackgroundColor(color)
        binding.amountPlaceholder.setBackgroundResource(DrawableIds4.placeholderBackground)
        binding.captionPlaceholder.setBackgroundResource(DrawableIds4.placeholderBackground)

        val colored = View(context).apply {
            layoutParams = LayoutParams(0, dpToPx(4))
            id = View.generateViewId()
            setBackgroundResource(DrawableIds4.segmentBackground)
            applyThemeTint(theme)
        }
        addView(colored)
        addedViews.add(colored)
        binding.segmentsHelper.setReferencedIds(intArrayOf(colored.id))
    }

    // Shows the skeleton for the next-payments row, always with three bars whatever the plan will
    // contain.
    fun showMultiplePlaceholders(theme: PayTheme) {
        addedViews.forEach { removeView(it) }
        addedViews.clear()
        // Hide content
        binding.captionText.isInvisible = true
        binding.amountText.isInvisible = true
        // Show placeholders
        binding.captionPlaceholder.isVisible = true
        binding.amountPlaceholder.isVisible = true

        // Icon/background for placeholder
        val color = getColorForStyle(this, theme)
        ResourcesUtils.getDrawable(resources, DrawableIds4.placeholderBackground, null)?.also { d ->
            TintUtils.setTint(d, color)
        }

        binding.amountPlaceholder.setBackgroundColor(color)
        binding.captionPlaceholder.setBackgroundColor(color)
        binding.amountPlaceholder.setBackgroundResource(DrawableIds4.placeholderBackground)
        binding.captionPlaceholder.setBackgroundResource(DrawableIds4.placeholderBackground)

        // Adjust the placeholders' constraint parameters
        binding.amountPlaceholder.layoutParams = (
            binding.amountPlaceholder.layoutParams as ConstraintLayout.LayoutParams
            ).apply {
            // A value of 2 selects ConstraintLayout's percent mode, so the placeholder's width
            // becomes a fraction of the parent: half for the amount and 70% for the caption.
            matchConstraintDefaultWidth = 2
            matchConstraintPercentWidth = 0.5f
        }
        binding.captionPlaceholder.layoutParams = (
            binding.captionPlaceholder.layoutParams as ConstraintLayout.LayoutParams
            ).apply {
            matchConstraintDefaultWidth = 2
            matchConstraintPercentWidth = 0.7f
        }

        // Always exactly three bars, independent of any payment count.
        val views = (0 until 3).map {
            View(context).apply {
                layoutParams = LayoutParams(0, dpToPx(4))
                id = View.generateViewId()
                setBackgroundResource(DrawableIds4.segmentBackground)
                applyThemeTint(theme)
            }
        }
        views.forEach { addView(it) }
        addedViews.addAll(views)
        binding.segmentsHelper.setReferencedIds(views.map { it.id }.toIntArray())
    }

    // Applies the given text appearance, or only the palette color when none is given.
    private fun TextView.setTextAppearanceIfNeeded(
        textAppearanceResId: Int?,
        colorResId: Int,
        resources: Resources
    ) {
        // With no appearance given, only the palette colour is applied. Otherwise the appearance
        // sets the style and colour, and the palette colour is not used.
        if (textAppearanceResId == null) {
            setTextColor(resources.getColor(colorResId, null))
        } else {
            setTextAppearance(textAppearanceResId)
        }
    }

    // Tints whatever background the view has at call time, so it must run after
    // setBackgroundResource.
    private fun View.applyThemeTint(theme: PayTheme) {
        val color = getColorForStyle(this, theme)
        TintUtils.setTint(background, color)
    }

    // otherPaymentColor is a colour resource id, resolved here with a null theme before tinting.
    private fun View.applyPaletteTint(palette: SplitColorPalette) {
        val colorResId = palette.otherPaymentColor
        TintUtils.setTint(background, resources.getColor(colorResId, null))
    }

    private fun formatPaymentDate(payment: SplitPlan.Payment, resources: Resources): String {
        // A payment due today shows the localized "today" string instead of a formatted date.
        return if (DateUtils.isToday(payment.date.time)) {
            resources.getString(StringIds.today)
        } else {
            // Uses the language taken from the SDK's locale when the SDK is available, and the
            // device default otherwise.
            val locale = SdkHolder2.getSdk()?.let { Locale(LanguageCodes.toLanguageCode(it.locale)) }
                ?: Locale.getDefault()
            // DATE_FORMAT gives a two-digit day followed by the month name abbreviated for that
            // locale.
            val simpleDateFormat = SimpleDateFormat(DATE_FORMAT, locale)
            simpleDateFormat.format(payment.date)
        }
    }

    private fun formatSecondPaymentAmount(
        payments: List<SplitPlan.Payment>,
        resources: Resources
    ): String {
        // Returns an empty string when there is no second payment; bindPayments already checks for
        // this before calling.
        if (payments.size < MIN_PAYMENTS_IN_PLAN) {
            return ""
        }
        val second = payments[1]
        return resources.getString(StringIds.nextPaymentAmount, second.amount)
    }

    private fun formatPaymentsInterval(
        paymentsCount: Int,
        interval: SplitPlan.Interval,
        resources: Resources
    ): String {
        // Counts the payments after the first. For example, 4 payments give 3, used both to choose
        // the plural form and as the first format argument.
        val afterFirst = paymentsCount - 1
        // Exhaustive over both intervals, so adding an interval value will not compile until it is
        // handled here.
        return when (interval) {
            SplitPlan.Interval.EVERY_TWO_WEEKS -> {
                // Selects the plural form of the week unit for a quantity of two, then joins it
                // with "2" into the period argument.
                val period = resources.getQuantityString(ThemeIds.weeks, 2)
                resources.getQuantityString(ThemeIds.paymentsEvery, afterFirst, afterFirst, "2 $period")
            }
            SplitPlan.Interval.EVERY_MONTH -> {
                // Selects the singular month form for the period "1 month".
                val period = resources.getQuantityString(ThemeIds.months, 1)
                resources.getQuantityString(ThemeIds.paymentsEvery, afterFirst, afterFirst, "1 $period")
            }
        }
    }

    private companion object {
        private const val DATE_FORMAT = "dd MMM"
        /**
         * A plan needs a first and a second payment before bindPayments or
         * formatSecondPaymentAmount will use it.
         */
        private const val MIN_PAYMENTS_IN_PLAN = 2
    }
}
