/*
 * Turns an ads widget response into a report DTO and keeps the enabled flag. A missing response or
 * id gets a fresh random UUID, and other missing fields become empty strings.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.ads.AdsResponse

import java.util.UUID
import uz.click.evo.data.local.dto.report.ReportAdsDto

internal fun WidgetResponse<AdsResponse>.toDto(): ReportAdsDto {
    return ReportAdsDto(
        enabled = this.enabled,
        id = this.response?.id ?: UUID.randomUUID().toString(),
        image = this.response?.image ?: "",
        url = this.response?.url ?: "",
        analyticsVariable = this.response?.analyticsVariable ?: "",
        analyticsViewVariable = this.response?.analyticsViewVariable ?: ""
    )
}
