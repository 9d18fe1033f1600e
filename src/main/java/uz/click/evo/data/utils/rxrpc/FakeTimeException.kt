/*
 * Thrown by both interceptors in place of an SSL handshake failure.
 */
package uz.click.evo.data.utils.rxrpc

class FakeTimeException : java.lang.Exception() {
}
