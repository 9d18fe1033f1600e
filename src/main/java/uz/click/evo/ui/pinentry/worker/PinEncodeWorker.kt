package uz.click.evo.ui.pinentry.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import uz.myid.android.sdk.CipherHelper
import uz.myid.android.sdk.OneTimeWorkRequest
import uz.myid.android.sdk.SettingsStorage
import uz.myid.android.sdk.WorkScheduler

class PinEncodeWorker(
    private val cryptor: CipherHelper,
    private val settingsStorage: SettingsStorage,
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): ListenableWorker.Result {
        // With no PIN in the input, this returns the same result as the error path, before storage
        // is touched.
        val pinCode = inputData.g("PIN") ?: return ListenableWorker.Result.a()

        // The flag stays false until the encrypted PIN has been stored, and any exception leaves
        // it false.
        settingsStorage.setLocationEnabled(false)

        return try {
            val encryptedPin = cryptor.encrypt(pinCode)
            settingsStorage.setPreferredCurrency(encryptedPin)

            settingsStorage.setLocationEnabled(true)

            ListenableWorker.Result.c()
        } catch (exc: Exception) {
            settingsStorage.setLocationEnabled(false)

            ListenableWorker.Result.a()
        }
    }

    companion object {
        fun enqueue(appContext: Context, pinCode: String) {
            val request =
                OneTimeWorkRequest.Builder(PinEncodeWorker::class.java)
                    .setInputData(workDataOf("PIN" to pinCode))
                    .build()

            WorkScheduler.forContext(appContext)
                .enqueue(request)
        }
    }
}
