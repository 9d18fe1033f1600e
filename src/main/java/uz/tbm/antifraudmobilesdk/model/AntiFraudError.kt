/*
 * A Throwable that pairs an AntiFraudErrorCode value with a message, passed back through
 * Result.failure.
 */
package uz.tbm.antifraudmobilesdk.model

class AntiFraudError(val code: Int, override val message: String?) : Throwable(message)
