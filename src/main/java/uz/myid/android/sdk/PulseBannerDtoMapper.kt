/*
 * Converts an API PulseBanner into a PulseBannerDto as a plain function. It copies the image URL
 * and action value and translates the action type through BannerActionType.fromApi.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1
import uz.click.evo.data.local.dto.smp.BannerActionType
import uz.click.evo.data.local.dto.smp.PulseBannerDto

class PulseBannerDtoMapper(): Function1<PulseBanner, PulseBannerDto> {
    override fun invoke(apiModel: PulseBanner): PulseBannerDto =
        PulseBannerDto(
            imageUrl = apiModel.imageUrl,
            actionType = BannerActionType.Companion.fromApi(apiModel.actionType),
            actionValue = apiModel.actionValue
        )
}
