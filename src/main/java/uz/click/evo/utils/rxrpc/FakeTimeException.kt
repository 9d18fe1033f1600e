/*
 * Thrown in place of an SSLHandshakeException raised during a JSON-RPC call.
 */
package uz.click.evo.utils.rxrpc

class FakeTimeException : Exception()
