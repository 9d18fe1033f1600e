/*
 * Turns an AutoCard DTO into a pair made of a block entity and the entities for its fines. Scalar
 * fields are copied as they are. Tinting, osago and fines each go through their own mapper only
 * when present and stay null otherwise.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.mapper.OsagoMapper

import uz.click.evo.data.local.entity.smp.SmpAutoBlockEntity
import uz.click.evo.data.local.entity.smp.SmpFineItemEntity

class SmpAutoBlockMapper(
    private val tintingMapper: EmbeddedMapper,
    private val osagoMapper: OsagoMapper,
    private val finesGroupMapper: FineEmbeddedMapper
) {
    /**
     * The second element maps the inner fines list with 0L. It is empty when either dto.fines or
     * its fines list is null.
     */
    operator fun invoke(dto: VehicleCard.AutoCard): Pair<SmpAutoBlockEntity, List<SmpFineItemEntity>> {
        return Pair(
            SmpAutoBlockEntity(
                title = dto.title,
                subtitle = dto.subtitle,
                description = dto.description,
                icon = dto.icon,
                image = dto.image,
                plateNumber = dto.plateNumber,
                isEmpty = dto.isEmpty,
                deeplink = dto.deeplink,
                addDeeplink = dto.addDeeplink,
                attentionSummary = dto.attentionSummary,
                tinting = dto.tinting?.let(tintingMapper::dtoToEmbedded),
                osago = dto.osago?.let(osagoMapper::dtoToEmbedded),
                fines = dto.fines?.let(finesGroupMapper::dtoToEmbedded),
            ), dto.fines?.fines?.let { finesGroupMapper.dtosToEntities(it, 0L) }.orEmpty()
        )
    }
}
