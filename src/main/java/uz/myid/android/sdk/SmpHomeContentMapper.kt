/*
 * Turns a home block with its services into a home card, copying the block's fields as they are
 * and passing each service through the utility mapper.
 */
package uz.myid.android.sdk

class SmpHomeContentMapper(private val utilityMapper: UtilityMapper) {

    operator fun invoke(withDetails: SmpHomeBlockWithDetails): VehicleCard.HomeCard {
        val homeBlock = withDetails.homeBlock
        // An empty block still yields a card, only flagged hidden.
        return VehicleCard.HomeCard(
            title = homeBlock.title,
            subtitle = homeBlock.subtitle,
            description = homeBlock.description,
            icon = homeBlock.icon,
            image = homeBlock.image,
            address = homeBlock.address,
            services = withDetails.services.map(utilityMapper::entityToDto),
            hidden = homeBlock.isEmpty(),
            deeplink = homeBlock.deeplink,
            homeId = homeBlock.homeId,
            attentionSummary = homeBlock.attentionSummary,
        )
    }
}
