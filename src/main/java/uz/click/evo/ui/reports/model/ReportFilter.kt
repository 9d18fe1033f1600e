package uz.click.evo.ui.reports.model

import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.report.ServiceNameAndId

/**
 * The reports' filter: a card, a period (both ends in milliseconds, or neither) and a service. Null
 * leaves that part unfiltered.
 */
data class ReportFilter(
    var card: CardDto? = null,
    var fromDate: Long? = null,
    var toDate: Long? = null,
    var service: ServiceNameAndId? = null,
)
