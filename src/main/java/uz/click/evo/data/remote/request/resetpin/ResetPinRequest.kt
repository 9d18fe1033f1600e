package uz.click.evo.data.remote.request.resetpin

import uz.myid.android.sdk.zaa

/**
 * smsCode is a var defaulting to empty, so it can be filled in after construction.
 */
data class ResetPinRequest
    (@zaa(name = "sms_code") var smsCode: String = "")
