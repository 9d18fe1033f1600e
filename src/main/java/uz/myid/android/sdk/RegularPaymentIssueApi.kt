/*
 * Declares two @Auth-marked suspend calls, one fetching the regular payment issue and one marking
 * it shown; when id is omitted, nextId() is evaluated again on every call.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

interface RegularPaymentIssueApi {
    @Auth
    @x7i("autopayment.notification.get")
    suspend fun getRegularPaymentIssue(
        @ydb("id") id: Long? = AppConfig2.UserIdProviderInstance.nextId()
    ): RegularPaymentIssueResponse

    @Auth
    @x7i("autopayment.notification.read")
    suspend fun markRegularPaymentIssueShown(
        @ul2 request: RegularPaymentIssueShownRequest,
        @ydb("id") id: Long? = AppConfig2.UserIdProviderInstance.nextId()
    ): ApiResponse<Boolean>
}
