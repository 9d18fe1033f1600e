package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpUnavailableBlockEntity

internal class SmpUnavailableBlockMapper {
    /**
     * Only the service's apiName is carried over, as serviceName.
     */
    operator fun invoke(dto: VehicleCard.UnavailableCard) = SmpUnavailableBlockEntity(
        serviceName = dto.service.apiName,
    )
}
