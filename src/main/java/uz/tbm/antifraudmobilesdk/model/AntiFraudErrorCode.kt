/*
 * Int codes carried in AntiFraudError.code. getClientInstanceId reports 103 when no id is stored.
 */
package uz.tbm.antifraudmobilesdk.model

object AntiFraudErrorCode {
    val LOG_OUT_CODE: Int = 10

    val API_ERROR_CODE: Int = 11

    val SDK_NO_APPLICATION_ID: Int = 103

    val SDK_VERIFICATION_CODE: Int = 104

    val SDK_NO_SESSION_ID: Int = 105
}
