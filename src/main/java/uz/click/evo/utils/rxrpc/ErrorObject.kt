/*
 * Error details from a JSON-RPC error reply, plus the called method name.
 */
package uz.click.evo.utils.rxrpc

data class ErrorObject(
        var code: Int = 0,
        var message: String = "",
        var method: String? = "",
        var data: HashMap<String, Any>? = null
)
