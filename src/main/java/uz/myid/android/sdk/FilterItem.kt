/*
 * Mutable filter criteria; every field is optional and defaults to null.
 */
package uz.myid.android.sdk

data class FilterItem(
    var card: CardDto? = null,
    var fromDate: Long? = null,
    var toDate: Long? = null,
    var serviceNameAndId: ServiceNameAndId? = null
)
