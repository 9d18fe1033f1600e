/*
 * Pairs a Room-embedded service entity with a favorite flag that defaults to false.
 */
package uz.click.evo.data.local.entity.menuV2

import androidx.room.Embedded

data class MenuServiceV2WithFavorites(
    @Embedded
    val miniApp: MenuServiceV2Entity,

    val isFavorite: Boolean = false
)
