package uz.click.evo.data.repository

import com.google.gson.Gson
import org.json.JSONObject
import uz.myid.android.sdk.eyk
import uz.myid.android.sdk.xsi

class RemoteActionRepositoryImpl(
    val api: xsi
) : eyk {
    override suspend fun a(
        serviceId: Int,
        step: Int,
        data: HashMap<String, Any>,
        params: ArrayList<Any>
    ): Any {
        val requestParams = HashMap<String, Any>().apply {
            this["service_id"] = serviceId
            // The step is sent one higher than given, e.g. step 0 goes out as 1.
            this["step"] = step + 1
            this["params"] = params
            this["data"] = data
            this["api_version"] = 7
        }
        val result =
            api.j(requestParams).string().let { JSONObject(it).toString() }.let {
                Gson().fromJson<Any>(it, RemoteActionRequestType().type)
            }
        return result
    }
}
