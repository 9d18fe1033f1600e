package uz.click.evo.designsystem.navigation

/**
 * A bottom-bar tab: its title and icon resources, the route it opens and its test tag.
 */
data class TopLevelRoute(
    val title: Int,
    val route: Route,
    val icon: Int,
    val testTag: String,
)
