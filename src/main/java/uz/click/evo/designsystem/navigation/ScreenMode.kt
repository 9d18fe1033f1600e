package uz.click.evo.designsystem.navigation

/**
 * Whether a screen runs in the signed-in app (MAIN), in the offline mode (OFFLINE) or in the demo
 * (guest) mode (DEMO).
 */
enum class ScreenMode {
    MAIN,
    OFFLINE,
    DEMO
}
