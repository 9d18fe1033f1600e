package uz.click.evo.designsystem.navigation

import java.io.Serializable

/**
 * A destination of the app's Compose navigation. Routes are @Serializable objects and classes
 * (type-safe navigation) and travel as the "start_destination" / "pending_destination" extras of
 * ComposeActivity, so they are java.io.Serializable too.
 */
interface Route : Serializable
