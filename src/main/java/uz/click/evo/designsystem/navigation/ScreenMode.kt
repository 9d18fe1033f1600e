package uz.click.evo.designsystem.navigation

/**
 * Whether a screen runs in the signed-in app (MAIN) or in the offline mode (OFFLINE).
 */
enum class ScreenMode {
    MAIN,
    OFFLINE
}
