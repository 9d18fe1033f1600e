/*
 * UI state: whether the intro bottom sheet shows (true by default) and the starting onboarding
 * page (0 by default).
 */
package uz.myid.android.sdk

internal data class DemoMainUiState(
    val isIntroBottomSheetVisible: Boolean = true,
    val initialOnboardingPage: Int = 0,
)
