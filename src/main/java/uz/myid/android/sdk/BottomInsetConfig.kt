package uz.myid.android.sdk

/**
 * The bottom side of an InsetsConfig: how the inset is applied (persistentType) and when (mode):
 * None applies the system bars only, Immediate follows the keyboard at once, Animated moves
 * the view along with the keyboard's animation (see ViewSpacing.applyMode).
 */
data class BottomInsetConfig(
    val persistentType: InsetMode,
    val mode: Mode = Mode.None
) {
    enum class Mode { None, Immediate, Animated }
}
