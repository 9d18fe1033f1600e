package uz.click.evo.screens.offers

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

/** The offers (public documents) list that the root menu opens. */
@Serializable
data object OffersNavRoute : Route
