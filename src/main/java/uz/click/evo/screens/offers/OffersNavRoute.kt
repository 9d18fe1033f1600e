package uz.click.evo.screens.offers

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

/** The root menu's documents entry (MenuEvent.OpenDocuments): the subscriptions screen, in the root's graph. */
@Serializable
data object OffersNavRoute : Route
