/*
 * A serializable singleton with no fields, so it carries no arguments.
 */
package uz.click.evo.screens.address

import kotlinx.serialization.Serializable

@Serializable
data object ChooseAddressListRoute
