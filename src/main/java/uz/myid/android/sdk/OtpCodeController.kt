package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The one-time codes the SMS retriever read (SMSBroadcastReceiver posts them), for the
 * verification screen open at the time to fill in.
 */
@Singleton
class OtpCodeController @Inject constructor() : ResultSource2 {
    private val codes = MutableLiveData<String>()

    override fun postMessage(message: String) {
        codes.postValue(message)
    }

    override fun getStatusLiveData(): LiveData<String> = codes
}
