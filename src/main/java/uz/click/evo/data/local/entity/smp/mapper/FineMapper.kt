/*
 * Converts a single fine between its DTO and its database entity, copying number, service id,
 * amount and discounted amount field by field in both directions.
 */
package uz.click.evo.data.local.entity.smp.mapper

import uz.click.evo.data.local.dto.smp.FineDtoImpl
import uz.click.evo.data.local.entity.smp.SmpFineItemEntity

class FineMapper {
    /**
     * The parent block id is not part of the DTO, so the caller supplies it, and entityToDto drops
     * it again.
     */
    fun dtoToEntity(dto: FineDtoImpl, autoBlockId: Long): SmpFineItemEntity =
        SmpFineItemEntity(
            autoBlockId = autoBlockId,
            number             = dto.number,
            serviceId          = dto.serviceId,
            amount             = dto.amount,
            amountWithDiscount = dto.amountWithDiscount,
        )

    fun entityToDto(entity: SmpFineItemEntity): FineDtoImpl =
        FineDtoImpl(
            number             = entity.number,
            serviceId          = entity.serviceId,
            amount             = entity.amount,
            amountWithDiscount = entity.amountWithDiscount,
        )
}
