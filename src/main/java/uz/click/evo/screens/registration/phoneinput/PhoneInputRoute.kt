/*
 * Serializable navigation route with no arguments, one shared instance, for phone-number input.
 */
package uz.click.evo.screens.registration.phoneinput

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object PhoneInputRoute : Route
