package uz.myid.android.sdk

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import uz.click.evo.designsystem.navigation.Route

/*
 * The Kotlin form of ExternalIntentsKt.buildConfig and ExternalIntentsKt.hasRoute (that Java file
 * stays out of the build), for the bottom-bar tabs.
 */

/**
 * Pops back to the graph's start destination while saving its state. Navigating again to the
 * same destination keeps a single copy and restores that destination's saved stack.
 */
fun buildConfig(navController: NavController): NavOptions = navOptions {
    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
    launchSingleTop = true
    restoreState = true
}

/**
 * Checks the destination and every parent graph. It is true if any of them carries the route's
 * class.
 */
fun NavBackStackEntry.hasRoute(route: Route): Boolean =
    destination.hierarchy.any { it.hasRoute(route::class) }
