package uz.myid.android.sdk

/**
 * Window size class and posture of the current window.
 */
data class WindowAdaptiveInfo(
    val windowSizeClass: WindowSizeClass,
    val windowPosture: WindowPosture
)
