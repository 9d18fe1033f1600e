/*
 * Turns an SmpBlock API model into a VehicleCard.AutoCard, mapping each optional detail section
 * (fines, tinting, OSAGO) through its own private helper only when that section is present. A null
 * subtitle or fines title becomes an empty string, and missing amounts go through
 * FormatUtils.orZero. The connect-empty flag comes from the optional state and is false when no
 * state is given.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

class ApiModelMapper {

    /**
     * Called as mapper(block, state). When details is null, the plate number and all three detail
     * groups come out null rather than empty.
     */
    operator fun invoke(apiModel: SmpBlock, state: SmpState?, attentionSummary: String = ""): VehicleCard.AutoCard =
        VehicleCard.AutoCard(
            title = apiModel.title,
            subtitle = apiModel.subtitle ?: "",
            description = apiModel.description,
            icon = apiModel.icon,
            vehicleImage = apiModel.image,
            plateNumber = apiModel.details?.plateNumber,
            fines = apiModel.details?.fines?.let(::mapFinesGroup),
            tinting = apiModel.details?.tinting?.let(::mapTinting),
            osago = apiModel.details?.osago?.let(::mapOsago),
            deeplink = apiModel.deeplink,
            addDeeplink = apiModel.addDeeplink,
            isConnectEmpty = state?.isEmpty() ?: false,
            attentionSummary = attentionSummary,
        )

    /**
     * Items keep their order and each goes through mapFine; the discounted amount is copied as is,
     * without the orZero fallback used for amount.
     */
    private fun mapFinesGroup(apiModel: SmpFinesGroup) = FinesGroupDto(
        title = apiModel.title ?: "",
        level = apiModel.level,
        count = apiModel.count,
        amount = FormatUtils.orZero(apiModel.amount),
        amountDiscounted = apiModel.amountWithDiscount,
        icon = apiModel.icon,
        deeplink = apiModel.deeplink,
        items = apiModel.items.map(::mapFine),
    )

    private fun mapFine(apiModel: SmpFineItem) = FineDtoImpl(
        invoiceNumber = apiModel.invoiceNumber,
        serviceId = apiModel.serviceId,
        amount = FormatUtils.orZero(apiModel.amount),
        amountDiscounted = apiModel.amountWithDiscount,
    )

    /**
     * Tinting and OSAGO copy the same six fields one to one.
     */
    private fun mapTinting(apiModel: SmpTintingInfo) = TintingDto(
        level = apiModel.level,
        title = apiModel.title,
        icon = apiModel.icon,
        expiryDate = apiModel.expiryDate,
        remainingDays = apiModel.remainingDays,
        progressPercent = apiModel.progressPercent,
    )

    private fun mapOsago(apiModel: SmpOsagoInfo) = OsagoDto(
        level = apiModel.level,
        title = apiModel.title,
        icon = apiModel.icon,
        expiryDate = apiModel.expiryDate,
        remainingDays = apiModel.remainingDays,
        progressPercent = apiModel.progressPercent,
    )
}
