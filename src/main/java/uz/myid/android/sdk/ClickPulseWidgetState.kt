/*
 * UI state for the pulse widget, with an important-items counter, an optional link and an
 * entry-point state.
 */
package uz.myid.android.sdk

data class ClickPulseWidgetState(
    val importantCount: Int = 0,
    val pulseLink: String? = null,
    val entryPoint: PulseEntryPointWidgetState = PulseEntryPointWidgetState(),
) {
    /**
     * False for zero or negative counts.
     */
    val hasImportantCount: Boolean
        get() = importantCount > 0
}
