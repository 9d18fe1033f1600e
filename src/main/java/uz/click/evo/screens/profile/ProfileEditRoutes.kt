package uz.click.evo.screens.profile

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

/*
 * The routes of the profile edit steps that follow PersonalInfoRoute (confirm, code, result), as the
 * nav host's helpers navigate to them; their graphs register them once the screens are in.
 */

@Serializable
data object ProfileConfirmNavRoute : Route

/** The code step for what the confirm step sent the code to. */
@Serializable
data class ProfileCodeNavRoute(val phoneNumber: String) : Route

/** The result step with the message the code step got back. */
@Serializable
data class ProfileResultNavRoute(val message: String) : Route
