/*
 * Serializable, argument-free Route declared as a data object, so only one instance exists.
 */
package uz.click.evo.screens.subscriptions

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object SubscriptionsNavRoute : Route
