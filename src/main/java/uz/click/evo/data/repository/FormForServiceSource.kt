/*
 * Supplies form details for one service step and prefers a template stored in the local database.
 * A stored template is parsed directly. When none is found, the form is requested from the server
 * and FormForServiceMapper parses the response. Either way, the result or the error reaches the
 * emitter.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import uz.click.evo.data.remote.response.services.form.FormDetials

internal class FormForServiceSource(
    val repository: PaymentRepositoryImpl,
    val serviceId: Long,
    val version: Long,
    val apiVersion: Int,
    val step: Int,
    val language: String,
    private val data: HashMap<*, *>,
    val isOffline: Boolean
) : SingleOnSubscribe<FormDetials> {
    override fun subscribe(emitter: SingleEmitter<FormDetials>) {
        // The lookup is a plain blocking call on whichever thread subscribes.
        val template =
            repository.database.formTemplateDto()
                .getFormTemplate(serviceId, version, apiVersion, step, language)

        // No locally stored template: load the form from the server
        if (template == null) {
            val requestMap = HashMap<String, Any>()
            requestMap["service_id"] = serviceId
            requestMap["step"] = step
            requestMap["data"] = data
            // api_version is sent as the literal 5, while the apiVersion property only keys the
            // local lookup and the mapper's FormTemplate.
            requestMap["api_version"] = 5
            repository.httpService.getFormForService(requestMap)
                .retryUntilNetworkSuccess()
                .map(FormForServiceMapper(this))
                .subscribe(
                    FormForServiceSuccess(emitter), FormForServiceError(emitter)
                )
        } else {
            // This branch has no Rx error consumer, so parse errors are caught here and sent to
            // onError.
            try {
                emitter.actually()?.onSuccess(repository.parseFormDetails(template.template, isOffline = isOffline))
            } catch (e: Exception) {
                emitter.actually()?.onError(e)
            }
        }
    }
}
