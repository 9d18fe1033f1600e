package uz.myid.android.sdk

interface PaymentsApi {

    /**
     * Shares the "get.synced.history" endpoint with getDetail; only the body and parsed result
     * type differ.
     */
    @FormBody
    @Endpoint("get.synced.history")
    suspend fun getHistory(
        @Body paymentsListRequest: PaymentsListRequest,
        @FormField("id") id: Long? = AppConfig.userId
    ): List<PaymentHistoryData>

    @FormBody
    @Endpoint("get.synced.history")
    suspend fun getDetail(
        @Body paymentsRequest: PaymentDetailRequest,
        @FormField("id") id: Long? = AppConfig.userId
    ): List<PaymentItem>

    @FormBody
    @Endpoint("transactions.summary")
    suspend fun getHistoryTotal(
        @FormField("id") id: Long? = AppConfig.userId
    ): PaymentTotalData

    @FormBody
    @Endpoint("history.latest")
    suspend fun getLatestPayments(
        @FormField("id") id: Long? = AppConfig.userId
    ): List<PaymentItem>

    @FormBody
    @Endpoint("history.click")
    suspend fun getHistoryClick(
        @Body paymentsListRequest: PaymentsListRequest,
        @FormField("id") id: Long? = AppConfig.userId
    ): List<ClickPaymentItem>

    @Endpoint("monitoring.info")
    suspend fun getMonitoringInfo(@FormField("id") id: Long? = AppConfig.userId): MonitoringSubscriptionInfo

    @Endpoint("get.chart")
    suspend fun getCategories(
        @Body categoryRequest: CategoriesListRequest,
        @FormField("id") id: Long? = AppConfig.userId
    ): List<CategoryChartItem>

}
