/*
 * Declares a serializable Route with no parameters, so its single instance is reused.
 */
package uz.click.evo.screens.demo.merchant

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object DemoMerchantServiceNavRoute : Route
