package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.local.entity.smp.SmpFineItemEntity

/**
 * Mapper between embedded fine groups, their DTOs and fine item entities
 */
class FineEmbeddedMapper(private val fineMapper: SmpFineItemMapper) {

    /**
     * Convert embedded fine group to DTO with fine items
     */
    fun embeddedToDto(embedded: FinesGroupEmbedded, fines: List<FineDtoImpl>): FinesGroupDto {
        // Null fields become "", 0 or BigDecimal.ZERO. amountWithDiscount is passed through and
        // may stay null.
        return FinesGroupDto(
            title = embedded.title ?: "",
            level = embedded.level ?: "",
            count = embedded.count ?: 0,
            amount = embedded.amount ?: BigDecimal.ZERO,
            amountWithDiscount = embedded.amountWithDiscount,
            icon = embedded.icon ?: "",
            deeplink = embedded.deeplink ?: "",
            fines = fines
        )
    }

    /**
     * Convert fine group DTO to embedded fine group (without fines)
     */
    fun dtoToEmbedded(dto: FinesGroupDto): FinesGroupEmbedded {
        // The fines are dropped here; they are converted separately by dtosToEntities.
        return FinesGroupEmbedded(
            title = dto.title,
            level = dto.level,
            count = dto.count,
            amount = dto.amount,
            amountWithDiscount = dto.amountWithDiscount,
            icon = dto.icon,
            deeplink = dto.deeplink,
        )
    }

    /**
     * Convert list of DTOs to Entities with auto-block ID
     */
    fun dtosToEntities(dtos: List<FineDtoImpl>, autoBlockId: Long): List<SmpFineItemEntity> {
        // Every entity gets the same autoBlockId. An empty list gives an empty list.
        return dtos.map { fineMapper.dtoToEntity(it, autoBlockId) }
    }

    /**
     * Convert list of Entities to DTOs
     */
    fun entitiesToDtos(entities: List<SmpFineItemEntity>): List<FineDtoImpl> {
        return entities.map { fineMapper.entityToDto(it) }
    }
}
