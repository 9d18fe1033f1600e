/*
 * Turns My Home monthly summary and detail responses into local database entities tied to their
 * parent ids.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.myhome.MyHomeMonthlySummaryDetailEntity
import uz.click.evo.data.local.entity.myhome.MyHomeMonthlySummaryEntity

/**
 * Renames title to name and percent to progress, and links the row to its summary through
 * summaryId.
 */
fun MyHomeMonthlyDetailsResponse.toEntity(summaryId: Long): MyHomeMonthlySummaryDetailEntity {
    return MyHomeMonthlySummaryDetailEntity(
        summaryId = summaryId,
        name = title,
        amount = amount,
        progress = percent,
        color = color
    )
}

/**
 * Each summary entity is stored per home and language.
 */
fun MonthlyStats.toEntity(homeId: Long, lang: String): MyHomeMonthlySummaryEntity {
    return MyHomeMonthlySummaryEntity(
        housingId = homeId,
        language = lang,
        month = month,
        month_short = monthShort,
        total_amount = totalAmount
    )
}
