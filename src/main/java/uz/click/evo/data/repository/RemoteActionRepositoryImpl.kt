/*
 * Sends one remote-action step to PaymentService and parses the JSON reply into a string-keyed
 * map.
 */
package uz.click.evo.data.repository

import com.google.gson.Gson
import io.reactivex.Single
import org.json.JSONObject
import uz.click.evo.data.remote.servicies.PaymentService

class RemoteActionRepositoryImpl(
    val api: PaymentService = PaymentService.get()
) : RemoteActionRepository {
    override fun remoteAction(
        serviceId: Int,
        step: Int,
        inputJson: HashMap<String, Any>,
        setTo: ArrayList<String>
    ): Single<HashMap<String, Any>> {
        val requestParams = HashMap<String, Any>().apply {
            this["service_id"] = serviceId
            // The step is sent one higher than given, so step 0 goes out as 1.
            this["step"] = step + 1
            this["params"] = setTo
            this["data"] = inputJson
            this["api_version"] = 7
        }
        // The body is read once and reparsed by JSONObject, so a reply that is not a JSON object
        // errors the Single.
        return api.getRemoteData(requestParams).map { body ->
            body.string().let { JSONObject(it).toString() }.let {
                Gson().fromJson<HashMap<String, Any>>(it, RemoteActionRequestType().type)
            }
        }
    }
}
