/*
 * Declares a serializable Route with no arguments, as a single data object, so every use shares
 * one instance.
 */
package uz.click.evo.screens.myhome.paymentselector

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object MyHomePaymentHomeSelectorNavRoute : Route
