/*
 * Shows a split-payment plan as a first-payment row, a next-payments row and an optional
 * remaining-count label, or a placeholder skeleton while no plan is shown. updatePlan skips the
 * work when the plan, theme and locale all equal the last ones. Otherwise it cancels any running
 * fade, starts a fade from placeholders to content, binds the plan and caches the inputs.
 * clearWithAnimation clears that cache, so the next updatePlan always rebinds, then fills the
 * skeleton rows and fades back. Only one animator is tracked, so each transition cancels the
 * previous one.
 */
package com.yandex.pay.lite.api.widgets.split.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import uz.myid.android.sdk.ConfigSettings
import uz.myid.android.sdk.DrawableIds4
import uz.myid.android.sdk.NumberFormatter
import uz.myid.android.sdk.PayTheme
import uz.myid.android.sdk.ResourceIds17
import uz.myid.android.sdk.ResourcesUtils
import uz.myid.android.sdk.SplitColorPalette
import uz.myid.android.sdk.SplitPlan
import uz.myid.android.sdk.SplitProgressBinding
import uz.myid.android.sdk.SplitTextAppearances
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.TintUtils
import uz.myid.android.sdk.fadeIn
import uz.myid.android.sdk.fadeOut
import uz.myid.android.sdk.getColorForStyle
import uz.myid.android.sdk.resourcesForLocale

internal class SplitProgressView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SplitProgressBinding.inflate(LayoutInflater.from(context), this)
    // These three fields cache the last bound inputs. They are null before the first updatePlan
    // and after clearWithAnimation.
    private var lastPlan: SplitPlan? = null
    private var lastTheme: PayTheme? = null
    private var lastLocale: ConfigSettings? = null
    // The fade currently in progress, kept so that a new transition can cancel it.
    private var runningAnimator: Animator? = null

    fun updatePlan(
        splitPlan: SplitPlan,
        theme: PayTheme,
        availableWidth: Int,
        locale: ConfigSettings?,
        textAppearances: SplitTextAppearances?
    ) {
        // Only the plan, theme and locale are compared, so a change in availableWidth or
        // textAppearances alone does not rebind.
        if (lastPlan == splitPlan && theme == lastTheme && locale == lastLocale) return
        // Stops a half-finished fade so that two animator sets do not drive the same views at
        // once.
        runningAnimator?.cancel()

        // Fades the placeholders out and the content in at the same time.
        val currentContent = AnimatorSet().apply {
            playTogether(
                fadeOut(binding.placeholderContainer),
                fadeOut(binding.remainingPaymentsPlaceholder),
                fadeIn(binding.remainingPaymentsText),
                fadeIn(binding.contentContainer)
            )
        }
        currentContent.start()
        runningAnimator = currentContent

        // Binding runs after the fade has started, so the rows are filled while they fade in.
        applyPlan(splitPlan, theme, availableWidth, locale, textAppearances)

        lastPlan = splitPlan
        lastTheme = theme
        lastLocale = locale
        // The number of bars may have changed, so a new layout pass is requested.
        requestLayout()
    }

    // Clearing the cache first ensures that any later updatePlan, even with the same plan, rebinds
    // and fades content back in.
    fun clearWithAnimation(theme: PayTheme) {
        lastPlan = null
        lastTheme = null
        lastLocale = null
        runningAnimator?.cancel()

        // Tint main placeholder icon
        val color = getColorForStyle(this, theme)
        val tinted = ResourcesUtils.getDrawable(resources, DrawableIds4.placeholderBackground, null)?.also { d ->
            TintUtils.setTint(d, color)
        }
        // The solid colour stays if the drawable lookup returns null; otherwise the tinted
        // drawable replaces it.
        binding.remainingPaymentsPlaceholder.setBackgroundColor(color)
        tinted?.let { binding.remainingPaymentsPlaceholder.background = it }
        // Resets both skeleton rows: one bar for the first payment and three for the rest.
        binding.firstPaymentPlaceholderView.showSinglePlaceholder(theme)
        binding.nextPaymentsPlaceholderView.showMultiplePlaceholders(theme)

        val animation = AnimatorSet().apply {
            playTogether(
                fadeIn(binding.placeholderContainer),
                fadeIn(binding.remainingPaymentsPlaceholder),
                fadeOut(binding.remainingPaymentsText),
                fadeOut(binding.contentContainer)
            )
        }
        animation.start()
        runningAnimator = animation
    }

    private fun applyPlan(
        splitPlan: SplitPlan,
        theme: PayTheme,
        availableWidth: Int,
        locale: ConfigSettings?,
        textAppearances: SplitTextAppearances?
    ) {
        val palette = paletteForTheme(theme)
        // Resources for the given locale, or the view's own when no locale is passed.
        val localizedResources = locale?.let { context.resourcesForLocale(it) }
        val resources = localizedResources ?: this.resources
        // payments[0] must exist, so an empty payment list fails here. The null appearances make
        // both rows use the palette colours.
        binding.firstPaymentView.bindFirstPayment(
            splitPlan.payments[0],
            palette,
            availableWidth / 4,
            availableWidth / 2,
            resources,
            null,
            null
        )
        // Receives the full list; with fewer than two payments, the row keeps whatever it showed
        // before.
        binding.nextPaymentsView.bindPayments(
            splitPlan.payments,
            splitPlan.interval,
            palette,
            resources,
            null,
            null
        )
        // If there are remaining payments, show the extra label; otherwise hide it
        val extra = splitPlan.remainingCount
        // The label is shown only for a positive remaining count; zero or a negative value hides
        // it.
        if (extra > 0) {
            // The count is turned into a string and formatted by NumberFormatter before it fills
            // the localized template.
            binding.remainingPaymentsText.text = resources.getString(
                StringIds.remainingPayments, NumberFormatter.format(extra.toString())
            )
            binding.remainingPaymentsText.setTextColor(resources.getColor(palette.secondaryTextColor, null))
            binding.remainingPaymentsText.isVisible = true
        } else {
            binding.remainingPaymentsText.isVisible = false
        }
    }

    private companion object {
        private val LIGHT_PALETTE = SplitColorPalette(
            ResourceIds17.lightMainText,
            ResourceIds17.lightSecondaryText,
            ResourceIds17.lightOtherPayment
        )

        private val DARK_PALETTE = SplitColorPalette(
            ResourceIds17.darkMainText,
            ResourceIds17.darkSecondaryText,
            ResourceIds17.darkOtherPayment
        )

        /**
         * Picks the light or dark colour set; each set lists the main, secondary and other-payment
         * colour resources in that order.
         */
        private fun paletteForTheme(theme: PayTheme) = when (theme) {
            PayTheme.LIGHT -> LIGHT_PALETTE
            PayTheme.DARK -> DARK_PALETTE
        }
    }
}
