/*
 * Serializable, argument-free data object implementing Route, so it carries no per-call state.
 */
package uz.click.evo.screens.smp.intro

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object SmpOnboardingRoute : Route
