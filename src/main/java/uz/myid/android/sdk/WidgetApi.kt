/*
 * Declares Retrofit suspend calls that fetch main-screen widget data. Every method posts to the
 * same endpoint, and only the widgetType in the request body selects the widget. Each response is
 * parsed into its own payload type.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.remote.response.widget.WidgetResponse
import uz.click.evo.data.remote.response.widget.myauto.MyAutoWidgetResponse

interface WidgetApi {
    /**
     * Kotlin evaluates default arguments on every call, so each request gets a fresh id header
     * value unless the caller passes one.
     */
    @POST("user.widgets.get")
    suspend fun getMyAutoWidget(
        @Body request: MainScreenWidgetRequest = MainScreenWidgetRequest(widgetType = "MYCAR"),
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
    ) : WidgetResponse<MyAutoWidgetResponse>

    /**
     * The AI widget's response is deserialized as MyHomeWidgetResponse.
     */
    @POST("user.widgets.get")
    suspend fun getAIWidget(
        @Body request: MainScreenWidgetRequest = MainScreenWidgetRequest(widgetType = "AI"),
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
    ) : WidgetResponse<MyHomeWidgetResponse>

    @POST("user.widgets.get")
    suspend fun getClickPulseWidget(
        @Body request: MainScreenWidgetRequest = MainScreenWidgetRequest(widgetType = "CLICK_PULSE"),
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
    ) : WidgetResponse<ClickPulseWidget>
}
