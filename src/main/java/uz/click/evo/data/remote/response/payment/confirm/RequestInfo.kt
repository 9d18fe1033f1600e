/*
 * Outcome of a request: a success flag plus title, text and footer strings.
 */
package uz.click.evo.data.remote.response.payment.confirm

data class RequestInfo(
    val isSuccessful: Boolean,
    val title: String,
    val text: String,
    val footer: String
)
