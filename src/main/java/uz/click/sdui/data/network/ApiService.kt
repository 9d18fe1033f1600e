package uz.click.sdui.data.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import uz.click.sdui.data.model.dto.Document
import uz.click.sdui.health_monitoring.model.MetricsDTO
import uz.myid.android.sdk.bgf
import uz.myid.android.sdk.ceb
import uz.myid.android.sdk.lhq
import uz.myid.android.sdk.tdi
import uz.myid.android.sdk.ul2
import uz.myid.android.sdk.uza
import uz.myid.android.sdk.wjl
import uz.myid.android.sdk.x7i

/**
 * Every call takes its target URL as an argument, and all but postMetrics also take a header map.
 */
interface ApiService {

    @uza
    suspend fun getDataBlockByUrl(
        @ceb headers: Map<String, String>,
        @lhq blockUrl: String
    ): wjl<ResponseBody>

    @x7i
    suspend fun postRequestWithKeys(
        @ceb headers: Map<String, String>,
        @lhq blockUrl: String,
        @ul2 map: Map<String, String>
    ): wjl<Document>

    /**
     * ContentRepository.submitData uses this only when at least one image part was built.
     */
    @bgf
    @x7i
    suspend fun postRequestFormData(
        @ceb headers: Map<String, String>,
        @lhq blockUrl: String,
        @tdi attachments: List<MultipartBody.Part>,
        @tdi("payload") payload: RequestBody
    ): wjl<Document>

    /**
     * This call takes no header map, unlike the other calls.
     */
    @x7i
    suspend fun postMetrics(
        @lhq url: String,
        @ul2 metrics: MetricsDTO
    ): wjl<Any>
}
