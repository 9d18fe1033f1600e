/*
 * Builds the home block from one raw block, its service state and an attention summary. Each home
 * service item in the details becomes a utility entry, and missing details give an empty utility
 * list.
 */
package uz.click.evo.data.remote.response.smp.mapper

import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.local.dto.smp.SmpUtilityDto
import uz.click.evo.data.remote.response.smp.SmpBlock
import uz.click.evo.data.remote.response.smp.SmpHomeServiceItem
import uz.click.evo.data.remote.response.smp.SmpState
import uz.myid.android.sdk.toBigDecimalOrZero

class SmpHomeApiToDtoMapper {

    operator fun invoke(
        apiModel: SmpBlock,
        state: SmpState?,
        attentionSummary: String = ""
    ): SmpBlockDto.Home {
        // isErrorState follows the state's isEmpty flag, with false when no state was passed. Both
        // activateDeeplink and addDeeplink are filled from the block's deeplink.
        return SmpBlockDto.Home(
            title = apiModel.title,
            subtitle = apiModel.subtitle.orEmpty(),
            description = apiModel.description,
            icon = apiModel.icon,
            image = apiModel.image,
            activateDeeplink = apiModel.deeplink,
            utilities = apiModel.details?.items?.map { it.mapUtility() } ?: emptyList(),
            isErrorState = state?.isEmpty ?: false,
            addDeeplink = apiModel.deeplink,
            homeId = apiModel.details?.homeId,
            attentionSummary = attentionSummary
        )
    }

    /**
     * The id is turned into its string form and the balance is converted to BigDecimal. The other
     * fields are copied unchanged.
     */
    private fun SmpHomeServiceItem.mapUtility(): SmpUtilityDto {
        return SmpUtilityDto(
            id = id.toString(),
            level = level,
            icon = icon,
            title = title,
            balance = balance.toBigDecimalOrZero(),
            account = account,
            serviceId = serviceId
        )
    }
}
