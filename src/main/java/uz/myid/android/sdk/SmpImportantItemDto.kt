/*
 * An immutable record of one important item, holding its ids, display texts, a BigDecimal amount
 * and deep links; the date and group fields default to null.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

public data class SmpImportantItemDto(
    val eventId: String,
    val title: String,
    val description: String,
    val level: String,
    val icon: String,
    val amount: BigDecimal,
    val deeplink: String,
    val source: ServiceCategory?,
    val payDeeplink: String?,
    val dateLabel: String? = null,
    val groupId: String? = null,
    val groupTitle: String? = null,
    val groupType: ServiceCategory? = null,
    val groupDeeplink: String? = null,
)
