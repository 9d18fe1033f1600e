/*
 * Builds a signed identification job request and uploads the camera photo for each job id the
 * service returns. Device and emulator checks fill the request's device block, and config holders
 * supply threshold, external id and residency. A random X-Number picks a field group and a digit
 * order, and X-Signature is cut from the signature of those fields by that order. Both headers go
 * with the auth request and again with each submitimage call.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.telephony.TelephonyManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.collectLatest
import uz.myid.android.sdk.data.request.JobRequest

internal suspend fun IdentificationViewModel.submitPhoto(
    method: Int,
    context: Context,
    bitmap: Bitmap,
    deviceId: String,
    viewModel: IdentificationViewModel,
) {
    val pinfl = viewModel.pinfl
    val passport = viewModel.passport
    val birthDate = viewModel.dateOfBirth
    val sessionToken = viewModel.sessionToken
    // A missing unique id is sent as an empty string, not null.
    val uniqueDeviceId = viewModel.uniqueId ?: ""
    // puk and temp start empty, so if either runCatching block fails, that header is sent as an
    // empty string.
    var puk = ""
    var temp = ""
    val model = Build.MODEL ?: "Unknown"
    // Emulator if ro.kernel.qemu is "1", if ro.secure is "0", or if the shared folder exists. An
    // empty property becomes "-1", so it matches neither test.
    val isEmulator = SystemPropertyReader.getSystemProperty("ro.kernel.qemu")
        .ifEmpty { "-1" } == "1" ||
        SystemPropertyReader.getSystemProperty("ro.secure")
            .ifEmpty { "-1" } == "0" ||
        try {
            File("/mnt/windows/BstSharedFolder").exists()
        } catch (_: Throwable) {
            false
        }
    val device = JobRequest.Device.DeviceInfo(
        model = model,
        isEmulator = isEmulator,
        puk = CipherHolder.puk(),
        version = "1.0.5",
    )
    // emulator repeats the isEmulator test. md5Change uses only the folder check.
    val settings = JobRequest.Device.Settings(
        shell = false,
        developer = true,
        emulator = SystemPropertyReader.getSystemProperty("ro.kernel.qemu")
            .ifEmpty { "-1" } == "1" ||
            SystemPropertyReader.getSystemProperty("ro.secure")
                .ifEmpty { "-1" } == "0" ||
            try {
                File("/mnt/windows/BstSharedFolder").exists()
            } catch (_: Throwable) {
                false
            },
        md5Change = try {
            File("/mnt/windows/BstSharedFolder").exists()
        } catch (_: Throwable) {
            false
        },
        qemu = SystemPropertyReader.getSystemProperty("ro.kernel.qemu").ifEmpty { "-1" },
        secure = SystemPropertyReader.getSystemProperty("ro.secure").ifEmpty { "-1" },
        apk = CipherHolder.apk(),
        deviceDate = run {
            // The device date uses the default locale and the device's local time.
            val formatter = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault(),
            )
            formatter.format(Calendar.getInstance().time)
        },
        timezone = TimeZone.getDefault().id,
        simName = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperatorName
            ?: "",
        simOperator = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
            ?: "",
        method = method,
        deviceId = deviceId,
        setting = "Test",
    )
    val deviceField = JobRequest.Device(
        deviceId = uniqueDeviceId,
        device = device,
        platform = "Android",
        settings = settings,
    )
    val accuracy = MyIdConfigHolder.threshold
    val comment = viewModel.pendingMessage
    // An empty external id is sent as null.
    val externalReference = MyIdConfigHolder.externalId.takeUnless { it.isNullOrEmpty() }
    val residency = MyIdConfigHolder.isResidencyAllowed()
    val request = JobRequest(
        pinfl = pinfl,
        passportData = passport,
        birthDate = birthDate,
        sessionToken = sessionToken,
        device = deviceField,
        modelAccuracy = accuracy,
        comment = comment,
        externalId = externalReference,
        isResident = residency,
    )
    val groupLayout = SignatureHelper.orderTable
    // pinfl takes precedence; passport data is signed only when pinfl is null.
    val payload = request.pinfl ?: request.passportData
    val requestBirthDate = request.birthDate
    val clientId = MyIdConfigHolder.clientId
    val fields = mapOf(
        "pass_data" to (payload ?: ""),
        "birth_date" to (requestBirthDate ?: ""),
        "photo_from_camera" to "",
        "client_id" to (clientId ?: ""),
    )
    // X-Number is a random group digit followed by a shuffled order of the digits 1..8
    runCatching {
        // Always nine characters: a group digit from 1 to 4, then each digit 1..8 exactly once.
        temp = (listOf(1, 2, 3, 4).random().toString() +
                listOf(1, 2, 3, 4, 5, 6, 7, 8).shuffled().joinToString(""))
    }
    // X-Signature takes, from each 8-char block of the signed fields, as many chars as the order digit says
    runCatching {
        // Example: temp "352817463" gives head "3" and order "52817463". With a signature of at
        // least 64 characters, the first 5 of block 0, 2 of block 1, 8 of block 2 and so on are
        // joined, 36 characters in all.
        val head = temp.first().toString()
        val order = temp.substring(1)
        // A head with no layout signs an empty string, and a key missing from fields adds "".
        val list = groupLayout[head]?.map { key -> fields[key] ?: "" }
        val ph = SignatureHelper.sign((list ?: listOf()).joinToString(""))
        puk = order.indices.joinToString(separator = "") { i ->
            i.times(8).let { start ->
                val end = start + order[i].digitToInt()
                // A signature shorter than the block slice throws here, and runCatching leaves puk
                // empty.
                ph.substring(start, end)
            }
        }
    }
    val headers = mapOf(
        "X-Signature" to puk,
        "X-Number" to temp,
    )
    // collectLatest starts submitimage for each job id emitted and cancels an upload still running
    // when a newer id arrives.
    viewModel.getService().sendSdkAuthRequest(
        request,
        headers,
    ).collectLatest {
        submitimage(
            viewModel = viewModel,
            context = context,
            jobUid = it,
            file = bitmap,
            headers = headers,
        )
    }
}
