package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp

/**
 * Configuration for collapsible header behavior.
 *
 * Defines the visual properties and constraints for a collapsing header,
 * including dimensions and visual effects.
 *
 * ## Properties
 *
 * ### Layout
 * - **headerHeight**: Full expanded height of the header
 * - **topSpacing**: Space above the header
 * - **gradientHeight**: Height of bottom gradient fade effect
 *
 * ### Visual Effects
 * - **maxScrimAlpha**: Maximum alpha for background scrim
 * - **withFadeTransition**: Enable fade effects during transition
 * - **scrimHeight**: Height of the scrim area
 *
 * @property headerHeight Full header height
 * @property topSpacing Space above header
 * @property gradientHeight Bottom gradient fade height
 * @property maxScrimAlpha Maximum scrim opacity
 * @property withFadeTransition Whether to apply fade transition effects
 * @property scrimHeight Scrim area height
 * @see CollapsibleDefaults for default values
 */
data class CollapsibleConfig constructor(
    val headerHeight: Dp = CollapsibleDefaults.headerHeight(),
    val topSpacing: Dp = CollapsibleDefaults.topSpacing(),
    val gradientHeight: Dp = CollapsibleDefaults.gradientHeight(),
    val maxScrimAlpha: Float = 0.99f,
    val withFadeTransition: Boolean = true,
    val scrimHeight: Dp = when (withFadeTransition) {
        /**
         * Kotlin evaluates defaults in order, so this sees the withFadeTransition value already
         * passed; an explicit scrimHeight ignores the flag entirely.
         */
        true -> CollapsibleDefaults.scrimHeightWithFade()
        /**
         * Turning fade off without passing scrimHeight switches to the no-fade height, not the
         * fade one.
         */
        false -> CollapsibleDefaults.scrimHeightWithoutFade()
    },
) {
    /**
     * Computed total height (header + top spacing).
     *
     * This represents the full vertical space occupied by the
     * collapsible header component.
     */
    val totalHeight: Dp get() = headerHeight + topSpacing
}
