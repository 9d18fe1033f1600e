/*
 * Maps monthly stats responses to local entities, with the summary keyed by home id and language
 * and each detail linked by its parent summary id. JvmName keeps the Java class name
 * MyHomeMonthlyStatsResponseKt instead of the default MyHomeMonthlyStatsResponseKtKt.
 */
@file:JvmName("MyHomeMonthlyStatsResponseKt")

package uz.click.evo.data.remote.response.myhomeV2

import uz.click.evo.data.local.entity.myhome.MyHomeMonthlySummaryDetailEntity
import uz.click.evo.data.local.entity.myhome.MyHomeMonthlySummaryEntity

fun MyHomeMonthlyStatsResponse.toEntity(
    homeId: Long,
    lang: String,
): MyHomeMonthlySummaryEntity {
    // topServices is not copied here, so each detail must be mapped separately once the summary id
    // is known.
    return MyHomeMonthlySummaryEntity(
        homeId = homeId,
        lang = lang,
        monthName = this.month,
        monthShort = this.monthShort,
        totalAmount = this.totalAmount
    )
}

fun MyHomeMonthlyDetailsResponse.toEntity(summaryId: Long): MyHomeMonthlySummaryDetailEntity {
    return MyHomeMonthlySummaryDetailEntity(
        parentSummaryId = summaryId,
        title = title,
        amount = amount,
        percent = percent,
        color = color,
    )
}
