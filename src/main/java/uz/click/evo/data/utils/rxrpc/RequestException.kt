/*
 * Wraps an ErrorObject so a JSON-RPC error fails the call.
 */
package uz.click.evo.data.utils.rxrpc

class RequestException(val errorObject: ErrorObject) : Exception() {

}
