/*
 * Defines the notification-screen analytics events as a closed set of types, each giving a fixed
 * event name and, when it carries data, a parameter map keyed by AnalyticsParam keys. Events
 * without data are objects that keep the interface's null params. Each data class builds its map
 * once, at construction, from its constructor values. Bill events share the bill, service and
 * amount keys, news events add a metric or button id where present, and the two main-screen events
 * record a ScreenPage value. Because the interface is sealed, a when over NotificationEvent can
 * cover every case without an else branch.
 */
package uz.myid.android.sdk

internal sealed interface NotificationEvent : AnalyticsEvent {

    /**
     * Default for payload-free events is null rather than an empty map, so code reading params
     * must handle null; only the data classes below override it.
     */
    override val params: Map<String, Any>?
        get() = null

    /**
     * Carries no data, so one shared instance serves every occurrence and params stays null.
     */
    data object NotificationBillsClick : NotificationEvent {
        override val eventName: String
            get() = "notifications_bills_click"
    }

    data class NotificationBillPayClick(
        val billId: Long,
        val serviceId: Long,
        val amount: String
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_bill_pay_click"
        /**
         * Built once when the instance is created; since the three fields are vals, the map always
         * matches them. params is not a constructor property, so it takes no part in equals,
         * hashCode or toString. Two clicks with the same bill, service and amount compare equal.
         * amount is kept as the caller's String, not parsed into a number.
         */
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.BILL_ID.key to billId,
            AnalyticsParam.SERVICE_ID.key to serviceId,
            AnalyticsParam.AMOUNT.key to amount
        )
    }

    /**
     * This and the four reject events after it copy the pay-click fields and map exactly and
     * differ only in event name, so a change to bill parameters must be repeated in each one.
     */
    data class NotificationBillRejectShow(
        val billId: Long,
        val serviceId: Long,
        val amount: String
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_bill_reject_show"
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.BILL_ID.key to billId,
            AnalyticsParam.SERVICE_ID.key to serviceId,
            AnalyticsParam.AMOUNT.key to amount
        )
    }

    data class NotificationBillRejectClose(
        val billId: Long,
        val serviceId: Long,
        val amount: String
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_bill_reject_close"
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.BILL_ID.key to billId,
            AnalyticsParam.SERVICE_ID.key to serviceId,
            AnalyticsParam.AMOUNT.key to amount
        )
    }

    data class NotificationBillRejectYesClick(
        val billId: Long,
        val serviceId: Long,
        val amount: String
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_bill_reject_yes_click"
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.BILL_ID.key to billId,
            AnalyticsParam.SERVICE_ID.key to serviceId,
            AnalyticsParam.AMOUNT.key to amount
        )
    }

    data class NotificationBillRejectNoClick(
        val billId: Long,
        val serviceId: Long,
        val amount: String
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_bill_reject_no_click"
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.BILL_ID.key to billId,
            AnalyticsParam.SERVICE_ID.key to serviceId,
            AnalyticsParam.AMOUNT.key to amount
        )
    }

    data class NotificationBillRejectClick(
        val billId: Long,
        val serviceId: Long,
        val amount: String
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_bill_reject_click"
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.BILL_ID.key to billId,
            AnalyticsParam.SERVICE_ID.key to serviceId,
            AnalyticsParam.AMOUNT.key to amount
        )
    }

    /**
     * Like the bills click, this has no payload and reports params as null.
     */
    data object NotificationNewsClick : NotificationEvent {
        override val eventName: String
            get() = "notifications_news_click"
    }

    /**
     * Open, details and action clicks share one shape: a String news id plus a Long metric id,
     * both placed in the map unchanged.
     */
    data class NotificationNewsOpenClick(
        val newsId: String,
        val metricId: Long
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_news_open_click"
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.NEWS_ID.key to newsId,
            AnalyticsParam.METRIC_ID.key to metricId
        )
    }

    data class NotificationNewsDetailsClick(
        val newsId: String,
        val metricId: Long
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_news_details_click"
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.NEWS_ID.key to newsId,
            AnalyticsParam.METRIC_ID.key to metricId
        )
    }

    data class NotificationNewsActionClick(
        val newsId: String,
        val metricId: Long
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_news_action_click"
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.NEWS_ID.key to newsId,
            AnalyticsParam.METRIC_ID.key to metricId
        )
    }

    /**
     * Info show and close record only the news id; no metric id is attached to these two events.
     */
    data class NotificationNewsInfoShow(
        val newsId: String
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_news_info_show"
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.NEWS_ID.key to newsId
        )
    }

    data class NotificationNewsInfoClose(
        val newsId: String
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_news_info_close"
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.NEWS_ID.key to newsId
        )
    }

    data class NotificationNewsInfoActionClick(
        val newsId: String,
        val buttonId: String,
        val metricId: Long
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_news_info_action_click"
        /**
         * The button id is the only field that separates taps on different buttons of the same
         * news item under this one event name.
         */
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.NEWS_ID.key to newsId,
            AnalyticsParam.BUTTON_ID.key to buttonId,
            AnalyticsParam.METRIC_ID.key to metricId
        )
    }

    data class NotificationsView(
        val page: ScreenPage
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_main_view"
        /**
         * Stores page.value, not the ScreenPage itself, under STARTER_PAGE. The back-click event
         * below puts the same kind of value under PAGE, so the two events are read from different
         * keys.
         */
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.STARTER_PAGE.key to page.value
        )
    }

    data class NotificationsBackClick(
        val page: ScreenPage
    ) : NotificationEvent {
        override val eventName: String
            get() = "notifications_main_back_click"
        override val params: Map<String, Any> = hashMapOf(
            AnalyticsParam.PAGE.key to page.value
        )
    }
}
