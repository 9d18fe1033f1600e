/*
 * Carries a server-reported JSON-RPC error out of the interceptor.
 */
package uz.click.evo.utils.rxrpc

class RequestException(val errorObject: ErrorObject) : Exception()
