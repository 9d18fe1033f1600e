/*
 * Parses a freshly downloaded service form and passes the parser a FormTemplate that describes the
 * form.
 */
package uz.click.evo.data.repository

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import uz.click.evo.data.local.entity.FormTemplate
import uz.click.evo.data.remote.response.services.form.FormDetials

internal class FormForServiceMapper(
    val source: FormForServiceSource
) : Function<ResponseBody, FormDetials> {
    override fun apply(t: ResponseBody): FormDetials {
        // string() can be read only once, so this single formJSON feeds both the parser and the
        // template.
        val formJSON = t.string()
        // The FormTemplate reuses the serviceId, version, apiVersion, step and language that
        // FormForServiceSource used for its database lookup.
        return source.repository.parseFormDetails(
            formJSON, FormTemplate(
                serviceId = source.serviceId,
                version = source.version,
                apiVersion = source.apiVersion,
                step = source.step,
                language = source.language,
                template = formJSON
            ), isOffline = source.isOffline
        )
    }
}
