/*
 * Carries a JSON-RPC error's code, message, method name and extra data.
 */
package uz.click.evo.data.utils.rxrpc

import java.util.HashMap

data class ErrorObject(
    var code: Int = 0,
    var message: String = "",
    var method: String? = "",
    var data: HashMap<String, Any>? = null
)
