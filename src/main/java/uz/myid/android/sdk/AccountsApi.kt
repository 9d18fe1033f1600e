/*
 * Declares suspending calls to the accounts/v1 endpoints for initial registration, SMS
 * verification, face confirmation and logout. Each call sends the same two strings under the names
 * X-Error-Version and sdkVersion, and wraps its typed result in wjl.
 */
package uz.myid.android.sdk

interface AccountsApi {

    @x7i("accounts/v1/initial")
    suspend fun initialRegister(
        @ydb("X-Error-Version") errorVersion: String,
        @ydb("sdkVersion") sdkVersion: String,
        @ul2 body: InitialRequest,
    ): wjl<String>

    @x7i("accounts/v1/sms/verify")
    suspend fun verifySms(
        @ydb("X-Error-Version") errorVersion: String,
        @ydb("sdkVersion") sdkVersion: String,
        @ul2 body: SmsVerifyRequest,
    ): wjl<SmsVerifyResponse>

    @x7i("accounts/v1/face/confirm")
    suspend fun confirmFace(
        @ydb("X-Error-Version") errorVersion: String,
        @ydb("sdkVersion") sdkVersion: String,
        @ul2 body: FaceConfirmRequest,
    ): wjl<Void>

    /**
     * Unlike the other three calls, logout uses a different route annotation and sends
     * applicationId in place of a request body.
     */
    @y7i("accounts/v1/logout")
    suspend fun logout(
        @ydb("X-Error-Version") errorVersion: String,
        @ydb("sdkVersion") sdkVersion: String,
        @ibk("applicationId") applicationId: String,
    ): wjl<String>

}
