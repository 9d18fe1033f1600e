/*
 * Converts a fines group between its DTO and the embedded form stored inside an auto block, while
 * the group's individual fines travel separately as entity lists through the shared FineMapper.
 * Writing splits a group into embedded fields plus fine rows, and reading rebuilds the group from
 * both.
 */
package uz.click.evo.data.local.entity.smp.mapper

import java.math.BigDecimal
import uz.click.evo.data.local.dto.smp.FineDtoImpl
import uz.click.evo.data.local.dto.smp.FinesGroupDtoImpl
import uz.click.evo.data.local.entity.smp.FinesGroupEmbedded
import uz.click.evo.data.local.entity.smp.SmpFineItemEntity

class FinesGroupMapper(private val fineMapper: FineMapper) {

    fun dtoToEmbedded(dto: FinesGroupDtoImpl): FinesGroupEmbedded =
        FinesGroupEmbedded(
            title              = dto.title,
            level              = dto.level,
            count              = dto.count,
            amount             = dto.amount,
            amountWithDiscount = dto.amountWithDiscount,
            icon               = dto.icon,
            deeplink           = dto.deeplink,
        )

    /**
     * Every fine in the list gets the same autoBlockId.
     */
    fun dtosToEntities(dtos: List<FineDtoImpl>, autoBlockId: Long): List<SmpFineItemEntity> =
        dtos.map { fineMapper.dtoToEntity(it, autoBlockId) }

    /**
     * Nullable stored fields fall back to an empty string, 0 or BigDecimal.ZERO, so a null title
     * reads back as ""; amountWithDiscount passes through unchanged.
     */
    fun embeddedToDto(embedded: FinesGroupEmbedded, fines: List<FineDtoImpl>): FinesGroupDtoImpl =
        FinesGroupDtoImpl(
            title              = embedded.title ?: "",
            level              = embedded.level ?: "",
            count              = embedded.count ?: 0,
            amount             = embedded.amount ?: BigDecimal.ZERO,
            amountWithDiscount = embedded.amountWithDiscount,
            icon               = embedded.icon ?: "",
            deeplink           = embedded.deeplink ?: "",
            fines              = fines,
        )

    fun entitiesToDtos(entities: List<SmpFineItemEntity>): List<FineDtoImpl> =
        entities.map { fineMapper.entityToDto(it) }
}
