package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpUnavailableBlockEntity

internal class SmpUnavailableBlockMapper {
    /**
     * Only the service's apiName is carried over, as service.
     */
    operator fun invoke(dto: VehicleCard.UnavailableCard) = SmpUnavailableBlockEntity(
        service = dto.service.apiName,
    )
}
