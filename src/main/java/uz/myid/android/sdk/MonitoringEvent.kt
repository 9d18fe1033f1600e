/*
 * Defines the analytics events of the payments monitoring (reports) screen, each a fixed event
 * name with an optional map of parameters. Events without data are singleton objects whose params
 * stay null. Events with data are classes built for each occurrence, and their constructor
 * arguments go into the map under the snake-case keys shown. Values keep their Kotlin types (Int,
 * Boolean, BigDecimal, String or null), so how they are sent depends on whatever reads
 * AnalyticsEvent.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * The reports list's analytics events (the list is the monitoring of the user's payments). Names
 * are the events' own in snake case; the parameters are the fields under their names.
 */
internal sealed class MonitoringEvent(
    override val eventName: String,
    override val params: Map<String, Any?>? = null
) : AnalyticsEvent {
    /**
     * input_type goes into the map as an Int and is not interpreted here.
     */
    class MonitoringSearchInput(query: String, inputType: Int) :
        MonitoringEvent("monitoring_search_input", mapOf("query" to query, "input_type" to inputType))
    object MonitoringBannerShow : MonitoringEvent("monitoring_banner_show")
    object MonitoringBannerClick : MonitoringEvent("monitoring_banner_click")
    object MonitoringBannerV2Show : MonitoringEvent("monitoring_banner_v2_show")
    class MonitoringBannerV2Click(applicationMessage: String) :
        MonitoringEvent("monitoring_banner_v2_click", mapOf("application_message" to applicationMessage))
    class MonitoringOperationClick(artifact: String) :
        MonitoringEvent("monitoring_operation_click", mapOf("artifact" to artifact))
    object MonitoringOperationFilterClick : MonitoringEvent("monitoring_operation_filter_click")
    object MonitoringOperationShow : MonitoringEvent("monitoring_operation_show")
    object MonitoringCardsFilterClick : MonitoringEvent("monitoring_cards_filter_click")
    object MonitoringCardsShow : MonitoringEvent("monitoring_cards_show")
    object MonitoringPeriodFilterClick : MonitoringEvent("monitoring_period_filter_click")
    object MonitoringPeriodShow : MonitoringEvent("monitoring_period_show")
    class MonitoringPaymentAvailability(hasCards: Boolean) :
        MonitoringEvent("monitoring_payment_availability", mapOf("has_cards" to hasCards))
    /**
     * amount stays a BigDecimal in the map and is not converted to a number or string.
     */
    class MonitoringPaymentInfoShow(amount: BigDecimal, isRecurrentPay: Boolean, serviceName: String) :
        MonitoringEvent(
            "monitoring_payment_info_show",
            mapOf("amount" to amount, "is_recurrent_pay" to isRecurrentPay, "service_name" to serviceName)
        )
    /**
     * action_type is the only parameter here that may be null, and the map still holds its key
     * with a null value.
     */
    class MonitoringPaymentInfoClick(actionType: String?, amount: BigDecimal, isRecurrentPay: Boolean, serviceName: String, isCredit: Boolean) :
        MonitoringEvent(
            "monitoring_payment_info_click",
            mapOf(
                "action_type" to actionType, "amount" to amount, "is_recurrent_pay" to isRecurrentPay,
                "service_name" to serviceName, "is_credit" to isCredit
            )
        )
    class MonitoringPaymentClick(success: Boolean, details: Boolean, tiles: Boolean, page: Int) :
        MonitoringEvent(
            "monitoring_payment_click",
            mapOf("success" to success, "details" to details, "tiles" to tiles, "page" to page)
        )
    /**
     * These two report download events share the sealed class but are named with a report_ prefix
     * instead of monitoring_.
     */
    object ReportDownloadExcelIconClick : MonitoringEvent("report_download_excel_icon_click")
    object ReportDownloadExcelButtonClick : MonitoringEvent("report_download_excel_button_click")
}
