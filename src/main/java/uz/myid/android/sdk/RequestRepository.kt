package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import uz.click.evo.data.core.AppServiceGenerator

/** Told the outcome of a request fetched with fetchRequestResult: the server's answer as text, or an error. */
interface RequestCallback {
    fun onSuccess(result: String)
    fun onError()
}

/**
 * Fetches the result of a server request: the method its key names, called with the request's id.
 */
object RequestRepository {

    private interface RequestService {
        @POST("{method}")
        fun fetch(
            @Path("method") method: String,
            @Body params: Map<String, String>,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
        ): Single<ResponseBody>
    }

    suspend fun fetch(key: String, id: String): Result<String> = runCatching {
        AppServiceGenerator.getRetrofitInstance().create(RequestService::class.java)
            .fetch(key, mapOf("id" to id)).await().string()
    }
}
