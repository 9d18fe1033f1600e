package uz.click.evo.screens.gamification.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import uz.click.evo.data.local.dto.settings.UserProgressDetailsDto

/**
 * The gamification details' state, written from GamificationDetailsViewModel's updates (it stands
 * nowhere else): the loading flag, the selected level, the user's levels and the stored current and
 * target level.
 */
data class GamificationDetailsState(
    val isLoading: Boolean = false,
    val selectedIndex: Int = 0,
    val progress: ImmutableList<UserProgressDetailsDto> = persistentListOf(),
    val targetLevel: Int? = null,
    val currentLevel: Int? = null,
)
