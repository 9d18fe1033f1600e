/*
 * Converts a stored auto block and its attached fines into a VehicleCard.AutoCard by copying the
 * block's display fields and handing each optional nested section to its own mapper. The fines
 * list is converted first so that the fines group mapper can attach it to the embedded fines
 * group.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.mapper.OsagoMapper

import uz.click.evo.data.local.entity.smp.SmpAutoBlockEntity

class AutoBlockMapper(
    private val tintingMapper: EmbeddedMapper,
    private val osagoMapper: OsagoMapper,
    private val finesGroupMapper: FineEmbeddedMapper
) {
    operator fun invoke(
        withDetails: SmpAutoBlockWithDetails
    ): VehicleCard.AutoCard {
        val autoBlock: SmpAutoBlockEntity = withDetails.autoBlock
        val groupFines = withDetails.fines
        val fines = finesGroupMapper.entitiesToDtos(
            groupFines
        )
        // If the fines group, tinting or osago section is missing, it stays null on the card, and
        // the converted fines are then left unused.
        val embeddedFinesGroup = autoBlock.finesGroup
        val carWithCars = autoBlock.run {
            VehicleCard.AutoCard(
                title,
                subtitle,
                description,
                icon,
                image,
                plateNumber,
                embeddedFinesGroup?.let { finesGroupMapper.embeddedToDto(it, fines) },
                autoBlock.tinting?.let { tintingMapper.embeddedToDto(it) },
                autoBlock.osago?.let { osagoMapper.embeddedToDto(it) },
                isEmpty,
                deeplink,
                addDeeplink,
                attentionSummary
            )
        }
        return carWithCars
    }
}
