/*
 * Builds a logging request from the error cause, stack trace and optional method name, then sends
 * it through the logging service. Device name and OS SDK level come from static sources, and the
 * phone number comes from Preferences.
 */
package uz.click.evo.data.repository

import android.os.Build

import io.reactivex.Single

import uz.click.evo.data.local.dto.others.DeviceModel
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.request.logging.DataObject
import uz.click.evo.data.remote.request.logging.LoggingRequest
import uz.click.evo.data.remote.response.logging.LoggingResponse
import uz.click.evo.data.remote.servicies.LoggingService

class LoggingRepositoryImpl(
    private val httpService: LoggingService = LoggingService.get(),
) : LoggingRepository {
    override fun sendLog(errorCause: String, stackTrace: String, method: String?): Single<LoggingResponse> {
        // The first data field joins a fixed prefix, the device name and the SDK level with " | ".
        // A null method becomes "".
        return httpService.sendLog(
            LoggingRequest(
                DataObject(
                    "60000220 | 6.2.8 | ${DeviceModel.deviceName} | ${Build.VERSION.SDK_INT}",
                    method ?: "",
                    stackTrace
                ),
                1,
                100,
                errorCause,
                (System.currentTimeMillis() / 1000).toInt(),
                Preferences.phoneNumber
            )
        )
    }
}
