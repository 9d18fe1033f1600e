/*
 * Builds the loaded scenario UI state from a scenario API model, optional flow state and an
 * attention summary, mapping each utility item to a UtilityDto.
 */
package uz.myid.android.sdk

class ApiModelMapper2() {

    operator fun invoke(
        apiModel: ScenarioApiModel,
        state: ScenarioFlowState?,
        attentionSummary: String = ""
    ): ScenarioState.ScenarioLoaded {
        // A null subtitle becomes an empty string, missing details give an empty item list and a
        // null homeId, and a null state counts as not empty; description fills both description
        // and extra.
        return ScenarioState.ScenarioLoaded(
            title = apiModel.title,
            subtitle = apiModel.subtitle.orEmpty(),
            description = apiModel.description,
            iconColor = apiModel.icon,
            image = apiModel.image,
            extra = apiModel.description,
            items = apiModel.details?.items?.map { mapUtility(it) }.orEmpty(),
            isEmpty = state?.isEmpty() ?: false,
            deeplink = apiModel.deeplink,
            homeId = apiModel.details?.homeId,
            attentionSummary = attentionSummary
        )
    }

    private fun mapUtility(apiModel: UtilityApiModel): UtilityDto {
        return UtilityDto(
            id = apiModel.id.toString(),
            level = apiModel.level,
            icon = apiModel.icon,
            title = apiModel.title,
            balance = apiModel.balance.orZero(),
            account = apiModel.account,
            serviceId = apiModel.serviceId,
        )
    }
}
