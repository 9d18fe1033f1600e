/*
 * Encrypts a PIN in background work and saves the result, turning the fingerprint flag on only
 * after that save. enqueue keys the PIN by the new request's id in an in-memory map and then hands
 * the request to WorkManager. doWork removes the entry under its own id, so each PIN is read once.
 * Work that runs in a process that never held the entry fails at once.
 */
package uz.click.evo.ui.pinentry.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import uz.myid.android.sdk.CipherHelper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class PinEncodeWorker(
    private val cryptor: CipherHelper,
    private val settingsStorage: SettingsStorageLegacy,
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): ListenableWorker.Result {
        // With no pending PIN for this request, this returns the same result as the error path,
        // before storage is touched.
        val pinCode = pendingPins.remove(id) ?: return ListenableWorker.Result.failure()

        // Turned off first, so a throw or a kill during encryption leaves it false.
        settingsStorage.useFingerprint = false

        return try {
            val encryptedPin = cryptor.encrypt(pinCode)
            settingsStorage.cryptedPinHash = encryptedPin

            settingsStorage.useFingerprint = true

            ListenableWorker.Result.success()
        } catch (exc: Exception) {
            settingsStorage.useFingerprint = false

            ListenableWorker.Result.failure()
        }
    }

    companion object {
        private val pendingPins = ConcurrentHashMap<UUID, String>()

        fun enqueue(appContext: Context, pinCode: String) {
            val request =
                OneTimeWorkRequest.Builder(PinEncodeWorker::class.java)
                    .build()
            // Put in before enqueue, so the entry exists when doWork looks it up.
            pendingPins[request.id] = pinCode

            WorkManager.getInstance(appContext)
                .enqueue(request)
        }
    }
}
