/*
 * Argument-free navigation destination; as a serializable data object it carries no fields.
 */
package uz.click.evo.screens.account.delete.reason

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object DeleteAccountReasonNavRoute : Route
