/*
 * Decodes a plans list and the default_plan id, exposed here as defaultPlanId, from JSON.
 */
package com.yandex.pay.lite.data.network.requests.split

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetSplitPlansResponseDto(
    @SerialName("default_plan")
    val defaultPlanId: String,
    @SerialName("plans")
    val plans: List<SplitPlanDto>,
)
