/*
 * Pairs a repeat type, NONE by default, with an untyped service object and an optional form.
 */
package uz.click.evo.data.remote.request.report

import uz.click.evo.data.remote.response.services.form.FormDetials
import uz.click.evo.data.enums.RepeatType

data class RepeatPaymentDetails(
    var type: RepeatType = RepeatType.NONE,
    var service: Any = Any(),
    var form: FormDetials? = null
)
