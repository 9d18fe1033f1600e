/*
 * Base for a two-step flow. Each start method first sends its code or token through the matching
 * request method, then submits the list. Subclasses supply these steps and the node builders.
 */
package uz.myid.android.sdk

abstract class OtpFlow {
    open suspend fun startCodeFlow(list: List<*>, code: String) {
        requestCode(code)
        submit(list)
    }

    open suspend fun startTokenFlow(list: List<*>, token: String) {
        requestToken(token)
        submit(list)
    }

    abstract suspend fun requestCode(code: String)

    abstract suspend fun requestToken(token: String)

    abstract suspend fun submit(items: List<*>)

    abstract fun createCodeNode(code: String): jha<*>

    abstract fun createTokenNode(token: String): jha<*>
}
