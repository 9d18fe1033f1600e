/*
 * Builds the auto block from one raw block, its service state and an attention summary. The
 * optional details supply the plate number and three sub-sections: fines, with each fine item
 * mapped in turn, then tinting and osago. Each sub-section stays null when details or that part of
 * the response is absent.
 */
package uz.click.evo.data.remote.response.smp.mapper

import uz.click.evo.data.local.dto.smp.FineDtoImpl
import uz.click.evo.data.local.dto.smp.FinesGroupDtoImpl
import uz.click.evo.data.local.dto.smp.OsagoDtoImpl
import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.local.dto.smp.TintingDtoImpl
import uz.click.evo.data.remote.response.smp.SmpBlock
import uz.click.evo.data.remote.response.smp.SmpFineItem
import uz.click.evo.data.remote.response.smp.SmpFinesInfo
import uz.click.evo.data.remote.response.smp.SmpOsagoInfo
import uz.click.evo.data.remote.response.smp.SmpState
import uz.click.evo.data.remote.response.smp.SmpTintingInfo
import uz.myid.android.sdk.toBigDecimalOrZero

class SmpAutoApiToDtoMapper {

    /**
     * attentionSummary defaults to an empty string, so callers without counters can omit it.
     */
    operator fun invoke(
        apiModel: SmpBlock,
        state: SmpState?,
        attentionSummary: String = ""
    ): SmpBlockDto.Auto {
        // isErrorState is taken from the state's isEmpty flag, and a missing state counts as
        // false. Unlike the home mapper, addDeeplink here comes from the block's own addDeeplink
        // field.
        return SmpBlockDto.Auto(
            title = apiModel.title,
            subtitle = apiModel.subtitle.orEmpty(),
            description = apiModel.description,
            icon = apiModel.icon,
            image = apiModel.image,
            plateNumber = apiModel.details?.plateNumber,
            fines = apiModel.details?.fines?.mapFinesGroup(),
            tinting = apiModel.details?.tinting?.mapTinting(),
            osago = apiModel.details?.osago?.mapOsago(),
            isErrorState = state?.isEmpty ?: false,
            activateDeeplink = apiModel.deeplink,
            addDeeplink = apiModel.addDeeplink,
            attentionSummary = attentionSummary
        )
    }

    /**
     * A null title becomes an empty string. The total amount is converted to BigDecimal, but the
     * discounted amount is passed through unchanged. The items are mapped in order, one
     * FineDtoImpl per SmpFineItem.
     */
    private fun SmpFinesInfo.mapFinesGroup(): FinesGroupDtoImpl {
        return FinesGroupDtoImpl(
            title = title.orEmpty(),
            level = level,
            count = count,
            amount = amount.toBigDecimalOrZero(),
            discountAmount = amountWithDiscount,
            icon = icon,
            deeplink = deeplink,
            items = items.map { it.mapFine() }
        )
    }

    /**
     * The tinting and osago mappings copy the same six fields one to one, so a field added to one
     * info type must be carried into its own DTO separately.
     */
    private fun SmpTintingInfo.mapTinting(): TintingDtoImpl {
        return TintingDtoImpl(
            level = level,
            title = title,
            icon = icon,
            expiryDate = expiryDate,
            remainingDays = remainingDays,
            progressPercent = progressPercent
        )
    }

    private fun SmpOsagoInfo.mapOsago(): OsagoDtoImpl {
        return OsagoDtoImpl(
            level = level,
            title = title,
            icon = icon,
            expiryDate = expiryDate,
            remainingDays = remainingDays,
            progressPercent = progressPercent
        )
    }

    /**
     * As in the group, only amount goes through the BigDecimal conversion, while
     * amountWithDiscount keeps its response type.
     */
    private fun SmpFineItem.mapFine(): FineDtoImpl {
        return FineDtoImpl(
            invoiceNumber = invoiceNumber,
            serviceId = serviceId,
            amount = amount.toBigDecimalOrZero(),
            discountAmount = amountWithDiscount
        )
    }
}
