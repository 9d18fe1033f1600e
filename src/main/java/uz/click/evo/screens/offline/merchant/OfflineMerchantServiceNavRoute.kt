/*
 * Serializable route with no parameters, declared once as a data object implementing Route.
 */
package uz.click.evo.screens.offline.merchant

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable data object OfflineMerchantServiceNavRoute: Route
