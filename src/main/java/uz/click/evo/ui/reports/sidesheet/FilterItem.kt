/*
 * Mutable filter values, all nullable and null by default.
 */
package uz.click.evo.ui.reports.sidesheet

import uz.click.evo.data.local.dto.card.CardDto

data class FilterItem (
    var card:CardDto? =null,
    var fromDate:Long? =null,
    var toDate:Long? =null
)
