/*
 * Converts fine items between the DTO form and the stored entity form.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpFineItemEntity

internal class SmpFineItemMapper {
    /**
     * The entity also records its `autoBlockId`, which the DTO lacks. `entityToDto` drops it, so
     * the caller must supply it again when converting back.
     */
    fun dtoToEntity(dto: FineDtoImpl, autoBlockId: Long): SmpFineItemEntity {
        return SmpFineItemEntity(
            autoBlockId = autoBlockId,
            number = dto.number,
            serviceId = dto.serviceId,
            amount = dto.amount,
            amountWithDiscount = dto.amountWithDiscount
        )
    }

    fun entityToDto(entity: SmpFineItemEntity): FineDtoImpl {
        return FineDtoImpl(
            number = entity.number,
            serviceId = entity.serviceId,
            amount = entity.amount,
            amountWithDiscount = entity.amountWithDiscount
        )
    }
}
