/*
 * Converts OSAGO insurance details between the DTO and the embedded columns of an auto block,
 * copying the same six fields each way.
 */
package uz.click.evo.data.local.entity.smp.mapper

import uz.click.evo.data.local.dto.smp.OsagoDtoImpl
import uz.click.evo.data.local.entity.smp.OsagoEmbedded

class OsagoMapper {
    fun dtoToEmbedded(dto: OsagoDtoImpl): OsagoEmbedded =
        OsagoEmbedded(
            level           = dto.level,
            title           = dto.title,
            icon            = dto.icon,
            expiryDate      = dto.expiryDate,
            remainingDays   = dto.remainingDays,
            progressPercent = dto.progressPercent,
        )

    /**
     * Stored nulls become "" for the four text fields and 0 for remainingDays and progressPercent,
     * so the DTO always receives a value.
     */
    fun embeddedToDto(embedded: OsagoEmbedded): OsagoDtoImpl =
        OsagoDtoImpl(
            level           = embedded.level ?: "",
            title           = embedded.title ?: "",
            icon            = embedded.icon ?: "",
            expiryDate      = embedded.expiryDate ?: "",
            remainingDays   = embedded.remainingDays ?: 0,
            progressPercent = embedded.progressPercent ?: 0,
        )
}
