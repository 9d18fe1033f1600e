package uz.myid.android.sdk

/**
 * Default arguments are evaluated on each call, so id reflects the current user and may be null.
 */
interface WidgetApi {
    /**
     * All three methods send the same name; the widgetType default alone selects which widget
     * comes back.
     */
    @x7i("user.widgets.get")
    suspend fun getMyAutoWidget(
        @ul2 request: MainScreenWidgetRequest = MainScreenWidgetRequest(widgetType = "MYCAR"),
        @ydb("id") id: Long? = AppConfig.userIdProvider.userId(),
    ) : WidgetResponse<MyAutoWidgetResponse>

    @x7i("user.widgets.get")
    suspend fun getAIWidget(
        @ul2 request: MainScreenWidgetRequest = MainScreenWidgetRequest(widgetType = "AI"),
        @ydb("id") id: Long? = AppConfig.userIdProvider.userId(),
    ) : WidgetResponse<MyHomeWidgetResponse>

    @x7i("user.widgets.get")
    suspend fun getClickPulseWidget(
        @ul2 request: MainScreenWidgetRequest = MainScreenWidgetRequest(widgetType = "CLICK_PULSE"),
        @ydb("id") id: Long? = AppConfig.userIdProvider.userId(),
    ) : WidgetResponse<ClickPulseWidget>
}
