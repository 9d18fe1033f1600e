/*
 * Reads the my-home payment form response body as a string and parses it with the repository's
 * parseFormDetails, always with isOffline false.
 */
package uz.click.evo.data.repository

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import uz.click.evo.data.remote.response.services.form.FormDetials

internal class MyHomePaymentFormMapper(val source: MyHomePaymentFormSource) : Function<ResponseBody, FormDetials> {
    override fun apply(t: ResponseBody): FormDetials {
        val formJSON = t.string()
        return source.repository.parseFormDetails(formJSON, isOffline = false)
    }
}
