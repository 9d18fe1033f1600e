/*
 * Holds card types and regions together in one object; both lists start empty when not given.
 */
package uz.click.evo.data.local.dto.cardapplication

import uz.click.evo.data.local.entity.CardApplicationRegion
import uz.click.evo.data.local.entity.CardApplicationType

data class CardApplicationDirectoryDto(
    var cardTypes: List<CardApplicationType> = listOf(),
    var regions: List<CardApplicationRegion> = listOf()
)
